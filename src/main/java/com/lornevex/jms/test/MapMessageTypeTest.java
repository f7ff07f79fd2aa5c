/*
 * Provides the fixture and the default failure expectations for tests of map-message conversions.
 * setUp reads the XML configuration into a naming context, looks up the connection factory, opens
 * a connection and a non-transacted session, and creates an empty map message. A subclass calls it
 * first, then stores one value under "Foo". Each getter test here expects MessageFormatException,
 * and a subclass overrides just the getters whose conversion from its stored type succeeds.
 * tearDown releases the session before the connection.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageFormatException;
import javax.jms.Session;
import javax.naming.NamingException;

import junit.framework.TestCase;

/**
 * Test the conversion of the different types when getting an entry after setting it with a
 * particular type. Subclasses set the entry "Foo" in their own setUp.
 */
public abstract class MapMessageTypeTest extends TestCase
{
    /**
     * Protected so subclasses can look up topics in the same context and replace _message with a
     * received copy.
     */
    protected InitialContext _context    = null;
    protected Connection     _connection = null;
    protected Session        _session    = null;
    protected MapMessage     _message    = null;

    public void setUp() throws JMSException, NamingException {
        Properties prop = new Properties();
        prop.setProperty(InitialContext.PROVIDER_URL, "../resource/xml/test/UnitTest.xml");
        // Lets UtilitiesTest complete prop for the named factory profile; it must run before the
        // context below reads the properties.
        UtilitiesTest.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");
        _context = new InitialContext(prop);

        ConnectionFactory connFactory =
            (ConnectionFactory)_context.lookup("UnitTestLib::UnitTestConnectionFactory");
        assertNotNull(connFactory);

        _connection = connFactory.createConnection();
        assertNotNull(_connection);

        // Non-transacted, so messages a subclass sends go out without a commit.
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        _message = _session.createMapMessage();
    }

    public void tearDown() throws JMSException {
        _message = null;

        // Each reference is nulled after release, and the null checks skip whatever a failed setUp
        // never created.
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

    // Each getter test here is the default for subclasses: a conversion that the JMS 1.1 table
    // does not allow for the type that was set must fail with MessageFormatException.

    public void testGetBoolean() throws JMSException {
        try {
            _message.getBoolean("Foo");
            // Reached only if the getter returned normally; any JMSException other than
            // MessageFormatException propagates and reports an error instead of a failure.
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testGetByte() throws JMSException {
        try {
            _message.getByte("Foo");
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testGetBytes() throws JMSException {
        try {
            _message.getBytes("Foo");
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testGetChar() throws JMSException {
        try {
            _message.getChar("Foo");
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testGetDouble() throws JMSException {
        try {
            _message.getDouble("Foo");
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testGetFloat() throws JMSException {
        try {
            _message.getFloat("Foo");
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testGetInt() throws JMSException {
        try {
            _message.getInt("Foo");
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testGetLong() throws JMSException {
        try {
            _message.getLong("Foo");
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testGetShort() throws JMSException {
        try {
            _message.getShort("Foo");
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testGetString() throws JMSException {
        try {
            // Both the short and the string subclasses override this test, since both of those
            // values convert to text.
            _message.getString("Foo");
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }
}
