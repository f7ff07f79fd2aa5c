/*
 * Re-runs the non-empty tests on a message received synchronously from the unit test topic. setUp
 * sends the locally built message, then replaces _message with the first message returned by
 * polling the consumer, so every test sees a read-only received copy. The setter tests expect
 * MessageNotWriteableException, and createNewMessageBody supplies the replacement body that
 * subclasses override.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.ObjectMessageImpl;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageNotWriteableException;
import javax.jms.MessageProducer;
import javax.jms.Topic;
import javax.naming.NamingException;

public class ObjectMessageReceivedTest
extends ObjectMessageNonEmptyTest {

    private Topic _topic;
    private MessageProducer _producer;
    private MessageConsumer _consumer;

    public void testGetObject()
    throws JMSException {
        Serializable string = _message.getObject();
        assertEquals(createMessageBody(),string);
    }
    public void testSetObject()
    throws JMSException {
        //Since the object in this case has already been received 
        //then the object message is read-only
        try {
            _message.setObject(createNewMessageBody());
            fail("Should throw a MessageNotWriteableException");
        }catch (MessageNotWriteableException e){
            return;
        }
    }
    public void testSetNullObject()
    throws JMSException {
        //Since the object in this case has already been received 
        //then the object message is read-only
        try {
            _message.setObject(null);
            fail("Should throw a MessageNotWriteableException");
        }catch (MessageNotWriteableException e){
            return;
        }
    }
    protected Serializable createNewMessageBody()
    {
        return "Fooooo";
    }
    protected void setUp()
    throws JMSException, NamingException {
        super.setUp();
        _topic = (Topic)_context.lookup("UnitTestLib::UnitTestTopic");
        assertNotNull(_topic);
        // The producer and consumer share the session and topic, and the consumer exists before
        // the send so it can receive the message.
        _producer = _session.createProducer(_topic);
        _consumer = _session.createConsumer(_topic);

        _connection.start();
        _producer.send(_message);
        _message = null;

        // loop to make sure the message gets to the consumer
        _message = null;
        // Polls up to 100 times with receiveNoWait, pausing after each call, and stops at the
        // first message; the cast fails with ClassCastException if the provider returns another
        // class.
        for (int i = 0; i < 100 && _message == null; ++i) {
            _message = (ObjectMessageImpl)_consumer.receiveNoWait();
            UtilitiesTest.delayAfterConsumerReceive();
        }
        // If no message arrives after 100 polls, setUp throws and every test in this class fails.
        if (_message == null) {
            throw new javax.jms.JMSException("no messages");
        }
    }
    /**
     * Closes the consumer and then the producer before super.tearDown deletes the session and the
     * connection.
     */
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
