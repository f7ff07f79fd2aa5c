/*
 * Resolves names inside one QoS library as a JNDI context, with "::" separating name components. A
 * single-component name that is not yet bound is built on demand from XML configuration through
 * TypeDescriptor, bound, and then looked up again. A multi-component name that hits a non-context
 * is split into a module prefix and a remainder, which is resolved via createSubcontext. This
 * context never creates sub-contexts, and a clone shares its state.
 */
package com.lornevex.jms;

import java.util.Map;

import javax.naming.CompoundName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;

class ModuleContext extends ImmutableHierarchicalContext
{
  private final ConfigXmlTransformer _xmlTransformer;

  /**
   * Starts with no bindings; objects are added lazily by lookup.
   */
  public ModuleContext(HierarchicalContext parent, String libraryName,
    ConfigXmlTransformer xmlTransformer, Map<?,?> inEnv)
  {
    this(parent, libraryName, xmlTransformer, inEnv, null);
  }

  /**
   * Carries existing bindings over, which is what cloneContext needs.
   */
  private ModuleContext(HierarchicalContext parent, String libraryName,
    ConfigXmlTransformer xmlTransformer, Map<?,?> inEnv, Map<String,?> bindings)
  {
    super(parent, libraryName, inEnv, "::", bindings);
    assert (xmlTransformer != null);
    _xmlTransformer = xmlTransformer;
  }

  @Override
  public Object lookup(Name objectName) throws NamingException
  {
    try {
      return super.lookup(objectName);

    } catch (NotContextException noContext) {
      Name myName = getMyComponents(objectName);
      if (myName instanceof CompoundName) {
        // For example, with components "M::P", "M" is passed to createSubcontext and "P" is looked
        // up in the result.
        if (((CompoundName) myName).size() > 1) {
          Name module = myName.getPrefix(1);
          return createSubcontext(module).lookup(myName.getSuffix(1));
        }
      }
      throw noContext;

    } catch (NameNotFoundException notFound) {
      Name myName = getMyComponents(objectName);
      if (myName instanceof CompoundName) {
        // Only single-component names are built on demand; longer missing names fall through to
        // NameNotFoundException.
        if (((CompoundName) myName).size() == 1) {
          String profile = myName.get(0);
          Name fullName = new CompoundName(getNameInNamespace(),
            HierarchicalContext.HierarchicalNameParser.getDefaultProperties("::"));
          fullName = fullName.add(objectName.toString());
          // A null descriptor means the XML has nothing for this profile in this library.
          JndiObjectDescriptor desc = TypeDescriptor.lookup(
            _xmlTransformer, objectName, _myAtomicName, profile);
          if (desc != null) {
            Object result = desc.getObject();
            assert (result != null);
            // The descriptor is deleted once its object is bound. Recursing into lookup then
            // returns the result through the normal binding path.
            doBind(objectName, result);
            desc.delete();
            return lookup(objectName);
          }
        }
      }
      // Replaces the original exception with one that names the requested object.
      throw new NameNotFoundException(objectName + " was not found");
    }
  }

  @Override
  protected Context createSubcontext(String name, Map<?,?> inEnv)
    throws NamingException
  {
    throw new OperationNotSupportedException("QoS libraries have no sub-contexts");
  }

  @Override
  protected Context cloneContext() throws NamingException
  {
    // The clone shares the parent, environment, bindings and transformer.
    return new ModuleContext(_parent, _myAtomicName, _xmlTransformer,
      _myEnv, _bindings);
  }
}
