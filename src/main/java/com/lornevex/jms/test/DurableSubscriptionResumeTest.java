/*
 * Checks that a durable subscription, found by its name plus the client id of its connection,
 * keeps messages while no subscriber is open and across connections. setUp makes one producer
 * connection for the whole test. openSession makes a fresh subscriber connection each time and
 * stores it in _connection, so a test deletes that connection before opening the next one, and
 * tearDown deletes what is left. The producer connection is never started, since sending needs no
 * start. Each test ends with unsubscribe, so no messages carry over into the next test.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.naming.NamingException;

import junit.framework.TestCase;

/**
 * A durable subscription keeps the messages sent while no subscriber of its name is open, and
 * delivers them to the next subscriber of that name and client id, on another connection. After
 * unsubscribe nothing is kept any more.
 */
public class DurableSubscriptionResumeTest extends TestCase {

    private static final String QOS_FILE = "../resource/xml/test/DurableSubscriptionTest.xml";
    private static final String CF_NAME = "DurSubBasicLib::connectionFactory";
    /**
     * Every test uses this same client id and name pair, which is why each one unsubscribes at its
     * end.
     */
    private static final String CLIENT_ID = "resumer";
    private static final String SUB_NAME = "resumeSub";

    private ConnectionFactory _factory;
    private Topic _topic;
    private Connection _producerConnection;
    private Connection _connection;

    public void setUp() throws JMSException, NamingException {
        Properties prop = new Properties();
        prop.setProperty(javax.naming.Context.PROVIDER_URL, QOS_FILE);
        UtilitiesTest.initDomainId(prop, CF_NAME);
        InitialContext context = new InitialContext(prop);
        _factory = (ConnectionFactory) context.lookup(CF_NAME);
        _topic = (Topic) context.lookup("DurSubBasicLib/MyLongTopic");
        _producerConnection = _factory.createConnection();
    }

    public void tearDown() throws JMSException {
        if (_connection != null) {
            ((RTIConnection) _connection).delete();
            _connection = null;
        }
        if (_producerConnection != null) {
            ((RTIConnection) _producerConnection).delete();
            _producerConnection = null;
        }
    }

    public void testResumeAfterReconnect() throws JMSException {
        Session producerSession =
            _producerConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        MessageProducer producer = producerSession.createProducer(_topic);

        // Subscribe, then close the subscriber and its connection.
        Session session = openSession();
        // The subscriber lives only long enough to create the subscription, so no subscriber of
        // the name is open from here on.
        session.createDurableSubscriber(_topic, SUB_NAME).close();
        ((RTIConnection) _connection).delete();
        // Cleared so tearDown does not delete this connection again if the test fails before
        // openSession replaces it.
        _connection = null;

        // Sent while no subscriber is open, so only the subscription can hold them.
        for (int i = 0; i < 3; i++) {
            producer.send(producerSession.createTextMessage("kept" + i));
        }

        // The subscription of the same name and client id, on a new connection, gets them.
        session = openSession();
        MessageConsumer consumer = session.createDurableSubscriber(_topic, SUB_NAME);
        _connection.start();
        for (int i = 0; i < 3; i++) {
            TextMessage message = (TextMessage) consumer.receive(5000);
            assertNotNull("message " + i + " not kept", message);
            assertEquals("kept" + i, message.getText());
        }
        // A further empty receive shows the subscription held exactly the three messages.
        assertNull(consumer.receive(500));

        // After unsubscribe, messages sent before the next subscriber exists are not kept.
        consumer.close();
        session.unsubscribe(SUB_NAME);
        // Sent after unsubscribe with no subscriber open, so no subscription exists to keep it.
        producer.send(producerSession.createTextMessage("dropped"));

        // This creates a new subscription under the reused name, after 'dropped' was sent, so the
        // receive times out with null. The connection is still started from above.
        consumer = session.createDurableSubscriber(_topic, SUB_NAME);
        assertNull(consumer.receive(1000));
        consumer.close();
        session.unsubscribe(SUB_NAME);
    }

