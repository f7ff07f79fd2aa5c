/*
 * Abstract base for the stream message conversion tests. setUp builds a naming context from the
 * UnitTest.xml resource, looks up the connection factory, opens a connection and a non-transacted
 * session, and creates an empty stream message. tearDown releases these in reverse order. Every
 * read test here expects MessageFormatException. A subclass therefore writes one value in setUp,
 * resets the message, and overrides only the reads whose conversion should succeed.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.naming.NamingException;

import junit.framework.TestCase;

/**
 * Test the conversion of the different types when reading after 
 * writing a particular type.
 */
public abstract class StreamMessageTypeTest extends TestCase
{
    // -----------------------------------------------------------------------
    // Members
    // -----------------------------------------------------------------------   
    protected InitialContext    _context    = null;
    /**
     * Created in setUp and released through RTIConnection.delete in tearDown, so it must be of
     * that implementation type.
     */
    protected Connection        _connection = null;
    protected Session           _session    = null;
    /**
     * Created empty by the session; subclasses fill and reset it before their tests read it.
     */
    protected StreamMessage        _message    = null;
    
    
    // -----------------------------------------------------------------------
    // Public Methods
    // -----------------------------------------------------------------------
    /**
     * @throws javax.jms.JMSException
     * @throws javax.naming.NamingException
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() throws JMSException, NamingException {
                
        Properties prop = new Properties();
        // The provider file path is relative, so it resolves against the working directory the
        // tests are run from.
        prop.setProperty(InitialContext.PROVIDER_URL , "../resource/xml/test/UnitTest.xml");      
        // Must run before the InitialContext is built, because the context receives prop at
        // construction.
        UtilitiesTest.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");               
        _context = new InitialContext(prop);

        ConnectionFactory connFactory = (ConnectionFactory)_context.lookup("UnitTestLib::UnitTestConnectionFactory");
        assertNotNull(connFactory);
        
        _connection = connFactory.createConnection();
        assertNotNull(_connection);
        
        // false makes the session non-transacted; DUPS_OK_ACKNOWLEDGE lets the session acknowledge
        // lazily, at the cost of possible duplicate deliveries.
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        _message = _session.createStreamMessage();
        
            
    }

    /**
     * @throws javax.jms.JMSException
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws JMSException {
        
        _message = null;
        
        // The session is closed before the connection is deleted. Each field is nulled after
        // release, so the null checks skip anything a failed setUp never created.
        if (_session != null) {
            _session.close();
            _session = null;
        }
        
        // The connection is released with the implementation's delete call rather than close; a
        // connection of any other type fails the cast with ClassCastException.
        if (_connection != null) {
            ((RTIConnection)_connection).delete();
            _connection = null;
        }
        
        _context = null;
    }
    
    // -----------------------------------------------------------------------
    // test Methods
    // -----------------------------------------------------------------------

    public void testReadBoolean()
        throws JMSException
    {
        try {
            // Subclasses that do not override this read inherit this expectation, so adding a
            // value type needs overrides only for the conversions that succeed.
            _message.readBoolean();
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testReadByte()
        throws JMSException
    {
        try {
            _message.readByte();
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testReadBytes() 
        throws JMSException
    {
        final int bufferSize = 8;
        byte[] buffer = new byte[bufferSize];
        try {
            _message.readBytes(buffer);
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testReadChar()
        throws JMSException
    {
        try {
            _message.readChar();
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    
    public void testReadDouble()
        throws JMSException
    {
        try {
            _message.readDouble();
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    
    public void testReadFloat()
        throws JMSException
    {
        try {
            _message.readFloat();
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    
    public void testReadInt()
        throws JMSException
    {
        try {
            _message.readInt();
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    
    public void testReadLong()
        throws JMSException
    {
        try {
            _message.readLong();
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    
    public void testReadShort()
        throws JMSException
    {
        try {
            _message.readShort();
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }

    public void testReadString()
        throws JMSException
    {
        try {
            _message.readString();
            fail("Should throw a MessageFormatException");
        } catch (MessageFormatException e) {}
    }
}
