package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.naming.NamingException;

import junit.framework.TestCase;

/**
 * Fixture for the bytes message tests: a fresh, empty BytesMessage per test. Subclasses write one
 * value and reset the message in their own setUp. A bytes message has no conversion errors to
 * test by default, so this base declares no tests.
 */
public abstract class BytesMessageTypeTest extends TestCase
{
    protected InitialContext _context    = null;
    protected Connection     _connection = null;
    protected Session        _session    = null;
    protected BytesMessage   _message    = null;

    public void setUp() throws JMSException, NamingException {
        Properties prop = new Properties();
        prop.setProperty(InitialContext.PROVIDER_URL, "../resource/xml/test/UnitTest.xml");
        UtilitiesTest.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");
        _context = new InitialContext(prop);

        ConnectionFactory connFactory =
            (ConnectionFactory)_context.lookup("UnitTestLib::UnitTestConnectionFactory");
        assertNotNull(connFactory);

        _connection = connFactory.createConnection();
        assertNotNull(_connection);

        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        _message = _session.createBytesMessage();
    }

    public void tearDown() throws JMSException {
        _message = null;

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
}
