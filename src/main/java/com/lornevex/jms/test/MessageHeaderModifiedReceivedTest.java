/*
 * Checks that headers on a message already received by the inherited setUp can be overwritten:
 * each test sets one header on that message and asserts that the getter returns the new value.
 * Several expectations reverse those of the parent class, which reads the same headers untouched.
 * For example, the parent expects getJMSPriority to throw on a received message, while here
 * setJMSPriority(3) first makes it return 3. A last test checks that setting a header does not
 * make the message's properties writable.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.TopicImpl;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Topic;

/**
 * JUnit Test Case
 * 
 */
public class MessageHeaderModifiedReceivedTest extends MessageHeaderReceivedTest {
    /**
     * These tests set a header on the message received in the inherited setUp and read it straight
     * back.
     */
    public MessageHeaderModifiedReceivedTest() {
        // Empty
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSDeliveryMode()
     */
    public void testGetJMSDeliveryMode() throws JMSException {
        // A received message reports NON_PERSISTENT until the mode is set on it again.
        final int deliveryMode = DeliveryMode.PERSISTENT;
        _message.setJMSDeliveryMode(deliveryMode);
        int receivedDeliveryMode = _message.getJMSDeliveryMode();

        assertEquals(DeliveryMode.PERSISTENT, receivedDeliveryMode);
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSDestination()
     */
    public void testGetJMSDestination() throws JMSException {
        // A fresh session topic replaces the received destination; the assertion relies on the
        // destination's equals.
        Destination destination = _session.createTopic ("aaBr");
        _message.setJMSDestination(destination);
        Destination receivedDestination = _message.getJMSDestination();

        assertEquals(destination, receivedDestination);
        destination = null;
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSExpiration()
     */
    public void testGetJMSExpiration() throws JMSException {
        // The parent expects 0 on a received message; after this set, 501 must come back.
        final long expiration = 501L;        
        _message.setJMSExpiration(expiration);
        long receivedExpiration = _message.getJMSExpiration();

        assertEquals(expiration, receivedExpiration);
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSPriority()
     */
    public void testGetJMSPriority() throws JMSException {
        final int priority = 3;        
        _message.setJMSPriority(priority);
        int receivedPriority = _message.getJMSPriority();

        assertEquals(priority, receivedPriority);
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSMessageID()
     */
    public void testGetJMSMessageID() throws JMSException {
        // In the parent the received ID differs from the sent _messageID; here the value written
        // is the value read.
        final String messageID = "ID:80";
        _message.setJMSMessageID(messageID);
        String receivedMessageID = _message.getJMSMessageID();

        assertEquals(messageID, receivedMessageID);
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSTimestamp()
     */
    public void testGetJMSTimestamp() throws JMSException {
        // The parent expects a received timestamp later than _timestamp; after this set the getter
        // must return exactly 2028.
        final long timestamp = 2028;        
        _message.setJMSTimestamp(timestamp);
        long receivedTimestamp = _message.getJMSTimestamp();

        assertEquals(timestamp, receivedTimestamp);
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSReplyTo()
     */
    public void testGetJMSReplyTo() throws JMSException {
        // The parent expects a null reply-to. Here the set topic is compared by name through
        // TopicImpl, so a reply-to of another type throws ClassCastException.
        Topic topic = _session.createTopic ("FLoo");        
        _message.setJMSReplyTo(topic);
        Destination replyTo = _message.getJMSReplyTo();

        assertEquals(((TopicImpl)topic).getTopicName(), ((TopicImpl)replyTo).getTopicName());
        topic = null;
        replyTo = null;
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSCorrelationID()
     */
    public void testGetJMSCorrelationID() throws JMSException {
        final String correlationID = "Bar";
        _message.setJMSCorrelationID(correlationID);
        String receivedCorrelationID = _message.getJMSCorrelationID();

        assertEquals(correlationID, receivedCorrelationID);
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSType()
     */
    public void testGetJMSType() throws JMSException {
        final String type = "Foso";
        _message.setJMSType(type);
        String receivedType = _message.getJMSType();

        assertEquals(type, receivedType);
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSRedelivered()
     */
    public void testGetJMSRedelivered() throws JMSException {
        final boolean redelivered = true;
        // The parent expects false on a received message; setting true must override it.
        _message.setJMSRedelivered(redelivered);
        boolean receivedRedelivered = _message.getJMSRedelivered();

        assertEquals(redelivered, receivedRedelivered);
    }

    /**
     * Setting a header on a received message leaves its properties read-only.
     */
    public void testPropertiesStayReadOnlyAfterHeaderSet() throws JMSException {
        // A header is set first, so the check covers a message whose headers were just changed.
        _message.setJMSPriority(3);
        try {
            // The properties of a received message stay read-only, so this setter must throw; the
            // empty catch is the passing path.
            _message.setStringProperty("Name", "Value");
            fail("Should throw a MessageNotWriteableException");
        } catch (javax.jms.MessageNotWriteableException e) {}
    }
}
