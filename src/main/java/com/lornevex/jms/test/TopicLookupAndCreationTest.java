/*
 * Exercises how topics come back from a message's JMSReplyTo when they were created by name,
 * looked up through the naming context or held by another connection. It checks the topic name and
 * whether getDDSTopic returns a DDS topic for this test's connection. setUp builds one connection,
 * session and blank message from the unit-test profile, and tearDown releases them in reverse
 * order. The remote cases start a RemoteTopicRunner whose second connection holds
 * REMOTE_TOPIC_NAME, keep its thread parked on _lockObj, and release it in a finally block. The
 * synch cases also send the message through a topic and poll until it comes back.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.jms.TopicImpl;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.Context;
import javax.naming.NamingException;

import junit.framework.Assert;
import junit.framework.TestCase;

public class TopicLookupAndCreationTest extends TestCase {
	private Connection      _connection;
	private Session         _session;
	private Message         _message;
	private InitialContext  _context;
	private MessageProducer _producer;
	private MessageConsumer _consumer;
	private Topic           _topic;
	private Destination     _destinationLocal;
	private Destination     _destinationRemote;
	/**
	 * Shared monitor between the test thread and the runner thread: the runner waits on it until
	 * released is set, and the test sets released and notifies while holding it.
	 */
	private final Object _lockObj = new Object();
	/**
	 * Must match the name the runner's connection creates in loadResources, so both connections
	 * refer to the same topic.
	 */
	private static final String  REMOTE_TOPIC_NAME = "RemoteTopic";
	
 /*
  * @see TestCase#setUp()
  */
    @Override
    protected void setUp() throws  Exception {
	    // If the com.lornevex.domain system property is set, the domain ID comes from it, the same way
	    // RemoteTopicRunner sets up its connection.
	    Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, UtilitiesTest.UNIT_TEST_FILE);
        UtilitiesTest.initDomainId(prop, UtilitiesTest.CONNECTION_FACTORY_PROFILE_NAME);
        _context = new InitialContext(prop);
        
         
         ConnectionFactory connFactory = (ConnectionFactory)_context.lookup(UtilitiesTest.CONNECTION_FACTORY_PROFILE_NAME);
         assertNotNull(connFactory);
         
        _connection = connFactory.createConnection();
        assertNotNull(_connection);
        
        // Non-transacted DUPS_OK session on which every test builds its topics, producers and
        // consumers.
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        // A plain message that the tests use only as a carrier for JMSReplyTo and JMSDestination.
        _message = _session.createMessage();   
    }

    /*
     * @see TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception{
    	_message = null;
    	
    	// Consumer and producer are closed before the session, and the session before the
    	// connection, so each is released while its parent is still open.
    	if(_consumer != null) {
    		_consumer.close();
    		_consumer = null;
    	}
    	
    	if(_producer != null) {
    		_producer.close();
    		_producer = null;
    	}
    	
    	_topic = null;
    	_destinationLocal = null;
    	_destinationRemote = null;
         
         if(_session!= null) { 
             _session.close(); 
             _session = null; 
         }
         
         // The connection is deleted through RTIConnection rather than closed, so the factory in
         // the profile must produce RTIConnection instances or the cast fails.
         if(_connection!= null) {
             ((RTIConnection)_connection).delete(); 
             _connection = null; 
         }
         
         _context = null;
    }
    
	/**
	 * Creating a topic from the profile name UnitTestLib::UnitTestTopic is expected to yield the
	 * bare name UnitTestTopic, without the library prefix.
	 */
	public void testGetAdministeredTopic() throws JMSException {
		_topic = _session.createTopic(UtilitiesTest.TOPIC_PROFILE_NAME);
	    assertNotNull(_topic);
	    String topicName = _topic.getTopicName();
	    assertEquals("UnitTestTopic", topicName);
	}

	/**
	 * A topic looked up from the naming context, with no producer or consumer on it, is expected
	 * to keep its name through the reply-to round trip but have no DDS topic on this connection.
	 */
	public void testNewLocalTopic() throws JMSException, NamingException {
		_destinationLocal = (Destination)_context.lookup(UtilitiesTest.TOPIC_PROFILE_NAME);
	    assertNotNull(_destinationLocal);
	    _message.setJMSReplyTo(_destinationLocal);
	    Destination destination = _message.getJMSReplyTo();
	    
	    assertNull(((TopicImpl)destination).getDDSTopic(_connection));
	    assertEquals(((TopicImpl)_destinationLocal).getTopicName(), ((TopicImpl)destination).getTopicName());
	}
	
	/**
	 * Unlike the lookup case, a producer is created on Foo first, and the test relies on that for
	 * getDDSTopic to return a non-null topic for the reply-to destination.
	 */
	public void testReuseLocalTopic() throws JMSException {
		_destinationLocal = _session.createTopic("Foo");
	    assertNotNull(_destinationLocal);
	    _session.createProducer(_destinationLocal);
	    _message.setJMSReplyTo(_destinationLocal);
	    Destination destination = _message.getJMSReplyTo();
	    
	    assertNotNull(((TopicImpl)destination).getDDSTopic(_connection));
	    assertEquals(((TopicImpl)_destinationLocal).getTopicName(), ((TopicImpl)destination).getTopicName());
	}
    
	public void testReuseRemoteTopicSubscription() throws JMSException, NamingException {
		verifyReuseRemoteTopic(true);
	}
	
	public void testReuseRemoteTopicPublication() throws JMSException, NamingException {
		verifyReuseRemoteTopic(false);
	}
	
	/**
	 * isSubscription selects whether the runner's connection holds a consumer or a producer on
	 * REMOTE_TOPIC_NAME. Even though another connection uses that topic, the reply-to destination
	 * is expected to have no DDS topic on this test's connection.
	 */
	public void verifyReuseRemoteTopic(boolean isSubscription) throws JMSException, NamingException {
		RemoteTopicRunner runner = new RemoteTopicRunner();
		runner.loadResources(isSubscription);
		
		try {
			Thread remoteTopicThread = new Thread(runner);
			// The thread only blocks on _lockObj; it keeps the runner alive while its reader or
			// writer is discovered.
			remoteTopicThread.start();
			
			// Sleeps TOPIC_DISCOVERY_DELAY, 3000 ms, so the runner's endpoint can be discovered
			// before this session names the same topic.
			UtilitiesTest.delayRemoteTopicDiscovery();
			_destinationRemote = (Destination)_session.createTopic(REMOTE_TOPIC_NAME);
		    assertNotNull(_destinationRemote);
		    
		    _message.setJMSReplyTo(_destinationRemote);
		    Destination destination = _message.getJMSReplyTo();
		    
		    assertNull(((TopicImpl)destination).getDDSTopic(_connection));
		    assertEquals(((TopicImpl)_destinationRemote).getTopicName(), ((TopicImpl)destination).getTopicName());
		    
		} 
		finally {
		    // Setting released under the lock before notify means the runner either sees it before
		    // waiting or is woken from wait; without this its thread stays blocked. It runs even
		    // when an assertion above fails.
		    synchronized(_lockObj) {
		    	runner.released = true;
		    	_lockObj.notify();
		    }
			// The runner's endpoint, session and connection are closed only after its thread has
			// been released.
			runner.closeResources();
		}
	}
	
	public void testSynchDefaultTopic() throws JMSException {
		verifySynchLocalTopic(false);
	}
	
	public void testSynchLocalTopic() throws JMSException {
		verifySynchLocalTopic(true);
	}
	
	/**
	 * isLocalTopic decides whether LocalTopic gets a producer on this session before the round
	 * trip; only then does the final check require a DDS topic for the received reply-to.
	 */
	public void verifySynchLocalTopic(boolean isLocalTopic) throws JMSException {
		_topic = _session.createTopic("Foo");
		_destinationLocal = _session.createTopic("LocalTopic");
		assertNotNull(_topic);

		if(isLocalTopic) {
			_producer = _session.createProducer(_destinationLocal);
		}
		_message.setJMSDestination(_topic);
		_message.setJMSReplyTo(_destinationLocal);
		
		// This producer on Foo is the one that sends; in the local case it takes the field over
		// from the LocalTopic producer.
		_producer = _session.createProducer(_topic);
		_consumer = _session.createConsumer(_topic);
		
		// The consumer only receives once the connection is started, and the pause gives it time
		// to be ready before the send.
		_connection.start();
		UtilitiesTest.delayAfterConsumerReceive();
		
		_producer.send(_message);
		// Clearing the field makes the poll loop below run until a message arrives.
		_message = null;
		
    	// Polls at most RECEIVE_MAX_RETRY times with a RECEIVE_DELAY pause after each, so 100
    	// tries of 100 ms give about 10 seconds before giving up.
    	for (int i = 0; i < UtilitiesTest.RECEIVE_MAX_RETRY && _message == null; ++i) {
    		_message = _consumer.receiveNoWait();
    		UtilitiesTest.delayAfterConsumerReceive();
    	}
		
		// An empty result is reported as a JMSException rather than as an assertion failure.
		if(_message == null){
        	throw new JMSException ("no messages");
		}
		
		// The reply-to is read from the received message, so this checks that the destination
		// survives sending and receiving, not just setting on one object.
		Destination destination = _message.getJMSReplyTo();
		assertEquals(((TopicImpl)_destinationLocal).getTopicName(), ((TopicImpl)destination).getTopicName());
		if(isLocalTopic) {
			assertNotNull(((TopicImpl)destination).getDDSTopic(_connection));
		}
	}
	
	public void testSynchRemoteTopicSubscription() throws JMSException, NamingException {
		verifySynchRemoteTopic(true);
	}
	
	public void testSynchRemoteTopicPublication() throws JMSException, NamingException {
		verifySynchRemoteTopic(false);
	}
	
	/**
	 * Combines the runner setup of the remote reuse case with the send and poll of the local synch
	 * case. The received reply-to, naming REMOTE_TOPIC_NAME, must still have no DDS topic on this
	 * connection.
	 */
	public void verifySynchRemoteTopic(boolean isSubscription) throws JMSException, NamingException {
		
		RemoteTopicRunner runner = new RemoteTopicRunner();
		runner.loadResources(isSubscription);
		Thread remoteTopicThread = new Thread(runner);
		remoteTopicThread.start();
		
		UtilitiesTest.delayRemoteTopicDiscovery();
		try {
			_topic = _session.createTopic("Bar");
			_destinationRemote = (Destination)_session.createTopic(REMOTE_TOPIC_NAME);
			assertNotNull(_topic);
		
			_message.setJMSDestination(_topic);
			_message.setJMSReplyTo(_destinationRemote);
		
			_producer = _session.createProducer(_topic);
			_consumer = _session.createConsumer(_topic);
		
			_connection.start();
			UtilitiesTest.delayAfterConsumerReceive();
		
			_producer.send(_message);
			_message = null;
		
	    	for (int i = 0; i < UtilitiesTest.RECEIVE_MAX_RETRY && _message == null; ++i) {
	    		_message = _consumer.receiveNoWait();
	    		UtilitiesTest.delayAfterConsumerReceive();
	    	}
		
			if(_message == null){
	        	throw new JMSException ("no messages");
			}
		
			Destination destination = _message.getJMSReplyTo();
			assertNull(((TopicImpl)destination).getDDSTopic(_connection));
			assertEquals(((TopicImpl)_destinationRemote).getTopicName(), ((TopicImpl)destination).getTopicName());
		
		} finally {
			synchronized(_lockObj) {
				runner.released = true;
				_lockObj.notify();
			}

			runner.closeResources();
		}
	}
	
	/**
	 * Holds a second connection from the same profile and domain ID, with a consumer or producer
	 * on REMOTE_TOPIC_NAME. loadResources must run before the thread starts, and closeResources
	 * after released is set.
	 */
	private class RemoteTopicRunner implements Runnable {
		private Connection connection;
		private Session session;
		private Destination destination;
		private MessageProducer producer;
		private MessageConsumer consumer;
		private InitialContext context;
		/**
		 * Read and written only while holding _lockObj, which makes the flag visible across the
		 * two threads.
		 */
		private boolean released;
		

		@Override
		public void run() {
			synchronized(_lockObj) {
				try {
					// Checking before the first wait handles a release that comes before this
					// thread takes the lock, and looping handles wakeups that arrive while
					// released is still false.
					while(!released) {
						_lockObj.wait();
					}
				} 
				catch (InterruptedException e) {
					// The failure is thrown in the runner thread, not the test thread, so it ends
					// only this thread.
					Assert.fail("Syncronization failed");
				}
			}
		}
		
		/**
		 * Mirrors the outer setUp, including the domain ID from initDomainId, so both connections
		 * join the same domain.
		 */
		public void loadResources(boolean isSubscriber) throws NamingException, JMSException {
			Properties prop = new Properties();
			prop.setProperty(Context.PROVIDER_URL, UtilitiesTest.UNIT_TEST_FILE);
	        UtilitiesTest.initDomainId(prop, UtilitiesTest.CONNECTION_FACTORY_PROFILE_NAME);
			context = new InitialContext(prop);
	        ConnectionFactory connFactory = (ConnectionFactory)context.lookup(UtilitiesTest.CONNECTION_FACTORY_PROFILE_NAME);
	        connection = connFactory.createConnection();
	        session = connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
	        destination = session.createTopic(REMOTE_TOPIC_NAME);
	        if(isSubscriber) {
	        	consumer =  session.createConsumer(destination);
	        }
	        else {
	        	producer = session.createProducer(destination);
	        }
		}	
		
		/**
		 * Uses the same order as tearDown: endpoint, then session, then deleting the
		 * RTIConnection. The null checks let it handle whichever endpoint loadResources made.
		 */
		public void closeResources() throws JMSException {
	    	if(consumer != null) {
	    		consumer.close();
	    		consumer = null;
	    	}
	    	
	    	if(producer != null) {
	    		producer.close();
	    		producer = null;
	    	}
	    	
	    	destination = null;
	         
	        if(session!= null) { 
	            session.close(); 
	            session = null; 
	        }
	        
	        if(connection!= null) {
	            ((RTIConnection)connection).delete(); 
	            connection = null; 
	        }
	        
	        context = null;
		}
	}
}
