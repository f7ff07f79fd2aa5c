package com.lornevex.jms;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.CompoundName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.NamingManager;

/**
 * A base class for an <code>InitialContext</code> implementation that supports hierarchical
 * names. This implementation supports simple object binding and naming.
 */
class HierarchicalContext implements Context {

    // ====================================================================
    // Members
    // ====================================================================

    protected final Hashtable<Object, Object> _myEnv;
    /**
     * Maps each atomic name to its bound state or to a sub-context. It is a plain HashMap with no
     * locking, so concurrent mutation needs outside synchronization.
     */
    protected final Map<String, Object> _bindings;
    protected final HierarchicalNameParser _myParser;
    protected final HierarchicalContext _parent;
    protected final String _myAtomicName;


    // ====================================================================
    // Constructors
    // ====================================================================

    /**
     * Root context constructor.
     *
     * @param env Environment properties.
     */
    public HierarchicalContext(final Map<?, ?> env) {
        // The root context separates components with ".", so "a.b" parses into the components a
        // and b.
        this(env, ".");
    }


    /**
     * Creates the base <code>HierarchicalContext</code>. This constructor is only intended for use
     * by derived classes.
     *
     * @param env Environment properties.
     * @param separator <code>String</code> separator to be used by the name parser.
     */
    protected HierarchicalContext(final Map<?, ?> env, final String separator) {
        this(null, null, env, separator, null);
    }


    /**
     * Creates the base <code>HierarchicalContext</code>.
     *
     * @param parent Enclosing <code>Context</code>. This can be <code>null</code>.
     * @param atomicName Name of this <code>Context</code>. This should be included as one of
     *            <code>parent</code>'s bindings. It can be <code>null</code> for a root context.
     * @param env Environment properties copied into this <code>Context</code>'s environment
     *            <code>Map</code>.
     * @param separator <code>String</code> separator to be used by the name parser.
     * @param bindings A near duplicate of <code>parent</code>'s current bindings.
     */
    protected HierarchicalContext(final HierarchicalContext parent, final String atomicName,
            final Map<?, ?> env, final String separator, final Map<String, ?> bindings) {

        // The caller's map is copied, so later changes to it do not reach this context. Hashtable
        // rejects null keys and values, so an env holding either fails here with
        // NullPointerException.
        _myEnv = (env != null) ? new Hashtable<Object, Object>(env) : new Hashtable<Object, Object>();
        _myParser = new HierarchicalNameParser(separator);
        _parent = parent;
        _myAtomicName = atomicName;
        // This is a shallow copy. A clone gets its own map, but the sub-contexts and bound objects
        // inside it are shared with the source.
        _bindings = (bindings != null) ? new HashMap<String, Object>(bindings) : new HashMap<String, Object>();
    }


    // ====================================================================
    // Context interface implementation
    // ====================================================================

    public final Object lookup(final String name) throws NamingException {
        // The default normalizeName trims the string, so a null name fails with
        // NullPointerException. The result becomes a one-component CompositeName that
        // getMyComponents reparses.
        final String normalizedName = normalizeName(name);
        return lookup(new CompositeName(normalizedName));
    }

    public Object lookup(final Name name) throws NamingException {
        // An empty name yields a fresh copy of this context rather than this instance.
        if (name.isEmpty()) {
            return cloneContext();
        }

        // Splits the name with this context's syntax. With "." as the separator, "a.b.c" becomes
        // [a, b, c].
        final Name myComponents = getMyComponents(name);
        final String atomicName = myComponents.get(0);
        final Object binding = _bindings.get(atomicName);
        if (myComponents.size() == 1) {
            // We've reached the end of our name
            if (binding == null) {
                throw new NameNotFoundException(name + " not found");
            }
            try {
                // Stored state passes through NamingManager so that object factories can turn it
                // into the returned object. When no factory applies, the stored object comes back
                // unchanged.
                return NamingManager.getObjectInstance(binding, new CompositeName().add(atomicName),
                        this, _myEnv);
            } catch (Exception e) {
                // Any failure, runtime exceptions included, is rethrown as a NamingException
                // carrying the original as its root cause.
                final NamingException ne = new NamingException("getObjectInstance failed");
                ne.setRootCause(e);
                throw ne;
            }
        }

        // There are more components - delegate to the sub-context with the same name
        if (!(binding instanceof Context)) {
            // This is also thrown when the intermediate name is not bound at all, because null is
            // not a Context. JmsConfigContext.lookup relies on this.
            throw new NotContextException(atomicName + " does not name a context");
        }
        // The remainder is already a CompoundName, so the child's getMyComponents passes it
        // through without reparsing.
        return ((Context) binding).lookup(myComponents.getSuffix(1));
    }


