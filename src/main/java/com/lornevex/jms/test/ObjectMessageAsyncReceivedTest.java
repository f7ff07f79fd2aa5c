/*
 * Re-runs the non-empty object message tests using a copy delivered asynchronously to this
 * listener. setUp registers this instance as the listener, starts the connection, sends the
 * message and waits on _lockObj until onMessage sets _received, then rethrows any JMSException the
 * listener recorded. onMessage stores the delivered body in _object, which testGetObject compares
 * with a fresh body, while _message still holds the sent message.
 */
package com.lornevex.jms.test;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Topic;

public class ObjectMessageAsyncReceivedTest
extends ObjectMessageNonEmptyTest
implements MessageListener {

    /**
     * Guards _received and _error, which are written on the delivery thread and read by the thread
     * running setUp.
     */
    private final Object _lockObj = new Object();
    private boolean _received;
    private JMSException _error;
    /**
     * Body taken from the delivered message; it is written before the final notify and read only
     * after setUp returns.
     */
    private Serializable _object;
    private Topic _topic;
    private MessageProducer _producer;
    private MessageConsumer _consumer;

    public void onMessage(Message message) {
        ObjectMessage objMessage = (ObjectMessage)message;
        try {
            _object = objMessage.getObject();
        }catch (javax.jms.JMSException e){
            synchronized (_lockObj)
            {
                _error = e;
                _received = true;
                _lockObj.notify();
            }
            // The notify happens before the rethrow, so setUp does not wait forever and can throw
            // the recorded _error.
            throw new RuntimeException("Error getting text from message", e);
        }
        // The delay runs before the notify, so setUp cannot return until the delay ends.
        UtilitiesTest.delayAfterAsyncMessageReceived();
        synchronized (_lockObj)
        {
            _received = true;
            _lockObj.notify();
        }
    }

    public void testGetObject()
    throws JMSException {
        assertEquals(createMessageBody(),_object);
    }
    protected void setUp()
    throws JMSException, javax.naming.NamingException {
        super.setUp();
        _topic = (Topic)_context.lookup("UnitTestLib::UnitTestTopic");
        assertNotNull(_topic);
        _producer = _session.createProducer(_topic);
        _consumer = _session.createConsumer(_topic);
        _consumer.setMessageListener(this);
        _connection.start();
        _producer.send(_message);
        //Wait for onMessage() method to notify
        synchronized (_lockObj)
        {
            try
            {
                // Waiting in a loop on _received covers a notify that happens before this thread
                // starts waiting, because the flag stays set.
                while (!_received) {
                    _lockObj.wait();
                }
            }catch (InterruptedException e){
                throw new javax.jms.JMSException("Synchronization failed");
            }
            if (_error != null) {
                throw _error;
            }
        }
    }
    protected void tearDown()
    throws JMSException {
        if (_consumer != null) {
            _consumer.close();
            _consumer = null;
        }
        if (_producer != null) {
            _producer.close();
            _producer = null;
        }
        _topic = null;
        super.tearDown();
    }
}
