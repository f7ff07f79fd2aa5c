/*
 * Exercises a JMS MessageProducer obtained through a JNDI context configured from an XML file. The
 * tests check its default property values, which setter and send arguments it accepts or rejects,
 * and that send and publish succeed on its own topic and on a second, looked-up topic. setUp
 * builds a connection, a session, two topics, a text message and one producer per topic, and
 * tearDown releases them afterwards. Tests without an assertion pass if the call returns normally.
 * Subclasses reuse this fixture and override tests for a closed producer and for a producer with
 * changed settings, and suite() runs three of these classes together.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * 
 * Unit tests for the message producer.
 * 
 */
public class MessageProducerImplTest extends TestCase {
	  protected InitialContext _context;
	  protected Connection _connection;
	  /**
	   * Created from the session by name, and the target of _producer.
	   */
	  protected Topic _topic;
	  /**
	   * Looked up from JNDI and targeted by _producer2, so the Diff destination tests use it as a
	   * topic other than _topic.
	   */
	  protected Topic _destination;
	  protected Session _session;
	  protected TextMessage _message;
	  protected MessageProducer _producer;
	  /**
	   * Used only to supply a second destination, because every send and publish goes through
	   * _producer.
	   */
	  protected MessageProducer _producer2;

	  /**
	   * Initialize the test case.
	   */
	  @Override
	  public void setUp() throws Exception {
	      /* Set the environment to load the appropriate JNDI context */
	      Properties prop = new Properties();
	      
	      // Points the naming provider at the XML configuration from which the factory and topic
	      // below are looked up.
	      prop.setProperty("java.naming.provider.url",
	                       "../resource/xml/test/UnitTest.xml");
	      
	      // Runs before the InitialContext is built from prop, and uses the same factory name that
	      // is looked up next.
	      UtilitiesTest.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");

	      InitialContext context = new InitialContext(prop);

	      /* Lookup a connection factory */
	      ConnectionFactory connFactory;
	      connFactory = (ConnectionFactory)context.lookup("UnitTestLib::UnitTestConnectionFactory");

	      assertNotNull(connFactory);

	      /*
	       * Create the connection accessing the connection factory. Than we
	       * can create the session
	       */
	      _connection = connFactory.createConnection();
	      assertNotNull(_connection);

	      // The session is non-transacted, so sends take effect without a commit.
	      // DUPS_OK_ACKNOWLEDGE is the acknowledgement mode.
	      _session = _connection.createSession(false,
	                                          Session.DUPS_OK_ACKNOWLEDGE);
	      
	      /* Create a topic */
	      _topic = _session.createTopic("Foo");

	      /* Look up a destination from the JNDI context */
	      _destination = (Topic)context.lookup("UnitTestLib::UnitTestTopic");
	      // The lookup result is cast to Topic, so a non-topic entry fails with ClassCastException
	      // before this assertion is reached.
	      assertNotNull(_destination);

	      /* Create a message */
	      _message = _session.createTextMessage("Bar");

	      /* Create a message producer for the topic */
	      _producer = _session.createProducer(_topic);

	      /* Create a message producer for the looked up destination */
	      _producer2 = _session.createProducer(_destination);
	}

	@Override
	public void tearDown() throws Exception {
		_message = null;
		
		// Resources are released in reverse order of creation: the producer, then the session,
		// then the connection.
		if (_producer != null) {
			_producer.close();
			_producer = null;
		}
		
		_topic = null;
		
		if (_session != null) {
			_session.close();
			_session = null;
		}
		
		// The connection is cast to RTIConnection and disposed with its delete() method, so this
		// teardown works only with that connection type.
		if (_connection != null) {
			((RTIConnection)_connection).delete();
			_connection = null;
		}
		
		_context = null;
	}

	public void testClose() throws JMSException {
		// Closing an open producer must not throw, and tearDown closes it once more afterwards.
		_producer.close();
	}

	public void testGetDeliveryMode() throws JMSException {
		int mode;
		
		mode = _producer.getDeliveryMode();
		// The expected default is NON_PERSISTENT rather than the JMS default of PERSISTENT. This
		// fits testSetDeliveryModePersistent, which expects PERSISTENT to be rejected.
		assertEquals(DeliveryMode.NON_PERSISTENT, mode);
	}

