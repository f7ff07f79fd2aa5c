package com.lornevex.jms.test;

import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.ConnectionFactory;
import javax.jms.Session;

/**
 * Closes the session instead of the producer. Every inherited closed-producer case must still see
 * IllegalStateException.
 */
public class MessageProducerWithClosedSessionTest
	extends MessageProducerClosedTest {
	/**
	 * super.setUp is not called, because MessageProducerClosedTest.setUp would close the producer
	 * itself.
	 */
	@Override
	public void setUp() throws Exception {
	      /* Set the environment to load the appropriate JNDI context */
	      Properties prop = new Properties();
	      
	      prop.setProperty("java.naming.provider.url",
	                       "../resource/xml/test/UnitTest.xml");
	      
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

	      _session = _connection.createSession(false,
	                                          Session.DUPS_OK_ACKNOWLEDGE);
	      
	      /* Create a topic */
	      _topic = _session.createTopic("Foo");

	      /* Create a message */
	      _message = _session.createTextMessage("Bar");

	      /* Create a message producer for the topic */
	      _producer = _session.createProducer(_topic);
	      _producer2 = _session.createProducer((javax.jms.Topic)context.lookup("UnitTestLib::UnitTestTopic"));

	      // The producer must be created before this close. Closing the session must then leave
	      // _producer in the closed state.
	      _session.close();
	}
}
