/*
 * Reruns the StreamMessageBytesTest reads on a delivered message. The parent setUp writes and
 * resets the bytes, then setUp gives this listener, the session objects, _message and the lock to
 * MessageUtilities.initializeAsyncMessagesTest.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.naming.NamingException;

public class StreamMessageAsyncReceivedBytesTest
        extends StreamMessageBytesTest
        implements MessageListener {

    private final Object _lockObj = new Object();

    public void setUp() throws JMSException, NamingException {
        super.setUp();
                        
        MessageUtilities.initializeAsyncMessagesTest(this, _context, _connection, _session, _message, _lockObj);
    }

    public void onMessage(Message message) {
        //Keep the received message for the tests and wake up the waiting setUp.
        _message = MessageUtilities.readStreamMessage(message);
        // notify is legal only while holding the monitor of _lockObj; outside this block it throws
        // IllegalMonitorStateException.
        synchronized (_lockObj) {
            _lockObj.notify();
        }
    }
}