	public void testGetDisableMessageID() throws JMSException {
		boolean value;
		
		value = _producer.getDisableMessageID();
		assertFalse(value);
	}

	public void testGetDisableMessageTimestamp() throws JMSException {
		boolean value;
		
		value = _producer.getDisableMessageTimestamp();
		assertFalse(value);
	}

	public void testGetPriority() throws JMSException {
		int priority;

		priority = _producer.getPriority();
		// Message.DEFAULT_PRIORITY is 4 in JMS, the same value that testSetPriority later sets.
		assertEquals(Message.DEFAULT_PRIORITY, priority);
	}

	public void testGetTimeToLive() throws JMSException {
		long ttl;

		ttl = _producer.getTimeToLive();
		// In JMS, a time to live of 0 means the message never expires.
		assertEquals(0L, ttl);
	}

	public void testGetDestination() throws JMSException {
		Destination destination;
		
		destination = _producer.getDestination();
		// The comparison uses equals, so the returned destination must equal the topic that was
		// given to createProducer.
		assertEquals(_topic, destination);
	}

	/* --------------------------------------------------------------------- */
	/* send() */

	public void testSend() throws JMSException {
		_producer.send(_message);
	}

	public void testSendWithSameDestination() throws JMSException {
		_producer.send(_producer.getDestination(), _message);
	}

	public void testSendWithDiffDestination() throws JMSException {
		// _producer2's destination is the JNDI topic, so this sends through _producer to a topic
		// it was not created for.
		_producer.send(_producer2.getDestination(), _message);
	}

	public void testSendWithQoS() throws JMSException {
		// The delivery mode, priority and a 1000 millisecond time to live are passed per call
		// instead of being set on the producer.
		_producer.send(_message, DeliveryMode.NON_PERSISTENT,
				       Message.DEFAULT_PRIORITY, 1000);
	}

	public void testSendWithQoSWithSameDestination() throws JMSException {
		_producer.send(_producer.getDestination(), _message,
				       DeliveryMode.NON_PERSISTENT,
				       Message.DEFAULT_PRIORITY,
				       1000);
	}

	public void testSendWithQoSWithDiffDestination() throws JMSException {
		_producer.send(_producer2.getDestination(), _message,
			           DeliveryMode.NON_PERSISTENT,
			           Message.DEFAULT_PRIORITY,
			           1000);
	}

	public void testSendDeliveryModePersistent() throws JMSException {
		try {
			// Either IllegalArgumentException or IllegalStateException counts as a pass. Any other
			// JMSException propagates as a test error.
			_producer.send(_message, DeliveryMode.PERSISTENT,
					       Message.DEFAULT_PRIORITY, 1000);
			fail("Should throw an exception");
		} catch (java.lang.IllegalArgumentException exp) {
		} catch (javax.jms.IllegalStateException exp) { }
	}

	public void testSendDeliveryModeIllegal() throws JMSException {
		try {
			_producer.send(_message, 666, Message.DEFAULT_PRIORITY, 1000);
			fail("Should throw an exception");
		} catch (java.lang.IllegalArgumentException exp) { 
		} catch (javax.jms.IllegalStateException exp) { }
	}

	public void testSendPriorityTooHigh() throws JMSException {
		try {
			// JMS priorities run from 0 to 9, so 10 here and -1 in the next test lie just outside
			// that range.
			_producer.send(_message, DeliveryMode.NON_PERSISTENT, 10, 1000);
			fail("Should throw a IllegalArgumentException");
		} catch (java.lang.IllegalArgumentException exp) { }
	}

	public void testSendPriorityTooLow() throws JMSException {
		try {
			_producer.send(_message, DeliveryMode.NON_PERSISTENT, -1, 1000);
			fail("Should throw a IllegalArgumentException");
		} catch (java.lang.IllegalArgumentException exp) { }
	}

	public void testSendTimeToLiveZero() throws JMSException {
		_producer.send(_message, DeliveryMode.NON_PERSISTENT,
				       Message.DEFAULT_PRIORITY, 0);
	}

	public void testSendTimeToLiveIllegal() throws JMSException {
		try {
			// A time to live of 0 is accepted, but -1 must be rejected with an
			// IllegalArgumentException.
			_producer.send(_message, DeliveryMode.NON_PERSISTENT,
					       Message.DEFAULT_PRIORITY, -1);
			fail("Should throw a IllegalArgumentException");
		} catch (java.lang.IllegalArgumentException exp) { }
	}
	
