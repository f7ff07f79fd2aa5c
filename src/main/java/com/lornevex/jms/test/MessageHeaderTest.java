/*
 * JUnit 3 tests that set every standard JMS header on a locally created message and check that
 * each getter returns the stored value. setUp builds a naming context from properties, looks up a
 * connection factory and a topic, opens a session, creates a message and fills in all ten headers.
 * Each test method reads one header back, and tearDown closes the session and deletes the
 * connection. suite() groups this class with six related header test classes, and main runs that
 * group on the text runner.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.jms.TopicImpl;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.naming.NamingException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * The Class MessageHeaderTest.
 */
public class MessageHeaderTest extends TestCase {

    /** The _context. */
    protected InitialContext _context;

    /** The _message priority. */
    protected final int _priority = 8;

    /** The _connection. */
    protected Connection _connection;

    /** The _session. */
    protected Session _session;

    /** The _destination. */
    protected Destination _destination;

    /** The _message. */
    protected Message _message;

    /** The _message expiration. */
    protected final long _expiration = 1000;

    /** The _message ID. */
    protected final String _messageID = "ID:123";

    /** The _message timestamp. */
    protected final long _timestamp = 1196373600000L;

    /** The _correlation ID. */
    protected final String _correlationID = "Foo";

    /** The _type. */
    protected final String _type = "Bar";

    /** The _redelivered. */
    protected final boolean _redelivered = true;

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    public void setUp() throws JMSException, NamingException {
        Properties prop = new Properties();
        prop.setProperty("java.naming.provider.url",
                "../resource/xml/test/UnitTest.xml");

        // Called before the InitialContext is built, so any change it makes to prop reaches the
        // context and the lookups below.
        UtilitiesTest.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");

        _context = new InitialContext(prop);

        ConnectionFactory connFactory = (ConnectionFactory) _context
                .lookup("UnitTestLib::UnitTestConnectionFactory");
        assertNotNull(connFactory);

        _connection = connFactory.createConnection();
        assertNotNull(_connection);

        // false makes the session non-transacted; DUPS_OK_ACKNOWLEDGE lets the session acknowledge
        // lazily, so duplicates may be delivered.
        _session = _connection.createSession(
                false, Session.DUPS_OK_ACKNOWLEDGE);
        
        _destination = (Destination) _context
            .lookup("UnitTestLib::UnitTestTopic");
        assertNotNull(_destination);

        // The message is created but never sent, so every test reads the header values stored by
        // the setters below rather than values stamped by a send.
        _message = _session.createMessage();

        _message.setJMSDeliveryMode(DeliveryMode.PERSISTENT);
        _message.setJMSDestination(_destination);
        // Under JMS the expiration is an absolute time in milliseconds, not a duration; here it is
        // only stored and read back.
        _message.setJMSExpiration(_expiration);
        // 8 lies inside the JMS priority range of 0 to 9.
        _message.setJMSPriority(_priority);
        // JMS message IDs by convention begin with the "ID:" prefix.
        _message.setJMSMessageID(_messageID);
        _message.setJMSTimestamp(_timestamp);
        _message.setJMSCorrelationID(_correlationID);
        // The reply-to header points at the same topic as the destination header.
        _message.setJMSReplyTo(_destination);
        _message.setJMSType(_type);
        _message.setJMSRedelivered(_redelivered);

    }
    
    @Override
    public void tearDown() throws JMSException {
        _message = null;
        _destination = null;
        
        // The session is closed before the connection is deleted, because the session was created
        // from that connection.
        if (_session != null) {
            _session.close();
            _session = null;
        }

        // delete() is not part of javax.jms.Connection, so the connection is cast to
        // RTIConnection; a factory returning any other Connection type would throw
        // ClassCastException here.
        if (_connection != null) {
            ((RTIConnection)_connection).delete();
            _connection = null;
        }

        _context = null;
    }


    /**
     * Test get delivery mode.
     * 
     * @throws JMSException
     *             the jMS exception
     */
    public void testGetJMSDeliveryMode() throws JMSException {
        int deliveryMode = _message.getJMSDeliveryMode();
        assertEquals(DeliveryMode.PERSISTENT, deliveryMode);
    }

    /**
     * Test get destination.
     * 
     * @throws JMSException
     *             the jMS exception
     */
    public void testGetJMSDestination() throws JMSException {
        Destination destination = _message.getJMSDestination();
        assertEquals(destination, _destination);
    }

    /**
     * Test get expiration.
     */
    public void testGetJMSExpiration() throws JMSException {
        long expiration = _message.getJMSExpiration();
        assertEquals(_expiration, expiration);
    }

    /**
     * Test get priority.
     */
    public void testGetJMSPriority() throws JMSException {
        int priority = _message.getJMSPriority();
        assertEquals(_priority, priority);
    }

    /**
     * Test get message ID.
     */
    public void testGetJMSMessageID() throws JMSException {
        String id = _message.getJMSMessageID();
        assertEquals(_messageID, id);
    }

    /**
     * Test get timestamp.
     */
    public void testGetJMSTimestamp() throws JMSException {
        long timestamp = _message.getJMSTimestamp();
        assertEquals(_timestamp, timestamp);
    }

    /**
     * Test get correlation ID.
     */
    public void testGetJMSCorrelationID() throws JMSException {
        String correlationID = _message.getJMSCorrelationID();
        assertEquals(_correlationID, correlationID);
    }

    /**
     * Test get reply to.
     */
    public void testGetJMSReplyTo() throws JMSException {
        Destination destination = _message.getJMSReplyTo();
        // Compares topic names instead of the objects themselves; both values must be TopicImpl
        // instances or the casts throw ClassCastException.
        assertEquals(((TopicImpl) _destination).getTopicName(),
                ((TopicImpl) destination).getTopicName());
    }

    /**
     * Test get type.
     */
    public void testGetJMSType() throws JMSException {
        String type = _message.getJMSType();
        assertEquals(_type, type);
    }

    /**
     * Test get redelivered.
     */
    public void testGetJMSRedelivered() throws JMSException {
        boolean redelivered = _message.getJMSRedelivered();
        assertEquals(_redelivered, redelivered);
    }

    /**
     * Suite.
     * 
     * @return the test
     */
    public static TestSuite suite() {
        // The suite name only labels the group in runner output; the seven classes added below run
        // in the order listed, starting with this class.
        TestSuite testSuite = new TestSuite("MessageHeaderTester");
        testSuite.addTestSuite(MessageHeaderTest.class);
        testSuite.addTestSuite(MessageHeaderReceivedTest.class);
        testSuite.addTestSuite(MessageHeaderReceivedJMSReplyToTest.class);
        testSuite.addTestSuite(MessageHeaderReceivedJMSReplyToExistingTopicTest.class);
        testSuite.addTestSuite(MessageHeaderAsyncReceivedTest.class);
        testSuite.addTestSuite(MessageHeaderModifiedReceivedTest.class);
        testSuite.addTestSuite(MessageHeaderModifiedAsyncReceivedTest.class);
        return testSuite;
    }

    /**
     * The main method.
     * 
     * @param args
     *            the arguments
     */
    public static void main(String[] args) {
        // Runs the whole combined suite, not just this class, and prints the results to the
        // console.
        TestRunner.run(MessageHeaderTest.suite());
    }
}
