/*
 * Receives the non-empty "Foo" text message asynchronously over a topic before each test. setUp
 * looks up the topic, creates a producer and a consumer on the same session, registers this object
 * as the listener, starts the connection and sends _message. It then blocks on _lockObj until
 * onMessage has stored the text and set _received. testGetText checks the text the listener
 * captured, while _message itself stays the sent message.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.naming.NamingException;

public class TextMessageAsyncReceivedTest extends TextMessageNonEmptyTest implements MessageListener {
    // -----------------------------------------------------------------------
    // Private Members
    // -----------------------------------------------------------------------   
    private final Object _lockObj = new Object();
    /**
     * Guarded by _lockObj; written by the delivery thread in onMessage and read by the test thread
     * in setUp.
     */
    private boolean _received = false;
    
    
    private String                _text = null;
    private Topic                 _topic = null;
    private MessageProducer       _producer = null;
    private MessageConsumer       _consumer = null;
    
    // -----------------------------------------------------------------------
    // Public Methods
    // -----------------------------------------------------------------------
    /* (non-Javadoc)
     * @see javax.jms.MessageListener#onMessage(javax.jms.Message)
     */
    public void onMessage(Message message) {
        
        TextMessage textMessage = (TextMessage) message;
        
        // This fires only for a null message; a message that is not a TextMessage fails earlier,
        // at the cast, with ClassCastException.
        if (textMessage == null) {
            throw new RuntimeException("Invalid cast from 'Message' to 'TextMessage'");
        }
        
        try {
            // Stored before the synchronized block below, so the waiting thread sees it once it
            // takes the lock and finds _received true.
            _text = textMessage.getText();
        } catch (JMSException e) {
            throw new RuntimeException("Error getting text from message");            
        }
        
        UtilitiesTest.delayAfterAsyncMessageReceived();
        synchronized (_lockObj)
        {
            _received = true;
            _lockObj.notify();
        }
    }
    
    public void setUp() throws JMSException,NamingException {
        super.setUp();
        
        _topic = (Topic) _context.lookup("UnitTestLib::UnitTestTopic");
        assertNotNull(_topic);

        
        _producer = _session.createProducer(_topic);
        
        _consumer = _session.createConsumer(_topic);
        _consumer.setMessageListener(this);

        _connection.start();
        
        // Async receive synchronizing...

        _producer.send(_message);
        
        synchronized (_lockObj)
        {
            try
            {
                // The loop handles a notify that arrives before wait starts, as well as spurious
                // wakeups; with no timeout, setUp blocks for as long as no message is delivered.
                while (!_received)
                {
                    _lockObj.wait();
                }
            }
            catch (InterruptedException e)
            {
                throw new JMSException("Syncronization failed");
            }
        }
    }
    
    public void tearDown() throws JMSException {
        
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
    
    public void testGetText()
        throws JMSException
    {
        assertEquals("Foo", _text);     
    }
    
}
