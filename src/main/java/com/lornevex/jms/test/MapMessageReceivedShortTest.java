/*
 * Publishes the map message built by MapMessageShortTest to a topic and replaces _message with the
 * copy received back from it. The shared session supplies the producer and consumer, and tearDown
 * closes both before the base fixture closes the session.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Topic;
import javax.naming.NamingException;

public class MapMessageReceivedShortTest extends MapMessageShortTest {

    private Topic _topic;
    private MessageProducer _producer;
    private MessageConsumer _consumer;

    public void setUp() throws JMSException, NamingException {
        super.setUp();
        _topic = (Topic) _context.lookup("UnitTestLib::UnitTestTopic");
        assertNotNull(_topic);
        _producer = _session.createProducer(_topic);
        _consumer = _session.createConsumer(_topic);
        // The consumer gets no messages until the connection is started.
        _connection.start();
        _producer.send(_message);

        // Get a received message

        _message = null;
        // This loop polls up to 100 times and stops at the first message. receiveNoWait returns
        // null when nothing is waiting.
        for (int i = 0; i < 100 && _message == null; ++i) {
            _message = (MapMessage) _consumer.receiveNoWait();
            UtilitiesTest.delayAfterConsumerReceive();
        }
        if (_message == null) {
            throw new JMSException("no messages");
        }
    }

    public void tearDown() throws JMSException {

        _message = null;
        if (_consumer != null) {
            _consumer.close();
        }
        if (_producer != null) {
            _producer.close();
        }
        _topic = null;

        super.tearDown();
    }
}
