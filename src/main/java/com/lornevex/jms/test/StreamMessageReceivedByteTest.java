/*
 * Publishes the StreamMessage prepared by the parent's setUp on a JNDI topic and replaces _message
 * with the copy its own consumer receives, so reads see a delivered message. tearDown closes the
 * consumer and producer it created, then defers to the parent.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.StreamMessage;
import javax.jms.Topic;
import javax.naming.NamingException;

/**
 * Tests the state of a StreamMessage that has undergone the
 * following transition:
 *
 *     a) stream sent.
 *     b) the same stream received
 */

public class StreamMessageReceivedByteTest extends StreamMessageByteTest
{
    private Topic _topic;
    private MessageProducer _producer;
    private MessageConsumer _consumer;

    public void setUp() throws JMSException, NamingException
    {
        super.setUp();
        _topic = (Topic)_context.lookup("UnitTestLib::UnitTestTopic");
        assertNotNull(_topic);

        _producer = _session.createProducer(_topic);
        // The consumer must exist before the send, since a non-durable topic subscriber only gets
        // later publications.
        _consumer = _session.createConsumer(_topic);

        // Without start nothing is delivered, and receiveNoWait keeps returning null.
        _connection.start();

        _producer.send(_message);

        _message = null;
        // Polls at most 100 times; after a hit, the loop runs on without calling receive.
        for (int i = 0; i < 100; i++)
        {
            if (_message == null)
            {
                _message = (StreamMessage)_consumer.receiveNoWait();
                UtilitiesTest.delayAfterConsumerReceive();
            }
        }
        if (_message == null)
        {
            throw (new JMSException("no messages"));
        }
    }

    public void tearDown() throws JMSException
    {
        _message = null;

        if (_consumer != null)
        {
            _consumer.close();
        }
        if (_producer != null)
        {
            _producer.close();
        }
        _topic = null;

        super.tearDown();
    }
}
