package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.naming.NamingException;

public class BytesMessageAsyncReceivedFloatTest
        extends BytesMessageFloatTest
        implements MessageListener {

    private final Object _lockObj = new Object();

    @Override
    public void setUp() throws JMSException, NamingException {
        super.setUp();

        MessageUtilities.initializeAsyncMessagesTest(this, _context, _connection, _session, _message, _lockObj);
    }

    public void onMessage(Message message) {
        // _message is written before the lock is taken, so the thread waiting on _lockObj sees
        // the received copy once notified.
        _message = MessageUtilities.readBytesMessage(message);
        synchronized (_lockObj) {
            _lockObj.notify();
        }
    }
}
