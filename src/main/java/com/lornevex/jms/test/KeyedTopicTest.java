/*
 * Checks keyed-topic behaviour through JMS: each message carries its key in the JMS_RTIKey string
 * property, and the factory and topics come from a QoS file through JNDI. setUp keeps the
 * properties and the factory, so a test can look up another topic or open a second connection.
 * tearDown closes the session before deleting the connection.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.HashMap;
import java.util.Map;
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
 * On a keyed topic each JMS_RTIKey value is an instance of its own: a consumer that keeps the
 * last sample per instance holds the newest message of every key.
 */
public class KeyedTopicTest extends TestCase {

    private static final String QOS_FILE = "../resource/xml/test/KeyedTopicTest.xml";
    private static final String CF_NAME = "KeyedTopicLib::KeyedConnectionFactory";

    private Connection _connection;
    private Session _session;
    private Topic _topic;
    private Properties _properties;
    private ConnectionFactory _factory;

    public void setUp() throws JMSException, NamingException {
        _properties = new Properties();
        _properties.setProperty(javax.naming.Context.PROVIDER_URL, QOS_FILE);
        UtilitiesTest.initDomainId(_properties, CF_NAME);
        InitialContext context = new InitialContext(_properties);

        _factory = (ConnectionFactory) context.lookup(CF_NAME);
        _connection = _factory.createConnection();
        _session = _connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        _topic = (Topic) context.lookup("KeyedTopicLib::KeyedTopic");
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

    public void testNewestMessagePerKey() throws JMSException {
        // The consumer exists before the sends so its reader can keep them. The connection is
        // started only afterwards, so nothing is read until all five are sent.
        MessageConsumer consumer = _session.createConsumer(_topic);
        MessageProducer producer = _session.createProducer(_topic);

        // Each text is the key plus its index: a0, b1, a2, b3, a4. The newest for a is a4 and for
        // b is b3.
        String[] keys = {"a", "b", "a", "b", "a"};
        for (int i = 0; i < keys.length; i++) {
            TextMessage message = _session.createTextMessage(keys[i] + i);
            message.setStringProperty("JMS_RTIKey", keys[i]);
            producer.send(message);
        }

        // Read after the fact: only what the reader kept is there.
        _connection.start();
        Map<String, String> newest = new HashMap<String, String>();
        // Exactly two receives, one per key. The map is keyed by the property, so arrival order
        // does not matter.
        for (int i = 0; i < 2; i++) {
            TextMessage message = (TextMessage) consumer.receive(5000);
            assertNotNull("message " + i, message);
            newest.put(message.getStringProperty("JMS_RTIKey"), message.getText());
        }
        // No third message comes, showing the older samples a0, a2 and b1 were not kept.
        assertNull(consumer.receive(500));
        assertEquals("a4", newest.get("a"));
        assertEquals("b3", newest.get("b"));
    }

    /**
     * The keyed and the unkeyed message type register under names of their own, so one connection
     * uses both; and a topic made by createTopic meets the file's topic of the same name.
     */
    public void testPlainAndKeyedTopicOnOneConnection() throws JMSException, NamingException {
        // A new context from the saved properties looks up the second topic in the same file.
        Topic plain = (Topic) new InitialContext(_properties).lookup("KeyedTopicLib::PlainTopic");
        MessageConsumer plainConsumer = _session.createConsumer(plain);
        MessageConsumer keyedConsumer = _session.createConsumer(_topic);

        // A second connection from the same factory, whose consumer reaches the plain topic only
        // by name.
        Connection other = _factory.createConnection();
        // The try makes sure the second connection is deleted even when an assertion fails, since
        // tearDown only deletes _connection.
        try {
            Session otherSession = other.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // Created before the sends, so its reader exists when they go out.
            MessageConsumer byName =
                otherSession.createConsumer(otherSession.createTopic("PlainTopic"));

            TextMessage keyed = _session.createTextMessage("keyed");
            keyed.setStringProperty("JMS_RTIKey", "k");
            _session.createProducer(_topic).send(keyed);
            _session.createProducer(plain).send(_session.createTextMessage("plain"));

            // Both connections are started only after all sends. Each of the three consumers then
            // expects the message of its own topic.
            _connection.start();
            other.start();
            assertEquals("keyed", ((TextMessage) keyedConsumer.receive(5000)).getText());
            assertEquals("plain", ((TextMessage) plainConsumer.receive(5000)).getText());
            TextMessage received = (TextMessage) byName.receive(5000);
            assertNotNull("createTopic consumer received nothing", received);
            assertEquals("plain", received.getText());
        }
        finally {
            ((RTIConnection) other).delete();
        }
    }
}
