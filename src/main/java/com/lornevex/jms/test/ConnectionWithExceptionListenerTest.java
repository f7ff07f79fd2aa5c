/*
 * Reruns every ConnectionImplTest test with the test object registered in setUp as the
 * connection's exception listener, and overrides the two listener tests that depend on that state.
 */
package com.lornevex.jms.test;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;

public class ConnectionWithExceptionListenerTest extends ConnectionImplTest {
    /** ExceptionListener that ignores every exception */
    class TestExceptionListener implements ExceptionListener {

        public void onException(JMSException e) {
            ;
        }
    }
    
    private TestExceptionListener _anotherExceptionListener
        = new TestExceptionListener();

    /**
     * Creates a new connection
     */
    public void setUp() throws Exception {
        super.setUp();
        // This must follow super.setUp, which creates _connection. Registering the listener makes
        // the base test's null expectation wrong, hence the override below.
        _connection.setExceptionListener(this);
    }

    /**
     * Test the getExceptionListener method
     */
    public void testGetExceptionListener() throws JMSException {
        ExceptionListener listener = _connection.getExceptionListener();
        // The check uses identity, so the connection must hand back the exact object that was
        // registered.
        assertTrue(this == listener);
    }

    /**
     * Test the setExceptionListener method
     */
    public void testSetExceptionListener() throws JMSException {
        _connection.setExceptionListener(_anotherExceptionListener);
    }

}
