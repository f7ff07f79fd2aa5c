/*
 * Base fixture and suite for the object message tests. setUp builds a context from
 * setUpProperties, looks up the connection factory, opens a non-transacted session with DUPS_OK
 * acknowledgement and creates _message through createMessage. Subclasses change behaviour by
 * overriding setUpProperties, createMessage and createMessageBody, the hooks that setUp and the
 * tests call. tearDown deletes the session and then the connection through the provider's classes,
 * and suite gathers this class and its subclasses into one run.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.jms.RTISession;

import java.io.Serializable;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.NamingException;

import junit.framework.TestCase;
import junit.framework.TestSuite;

public class ObjectMessageImplTest
extends TestCase {

    protected com.lornevex.naming.InitialContext _context;
    protected Connection _connection;
    protected Session _session;
    protected ObjectMessage _message;
    
    /**
     * Subclasses call super first and then add topic entries, since every fixture needs the
     * provider URL and domain id set here.
     */
    protected void setUpProperties(Properties prop)
    {
        prop.setProperty(Context.PROVIDER_URL,
                "../resource/xml/test/UnitTest.xml");
        UtilitiesTest.initDomainId(prop,"UnitTestLib::UnitTestConnectionFactory");
    }

    /**
     * Creates an empty message by default; ObjectMessageNonEmptyTest overrides this to pass
     * createMessageBody.
     */
    protected ObjectMessage createMessage()
    throws JMSException {
        return _session.createObjectMessage();
    }

    /**
     * Subclasses return other Serializable values; the tests compare bodies with assertEquals, so
     * equality is decided by the body type's equals.
     */
    protected Serializable createMessageBody()
    {
        return "Bar";
    }
    
    protected void setUp()
    throws JMSException, NamingException {

        Properties prop = new Properties();
        // The properties must be complete before the InitialContext is built, because it receives
        // them in its constructor.
        setUpProperties(prop);
        _context 
        = new com.lornevex.naming.InitialContext(
                prop);
        ConnectionFactory connFactory 
        = (ConnectionFactory)_context.lookup("UnitTestLib::UnitTestConnectionFactory");
        assertNotNull(connFactory);
        _connection = connFactory.createConnection();
        assertNotNull(_connection);
        _session= _connection.createSession(
                false,Session.DUPS_OK_ACKNOWLEDGE);
        _message = createMessage();
    }
    protected void tearDown()
    throws JMSException {
        _message = null;
        if (_session != null) {
            ((RTISession)_session).delete();
            _session = null;
        }
        if (_connection != null) {
            ((RTIConnection)_connection).delete();
            _connection = null;
        }
        _context = null;
    }
    public void testClearBody()
    throws JMSException {
        _message.clearBody();
    }
    public void testSetObject()
    throws JMSException {
        _message.setObject(createMessageBody());
    }
    /**
     * Either outcome passes for a null body: setObject succeeding or throwing a JMSException.
     */
    public void testSetNullObject()
    throws JMSException {
        try
        {
            _message.setObject(null);
        }
        catch(javax.jms.JMSException e)
        {
            //OK
        }
    }
    public void testGetObject()
    throws JMSException {
        _message.getObject();
    }
    /**
     * Only prints the message; nothing is asserted.
     */
    public void testToString(){
        System.out.println("Testing message.toString():");
        System.out.println(_message.toString());
    }
    /**
     * Each addTestSuite runs every test method of that class with its own fixture, so inherited
     * tests run again in each subclass with its overridden hooks.
     */
    public static TestSuite suite() {
        TestSuite testSuite = new TestSuite("ObjectMessageImplTest");
        testSuite.addTestSuite(com.lornevex.jms.test.ObjectMessageImplTest.class);
        testSuite.addTestSuite(com.lornevex.jms.test.ObjectMessageEmptyTest.class);
        testSuite.addTestSuite(com.lornevex.jms.test.ObjectMessageNonEmptyTest.class);
        testSuite.addTestSuite(com.lornevex.jms.test.ObjectMessageReceivedTest.class);
        testSuite.addTestSuite(com.lornevex.jms.test.ObjectMessageCustomTypeReceivedTest.class);
        testSuite.addTestSuite(com.lornevex.jms.test.ObjectMessageModifiedReceivedTest.class);
        testSuite.addTestSuite(com.lornevex.jms.test.ObjectMessageModifiedCustomTypeReceivedTest.class);
        testSuite.addTestSuite(com.lornevex.jms.test.ObjectMessageAsyncReceivedTest.class);
        testSuite.addTestSuite(com.lornevex.jms.test.ObjectMessageCustomTypeAsyncReceivedTest.class);
        testSuite.addTestSuite(com.lornevex.jms.test.ObjectMessageModifiedAsyncReceivedTest.class);
        testSuite.addTestSuite(com.lornevex.jms.test.ObjectMessageModifiedCustomTypeAsyncReceivedTest.class);

        return testSuite;
    }

    public static void main(String args[]) {
        junit.textui.TestRunner.run(suite());

    }
}
