/*
 * Reruns most ConnectionImplTest tests against a connection that setUp has already closed, so each
 * call on it should be refused. Each override calls the inherited test inside a try block and
 * passes only if javax.jms.IllegalStateException escapes. If the base test completes instead, the
 * test fails. Tests that are not overridden still run unchanged against the closed connection. The
 * base tearDown still deletes the closed connection afterwards.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;

public class ConnectionClosedTest extends ConnectionImplTest {

    /**
     * Creates a new connection and closes it
     */
    public void setUp()  throws Exception {
        // The connection only exists once the base setUp has run, so the close must come after it;
        // every inherited test body then starts from a closed connection.
        super.setUp();
        _connection.close();
    }

    public void testStart() throws JMSException {
        try {
            super.testStart();
            // Reached only if the base test returned normally. fail throws an assertion error, not
            // a JMSException, so the catch below does not swallow it.
            fail("Should throw an IllegalStateException");
        } catch(javax.jms.IllegalStateException e) {
            // An empty catch means the expected refusal happened. Any other JMSException subtype
            // is not caught here and propagates, so the test is reported as an error.
            ;
        }
    }

    public void testCreateSession() throws JMSException {
        try {
            super.testCreateSession();
            fail("Should throw an IllegalStateException");
        } catch(javax.jms.IllegalStateException e) {
            ;
        }
    }

    public void testCreateAutoAcknowledgeSession() throws JMSException {
        try {
            super.testCreateAutoAcknowledgeSession();
            // Runs only if the base test did not throw. It gives the closed connection a second
            // chance to reject a session before fail is reached.
            _connection.createSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);
            fail("Should throw an IllegalStateException");
        } catch(javax.jms.IllegalStateException e) {
            ;
        }
    }

    public void testCreateClientAcknowledgeSession() throws JMSException {
        try {
            super.testCreateClientAcknowledgeSession();
            // Same second attempt as the auto-acknowledge case, but with client acknowledge mode.
            _connection.createSession(false, javax.jms.Session.CLIENT_ACKNOWLEDGE);
            fail("Should throw an IllegalStateException");
        } catch(javax.jms.IllegalStateException e) {
            ;
        }
    }
    
    public void testGetMetaData() throws JMSException {
        try {
            super.testGetMetaData();
            fail("Should throw an IllegalStateException");
        } catch(javax.jms.IllegalStateException e) {
            ;
        }
    }

    public void testGetExceptionListener() throws JMSException {
        try {
            super.testGetExceptionListener();
            fail("Should throw an IllegalStateException");
        } catch(javax.jms.IllegalStateException e) {
            ;
        }
    }

    public void testSetExceptionListener() throws JMSException {
        try {
            super.testSetExceptionListener();
            fail("Should throw an IllegalStateException");
        } catch(javax.jms.IllegalStateException e) {
            ;
        }
    }

    public void testSetExceptionListenerNull() throws JMSException {
        try {
            super.testSetExceptionListenerNull();
            fail("Should throw an IllegalStateException");
        } catch(javax.jms.IllegalStateException e) {
            ;
        }
    }

    public void testStop() throws JMSException {
        try {
            super.testStop();
            fail("Should throw an IllegalStateException");
        } catch(javax.jms.IllegalStateException e) {
            ;
        }
    }

}
