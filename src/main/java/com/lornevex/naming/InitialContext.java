/*
 * Extends the standard JNDI initial context so that lookups fall back to JmsConfigContextFactory
 * when no context factory is configured.
 */
package com.lornevex.naming;

import com.lornevex.jms.JmsConfigContextFactory;

import java.util.Hashtable;
import java.util.Map;

import javax.naming.NamingException;

public class InitialContext extends javax.naming.InitialContext implements RTIContext {

    public InitialContext() throws NamingException {
        super();
        this.updateEnvironment();
    }

    public InitialContext(Map<?,?> environment) throws NamingException {
        // A null map stays null, a Hashtable passes through unchanged, and any other Map is
        // copied, because the superclass constructor accepts only a Hashtable.
        super((environment == null) ? null :
              ((environment instanceof Hashtable) ? (Hashtable) environment : 
               new Hashtable(environment)));
        this.updateEnvironment();
    }

    // Defaults the initial context factory to the JMS configuration factory when none is set.
    private void updateEnvironment() throws NamingException {
        // myProps is the environment the superclass assembled, so a factory from the map or the
        // standard JNDI sources takes precedence.
        if (!this.myProps.containsKey(javax.naming.Context.INITIAL_CONTEXT_FACTORY)) {
            this.addToEnvironment(javax.naming.Context.INITIAL_CONTEXT_FACTORY,
                                  JmsConfigContextFactory.class.getName());
            assert this.myProps.containsKey(javax.naming.Context.INITIAL_CONTEXT_FACTORY);
        }
    }

}
