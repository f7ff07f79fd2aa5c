/*
 * Exercises durable and non-durable topic subscriptions through the JMS API, using connections
 * built from QoS_FILE. setUp checks that the default test factory resolves and resets the shared
 * fields and QoS objects. tearDown then closes the consumer, producer and session and deletes the
 * connection, in that order, for whatever a test left open. Each test builds its own connection,
 * session, topic, producer and consumer, starts the connection, sends a fixed number of bytes
 * messages and receives each one with a timeout. The durable tests close the subscriber before the
 * final unsubscribe of the subscription name, because unsubscribing while a subscriber is open is
 * expected to fail.
 */
package com.lornevex.jms.test;

import com.lornevex.dds.domain.DomainParticipantQos;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.jms.RTIBytesMessage;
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
import javax.naming.NamingException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class DurableSubscriptionsTest extends TestCase {

    /**
     * The one subscription name shared by both durable tests; they unsubscribe it at the end so
     * the name is free for the next run.
     */
    public static final String DUR_SUB_NAME = "aDurSub";
    protected static final String QoS_FILE =
        "../resource/xml/test/DurableSubscriptionTest.xml";
    
    protected ConnectionFactory _factory;
    protected Connection _connection;
    protected Session _session;
    protected Topic _topic;
    protected MessageProducer _producer;
    protected MessageConsumer _consumer;

    protected DomainParticipantQos _participantQos;
    protected DataWriterQos _dataWriterQos;
    protected DataReaderQos _dataReaderQos;
    protected MessageConsumer _consumer2;
    
    private Session _session2;
    

    /**
     * JUnit 3 creates a new instance for each test method, so every field, including _consumer2,
     * starts out null before this runs.
     */
    public void setUp()  throws JMSException, NamingException {

        Properties prop = new Properties();
        prop.setProperty(javax.naming.Context.PROVIDER_URL,
                         "../resource/xml/test" + 
                         "/DefaultFactoryTest.xml");
        UtilitiesTest.initDomainId(prop, "DefaultFactoryTestLib::" +
                                   "DefaultTestConnectionFactory");

        InitialContext _context = new InitialContext(prop);
        _factory = (ConnectionFactory)_context.lookup(
            "DefaultFactoryTestLib::DefaultTestConnectionFactory");
        assertNotNull(_factory);

        // Starting these at null lets tearDown skip anything a test never created, for example
        // after an early assertion failure.
        _connection = null;
        _session = null;

        _topic = null;
        _producer = null;
        _consumer = null;

        _participantQos = new DomainParticipantQos();
        _dataWriterQos = new DataWriterQos();
        _dataReaderQos = new DataReaderQos();      
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws JMSException {
        // Resources are released from the most dependent to the least dependent: consumer and
        // producer, then session, then the connection that owns them.
        if (_consumer != null) {
            _consumer.close();
            _consumer = null;
        }
        if (_producer != null) {
            _producer.close();
            _producer = null;
        }
        if (_topic != null) {
            _topic = null;
        }
        if (_session != null) {
            _session.close();
            _session = null;
        }
        // The connection is deleted through the provider cast rather than only closed, in the same
        // way as the other tests in this package.
        if (_connection != null) {
            ((RTIConnection)_connection).delete();
            _connection = null;
        }

        _participantQos = null;
        _dataWriterQos = null;
        _dataReaderQos = null;

        _factory = null;
    }

    public void testDurSubBasic () throws JMSException, NamingException  {
        System.out.println("\n*** testDurSubBasic  ***");
        final Properties prop = new Properties();
        
        prop.setProperty(javax.naming.Context.PROVIDER_URL,
                QoS_FILE);

        final String connFactoryName =
            "DurSubBasicLib::connectionFactory";
        
        // Sets the domain for the factory name looked up just below; the lookup relies on these
        // properties.
        UtilitiesTest.initDomainId(prop, "DurSubBasicLib::" +
                                   "connectionFactory");

        InitialContext context = new InitialContext(prop);
        ConnectionFactory connFactory =
            (ConnectionFactory) context.lookup(
                     "DurSubBasicLib::connectionFactory");
        _connection = connFactory.createConnection();

        assertNotNull(_connection);
        // Durable subscribers in JMS need a client ID. It is set before any session exists, since
        // JMS allows setting it only before the connection is first used.
        _connection.setClientID("deadcode");
        // provider-specific acknowledge mode 7
        _session = _connection.createSession(false, 7);
        assertNotNull(_session);

        // Topic names use '/' while factory names use '::'. Both must match entries in QoS_FILE.
        _topic = (Topic) context.lookup("DurSubBasicLib/MyLongTopic");   
        assertNotNull(_topic);
        

        // The subscription is created before the producer sends anything, so all four messages
        // below are retained for it.
        _consumer = _session.createDurableSubscriber(_topic, DUR_SUB_NAME);
        assertNotNull(_consumer);

        _producer = _session.createProducer(_topic);
        assertNotNull(_producer);
        
        // Without start, receive would not deliver anything and each call would time out and
        // return null.
        _connection.start();
        // A single message object is reused. writeLong appends to its body before each send, so
        // later sends carry more longs than earlier ones.
        final RTIBytesMessage instance =
                (RTIBytesMessage) _session.createBytesMessage();
        
        for (int count = 0; count < 4; count++) {
            System.out.println("Sending, count " + count );
            instance.writeLong(count);
            _producer.send(instance);
        }

        for (int count = 0; count < 4; count++) {
            System.out.println("receiving, count " + count );
            final RTIBytesMessage rcvdMessage =
                    (RTIBytesMessage) _consumer.receive(15000);
            assertNotNull(rcvdMessage);
            System.out.println("Message received: " + rcvdMessage.getJMSMessageID());
        }

        // The consumer is closed first because the later uniqueness test expects unsubscribe to
        // fail while a subscriber on the name is still open.
        _consumer.close();
        _session.unsubscribe(DUR_SUB_NAME);       

        // Once unsubscribed, the name is unknown to the connection.
        try {
            // The name was removed by the previous line, so a second unsubscribe must throw.
            // Reaching fail means the provider still knew the name.
            _session.unsubscribe(DUR_SUB_NAME);
            fail("Should throw a JMSException");
        } catch (JMSException e) {}
    }

    public void testDurSubUniqueness () throws JMSException, NamingException  {
	System.out.println("\n*** testDurSubUniqueness  ***");
        final Properties prop = new Properties();
        
        prop.setProperty(javax.naming.Context.PROVIDER_URL,
                QoS_FILE);

        final String connFactoryName =
            "DurSubBasicLib::connectionFactory";
        
        UtilitiesTest.initDomainId(prop, "DurSubBasicLib::" +
                                   "connectionFactory");

        InitialContext context = new InitialContext(prop);
        ConnectionFactory connFactory =
            (ConnectionFactory) context.lookup(
                     "DurSubBasicLib::connectionFactory");
        _connection = connFactory.createConnection();

        assertNotNull(_connection);
        _connection.setClientID("deadcode");
        // provider-specific acknowledge mode 7
        _session = _connection.createSession(false, 7);
        assertNotNull(_session);
       // A second session on the same connection, used to check that it cannot take over the same
       // durable name either.
       _session2 = _connection.createSession(false, 7);
       assertNotNull(_session2);
        _topic = (Topic) context.lookup("DurSubBasicLib/MyLongTopic");   
        assertNotNull(_topic);
        
	System.out.println("_session.createDurableSubscriber");
	 
        // A failure here is only printed. The assertNotNull that follows then turns it into a test
        // failure.
        try {
                _consumer = _session.createDurableSubscriber(_topic, DUR_SUB_NAME);
        } catch (JMSException e) {
            System.out.println(e.getMessage());
        }

	assertNotNull(_consumer); //subscription should succeed

	 try {
		 // Same session, same name, while the first subscriber is still open: this is expected to
		 // throw, which leaves _consumer2 null.
		 _consumer2 = _session.createDurableSubscriber(_topic, DUR_SUB_NAME);
        } catch (JMSException e) {
	    System.out.println("createDurableSubscriber failed: expected");
        }
	assertNull( _consumer2);

	 try {
		 System.out.println("b");
		 // Another session on the same connection must also be refused the name that is in use;
		 // _consumer2 is still null from the previous attempt.
		 _consumer2 = _session2.createDurableSubscriber(_topic, DUR_SUB_NAME);
        } catch (JMSException e) {
	    System.out.println("createDurableSubscriber failed: expected");
        }
	assertNull( _consumer2);

        _producer = _session.createProducer(_topic);
        // The connection starts only after the subscription checks, and only the first consumer
        // receives the four messages.
        _connection.start();
        final RTIBytesMessage instance =
                (RTIBytesMessage) _session.createBytesMessage();
        
        for (int count = 0; count < 4; count++) {
            System.out.println("Sending, count " + count );
            instance.writeLong(count);
            _producer.send(instance);
        }

        for (int count = 0; count < 4; count++) {
            System.out.println("receiving, count " + count );
            final RTIBytesMessage rcvdMessage =
                    (RTIBytesMessage) _consumer.receive(15000);
            assertNotNull(rcvdMessage);
            System.out.println("Message received: " + rcvdMessage.getJMSMessageID());
        }

	_producer.close();
	_session2.close();

	try {    
		// The first subscriber is still open at this point, so this unsubscribe is expected to
		// fail. Any exception is accepted and only printed.
		_session.unsubscribe(DUR_SUB_NAME);       
	 } catch (Exception e) {
	     System.out.print("unsubscribe failed as expected!");
         }

        _consumer.close();
	// After the subscriber is closed, the same unsubscribe must now succeed; an exception here
	// fails the test.
	_session.unsubscribe(DUR_SUB_NAME);       
    }


    public void testLocalVolatileProperty () 
    	throws JMSException, NamingException, InterruptedException {
    	// auto acknowledge plus the provider-specific modes 7 and 6
    	int [] ackModes = {Session.AUTO_ACKNOWLEDGE, 
    			           7,
    			           6};
    	
    	// Two topic profiles times three acknowledge modes gives six full runs. Each run builds
    	// and tears down its own connection.
    	String [] profileNames = 
    		{"testLocalVolatilePersistentLib/MyLongTopic",
    		 "testLocalVolatileTransientLib/MyLongTopic"};
    	
    	for ( int c = 0 ; c < profileNames.length ; c ++ ) {
    		for ( int k = 0 ; k < ackModes.length ; k ++ ) {

                System.out.println("\n*** testLocalVolatileProperty: \n*** profileName: " 
                        + profileNames[c] + "*** ackMode: " + ackModes[k]);
    			final Properties prop = new Properties();

    			prop.setProperty(javax.naming.Context.PROVIDER_URL,
    					QoS_FILE);

    			final String connFactoryName =
    				"DurSubBasicLib::connectionFactory";

    			UtilitiesTest.initDomainId(prop, "DurSubBasicLib::" +
    			"connectionFactory");

    			InitialContext context = new InitialContext(prop);
    			ConnectionFactory connFactory =
    				(ConnectionFactory) context.lookup(
    				"DurSubBasicLib::connectionFactory");
    			_connection = connFactory.createConnection();

    			assertNotNull(_connection);

    			// No client ID is set here, because this test uses only ordinary, non-durable
    			// consumers.
    			_session = _connection.createSession(false,
    					ackModes[k]);

    			assertNotNull(_session);

    			_topic = (Topic) context.lookup(profileNames[c]);   
    			assertNotNull(_topic);


    			_consumer = _session.createConsumer(_topic);
    			assertNotNull(_consumer);

    			_producer = _session.createProducer(_topic);
    			_connection.start();
    			// Pauses two seconds after start before sending, so the new consumer and producer
    			// are in place when the first message goes out.
    			Thread.sleep(2000);
    			
    			final RTIBytesMessage instance = (RTIBytesMessage) _session.createBytesMessage();

    			for (int count = 0; count < 10; count++) {
    				System.out.println("Sending, count " + count );
    				instance.writeLong(count);
    				_producer.send(instance);
    			}

    			for (int count = 0; count < 10; count++) {
    				System.out.println("receiving, count " + count );
    				final RTIBytesMessage rcvdMessage =
    					(RTIBytesMessage) _consumer.receive(5000);
    				assertNotNull(rcvdMessage);
                    // mode 6 needs an explicit acknowledge per message
                    if (ackModes[k] == 6) {
                        rcvdMessage.acknowledge();
                    }
    			}
    			
    			Thread.sleep(1000);

                // A second consumer created after all ten messages were sent and consumed. It must
                // not be given any of those earlier messages.
                _consumer2 = _session.createConsumer(_topic);
                assertNotNull(_consumer2);
                
                /*
                 * There should be no message on this consumer
                 */
                Thread.sleep(2000);
                RTIBytesMessage rcvdMessage
                    = (RTIBytesMessage) _consumer2.receive(1000);
                assertNull(rcvdMessage);
                
                // Everything is released and set to null inside the loop, so the next run starts
                // fresh and tearDown finds nothing left to close.
                _consumer.close();
                _consumer2.close();
                _consumer = null;
                _producer.close();
                _producer = null;
                _session.close();
                _session = null;
                ((RTIConnection)_connection).delete();
                _connection = null;

    		}
    	}
    }

    
    /**
     * Creates a test suite with all the methods in this class
     * @return A TestSuite
     */
    public static TestSuite suite() {
        // Only this class is added, so main runs the three subscription tests on their own.
        TestSuite testSuite = new TestSuite("DurableSubscriptionsTester");
        testSuite.addTestSuite(DurableSubscriptionsTest.class);
        return testSuite;
    }

    /**
     * Test Runner
     * @param args Command line argument list
     */
    public static void main (String[] args) {
        TestRunner.run(suite());
    }
}