    public final void bind(final String name, final Object obj) throws NamingException {
        final String normalizedName = normalizeName(name);
        bind(new CompositeName(normalizedName), obj);
    }


    public void bind(final Name name, final Object obj) throws NamingException {
        doBind(name, obj);
    }


    public final void rebind(final String name, final Object obj) throws NamingException {
        final String normalizedName = normalizeName(name);
        rebind(new CompositeName(normalizedName), obj);
    }

    public void rebind(final Name name, final Object obj) throws NamingException {
        doRebind(name, obj);
    }


    public final void unbind(final String name) throws NamingException {
        final String normalizedName = normalizeName(name);
        unbind(new CompositeName(normalizedName));
    }


    public void unbind(final Name name) throws NamingException {
        doUnbind(name);
    }


    public final void rename(final String oldName, final String newName) throws NamingException {
        final String normalizedOldName = normalizeName(oldName);
        final String normalizedNewName = normalizeName(newName);
        rename(new CompositeName(normalizedOldName), new CompositeName(normalizedNewName));
    }


    public void rename(final Name oldName, final Name newName) throws NamingException {
        doRename(oldName, newName);
    }


    public final NamingEnumeration<NameClassPair> list(final String name) throws NamingException {
        final String normalizedName = normalizeName(name);
        return list(new CompositeName(normalizedName));
    }


    public NamingEnumeration<NameClassPair> list(final Name name) throws NamingException {
        if (name.isEmpty()) {
            // Enumerates this context's keys directly. Changing the bindings while the enumeration
            // is in use makes the HashMap iterator throw ConcurrentModificationException.
            return new ListOfNames(_bindings.keySet().iterator());
        }

        // Lookup needs to be done to resolve the contents of the context we want to enumerate.
        final Object object = lookup(name);
        // The target must resolve to a Context; its own keys are then listed through an empty
        // name.
        if (object instanceof Context) {
            return ((Context) object).list("");
        }
        throw new NotContextException(name + " cannot be listed");
    }


    public final NamingEnumeration<Binding> listBindings(final String name) throws NamingException {
        final String normalizedName = normalizeName(name);
        return listBindings(new CompositeName(normalizedName));
    }


    public NamingEnumeration<Binding> listBindings(final Name name) throws NamingException {
        if (name.isEmpty()) {
            return new ListOfBindings(_bindings.keySet().iterator());
        }

        // Lookup needs to be done to resolve the contents of the context we want to enumerate.
        final Object object = lookup(name);
        if (object instanceof Context) {
            return ((Context) object).listBindings("");
        }
        throw new NotContextException(name + " cannot be listed");
    }


    public final void destroySubcontext(final String name) throws NamingException {
        final String normalizedName = normalizeName(name);
        destroySubcontext(new CompositeName(normalizedName));
    }


    public void destroySubcontext(final Name name) throws NamingException {
        // Destroying a context removes whatever is bound under the name, without checking that it
        // is a context. Everything nested beneath it goes with it.
        if (name.isEmpty()) {
            throw new InvalidNameException("Cannot destroy context using empty name");
        }
        unbind(name);
    }


    public final Context createSubcontext(final String name) throws NamingException {
        String normalizedName = normalizeName(name);
        return createSubcontext(new CompositeName(normalizedName));
    }


