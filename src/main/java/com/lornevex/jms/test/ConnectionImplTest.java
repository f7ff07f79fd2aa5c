package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.ConnectionMetaData;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Session;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Unit test for the ConnectionImpl class
 */
public class ConnectionImplTest
extends TestCase implements ExceptionListener {
    /* This is used in the subclass */
    protected InitialContext _context;
    /**
     * Subclasses reuse this setUp and then change the connection's state: closed, or with a
     * listener set.
     */
    protected Connection _connection;
    protected Session _session1;
    protected Session _session2;
	/**
	 * Outside the standard JMS modes (0 transacted, 1 auto, 2 client, 3 dups-ok). It must also
	 * differ from the provider-specific modes 6 and 7 used in DurableSubscriptionsTest.
	 */
	private static final int INVALID_ACKNOWLEDGE_MODE = 4;
    
    /*
     * This method is only here for the ExceptionListener test 
     * which is only tested with ConnectionWithExceptionListenerTest 
     */
    public void onException(JMSException e) {
        // Registered only by subclasses; ConnectionOnExceptionListenerTest overrides it to record
        // the call.
        ;
    }

    /**
     * Creates a new connection
     */
    protected void setUp() throws Exception {
        Properties prop = new Properties();
        prop.setProperty(javax.naming.Context.PROVIDER_URL,
                         "../resource/xml/test/UnitTest.xml");
        UtilitiesTest.initDomainId(prop, "UnitTestLib::"+
                                   "UnitTestConnectionFactory");
        _context = new InitialContext(prop);
        ConnectionFactory connFactory = (ConnectionFactory)
        _context.lookup("UnitTestLib::UnitTestConnectionFactory");
        assertNotNull(connFactory);
        // Created but not started; testStart and testStop exercise that transition.
        _connection = connFactory.createConnection();
        assertNotNull(_connection);
        // Cleared so tearDown closes only sessions this test created.
        _session1 = null;
        _session2 = null;
        // We don't need the ExceptionListener for these tests
    }

    /**
     * Closes the connection
     */
    protected void tearDown() throws Exception {
        // Sessions are closed before the connection they belong to is deleted.
        if (_session1 != null) {
            _session1.close();
            _session1 = null;
        }
        if (_session2 != null) {
            _session2.close();
            _session2 = null;
        }
        if (_connection != null) {
            ((RTIConnection)_connection).delete();
            _connection = null;
        }

        _context = null;
    }

    /**
     * Test the start method
     */
    public void testStart() throws JMSException {
        _connection.start();
    }

    /**
     * Test the createSession method
     */
    public void testCreateSession() throws JMSException {
        _session1 = _connection.createSession(false,
                                              Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session1);
        assertEquals(_session1.getAcknowledgeMode(), Session.DUPS_OK_ACKNOWLEDGE);
    }
    
    /**
     * Test the createSession method creating a transacted session
     */
    public void testCreateTransactedSession() {
    	 try {
             // A transacted session is expected to be rejected. Any JMSException subclass
             // satisfies the catch.
             _connection.createSession(true, Session.DUPS_OK_ACKNOWLEDGE);
             fail("Should throw a JMSException");
         } catch(JMSException e) {
             ;
         }
    }
    
    /**
     * Test the createSession method
     */
    public void testCreateAutoAcknowledgeSession() throws JMSException {
        _session1 = _connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        assertNotNull(_session1);
        assertEquals(_session1.getAcknowledgeMode(), Session.AUTO_ACKNOWLEDGE);
    }

    /**
     * Test the createSession method
     */
    public void testCreateClientAcknowledgeSession() throws JMSException {
        _session1 = _connection.createSession(false, Session.CLIENT_ACKNOWLEDGE);
        assertNotNull(_session1);
        assertEquals(_session1.getAcknowledgeMode(), Session.CLIENT_ACKNOWLEDGE);
    }
    
    /**
     * Test the createSession method with invalid acknowledge value
     */
    public void testCreateSessionWithInvalidAcknowledge() {
    	try {
            _connection.createSession(false, INVALID_ACKNOWLEDGE_MODE);
            fail("Should throw a JMSException");
        } catch(JMSException e) {
            ;
        }
    }
    
    /**
     * Test the getMetaData method
     */
    public void testGetMetaData() throws JMSException {
        ConnectionMetaData metaData = _connection.getMetaData();
        assertNotNull(metaData);
    }

    /**
     * Test the getExceptionListener method
     */
    public void testGetExceptionListener() throws JMSException {
        ExceptionListener listener = _connection.getExceptionListener();
        // A fresh connection has no listener. ConnectionWithExceptionListenerTest overrides this
        // after registering one.
        assertNull(listener);
    }

    /**
     * Test the setExceptionListener method
     */
    public void testSetExceptionListener() throws JMSException {
        _connection.setExceptionListener(this);
    }

    /**
     * Test the setExceptionListener method with null
     */
    public void testSetExceptionListenerNull() throws JMSException {
        // Clearing the listener with null must be accepted without error.
        _connection.setExceptionListener(null);
    }

    /**
     * Test the stop method 
     */
    public void testStop() throws JMSException {
        _connection.stop();
    }

    /**
     * Test the close method 
     */
    public void testClose() throws JMSException {
        // tearDown still deletes the connection after this close.
        _connection.close();
    }
    

    /**
     * Creates a test suite with all the methods in this class
     * @return A TestSuite
     */
    public static TestSuite suite() {
        TestSuite testSuite = new TestSuite("ConnectionTester");
        testSuite.addTestSuite(ConnectionImplTest.class);
        // The subclasses rerun the inherited cases under other setUp states, so a change to a case
        // here affects all four classes.
        testSuite.addTestSuite(ConnectionClosedTest.class);
        testSuite.addTestSuite(ConnectionWithExceptionListenerTest.class);
        testSuite.addTestSuite(ConnectionOnExceptionListenerTest.class);
        return testSuite;
    }

    /**
     * Test Runner
     * @param args Command line argument list
     */
    public static void main (String[] args) {
        TestRunner.run(suite());
    }

   
}
