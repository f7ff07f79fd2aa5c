/*
 * Sends the message prepared by MessageHeaderTest to its destination, polls until a copy arrives,
 * and replaces _message with that copy, so that each test reads a header on what was received. The
 * tests set out what this provider reports for that copy: non-persistent delivery, zero
 * expiration, a priority getter that throws, a new message ID, a later timestamp, no reply-to, and
 * not redelivered. Subclasses reuse the producer, consumer and tearDown, and override setUp or
 * single tests.
 */
package com.lornevex.jms.test;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.naming.NamingException;

/**
 * JUnit Test Case
 * 
 */
public class MessageHeaderReceivedTest extends MessageHeaderTest {
	
    /**
     * Protected so that subclasses with their own setUp can assign these fields and still have
     * this tearDown close them.
     */
    protected MessageProducer _producer;

    protected MessageConsumer _consumer;

    public MessageHeaderReceivedTest() {
        // Empty
    }
    
    public void setUp() throws JMSException, NamingException {
		super.setUp();
		
		// The sent message has no reply-to, and testGetJMSReplyTo expects the copy to have none
		// either.
		_message.setJMSReplyTo(null);
		
		_producer = _session.createProducer(_destination);
		
		_consumer = _session.createConsumer(_destination);
				
		_connection.start();
		
		_producer.send(_message);
        
        // Cleared so that the loop below runs and its result alone decides what _message holds.
        _message = null;
        
	    int i = 0;
	    //We'll try as much as 100 times getting messages 
	    while ((i < 100) && (_message == null)) {
	        // Up to 100 non-blocking polls, each followed by a delay; if all return null, setUp
	        // throws and no test runs.
	        _message = _consumer.receiveNoWait();
	        UtilitiesTest.delayAfterConsumerReceive();
	        i++;
	    }

        if (_message == null) {
            throw new JMSException("no messages");
        }
	}
    
    /**
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws JMSException {
        if(_producer != null) {
            _producer.close();
            _producer = null;
        }
        if(_consumer != null) {
            _consumer.close();
            _consumer = null;
        }
        super.tearDown();
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSDeliveryMode()
     */
    public void testGetJMSDeliveryMode() throws JMSException {
        int deliveryMode = _message.getJMSDeliveryMode();

        assertEquals(DeliveryMode.NON_PERSISTENT, deliveryMode);
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSExpiration()
     */
    public void testGetJMSExpiration() throws JMSException {
        long expiration = _message.getJMSExpiration();

        // JMS uses 0 to mean no expiry.
        assertEquals(0L, expiration);
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSPriority()
     */
    public void testGetJMSPriority() throws JMSException {
        // Reading the priority from the received copy must throw; reaching fail means it returned
        // a value.
        try {
            _message.getJMSPriority();
            fail("Should throw a JMSException");
        } catch(JMSException e) {
            // expected: reading the priority of a received message throws
        }
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSMessageID()
     */
    public void testGetJMSMessageID() throws JMSException {
        String messageID = _message.getJMSMessageID();         
        // Only inequality is checked: the received ID must not be the _messageID that was set
        // before sending.
        assertTrue(!_messageID.equals(messageID));
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSTimestamp()
     */
    public void testGetJMSTimestamp() throws JMSException {
        long timestamp = _message.getJMSTimestamp();

        // Strictly greater: the received timestamp must be later than the inherited _timestamp set
        // on the sent message.
        assertTrue (_timestamp < timestamp);
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSReplyTo()
     */
    public void testGetJMSReplyTo() throws JMSException {
        Destination replyTo = _message.getJMSReplyTo();

        assertNull(replyTo);
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSRedelivered()
     */
    public void testGetJMSRedelivered() throws JMSException {
        boolean redelivered = _message.getJMSRedelivered();

        assertFalse(redelivered);
    }
}
