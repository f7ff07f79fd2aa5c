/*
 * Runs JUnit tests on a JMS map message. The message comes from a session, the session from a
 * connection, and the connection from a factory looked up through a naming context. setUp builds
 * these objects in that order. tearDown closes the session and then deletes the connection. The
 * getter tests check what a message with no entries returns for an absent key: false, null, or a
 * NumberFormatException or NullPointerException depending on the type. Most setter tests only
 * check that the call does not throw. suite gathers this class and the per-type map message test
 * classes so that main can run them together.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Enumeration;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Session;
import javax.naming.NamingException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * In JUnit 3 each test method runs on its own instance with its own setUp and tearDown, so these
 * fields never carry state from one test to another.
 */
public class MapMessageImplTest 
extends 
    TestCase
{
    @SuppressWarnings("javadoc")
    protected InitialContext  _context;
    @SuppressWarnings("javadoc")
    protected Connection      _connection;
    @SuppressWarnings("javadoc")
    protected Session         _session;
    /**
     * The fields are protected so that subclass fixtures can read and replace them; _message
     * starts each test as a new, empty map message.
     */
    @SuppressWarnings("javadoc")
    protected MapMessage      _message;
    
    @Override
    public void setUp()
    throws JMSException,
           NamingException
    {
        // The provider URL names the XML configuration file from which the context is expected to
        // resolve the factory name used below.
        Properties prop = new Properties();
        
        // Specify how we will contact the DomainParticipant's Factory
        prop.setProperty("java.naming.provider.url",
           "../resource/xml/test/UnitTest.xml");

        // This runs on prop before the context is created from it, so whatever it sets is in place
        // when the context is built.
        UtilitiesTest.initDomainId(prop,
            "UnitTestLib::UnitTestConnectionFactory");

        // Create an initial context using the properties specified above
        InitialContext context = new InitialContext(prop);

        // Retrieve a connection factory from the context
        ConnectionFactory connFactory = (ConnectionFactory)context.lookup(
            "UnitTestLib::UnitTestConnectionFactory");

        // Fails early with a clear assertion if the lookup gave null, instead of a
        // NullPointerException on the next call.
        assertNotNull(connFactory);
        
        // Create a JMS Connection.
        _connection = connFactory.createConnection();

        // The session created next is non-transacted with DUPS_OK_ACKNOWLEDGE, which lets
        // acknowledgement be lazy and allows duplicate delivery.
        assertNotNull(_connection);

        // Create a non-transacted JMS session.
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);

        // Create a map message using the JMS Session.
        _message = _session.createMapMessage();
    }

    /**
     * Releases objects in the reverse order of their creation: the message reference, the session,
     * then the connection. The null checks skip anything that was never created.
     */
    @Override
    public void tearDown()
    throws JMSException 
    {

        _message = null;

        if (_session != null) {
            // Closing the session before the connection is deleted keeps the teardown in reverse
            // order of creation.
            _session.close();
            _session = null;
        }

        // The connection is cast to RTIConnection to reach delete, which the standard Connection
        // interface does not have. The cast throws ClassCastException if the factory supplied
        // another Connection type.
        if (_connection != null) {
            ((RTIConnection)_connection).delete();
            _connection = null;
        }

        _context   = null;
    }

    /**
     * Clearing the body of an already empty message must simply not throw; nothing else is
     * asserted.
     */
    public void testClearBody()
    throws JMSException
    {
        _message.clearBody();
    }
    
    /**
     * Each getter test below reads "Foo" from a message with no entries. getBoolean gives false,
     * the same result as Boolean.valueOf on a null string.
     */
    public void testGetBoolean()
    throws JMSException
    {
        boolean result = _message.getBoolean("Foo");
        assertEquals(false, result);
    }

    /**
     * Integer getters on an absent key are expected to fail with NumberFormatException, as
     * Byte.valueOf does on a null string. fail is reached only if no exception is thrown, and any
     * other exception type makes the test error.
     */
    public void testGetByte()
    throws JMSException
    {
        try {
            _message.getByte("Foo");
            fail("Should throw a NumberFormatException");
        } catch (NumberFormatException e) {
            // success.
        }
    }

    /**
     * An absent key gives null here rather than an empty array, so callers have to check for null.
     */
    public void testGetBytes()
    throws JMSException
    {
        byte[] result = _message.getBytes("Foo");
        assertNull(result);
    }
    
    /**
     * Unlike the numeric getters, getChar on an absent key is expected to throw
     * NullPointerException.
     */
    public void testGetChar()
    throws JMSException
    {
        try {
            _message.getChar("Foo");
            fail("Should throw a NullPointerException");
        } catch (NullPointerException e) {
            // success.
        }
    }
    
    /**
     * The floating-point getters are held to the same NumberFormatException as the integer ones.
     */
    public void testGetDouble()
    throws JMSException
    {
        try {
            _message.getDouble("Foo");
            fail("Should throw a NumberFormatException");
        } catch (NumberFormatException e) {
            // success.
        }
    }      
    
    public void testGetFloat()
    throws JMSException
    {
        try {
            _message.getFloat("Foo");
            fail("Should throw a NumberFormatException");
        } catch (NumberFormatException e) {
            // success.
        }
    }

    public void testGetInt()
    throws JMSException
    {
        try {
            _message.getInt("Foo");
            fail("Should throw a NumberFormatException");
        } catch (NumberFormatException e) {
            // success.
        }
    }    
    
    public void testGetLong()
    throws JMSException
    {
        try {
            _message.getLong("Foo");
            fail("Should throw a NumberFormatException");
        } catch (NumberFormatException e) {
            // success.
        }
    }    
    
    public void testGetShort()
    throws JMSException
    {
        try {
            _message.getShort("Foo");
            fail("Should throw a NumberFormatException");
        } catch (NumberFormatException e) {
            // success.
        }
    }    
    
    /**
     * An absent key gives null, not an empty string.
     */
    public void testGetString()
    throws JMSException
    {
        String result = _message.getString("Foo");
        assertNull(result);
    }
    
    /**
     * A new message has no names, so the enumeration is empty from the start.
     */
    public void testGetMapNames()
    throws JMSException
    {
        Enumeration<?> result = _message.getMapNames();
        assertFalse(result.hasMoreElements());
    }

    /**
     * getObject returns null for an absent key instead of throwing.
     */
    public void testGetObject()
    throws JMSException
    {
        Object foo = _message.getObject("Foo");
        assertNull(foo);
    }
    

    /**
     * itemExists separates a truly absent entry from the default-looking results the getters above
     * return.
     */
    public void testItemExists()
    throws JMSException
    {
        boolean result = _message.itemExists("Foo");
        assertFalse(result);
    }

    // *** Tests for the setter methods *******************************************

    public void testSetBoolean()
    throws JMSException
    {
        // The setter tests pass as long as the call does not throw; they read nothing back.
        _message.setBoolean("Foo",true);
    }
    
    public void testSetByte()
    throws JMSException
    {
        byte jmsByte = 42;
        _message.setByte("Foo",jmsByte);
    }
    
    public void testSetBytes()
    throws JMSException
    {                
        // A new byte array is zero-filled, so this stores 32 zero bytes.
        int bufferSize = 32;
        byte buffer[] = new byte[bufferSize];
        _message.setBytes("Foo",buffer);
    }
    
    public void testSetBytesEmpty()
    throws JMSException
    {                
        // A zero-length array is a valid value and has to be accepted.
        byte buffer[] = new byte[0];
        _message.setBytes("Foo",buffer);
    }
    
    public void testSetBytesNull()
    throws JMSException
    {                
        // A null name must be rejected with IllegalArgumentException even when the value itself is
        // valid.
        byte buffer[] = new byte[0];
        try {
            _message.setBytes(null,buffer);
            fail("Should throw an IllegalArgumentException");
        } catch (IllegalArgumentException e) {                
            //success
        }
    }
    
    public void testSetChar()
    throws JMSException
    {
        _message.setChar("Foo",'A');
    }
    
    public void testSetCharNull()
    throws JMSException
    {
        try {
            // The same null-name rule applies to setChar.
            _message.setChar(null,'A');
            fail("Should throw an IllegalArgumentException");
        } catch (IllegalArgumentException e) {
            //success
        }
    }
    
    public void testSetDouble()
    throws JMSException
    {
        _message.setDouble("Foo",42.0);
    }
    
    public void testSetFloat()
    throws JMSException
    {
        _message.setFloat("Foo",42.0f);
    }
    
    public void testSetInt()
    throws JMSException
    {
        _message.setInt("Foo",42);
    }
    
    public void testSetLong()
    throws JMSException
    {
        _message.setLong("Foo",42);
    }
    
    public void testSetShort()
    throws JMSException
    {
        short jmsShort = 42;
        _message.setShort("Foo",jmsShort);
    }
    
    public void testSetString()
    throws JMSException
    {
        _message.setString("Foo","Hello world!");
    }
    
    public void testSetObject()
    throws JMSException
    {
        String key   = "Foo";
        String value = "Hello";
        // assertEquals compares using equals, so any String equal to "Hello" passes, not only the
        // same object.
        _message.setObject("Foo","Hello");
        Object obj = _message.getObject("Foo");
        assertEquals("Hello", obj);
    }

    public void testToString()
    {
        // Only prints the text form of the message; it asserts nothing and passes unless toString
        // throws.
        System.out.println("Testing message.toString():");
        System.out.println(_message.toString());
    }

    /**
     * addTestSuite adds every public test method of a class, each to run on a fresh instance.
     * Classes run in the order they are added, in groups by how the message was obtained.
     */
    public static TestSuite suite()
    {
        TestSuite testSuite =
            new TestSuite("MapMessageTester");

        // These tests test the MapMessage class standalone.
        testSuite.addTestSuite(MapMessageImplTest.class);
        // These tests test the primitive types set on a new message
        testSuite.addTestSuite(MapMessageBooleanTest.class);
        testSuite.addTestSuite(MapMessageByteTest.class);
        testSuite.addTestSuite(MapMessageBytesTest.class);
        testSuite.addTestSuite(MapMessageCharTest.class);
        testSuite.addTestSuite(MapMessageDoubleTest.class);
        testSuite.addTestSuite(MapMessageFloatTest.class);
        testSuite.addTestSuite(MapMessageIntTest.class);
        testSuite.addTestSuite(MapMessageLongTest.class);
        testSuite.addTestSuite(MapMessageShortTest.class);
        testSuite.addTestSuite(MapMessageStringTest.class);
        // These tests test the primitive types of received messages
        testSuite.addTestSuite(MapMessageReceivedBooleanTest.class);
        testSuite.addTestSuite(MapMessageReceivedByteTest.class);
        testSuite.addTestSuite(MapMessageReceivedBytesTest.class);
        testSuite.addTestSuite(MapMessageReceivedCharTest.class);
        testSuite.addTestSuite(MapMessageReceivedDoubleTest.class);
        testSuite.addTestSuite(MapMessageReceivedFloatTest.class);
        testSuite.addTestSuite(MapMessageReceivedIntTest.class);
        testSuite.addTestSuite(MapMessageReceivedLongTest.class);
        testSuite.addTestSuite(MapMessageReceivedShortTest.class);
        testSuite.addTestSuite(MapMessageReceivedStringTest.class);
        // These tests test the primitive types of asynchronously
        // received messages
        testSuite.addTestSuite(MapMessageAsyncReceivedBooleanTest.class);
        testSuite.addTestSuite(MapMessageAsyncReceivedBytesTest.class);
        testSuite.addTestSuite(MapMessageAsyncReceivedByteTest.class);
        testSuite.addTestSuite(MapMessageAsyncReceivedCharTest.class);
        testSuite.addTestSuite(MapMessageAsyncReceivedDoubleTest.class);
        testSuite.addTestSuite(MapMessageAsyncReceivedFloatTest.class);
        testSuite.addTestSuite(MapMessageAsyncReceivedIntTest.class);
        testSuite.addTestSuite(MapMessageAsyncReceivedLongTest.class);
        testSuite.addTestSuite(MapMessageAsyncReceivedShortTest.class);
        testSuite.addTestSuite(MapMessageAsyncReceivedStringTest.class);
        // These tests modify primitive types of received messages
        testSuite.addTestSuite(MapMessageModifiedReceivedBooleanTest.class);
        testSuite.addTestSuite(MapMessageModifiedReceivedBytesTest.class);
        testSuite.addTestSuite(MapMessageModifiedReceivedByteTest.class);
        testSuite.addTestSuite(MapMessageModifiedReceivedCharTest.class);
        testSuite.addTestSuite(MapMessageModifiedReceivedDoubleTest.class);
        testSuite.addTestSuite(MapMessageModifiedReceivedFloatTest.class);
        testSuite.addTestSuite(MapMessageModifiedReceivedIntTest.class);
        testSuite.addTestSuite(MapMessageModifiedReceivedLongTest.class);
        testSuite.addTestSuite(MapMessageModifiedReceivedShortTest.class);
        testSuite.addTestSuite(MapMessageModifiedReceivedStringTest.class);
        // These tests modify primitive types of asynchronously
        // received messages
        testSuite.addTestSuite(MapMessageModifiedAsyncReceivedBooleanTest.class);
        testSuite.addTestSuite(MapMessageModifiedAsyncReceivedBytesTest.class);
        testSuite.addTestSuite(MapMessageModifiedAsyncReceivedByteTest.class);
        testSuite.addTestSuite(MapMessageModifiedAsyncReceivedCharTest.class);
        testSuite.addTestSuite(MapMessageModifiedAsyncReceivedDoubleTest.class);
        testSuite.addTestSuite(MapMessageModifiedAsyncReceivedFloatTest.class);
        testSuite.addTestSuite(MapMessageModifiedAsyncReceivedIntTest.class);
        testSuite.addTestSuite(MapMessageModifiedAsyncReceivedLongTest.class);
        testSuite.addTestSuite(MapMessageModifiedAsyncReceivedShortTest.class);
        testSuite.addTestSuite(MapMessageModifiedAsyncReceivedStringTest.class);

        return testSuite;
    }



    /**
     * @param args The command line arguments
     */
    public static void main(String[] args)
    {
	    // args is ignored; the text runner prints the results to standard output.
	    TestRunner.run(suite());
    }

}