    public Context createSubcontext(final Name name) throws NamingException {
        if (name.isEmpty()) {
            throw new InvalidNameException("Cannot bind empty name");
        }

        final Name myComponents = getMyComponents(name);
        final String atomicName = myComponents.get(0);
        final Object binding = _bindings.get(atomicName);
        if (myComponents.size() == 1) {
            if (binding != null) {
                throw new NameAlreadyBoundException("Use rebind to override");
            }
            // Subclasses choose the type of the child through this hook. The child receives a copy
            // of this context's environment.
            final Context context = createSubcontext(atomicName, _myEnv);
            // A sub-context is stored as is, without the getStateToBind step that doBind applies.
            _bindings.put(atomicName, context);
            return context;
        }

        // There are more components - delegate to the sub-context with the same name
        if (!(binding instanceof Context)) {
            throw new NotContextException(atomicName + " does not name a context");
        }
        return ((Context) binding).createSubcontext(myComponents.getSuffix(1));
    }


    public final Object lookupLink(final String name) throws NamingException {
        final String normalizedName = normalizeName(name);
        return lookupLink(new CompositeName(normalizedName));
    }


    public Object lookupLink(final Name name) throws NamingException {
        // Links are not distinguished from other bindings.
        return lookup(name);
    }


    public final NameParser getNameParser(final String name) throws NamingException {
        final String normalizedName = normalizeName(name);
        return getNameParser(new CompositeName(normalizedName));
    }


    public NameParser getNameParser(final Name name) throws NamingException {
        // The lookup only checks that the name exists and throws if it does not. Every name shares
        // the same parser.
        final Object object = lookup(name);
        if (object instanceof Context) {
            ((Context) object).close();
        }
        return _myParser;
    }


    public final String composeName(final String name, final String prefix) throws NamingException {
        final String normalizedName = normalizeName(name);
        final String normalizedPrefix = normalizeName(prefix);
        return composeName(new CompositeName(normalizedName), new CompositeName(normalizedPrefix)).toString();
    }


    public Name composeName(final Name name, final Name prefix) throws NamingException {
        // Composite names are not supported
        if ((name instanceof CompositeName) || (prefix instanceof CompositeName)) {
            // Only compound names can be composed. The result is flattened into a single
            // CompositeName component: prefix "a.b" with name "c" gives "a.b.c".
            throw new OperationNotSupportedException("Do not support composing composite names");
        }
        Name result = (Name) prefix.clone();
        result.addAll(name);
        return new CompositeName().add(result.toString());
    }


    public Object addToEnvironment(final String propName, final Object propVal)
            throws NamingException {

        if (propName == null) {
            throw new IllegalArgumentException("null property name");
        }
        // Returns the previous value. A null value is rejected by Hashtable with
        // NullPointerException.
        return _myEnv.put(propName, propVal);
    }


    public Object removeFromEnvironment(final String propName) throws NamingException {
        if (propName == null) {
            throw new IllegalArgumentException("null property name");
        }
        final String normalizedName = normalizeName(propName);
        return _myEnv.remove(normalizedName);
    }


    public Hashtable<Object, Object> getEnvironment() throws NamingException {
        // Callers get a copy, so changing it does not alter this context's environment.
        return new Hashtable<Object, Object>(_myEnv);
    }


    public String getNameInNamespace() throws NamingException {
        if (_parent == null) {
            return "";
        }

        // Walk the context tree
        HierarchicalContext context = _parent;
        // Starting from an empty CompoundName in this syntax makes toString join the components
        // with this context's separator.
        final Name name = _myParser.parse("");
        name.add(_myAtomicName);

        // The walk stops at the root, whose atomic name is null. For a leaf c under b under a, it
        // yields a.b.c.
        while ((context != null) && (context._myAtomicName != null)) {
            name.add(0, context._myAtomicName);
            context = context._parent;
        }

        return name.toString();
    }


    public String toString() {
        if (_myAtomicName != null) {
            return _myAtomicName;
        }
        return "ROOT CONTEXT";
    }


