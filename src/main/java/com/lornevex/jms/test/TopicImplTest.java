/*
 * Checks that a topic reports its name, whether the session created it or it was looked up by
 * name. The name must stay readable after a producer is made for the topic and after the
 * connection is closed. setUp opens a connection and a non-transacted session through the
 * DefaultFactoryTest.xml resource. tearDown closes any producer, then the session, then deletes
 * the connection if the test left it open. suite groups this class with two other topic test
 * classes.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.NamingException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TopicImplTest extends TestCase
{
    // -----------------------------------------------------------------------
    // Private Members
    // -----------------------------------------------------------------------
    private Connection   _connection;
    private Session      _session;
    private Topic        _topic;
    
    private MessageProducer _producer;
    
    // -----------------------------------------------------------------------
    // Protected Methods
    // -----------------------------------------------------------------------    
	protected void setUp() throws Exception
	{

        Properties prop = new Properties();
        prop.setProperty(InitialContext.PROVIDER_URL , "../resource/xml/test/DefaultFactoryTest.xml");      
        UtilitiesTest.initDomainId(prop, "DefaultFactoryTestLib::DefaultTestConnectionFactory");               
        // A local variable despite the underscore prefix; the context serves only the factory
        // lookup below.
        InitialContext _context = new InitialContext(prop);

	    
        ConnectionFactory connFactory = (ConnectionFactory)_context.lookup("DefaultFactoryTestLib::DefaultTestConnectionFactory");	            
        assertNotNull(connFactory);
	    
        _connection = connFactory.createConnection();
        assertNotNull(_connection);	  
	    
        _session = _connection.createSession(false,Session.DUPS_OK_ACKNOWLEDGE);
	    
        // Cleared so that tearDown closes only a producer the current test created.
        _topic = null;
	    _producer = null;
	}

	protected void tearDown() throws Exception
	{   
	    if( _producer != null)
	    {
	        _producer.close();
	        _producer = null;
	    }
		
	    _topic = null;
	    
	    if (_session != null) 
	    {
            _session.close();
            _session = null;
        }
        
        if (_connection != null)
        {
            ((RTIConnection)_connection).delete();
            _connection = null;
        }
	}
	
	// -----------------------------------------------------------------------
    // Public Methods
    // -----------------------------------------------------------------------    
	public void testGetTopicName() throws JMSException
	{
	    _topic = _session.createTopic("Foo");
	    assertNotNull(_topic);
	    
	    String topicName = _topic.getTopicName();
	    assertEquals("Foo",topicName);
	    
	    // Closing and clearing the connection here makes tearDown skip the delete call for it.
	    if( _connection != null)
	    {
	        _connection.close();
	        _connection = null;
	    }
	    
	    // The name must still be readable after the connection is closed.
	    topicName = _topic.getTopicName();
	    assertEquals("Foo",topicName);
	}
	

	public void testGetTopicNameWithLookup() throws JMSException, NamingException
	{
	    Properties prop = new Properties();
        prop.setProperty(InitialContext.PROVIDER_URL , "../resource/xml/test/QosTest.xml");      
        // A second context from QosTest.xml, built without initDomainId and used only for the
        // topic lookup.
        InitialContext context = new InitialContext(prop);


	    // The lookup key is library-qualified: "TestLib::SampleTopic" yields a topic whose name is
	    // just "SampleTopic".
	    _topic = (Topic)context.lookup("TestLib::SampleTopic");
	    assertNotNull(_topic);
	    	    
	    String topicName = _topic.getTopicName();
	    assertEquals("SampleTopic",topicName);
	    
	}

	public void testGetTopicNameWithLookupAndProducer() throws JMSException, NamingException
	{
	    Properties prop = new Properties();
        prop.setProperty(InitialContext.PROVIDER_URL , "../resource/xml/test/QosTest.xml");      
        InitialContext context = new InitialContext(prop);

	    _topic = (Topic)context.lookup("TestLib::SampleTopic");
	    assertNotNull(_topic);
        	    
	    String topicName = _topic.getTopicName();
	    assertEquals("SampleTopic",topicName);
	   
	    // Creating a producer for the topic must not change the name it reports.
	    _producer = _session.createProducer(_topic);
	    assertNotNull(_producer);
	    
	    topicName = _topic.getTopicName();
	    assertEquals("SampleTopic",topicName);
	    
	    if( _connection != null)
	    {
	        _connection.close();
	        _connection = null;
	    }
	    
	    topicName = _topic.getTopicName();
	    assertEquals("SampleTopic",topicName);	    
	}

	public static TestSuite suite() 
	{
		TestSuite testSuite = new TestSuite("TopicImplTester");
		
	    testSuite.addTestSuite(TopicImplTest.class);
	    testSuite.addTestSuite(TopicMultipleConnectionTest.class);
	    testSuite.addTestSuite(TopicLookupAndCreationTest.class);	    	    

	    return testSuite;
	}

	public static void main(String[] args) 
	{
	    TestRunner.run(suite());
	}
}
