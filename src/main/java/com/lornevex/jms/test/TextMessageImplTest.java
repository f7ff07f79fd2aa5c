/*
 * Base fixture and suite for the text message tests. setUp loads the naming context from
 * UnitTest.xml, looks up the connection factory, opens a connection and a non-transacted session,
 * and creates an empty text message. tearDown drops the message, closes the session and deletes
 * the connection. The tests here are smoke checks that pass unless an exception escapes;
 * subclasses change the setUp state and override them. suite gathers this class and its
 * subclasses, so each one runs the inherited tests against its own fixture.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.NamingException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TextMessageImplTest extends TestCase {

    // -----------------------------------------------------------------------
    // Members
    // -----------------------------------------------------------------------  
    protected InitialContext    _context    = null;
    protected Connection        _connection = null;
    protected Session           _session    = null;
    /**
     * Subclasses may replace it in setUp with a message that carries text, or with the copy
     * received from a topic.
     */
    protected TextMessage          _message    = null;
	
	// -----------------------------------------------------------------------
	// Public Methods
	// -----------------------------------------------------------------------
	public void setUp() throws JMSException,NamingException {
        
        Properties prop = new Properties();
        prop.setProperty(InitialContext.PROVIDER_URL , "../resource/xml/test/UnitTest.xml");      
        UtilitiesTest.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");               
        _context = new InitialContext(prop);
        
        ConnectionFactory connFactory = (ConnectionFactory)_context.lookup("UnitTestLib::UnitTestConnectionFactory");
        assertNotNull(connFactory);
        
        _connection = connFactory.createConnection();
        assertNotNull(_connection);
        
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        _message = _session.createTextMessage();
    }
	
	
	/**
	 * Releases resources in the reverse order of setUp; the null checks let it run after a setUp
	 * that failed partway.
	 */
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
	
    public void testClearBody() 
	    throws JMSException
    {
        _message.clearBody();
    }
    
    public void testSetText()
	    throws JMSException
	{
	    String strText = "Bar";
	    _message.setText(strText);
    }
    
    public void testSetNullText()
	    throws JMSException
	{
        try {
	        // Any JMSException is swallowed, so the test passes whether setText(null) is accepted
	        // or refused; only other exceptions fail it.
	        _message.setText(null);
	    } catch (JMSException e) {}    
    }    
    
    public void testGetText()
	    throws JMSException
	{
	    _message.getText(); 
    }
	
	public void testToString() {
        // Output goes to standard output only; nothing is asserted.
        System.out.println("Testing message.toString():");
        System.out.println(_message.toString());
    }
	
	// -----------------------------------------------------------------------
	// Public Methods
	// -----------------------------------------------------------------------
	public static TestSuite suite() {
        
		// Classes run in the order they are added, and each added class runs all its inherited and
		// overriding test methods with its own setUp.
		TestSuite testSuite =  new TestSuite("TextMessageImplTester");
		
	    testSuite.addTestSuite(TextMessageImplTest.class);
	    testSuite.addTestSuite(TextMessageEmptyTest.class);
	    testSuite.addTestSuite(TextMessageNonEmptyTest.class);
	    testSuite.addTestSuite(TextMessageReceivedTest.class);
	    testSuite.addTestSuite(TextMessageModifiedReceivedTest.class);
	    testSuite.addTestSuite(TextMessageAsyncReceivedTest.class);
	    testSuite.addTestSuite(TextMessageModifiedAsyncReceivedTest.class);
	    
	    return testSuite;
	}

	public static void main(String[] args) {
		TestRunner.run(suite());
	}
	
}