    /** Does nothing. */
    public void close() throws NamingException {
    }


    // ====================================================================
    // Class methods
    // ====================================================================

    public static void main(final String[] args) {
        try {
            Context context = new HierarchicalContext(null);
            Context subContext = context.createSubcontext("a");
            Context leafContext = subContext.createSubcontext("b").createSubcontext("c");
            // Prints "a.b.c", which is built by walking up the parent chain.
            System.out.println(leafContext.getNameInNamespace());

            // An empty name returns a copy of the root, which prints as "ROOT CONTEXT".
            System.out.println(context.lookup(""));
            System.out.println(context.lookup("a"));
            System.out.println(context.lookup("a.b"));

            System.out.println(subContext.lookup("b.c"));

        } catch (NamingException e) {
            e.printStackTrace();
        }
    }


    // ====================================================================
    // Helper methods
    // ====================================================================

    /**
     * Common bind implementation extracted for reuse. This implementation delegates to sub-contexts
     * as needed.
     */
    protected final void doBind(final Name name, final Object obj) throws NamingException {
        // Empty names are rejected before getMyComponents, which reads component 0.
        if (name.isEmpty()) {
            throw new InvalidNameException("Cannot bind empty name");
        }
        final Name myComponents = getMyComponents(name);
        final String atomicName = myComponents.get(0);
        final Object existing = _bindings.get(atomicName);
        if (myComponents.size() == 1) {
            // Bind never overwrites an existing entry; only rebind replaces one.
            if (existing != null) {
                throw new NameAlreadyBoundException("Use rebind to override");
            }
            // The leaf is stored in the form NamingManager converts it to, and lookup reverses
            // this with getObjectInstance.
            Object stateToBind = NamingManager.getStateToBind(obj,
                    new CompositeName().add(atomicName), this, _myEnv);
            _bindings.put(atomicName, stateToBind);
        } else {
            // Intermediate levels go through the child's public bind. An immutable child therefore
            // refuses the operation.
            if (!(existing instanceof Context)) {
                throw new NotContextException(atomicName + " does not name a context");
            }
            ((Context) existing).bind(myComponents.getSuffix(1), obj);
        }
    }


    /**
     * Common rebind implementation extracted for reuse. This implementation delegates to
     * sub-contexts as needed.
     */
    protected final void doRebind(final Name name, final Object obj) throws NamingException {
        if (name.isEmpty()) {
            throw new InvalidNameException("Cannot bind empty name");
        }
        final Name myComponents = getMyComponents(name);
        final String atomicName = myComponents.get(0);
        // Rebind replaces any existing entry without checking for it.
        if (myComponents.size() == 1) {
            Object stateToBind = NamingManager.getStateToBind(obj,
                    new CompositeName().add(atomicName), this, _myEnv);
            _bindings.put(atomicName, stateToBind);
        } else {
            final Object existing = _bindings.get(atomicName);
            if (!(existing instanceof Context)) {
                throw new NotContextException(atomicName + " does not name a context");
            }
            ((Context) existing).rebind(myComponents.getSuffix(1), obj);
        }
    }


    /**
     * Common unbind implementation extracted for reuse. This implementation delegates to
     * sub-contexts as needed.
     */
    protected final void doUnbind(final Name name) throws NamingException {
        if (name.isEmpty()) {
            throw new InvalidNameException("Cannot unbind empty name");
        }
        final Name myComponents = getMyComponents(name);
        final String atomicName = myComponents.get(0);
        if (myComponents.size() == 1) {
            // Removing a name that is not bound is a silent no-op.
            _bindings.remove(atomicName);
        } else {
            final Object object = _bindings.get(atomicName);
            if (!(object instanceof Context)) {
                throw new NotContextException(atomicName + " does not name a context");
            }
            ((Context) object).unbind(myComponents.getSuffix(1));
        }
    }


