/*
 * Checks that selectors on JMSCorrelationID split one topic's messages between two consumers, and
 * that a selector which is not a valid expression is refused when the consumer is created. setUp
 * builds a context from the shared unit-test configuration, then a connection, an auto-acknowledge
 * session and the topic. tearDown closes the session, which also closes the consumers the tests
 * create, then deletes the connection.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.naming.NamingException;

import junit.framework.TestCase;

/**
 * Consumers with message selectors receive only the messages whose headers match their selector.
 */
public class SelectorFilteringTest extends TestCase {

    private Connection _connection;
    private Session _session;
    private Topic _topic;

    public void setUp() throws JMSException, NamingException {
        Properties prop = new Properties();
        prop.setProperty(javax.naming.Context.PROVIDER_URL, UtilitiesTest.UNIT_TEST_FILE);
        UtilitiesTest.initDomainId(prop, UtilitiesTest.CONNECTION_FACTORY_PROFILE_NAME);
        // Kept local, since nothing after setUp looks anything up.
        InitialContext context = new InitialContext(prop);

        ConnectionFactory factory = (ConnectionFactory) context.lookup(
            UtilitiesTest.CONNECTION_FACTORY_PROFILE_NAME);
        _connection = factory.createConnection();
        _session = _connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        _topic = (Topic) context.lookup(UtilitiesTest.TOPIC_PROFILE_NAME);
    }

    public void tearDown() throws JMSException {
        if (_session != null) {
            _session.close();
            _session = null;
        }
        if (_connection != null) {
            ((RTIConnection) _connection).delete();
            _connection = null;
        }
    }

    public void testComplementarySelectors() throws JMSException {
        MessageConsumer consumerA = _session.createConsumer(_topic, "JMSCorrelationID = 'a'");
        // The two selectors are complements, so each message sent below should reach exactly one
        // of the two consumers.
        MessageConsumer consumerOther = _session.createConsumer(_topic, "JMSCorrelationID <> 'a'");
        MessageProducer producer = _session.createProducer(_topic);
        // Consumers receive nothing until the connection is started.
        _connection.start();

        // With ids a, b, a, c, messages m0 and m2 go to consumerA, and m1 and m3 go to
        // consumerOther.
        String[] ids = {"a", "b", "a", "c"};
        for (int i = 0; i < ids.length; i++) {
            TextMessage message = _session.createTextMessage("m" + i);
            message.setJMSCorrelationID(ids[i]);
            producer.send(message);
        }

        assertReceived(consumerA, "m0", "a");
        assertReceived(consumerA, "m2", "a");
        // A null after 500 ms shows that no third match arrived; normal deliveries get the 5000 ms
        // wait in assertReceived.
        assertNull(consumerA.receive(500));

        assertReceived(consumerOther, "m1", "b");
        assertReceived(consumerOther, "m3", "c");
        assertNull(consumerOther.receive(500));
    }

    public void testInvalidSelector() throws JMSException {
        // The markers bracket the failure output printed when the selector is compiled, so that
        // output is not read as a real error.
        System.out.println("!! Expecting SQL compile failure output: !!");
        try {
            // A bare identifier is not a boolean expression, so it cannot compile as a selector.
            _session.createConsumer(_topic, "Foo");
            fail("Should throw an InvalidSelectorException");
        } catch (InvalidSelectorException x) {
        } finally {
            System.out.println("!! End of expected SQL compile failure output !!");
        }
    }

    private static void assertReceived(MessageConsumer consumer, String text, String id)
        throws JMSException {
        TextMessage message = (TextMessage) consumer.receive(5000);
        assertNotNull("no message " + text, message);
        assertEquals(text, message.getText());
        assertEquals(id, message.getJMSCorrelationID());
    }
}
