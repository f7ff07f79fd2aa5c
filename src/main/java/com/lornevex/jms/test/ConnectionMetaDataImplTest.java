/*
 * Checks the values a connection reports about its JMS and provider versions and its supported
 * JMSX properties. setUp builds a connection from the default test factory and reads its metadata
 * object once. Each test reads one value from that shared object and compares it with a fixed
 * expected constant. tearDown deletes the connection, so every test method gets a fresh connection
 * and metadata.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Enumeration;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.ConnectionMetaData;
import javax.jms.JMSException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ConnectionMetaDataImplTest extends TestCase {

    private Connection _connection;
    private ConnectionMetaData _metaData;

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        Properties prop = new Properties();
        prop.setProperty(javax.naming.Context.PROVIDER_URL,
                "../resource/xml/test" + 
                "/DefaultFactoryTest.xml");
        // The factory name passed here is the same one looked up a few lines below. The lookup
        // depends on the properties prepared by this call, so it must come first.
        UtilitiesTest.initDomainId(prop, "DefaultFactoryTestLib::" +
                "DefaultTestConnectionFactory");
        // The context is a local variable here and is dropped when setUp returns; only the
        // connection and metadata are kept for the tests.
        InitialContext _context = new InitialContext(prop);
        ConnectionFactory _connFactory
            = (ConnectionFactory)_context.lookup(
                "DefaultFactoryTestLib::DefaultTestConnectionFactory");
        assertNotNull(_connFactory);
        
        _connection = _connFactory.createConnection();            
        assertNotNull(_connection);
        // Fetched before any test runs, so a getMetaData failure shows up as a setUp error rather
        // than as a failure of one particular test.
        _metaData = _connection.getMetaData();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        // The cast requires the factory to return an RTIConnection; any other connection class
        // would raise ClassCastException here, during cleanup.
        if (_connection != null) {
            ((RTIConnection)_connection).delete();
            _connection = null;
        }
    }

    /**
     * Test getting major version
     */
    public void testGetJMSMajorVersion() throws JMSException {
        int version = _metaData.getJMSMajorVersion();
        // JUnit's assertEquals takes the expected value first, so a mismatch is reported as
        // expected 1 but was the actual value.
        assertEquals(1, version);
    }

    /**
     * Test getting minor version
     */
    public void testGetJMSMinorVersion() throws JMSException {
        int version = _metaData.getJMSMinorVersion();
        assertEquals(1, version);
    }

    /**
     * Test getting provider name
     */
    public void testGetJMSProviderName() throws JMSException {
        String str = _metaData.getJMSProviderName();
        assertEquals("RTI", str);
    }

    /**
     * Test getting JMS version
     */
    public void testGetJMSVersion() throws JMSException {
        String str = _metaData.getJMSVersion();
        // The expected string matches the major and minor versions asserted above: 1 and 1 give
        // 1.1.
        assertEquals("1.1", str);
    }

    /**
     * Test getting provider major version
     */
    public void testGetProviderMajorVersion() throws JMSException {
        int version = _metaData.getProviderMajorVersion();
        assertEquals(5, version);
    }

    /**
     * Test getting provider minor version
     */
    public void testGetProviderMinorVersion() throws JMSException {
        int version = _metaData.getProviderMinorVersion();
        assertEquals(1, version);
    }

    /**
     * Test getting provider version
     */
    public void testGetProviderVersion() throws JMSException {
        String str = _metaData.getProviderVersion();
        // Consistent with the provider major version 5 and minor version 1 asserted above,
        // followed by a third component 0.
        assertEquals("5.1.0", str);
    }
    
    /**
     * Creates a test suite with all the methods in this class
     * @return A TestSuite
     */
    public static TestSuite suite() {
        // Only this class is added, so running main executes the metadata tests alone.
        TestSuite testSuite = new TestSuite("ConnectionMetaDataImplTester");
        testSuite.addTestSuite(ConnectionMetaDataImplTest.class);
        return testSuite;
    }
    
    /**
     *  Retrieve the list of JMSX properties we support
     */
    public void testGetJMSXPropertyNames() throws JMSException {
        // Only the number of names is checked, not which names they are, so a different set of
        // three property names would still pass.
        Enumeration<?> names = _metaData.getJMSXPropertyNames();
        int properties = 0;
        // The enumeration is drained just to count it, because Enumeration has no size method.
        while(names.hasMoreElements()) {
            names.nextElement();
            properties++;
        }
        assertEquals(3,properties);
    }
    
    /**
     * Test Runner
     * @param args Command line argument list
     */
    public static void main (String[] args) {
        TestRunner.run(suite());
    }
}
