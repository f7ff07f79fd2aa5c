/*
 * Exercises a JMS session from the lornevex provider. setUp finds a connection factory through the
 * lornevex InitialContext and opens a connection and a non-transacted DUPS_OK_ACKNOWLEDGE session,
 * and each test makes one call on that session. Subclasses reuse setUp, the protected fields and
 * the test bodies, and override them to test other session states. tearDown closes the session
 * before releasing the connection, and suite gathers this class and three subclasses into one run.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.jms.RTISession;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.Topic;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class SessionImplTest extends TestCase {

    protected Connection _connection;

    protected Session _session;

    protected Topic _topic;

    protected Message _msg;

        /*
         * (non-Javadoc)
         * 
         * @see junit.framework.TestCase#setUp()
         */
    protected void setUp() throws Exception {
            
        Properties prop = new Properties();
        prop.setProperty("java.naming.provider.url",
                         "../resource/xml/test/DefaultFactoryTest.xml");
        // prop goes to UtilitiesTest.initDomainId before the InitialContext is built from it, so
        // anything that call sets is in place when the context reads it.
        UtilitiesTest.initDomainId(prop,
                                   "DefaultFactoryTestLib::DefaultTestConnectionFactory");
        InitialContext _context = new InitialContext(prop);
        ConnectionFactory connFactory = 
            (ConnectionFactory) _context
                .lookup("DefaultFactoryTestLib::DefaultTestConnectionFactory");

        // Asserting here stops the run in setUp, rather than with a NullPointerException at
        // createConnection.
        assertNotNull(connFactory);

        _connection = connFactory.createConnection();
        assertNotNull(_connection);

        // false and DUPS_OK_ACKNOWLEDGE are the values that testGetTransacted and
        // testGetAcknowledgeMode check. The session is non-transacted, which is why testCommit and
        // testRollback expect IllegalStateException.
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
            
        // Cleared so each test starts with no topic or message; a subclass setUp may fill them
        // after this call.
        _topic  = null;
        _msg   = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws JMSException {

        _msg = null;
        _topic = null;
            
        // The null checks let tearDown run even if setUp failed before these fields were assigned.
        // The session is closed before the connection is released.
        if (_session != null) {
            _session.close();
            _session = null;
        }

        // The cast requires the factory to have returned an RTIConnection, or tearDown throws
        // ClassCastException.
        if (_connection != null) {
            ((RTIConnection) _connection).delete();
            _connection = null;
        }
            
    }

    public void testCreateTopic() throws JMSException {
        _topic = _session.createTopic("Foo");
        assertNotNull(_topic);
    }
    
    public void testCreateMessage() throws JMSException {
        _msg = _session.createMessage();
        assertNotNull(_msg);
    }
    
    public void testCreateStreamMessage() throws JMSException {
        _msg = _session.createStreamMessage();
        assertNotNull(_msg);
    }
    
    public void testCreateMapMessage() throws JMSException {
        _msg = _session.createMapMessage();
        assertNotNull(_msg);
    }
    
    public void testCreateBytesMessage() throws JMSException {
        _msg = _session.createBytesMessage();
        assertNotNull(_msg);
    }

    public void testCreateTextMessage() throws JMSException {
        _msg = _session.createTextMessage();
        assertNotNull(_msg);
    }

    public void testCreateTextMessageString() throws JMSException {
        _msg = _session.createTextMessage("Foo");
        assertNotNull(_msg);
    }

    public void testClose() throws JMSException {
        _session.close();
    }

    public void testCreateTemporaryTopic() throws JMSException {
        _topic = _session.createTemporaryTopic();        
    }
    
    /**
     * Under the JMS API, commit on a non-transacted session throws IllegalStateException, so
     * returning normally fails the test.
     */
    public void testCommit() throws JMSException {
        try {
            _session.commit();
            fail("Should throw an IllegalStateException");
        }
        catch (javax.jms.IllegalStateException x) {}
    }
    
    public void testRollback() throws JMSException {
        try {
            _session.rollback();
            fail("Should throw an IllegalStateException");
        }
        catch (javax.jms.IllegalStateException x) {}    
    }

    public void testGetAcknowledgeMode() throws JMSException {
        int mode = _session.getAcknowledgeMode();
        assertEquals(Session.DUPS_OK_ACKNOWLEDGE, mode);
    }

    public void testGetTransacted() throws JMSException {
        boolean isTransacted = _session.getTransacted();
        assertFalse(isTransacted);
    }
    /**
     * Checks only that a begin followed by an end on the RTISession completes without an
     * exception.
     */
    public void testCoherentChanges() throws JMSException {
    	((RTISession)_session).beginCoherentChanges();
    	((RTISession)_session).endCoherentChanges();
        //TODO: How can we test this?
    }

    /**
     * SessionClosedTest and SessionWithClosedConnectionTest rerun these tests and expect
     * IllegalStateException, while SessionWithTopicTest adds topic tests.
     */
    public static TestSuite suite() {
        TestSuite testSuite = new TestSuite("SessionImplTester");
        testSuite.addTestSuite(SessionImplTest.class);
        testSuite.addTestSuite(SessionWithTopicTest.class);
        testSuite.addTestSuite(SessionClosedTest.class);
        testSuite.addTestSuite(SessionWithClosedConnectionTest.class);
        return testSuite;
    }

    public static void main(String[] args) {
        TestRunner.run(suite());
    }
    
}
