/*
 * Makes a read-only naming context: bind, rebind, rename and unbind all refuse the change with an
 * OperationNotSupportedException. Subclasses supply the lookup behaviour and the initial bindings
 * map passed at construction.
 */
package com.lornevex.jms;

import com.lornevex.naming.RTIContext;

import java.util.Map;

import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

public abstract class ImmutableHierarchicalContext 
    extends HierarchicalContext implements RTIContext{

    /**
     * The name and object are not examined; any bind request fails the same way.
     */
    public void bind(
            final Name name,
            final Object obj) 
    throws NamingException {
        
        handleImmutableContext();
    }

    
    public void rebind(
            final Name name,
            final Object obj) 
    throws NamingException {
        
        handleImmutableContext();
    }

    
    public void rename(
            final Name oldname,
            final Name newname) 
    throws NamingException {
        
        handleImmutableContext();
    }

    
    public void unbind(
            final Name name) 
    throws NamingException {
        
        handleImmutableContext();
    }

    protected ImmutableHierarchicalContext(
            final HierarchicalContext parent, 
            final String name,
            final Map<?, ?> inEnv, 
            final String nameSeparator,
            final Map<String, ?> bindings) {

        super(parent, name, inEnv, "::", bindings);
    }
    
    /**
     * All four mutators share this one thrower so they fail with the same exception type and
     * message.
     */
    private static void handleImmutableContext()
        throws OperationNotSupportedException {
        
        throw new OperationNotSupportedException("Immutable context");

    }

}
