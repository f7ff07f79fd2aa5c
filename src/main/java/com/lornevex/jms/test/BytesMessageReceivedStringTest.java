package com.lornevex.jms.test;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Topic;
import javax.naming.NamingException;

/**
 * Run the test case for a bytes message containing a string that is sent and then received through a topic.
 */
public class BytesMessageReceivedStringTest extends BytesMessageStringTest
{
    private Topic _topic;
    private MessageProducer _producer;
    private MessageConsumer _consumer;


    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();

        _topic = (Topic)_context.lookup("UnitTestLib::UnitTestTopic");
        assertNotNull(_topic);
        _producer = _session.createProducer(_topic);
        // A topic consumer only receives messages published after it exists, so it is created
        // before the send.
        _consumer = _session.createConsumer(_topic);
        // Nothing is delivered to the consumer until the connection is started.
        _connection.start();

        _producer.send(_message);
        // This is cleared so the loop waits for the received message rather than stopping on the
        // one just sent.
        _message = null;
        for(int i=0; i < 100; ++i)
        {
            // on receive most recently published message
            if (_message !=null)
            {
                break;
            }

            _message = (BytesMessage)_consumer.receiveNoWait();
            UtilitiesTest.delayAfterConsumerReceive();
        }
       // After 100 empty polls, setup fails rather than run the tests without a message.
       if (_message == null) throw new JMSException("no messages");
    }

    /**
     * This clears up after the test to allow a new message to be created.
     */
    @Override
    public void tearDown() throws JMSException
    {
        _message = null;

        // The null checks cover a setUp that failed before these were created.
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