    /**
     * Common rename implementation extracted for reuse. This implementation delegates to
     * sub-contexts as needed.
     */
    protected final void doRename(final Name oldName, final Name newName) throws NamingException {
        if (oldName.isEmpty() || newName.isEmpty()) {
            throw new InvalidNameException("Cannot rename empty name");
        }

        final Name myOldComponents = getMyComponents(oldName);
        final Name myNewComponents = getMyComponents(newName);
        // Both names must have the same depth. Together with the first-component check at each
        // level, this keeps a rename within one context: "a.x" to "a.y" is accepted, "a.x" to
        // "b.y" is not.
        if (myOldComponents.size() != myNewComponents.size()) {
            throw new OperationNotSupportedException("Do not support rename across different contexts");
        }

        final String oldAtomicName = myOldComponents.get(0);
        final String newAtomicName = myNewComponents.get(0);
        if (myOldComponents.size() == 1) {
            // The target is checked before anything is removed. A rejected rename therefore leaves
            // the bindings unchanged, and renaming a name to itself fails here.
            if (_bindings.get(newAtomicName) != null) {
                throw new NameAlreadyBoundException(newName.toString() + " is already bound");
            }
            Object obj = _bindings.remove(oldAtomicName);
            // If nothing was removed, the map is unchanged.
            if (obj == null) {
                throw new NameNotFoundException(oldName.toString() + " not bound");
            }
            _bindings.put(newAtomicName, obj);
        } else {
            // Delegate
            if (!oldAtomicName.equals(newAtomicName)) {
                throw new OperationNotSupportedException("Do not support rename across different contexts");
            }
            Object obj = _bindings.get(oldAtomicName);
            if (!(obj instanceof Context)) {
                throw new NotContextException(oldAtomicName + " does not name a context");
            }
            ((Context) obj).rename(myOldComponents.getSuffix(1), myNewComponents.getSuffix(1));
        }
    }


    /**
     * Extracts this <code>Context</code>'s portion of <code>name</code>.
     *
     * @param name Complete name passed in by the user.
     * @return This <code>Context</code>'s portion of <code>name</code>.
     * @throws NamingException if <code>name</code> is invalid.
     */
    protected Name getMyComponents(final Name name) throws NamingException {

        // If our component is all that is left, pass it along in my own syntax
        if (name instanceof CompositeName) {
            // Only a single CompositeName component is accepted, parsed with this context's
            // syntax. Callers must reject empty names first, since get(0) is read.
            if (name.size() > 1) {
                throw new InvalidNameException(name.toString()
                        + " has more components than namespace can handle");
            }
            return _myParser.parse(name.get(0));
        }

        // Otherwise, just pass along the name in the "slice not yet visited"
        return name;
    }


    /**
     * Creates a new <code>HierarchicalContext</code>. This implementation is to be replaced by
     * derived classes.
     *
     * @param atomicName Binding name for the newly created context.
     * @param env Environment <code>Map</code> to use for the sub-context.
     * @return Newly created sub-context.
     * @throws NamingException If the sub-context cannot be created.
     */
    protected Context createSubcontext(final String atomicName, final Map<?, ?> env)
            throws NamingException {

        // A child inherits the separator and starts with no bindings.
        return new HierarchicalContext(this, atomicName, env, _myParser.getSeparator(), null);
    }


    /**
     * Shallow copy of <code>HierarchicalContext</code>'s state. This implementation is to be
     * replaced by derived classes.
     *
     * @return Shallow copy of this <code>HierarchicalContext</code>.
     * @throws NamingException If the copy cannot be created.
     */
    protected Context cloneContext() throws NamingException {
        // This is a shallow copy. Bindings added to the clone later are not seen by this context,
        // and bindings added to this context later are not seen by the clone. The entries present
        // now are shared.
        return new HierarchicalContext(_parent, _myAtomicName, _myEnv, _myParser.getSeparator(),
                _bindings);
    }


