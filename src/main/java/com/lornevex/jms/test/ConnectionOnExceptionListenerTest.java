package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.Topic;

/**
 * Provokes a real exception. onMessage throws, the connection must report it to onException, and
 * that ends the wait in setUp. All inherited ConnectionImplTest cases also run after this setUp.
 */
public class ConnectionOnExceptionListenerTest
extends ConnectionWithExceptionListenerTest
implements MessageListener{
    private Session _session;
    private Topic _topic;
    private MessageProducer _producer;
    private MessageConsumer _consumer;
    private Message _message;
    private boolean _exceptionReceived;
    private final Object _lockObj = new Object();

    public void onException(JMSException exception) {
        // Set before notify so the flag is already true once setUp wakes.
        synchronized (_lockObj) {
            _exceptionReceived = true;
            _lockObj.notify();
        }
    }
    
    /*
     * This method gets called and raises an exception
     * the ConnectionWithExceptionListener should get it. 
     */
    public void onMessage(Message message) {
        UtilitiesTest.delayAfterAsyncMessageReceived();
        throw new RuntimeException("test exception");
    }
    
    /**
     * Creates a new connection
     */
    public void setUp() throws Exception {
        super.setUp();
        
        /* The Exception Listener will set _exceptionReceived to true */
        _exceptionReceived = false;
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        _topic = (Topic) _context.lookup("UnitTestLib::UnitTestTopic");
        assertNotNull(_topic);
        _consumer = _session.createConsumer(_topic);
        _producer = _session.createProducer(_topic);
        _message = _session.createMessage();
        // The listener is set before start, so the message sent below is delivered asynchronously
        // to onMessage.
        _consumer.setMessageListener(this);
        _connection.start();
        /* We send a message and will wait until this message 
         * is processed so that the Exception Listener can be executed 
         */
        _producer.send(_message);
        
        synchronized (_lockObj) {
            try {
                // No timeout. setUp returns only after onException has set the flag, or fails on
                // interrupt.
                while (!_exceptionReceived) {
                    _lockObj.wait();
                }
            } catch (InterruptedException e) {
                throw new Exception("Syncronization failed");
            }
        }
    }
    
    public void tearDown() throws Exception {
        _message = null;
        // Consumer and producer close before their session, and the session before super deletes
        // the connection.
        if (_consumer != null) {
            _consumer.close();
        }
        if (_producer != null) {
            _producer.close();
        }
        _topic = null;
        if (_session != null) {
            _session.close();
        }
        super.tearDown();
    }
    
    public void testExceptionListener() {
        // True only because setUp blocked until onException ran.
        assertEquals(true, _exceptionReceived);
    }

}
