package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;
import javax.naming.NamingException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Unit tests for the message consumer. The fixture creates a consumer on a connection that is not
 * started; subclasses add a listener, a producer or start the connection. The tests here do not
 * depend on whether a listener is set, because the listener subclasses inherit them.
 */
public class MessageConsumerImplTest extends TestCase implements MessageListener {

    protected InitialContext _context;
    protected Connection _connection;
    protected Session _session;
    protected Topic _topic;
    protected MessageConsumer _consumer;

    public void setUp() throws JMSException, NamingException {
        setUp("../resource/xml/test/UnitTest.xml", "UnitTestLib::UnitTestTopic",
              Session.DUPS_OK_ACKNOWLEDGE);
    }

    /**
     * Builds the context from cfgFile, then the connection, a session with ackMode and a consumer
     * on the topic looked up as topicProfileName.
     */
    protected void setUp(String cfgFile, String topicProfileName, int ackMode)
        throws JMSException, NamingException {

        Properties prop = new Properties();
        prop.setProperty("java.naming.provider.url", cfgFile);
        UtilitiesTest.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");
        _context = new InitialContext(prop);

        ConnectionFactory connFactory =
            (ConnectionFactory)_context.lookup("UnitTestLib::UnitTestConnectionFactory");
        assertNotNull(connFactory);

        _connection = connFactory.createConnection();
        assertNotNull(_connection);

        _session = _connection.createSession(false, ackMode);

        _topic = (Topic)_context.lookup(topicProfileName);
        assertNotNull(_topic);

        _consumer = _session.createConsumer(_topic);
    }

    public void tearDown() throws JMSException {
        // The consumer may already be closed by a test or by closing its session; a repeated
        // close must not throw.
        if (_consumer != null) {
            _consumer.close();
            _consumer = null;
        }
        _topic = null;

        if (_session != null) {
            _session.close();
            _session = null;
        }

        if (_connection != null) {
            ((RTIConnection)_connection).delete();
            _connection = null;
        }

        _context = null;
    }

    /**
     * Does nothing; the listener subclasses register the test itself as listener.
     */
    public void onMessage(Message message) {
    }

    public void testClose() throws JMSException {
        _consumer.close();
    }

    public void testGetMessageListener() throws JMSException {
        assertNull(_consumer.getMessageListener());
    }

    public void testSetMessageListener() throws JMSException {
        _consumer.setMessageListener(this);
        assertSame(this, _consumer.getMessageListener());
    }

    public void testSetMessageListenerNull() throws JMSException {
        _consumer.setMessageListener(null);
        assertNull(_consumer.getMessageListener());
    }

    public void testGetMessageSelector() throws JMSException {
        // The consumer was created without a selector.
        String selector = _consumer.getMessageSelector();
        assertTrue(selector == null || selector.length() == 0);
    }

    public void testGetTopic() throws JMSException {
        Topic topic = ((TopicSubscriber)_consumer).getTopic();
        assertNotNull(topic);
        assertEquals(_topic.getTopicName(), topic.getTopicName());
    }

    public void testGetNoLocal() throws JMSException {
        assertFalse(((TopicSubscriber)_consumer).getNoLocal());
    }

    public static TestSuite suite() {
        TestSuite testSuite = new TestSuite("MessageConsumerImplTester");

        testSuite.addTestSuite(MessageConsumerImplTest.class);
        // The same tests against a closed consumer and a consumer whose session is closed.
        testSuite.addTestSuite(MessageConsumerClosedTest.class);
        testSuite.addTestSuite(MessageConsumerWithClosedSessionTest.class);
        // Consumers with a message listener.
        testSuite.addTestSuite(MessageConsumerWithMessageListenerTest.class);
        testSuite.addTestSuite(MessageConsumerOnMessageListenerTest.class);
        testSuite.addTestSuite(MessageConsumerTextMessageListenerTest.class);
        testSuite.addTestSuite(MessageConsumerOnMessageListenerClientAckTest.class);
        // A blocked receive() released by close().
        testSuite.addTestSuite(MessageConsumerUnblockWaitOnCloseTest.class);

        return testSuite;
    }

    public static void main(String[] args) {
        TestRunner.run(suite());
    }
}