    /**
     * Normalizes a name that has been requested using <code>String</code> objects by removing
     * undesired elements. The result will have a <em>canonical</em> form for use in internal
     * bindings.
     * <p/>
     * Sub-classes should override this method to perform a more context specific normalization.
     * <p/>
     * This implementation trims leading and trailing space characters.
     *
     * @param name Name to be normalized.
     * @return Normalized form of <code>name</code>.
     */
    protected String normalizeName(final String name) {
        // Trims leading and trailing whitespace only, so " a.b " becomes "a.b". A null name fails
        // with NullPointerException.
        return name.trim();
    }


    // ====================================================================
    // Nested classes
    // ====================================================================

    private abstract static class ListOfElements<T> extends AbstractNamingEnumeration<T> {

        /**
         * The iterator runs over the live key set of the enclosing context.
         */
        protected final Iterator<String> _names;


        protected ListOfElements(final Iterator<String> names) {
            assert names != null;
            _names = names;
        }


        public boolean hasMore() throws NamingException {
            return _names.hasNext();
        }

    }

    private final class ListOfNames extends ListOfElements<NameClassPair> {

        public ListOfNames(final Iterator<String> names) {
            super(names);
        }


        public NameClassPair next() throws NamingException {
            final String name = _names.next();
            // Reports the class of the stored state, not of the object that getObjectInstance
            // would produce.
            final String className = _bindings.get(name).getClass().getName();
            return new NameClassPair(name, className);
        }

    }

    private final class ListOfBindings extends ListOfElements<Binding> {

        public ListOfBindings(final Iterator<String> names) {
            super(names);
        }


        public Binding next() throws NamingException {
            final String name = _names.next();
            final Object obj = _bindings.get(name);
            Object objectInstance;
            try {
                // Each entry is resolved the same way lookup resolves it.
                objectInstance = NamingManager.getObjectInstance(obj,
                        new CompositeName().add(name), HierarchicalContext.this, _myEnv);
            } catch (Exception e) {
                final NamingException ne = new NamingException("getObjectInstance failed");
                ne.setRootCause(e);
                throw ne;
            }
            return new Binding(name, objectInstance);
        }

    }

    /**
     * Parses name <code>String</code>s into <code>CompoundName</code> objects according to a
     * syntax composed at construction.
     */
    protected final static class HierarchicalNameParser implements NameParser {

        // ====================================================================
        // Class Constants
        // ====================================================================

        private static final String PARSE_DIRECTION = "jndi.syntax.direction";
        private static final String IGNORE_CASE = "jndi.syntax.ignorecase";
        private static final String ESCAPE = "jndi.syntax.escape";
        private static final String BEGIN_QUOTE = "jndi.syntax.beginquote";
        private static final String SEPARATOR = "jndi.syntax.separator";


        // ====================================================================
        // Members
        // ====================================================================

        private final Properties _syntax;


        // ====================================================================
        // Constructors
        // ====================================================================

        /**
         * Creates a new <code>HierarchicalNameParser</code>
         *
         * @param separator Separator <code>String</code> to use for parsing.
         */
        public HierarchicalNameParser(final String separator) {
            _syntax = getDefaultProperties(separator);
        }


        /**
         * Left to right, case-sensitive, backslash escape, single-quote quoting. With "::", "a::b"
         * parses into [a, b], while 'a::b' stays one component.
         */
        public static Properties getDefaultProperties(final String separator) {

            final Properties props = new Properties();
            props.setProperty(SEPARATOR, separator);
            props.setProperty(PARSE_DIRECTION, "left_to_right");
            props.setProperty(IGNORE_CASE, "false");
            props.setProperty(ESCAPE, "\\");
            props.setProperty(BEGIN_QUOTE, "'");
            return props;
        }

        public String getSeparator() {
            return _syntax.getProperty(SEPARATOR);
        }


        // ====================================================================
        // NameParser interface implementation
        // ====================================================================

        public Name parse(final String nameString) throws NamingException {
            // A new CompoundName is built on each call. Malformed input, such as an unclosed
            // quote, raises InvalidNameException.
            return new CompoundName(nameString, _syntax);
        }

    }

}
