package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 *  Unit test for the <code>ConnectionFactoryImpl</code> class
 */
public class ConnectionFactoryImplTest extends TestCase {

    private ConnectionFactory _factory;
    private Connection _connection;

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        Properties prop = new Properties();
        prop.setProperty(javax.naming.Context.PROVIDER_URL,
                         "../resource/xml/test" + 
                         "/DefaultFactoryTest.xml");
        // The domain ID goes into prop before the InitialContext is built from it.
        UtilitiesTest.initDomainId(prop, "DefaultFactoryTestLib::" +
                                   "DefaultTestConnectionFactory");
        InitialContext _context = new InitialContext(prop);
        _factory = (ConnectionFactory)_context.lookup(
            "DefaultFactoryTestLib::DefaultTestConnectionFactory");
        assertNotNull(_factory);
        // Reset so tearDown deletes only a connection that this test actually created. A test
        // failing before assignment leaves it null.
        _connection = null;
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        // Connections are released with the provider's delete rather than close.
        if (_connection != null) {
            ((RTIConnection)_connection).delete();
            _connection = null;
        }
        _factory = null;
    }


    /**
     * Tests creating a new connection
     */
    public void testCreateConnection() throws JMSException {
        _connection = _factory.createConnection();
        assertNotNull(_connection);
    }
    
    /**
     * Tests creating a new connection with user name and password.
     */
    public void testCreateConnectionStringString() throws JMSException {
        // The credentials are arbitrary. Only a non-null connection is checked.
        _connection = _factory.createConnection("Foo", "Bar");
        assertNotNull(_connection);
    }

    /**
     * Creates a test suite with all the methods in this class
     * @return A TestSuite
     */
    public static TestSuite suite() {
        TestSuite testSuite = new TestSuite("ConnectionFactoryImplTester");
        testSuite.addTestSuite(ConnectionFactoryImplTest.class);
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