	public void testSetDeliveryMode() throws JMSException {
		_producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
	}

	public void testSetDeliveryModePersistent() throws JMSException {
		try {
			// Only NON_PERSISTENT is accepted. PERSISTENT is refused with an unchecked
			// IllegalArgumentException rather than a JMSException.
			_producer.setDeliveryMode(DeliveryMode.PERSISTENT);
			fail("Should throw a IllegalArgumentException");
		} catch (java.lang.IllegalArgumentException exp) { }
	}

	public void testSetDeliveryModeIllegal() throws JMSException {
		try {
			_producer.setDeliveryMode(666);
			fail("Should throw a IllegalArgumentException");
		} catch (java.lang.IllegalArgumentException exp) { }
	}

	public void testSetDisableMessageID() throws JMSException {
		_producer.setDisableMessageID(true);
	}

	public void testSetDisableMessageTimestamp() throws JMSException {
		_producer.setDisableMessageTimestamp(true);
	}

	public void testSetPriority() throws JMSException {
		// 4 lies inside 0 to 9, and it is also the value that MessageProducerModifiedTest sets in
		// its fixture.
		_producer.setPriority(4);
	}

	public void testSetPriorityTooHigh() throws JMSException {
		try {
			_producer.setPriority(10);
			fail("Should throw a IllegalArgumentException");
		} catch (java.lang.IllegalArgumentException exp) { }
	}

	public void testSetPriorityTooLow() throws JMSException {
		try {
			_producer.setPriority(-1);
			fail("Should throw a IllegalArgumentException");
		} catch (java.lang.IllegalArgumentException exp) { }
	}

	public void testSetTimeToLive() throws JMSException {
		_producer.setTimeToLive(1000L);
	}

	public void testSetTimeToLiveZero() throws JMSException {
		_producer.setTimeToLive(0L);
	}

	public void testSetTimeToLiveIllegal() throws JMSException {
		try {
			_producer.setTimeToLive(-1);
			fail("Should throw a IllegalArgumentException");
		} catch (java.lang.IllegalArgumentException exp) { }
	}

	/**
	 * publish is reached through a cast to TopicPublisher, so the producer returned by
	 * createProducer must implement that interface.
	 */
	public void testPublish() throws JMSException {
		((TopicPublisher)_producer).publish(_message);
	}

	public void testPublishWithSameDestination() throws JMSException {
		((TopicPublisher)_producer).publish(
				(Topic)_producer.getDestination(), _message);
	}

	public void testPublishWithDiffDestination() throws JMSException {
		((TopicPublisher)_producer).publish(
				(Topic)_producer2.getDestination(), _message);
	}

	public void testPublishWithQoS() throws JMSException {
		((TopicPublisher)_producer).publish(_message,
		                           DeliveryMode.NON_PERSISTENT,
		                           Message.DEFAULT_PRIORITY, 1000);
	}

	public void testPublishWithQoSWithSameDestination() throws JMSException {
		((TopicPublisher)_producer).publish(
				(Topic)_producer.getDestination(), _message,
				DeliveryMode.NON_PERSISTENT,
				Message.DEFAULT_PRIORITY,
				1000);
	}

	public void testPublishWithQoSWithDiffDestination() throws JMSException {
		((TopicPublisher)_producer).publish(
				(Topic)_producer2.getDestination(), _message,
				DeliveryMode.NON_PERSISTENT,
				Message.DEFAULT_PRIORITY, 1000);
	}

	/**
	 * Collects this class together with the closed and modified variants, so each inherited test
	 * method runs under all three fixtures.
	 */
	public static TestSuite suite()
	{
		TestSuite testSuite = new TestSuite("MessageProducerImplTester");

		testSuite.addTestSuite(MessageProducerImplTest.class);

		testSuite.addTestSuite(MessageProducerClosedTest.class);

		testSuite.addTestSuite(MessageProducerModifiedTest.class);
		
		return testSuite;
	}
	  
	public static void main(String args[])
	{
		// Runs the combined suite with the JUnit text runner, which prints the results to the
		// console.
		TestRunner.run(suite());
	}
}