    public void testPlainConsumerAfterDurableSubscriber() throws JMSException {
        Session producerSession =
            _producerConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        MessageProducer producer = producerSession.createProducer(_topic);
        Session session = openSession();
        session.createDurableSubscriber(_topic, SUB_NAME).close();
        producer.send(producerSession.createTextMessage("kept"));

        // A plain consumer of the same topic is no part of the subscription.
        MessageConsumer plain = session.createConsumer(_topic);
        _connection.start();
        // The plain consumer was created after the send, so it gets nothing, and the kept message
        // stays with the subscription.
        assertNull(plain.receive(1000));
        plain.close();
        ((RTIConnection) _connection).delete();

        session = openSession();
        MessageConsumer consumer = session.createDurableSubscriber(_topic, SUB_NAME);
        _connection.start();
        TextMessage message = (TextMessage) consumer.receive(5000);
        assertNotNull("message not kept for the subscription", message);
        assertEquals("kept", message.getText());
        consumer.close();
        session.unsubscribe(SUB_NAME);
    }

    /**
     * With CLIENT_ACKNOWLEDGE the subscription keeps a received message until it is acknowledged:
     * closing the subscriber before that hands it to the next subscriber of the name.
     */
    public void testClientAcknowledgeKeepsUnacknowledged() throws JMSException {
        Session producerSession =
            _producerConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        MessageProducer producer = producerSession.createProducer(_topic);
        // Two passes over the same steps: the second message is left unacknowledged in the first
        // pass and acknowledged in the second, so the messages held afterwards differ.
        for (boolean acknowledgeSecond : new boolean[] {false, true}) {
            Session session = openSession(Session.CLIENT_ACKNOWLEDGE);
            MessageConsumer consumer = session.createDurableSubscriber(_topic, SUB_NAME);
            _connection.start();
            producer.send(producerSession.createTextMessage("entry 1"));
            // Acknowledging entry 1 removes it from the subscription, so neither pass gets it
            // again.
            consumer.receive(5000).acknowledge();
            producer.send(producerSession.createTextMessage("entry 2"));
            TextMessage second = (TextMessage) consumer.receive(5000);
            assertEquals("entry 2", second.getText());
            if (acknowledgeSecond) {
                second.acknowledge();
            }
            consumer.close();
            ((RTIConnection) _connection).delete();

            // Sent while no subscriber is open, so it joins whatever the subscription still holds.
            producer.send(producerSession.createTextMessage("entry 3"));
            session = openSession(Session.CLIENT_ACKNOWLEDGE);
            consumer = session.createDurableSubscriber(_topic, SUB_NAME);
            _connection.start();
            List<String> received = new ArrayList<String>();
            // Drains until a one-second receive returns null, collecting the texts in arrival
            // order.
            for (TextMessage m; (m = (TextMessage) consumer.receive(1000)) != null; ) {
                received.add(m.getText());
            }
            // The first pass expects the unacknowledged entry 2 again, before entry 3. The second
            // pass, where entry 2 was acknowledged, expects only entry 3.
            assertEquals(acknowledgeSecond ? Arrays.asList("entry 3")
                : Arrays.asList("entry 2", "entry 3"), received);
            consumer.close();
            // Unsubscribing at the end of each pass gives the next pass a new, empty subscription.
            // Nulling the field keeps tearDown from deleting the connection again.
            session.unsubscribe(SUB_NAME);
            ((RTIConnection) _connection).delete();
            _connection = null;
        }
    }

    /** A new connection with the client id and a session on it; the connection is _connection. */
    private Session openSession() throws JMSException {
        return openSession(Session.AUTO_ACKNOWLEDGE);
    }

    private Session openSession(int acknowledgeMode) throws JMSException {
        _connection = _factory.createConnection();
        // The client id is set straight after the connection is created and before any session,
        // since the durable subscription is found by this id together with the name.
        _connection.setClientID(CLIENT_ID);
        return _connection.createSession(false, acknowledgeMode);
    }
}
