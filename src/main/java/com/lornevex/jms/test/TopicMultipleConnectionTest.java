/*
 * Checks that producers and consumers on one topic can be created across three connections from
 * the same connection factory, and that closing some connections partway through raises no
 * exception. setUp creates the three connections and one session per connection from the default
 * factory profile. Each test fills some of the topic, producer and consumer fields. tearDown
 * closes whatever was set, endpoints first and then sessions, and finally deletes every connection
 * through RTIConnection.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.Context;
import javax.naming.NamingException;

import junit.framework.TestCase;

/**
 * Test the JMS interface.
 */
public class TopicMultipleConnectionTest extends TestCase {
	private Connection _connection1;
	private Connection _connection2; 
	private Connection _connection3; 
	private Session _session1;
	private Session _session2;
	private Session _session3;
	private Topic _topic;
	private MessageProducer _producer1;
	private MessageProducer _producer2;
	private MessageProducer _producer3;
	private MessageConsumer _consumer1;
	private MessageConsumer _consumer2;
	
  public TopicMultipleConnectionTest() {
	  super();
  }
  
  @Override
  public void setUp() throws JMSException, NamingException {
      // Resetting every field first means tearDown's null checks only act on objects created by
      // this setUp and the test that follows.
      _connection1 = null; 
      _connection2 = null;
      _connection3 = null;
      _session1 = null; 
      _session2 = null; 
      _session3 = null;
      _topic = null;
      _producer1 = null;
      _producer2 = null;
      _producer3 = null;
      _consumer1 = null;
      _consumer2 = null;
      
      Properties prop = new Properties();
      prop.setProperty(Context.PROVIDER_URL,UtilitiesTest.DEFAULT_FACTORY_TEST_FILE);
      UtilitiesTest.initDomainId(prop, UtilitiesTest.DEFAULT_FACTORY_PROFILE_NAME);
      // The context is local; only the connections and sessions outlive setUp.
      InitialContext _context = new InitialContext(prop);
       
      ConnectionFactory connFactory = (ConnectionFactory)_context.lookup(UtilitiesTest.DEFAULT_FACTORY_PROFILE_NAME);
      assertNotNull(connFactory);
       
      _connection1 = connFactory.createConnection();
      assertNotNull(_connection1);
       
      _connection2 = connFactory.createConnection();
      assertNotNull(_connection2);
       
      _connection3 = connFactory.createConnection();
      assertNotNull(_connection3);
       
     // Each session belongs to a different connection, which lets the tests spread one topic over
     // several connections.
     _session1 = _connection1.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
     _session2 = _connection2.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
     _session3 = _connection3.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
  }

  @Override
  public void tearDown() throws JMSException {
  	if(_producer1 != null) {
  		_producer1.close();
  		_producer1 = null;
  	}
  	
  	if(_producer2 != null) {
  		_producer2.close();
  		_producer2 = null;
  	}
  	
  	if(_producer3 != null) {
  		_producer3.close();
  		_producer3 = null;
  	}
  	
  	if(_consumer1 != null) {
  		_consumer1.close();
  		_consumer1 = null;
  	}
  	
  	if(_consumer2 != null) {
  		_consumer2.close();
  		_consumer2 = null;
  	}
  	
  	if(_topic != null) {
  		_topic = null;
  	}
  	
  	if(_session1!= null) { 
        _session1.close(); 
        _session1 = null; 
    }
  	
  	if(_session2!= null) { 
        _session2.close(); 
        _session2 = null; 
    }
	
  	if(_session3!= null) { 
        _session3.close(); 
        _session3 = null; 
    }
     
    // Connections closed inside a test are still deleted here, so delete is expected to accept an
    // already closed connection.
    if(_connection1!= null) {
        ((RTIConnection)_connection1).delete(); 
        _connection1 = null; 
    }
    
	if(_connection2!= null) {
	    ((RTIConnection)_connection2).delete(); 
	    _connection2 = null; 
	}
	
	if(_connection3!= null) {
    	((RTIConnection)_connection3).delete(); 
        _connection3 = null; 
    }
  }
  
  /**
   * All four endpoints are created on _session1, so this checks two producers and two consumers on
   * one topic within one connection. It then closes connections 1 and 2 before tearDown runs.
   */
  public void testMultipleConnectionTopic() throws JMSException  {
		_topic = _session1.createTopic("SampleTopic");
	    assertNotNull(_topic);
	    
	    _producer1 = _session1.createProducer(_topic);
	    assertNotNull(_producer1);
	    
	    _consumer1 = _session1.createConsumer(_topic);
	    assertNotNull(_consumer1);
	    
	    _producer2 = _session1.createProducer(_topic);
	    assertNotNull(_producer2);
	    
	    _consumer2 = _session1.createConsumer(_topic);
	    assertNotNull(_consumer2);
	    
	    _connection1.close();
	    _connection2.close();
  }
  
  /**
   * Uses a topic looked up from the unit-test profile instead of one created by a session.
   * _producer3 is created on connection 3 after connection 1 is closed, so the looked-up topic
   * must stay usable on the remaining connections.
   */
  public void testMultipleConnectionTopicWithLookup() throws JMSException, NamingException  {
	    Properties prop = new Properties();
	    prop.setProperty(Context.PROVIDER_URL,UtilitiesTest.UNIT_TEST_FILE);
	    // This context is built without initDomainId; it only supplies the topic, while the
	    // connections still come from the factory set up in setUp.
	    InitialContext context = new InitialContext(prop);
	    
	    _topic = (Topic)context.lookup(UtilitiesTest.TOPIC_PROFILE_NAME);
	    assertNotNull(_topic);

	    _producer1 = _session1.createProducer(_topic);
	    assertNotNull(_producer1);
	    
	    _producer2 = _session2.createProducer(_topic);
	    assertNotNull(_producer2);
	    
	    _consumer1 = _session1.createConsumer(_topic);
	    assertNotNull(_consumer1);
	    
	    _consumer2 = _session2.createConsumer(_topic);
	    assertNotNull(_consumer2);
	    
	    _connection1.close();
	    
	    _producer3 = _session3.createProducer(_topic);
	    assertNotNull(_producer3);
	    
	    _connection2.close();
	    _connection3.close();
  }
  
  /**
   * The topic is created by _session1 but also used by _session2, so a topic object made on one
   * connection must work on another.
   */
  public void testMultipleConnectionTopicMixed() throws JMSException  {
		_topic = _session1.createTopic("SampleTopic");
	    assertNotNull(_topic);
	    
	    _producer1 = _session1.createProducer(_topic);
	    assertNotNull(_producer1);
	    
	    _producer2 = _session2.createProducer(_topic);
	    assertNotNull(_producer2);
	    
	    _consumer1 = _session1.createConsumer(_topic);
	    assertNotNull(_consumer1);
	    
	    _consumer2 = _session2.createConsumer(_topic);
	    assertNotNull(_consumer2);
      
	    _connection1.close();
	    _connection2.close();
  }
}
