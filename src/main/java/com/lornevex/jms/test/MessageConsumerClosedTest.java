/*
 * Reuses the consumer fixture with the consumer already closed. Each inherited test is overridden
 * to expect the closed-state failure, and the three receive forms, which the parent does not test,
 * are added. The inherited tearDown closes the consumer a second time, so a repeated close is
 * exercised after every test as well.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.jms.TopicSubscriber;
import javax.naming.NamingException;

/**
 * Reruns the consumer tests against a consumer closed in setUp. Apart from close, every
 * operation must throw javax.jms.IllegalStateException.
 */
public class MessageConsumerClosedTest extends MessageConsumerImplTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();
        // Only the consumer is closed; the session and connection stay open, so any exception
        // comes from the consumer's own closed state.
        _consumer.close();
    }

    public void testClose() throws JMSException {
        // A repeated close must return without an exception.
        _consumer.close();
    }

    public void testGetMessageListener() throws JMSException {
        try {
            _consumer.getMessageListener();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException e) {}
    }

    public void testSetMessageListener() throws JMSException {
        try {
            // The test itself is a valid listener because the parent implements MessageListener
            // with an empty onMessage.
            _consumer.setMessageListener(this);
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException e) {}
    }

    public void testSetMessageListenerNull() throws JMSException {
        try {
            _consumer.setMessageListener(null);
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException e) {}
    }

    public void testGetMessageSelector() throws JMSException {
        try {
            _consumer.getMessageSelector();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException e) {}
    }

    public void testGetTopic() throws JMSException {
        // Closing does not change the object's type, so the TopicSubscriber cast still succeeds
        // and the call itself must throw.
        try {
            ((TopicSubscriber)_consumer).getTopic();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException e) {}
    }

    public void testGetNoLocal() throws JMSException {
        try {
            ((TopicSubscriber)_consumer).getNoLocal();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException e) {}
    }

    public void testReceive() throws JMSException {
        // On a closed consumer receive() must fail at once instead of blocking.
        try {
            _consumer.receive();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException e) {}
    }

    public void testReceiveTimeout() throws JMSException {
        try {
            // With a timeout the call could return null after a second, which would reach fail
            // rather than pass.
            _consumer.receive(1000L);
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException e) {}
    }

    public void testReceiveNoWait() throws JMSException {
        try {
            _consumer.receiveNoWait();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException e) {}
    }
}
