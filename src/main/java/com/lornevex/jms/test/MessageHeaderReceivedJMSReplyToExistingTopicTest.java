/*
 * Receives a message whose reply-to is a topic created through the session, and checks that the
 * received copy names the same topic. setUp does not call the inherited setUp. It builds the
 * naming context, connection, session, producer and consumer itself, fills every header from the
 * inherited values, replaces the reply-to, sends, and polls for the copy. The other tests come
 * from MessageHeaderReceivedTest and run against this received message.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.TopicImpl;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * JUnit Test Case
 * 
 */
public class MessageHeaderReceivedJMSReplyToExistingTopicTest extends MessageHeaderReceivedTest {
    private Destination _replyTo;

    public MessageHeaderReceivedJMSReplyToExistingTopicTest() {
        // Empty
    }

    public void setUp() throws JMSException, NamingException {
        // Get an initial context
        Properties prop = new Properties();
        prop.setProperty (Context.PROVIDER_URL, "../resource/xml/test/UnitTest.xml");
        UtilitiesTest.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");
        
        _context = new InitialContext (prop);        
	    ConnectionFactory connFactory = (ConnectionFactory)
                _context.lookup("UnitTestLib::UnitTestConnectionFactory");
	    
	    assertNotNull(connFactory);
		
		_connection = connFactory.createConnection();        
		assertNotNull(_connection);
		
		_session = _connection.createSession(false,
		        Session.DUPS_OK_ACKNOWLEDGE);
		
		_destination = (Destination)
                _context.lookup("UnitTestLib::UnitTestTopic");

		assertNotNull(_destination);
		
		_message = _session.createMessage();
		// Every header is set before sending; the inherited tests then check which of these values
		// the received copy keeps.
		_message.setJMSDeliveryMode(DeliveryMode.PERSISTENT);
		_message.setJMSDestination(_destination);
		_message.setJMSExpiration(_expiration);
		_message.setJMSPriority(_priority);
		_message.setJMSMessageID(_messageID);
		_message.setJMSTimestamp(_timestamp);
		_message.setJMSCorrelationID(_correlationID);
		_message.setJMSReplyTo(_destination);
		_message.setJMSType(_type);
		_message.setJMSRedelivered(_redelivered);
		
		_producer = _session.createProducer(_destination);
		
		// The consumer is created and the connection started before the send, so the published
		// message can reach this consumer.
		_consumer = _session.createConsumer(_destination);
				
		_connection.start();

        _replyTo = _session.createTopic("ReplyTopic");
        
        // Overrides the reply-to set from _destination above, so the sent message names
        // "ReplyTopic".
        _message.setJMSReplyTo(_replyTo);
		
		_producer.send(_message);
        
        // Cleared so that the polling loop runs and its result alone decides what _message holds.
        _message = null;

	    int i = 0;
	    //We'll try as much as 100 times getting messages
	    while ((i < 100) && (_message == null)) {
	        // receiveNoWait returns null when nothing is ready. There are up to 100 attempts, with
	        // a delay after each one, including the attempt that succeeds.
	        _message = _consumer.receiveNoWait();
	        UtilitiesTest.delayAfterConsumerReceive();
	        i++;
	    }
	    if (_message == null) {
            // If every poll returned null, setUp fails and no test runs.
            throw new JMSException("no messages");
        }
        
    }
	
    /**
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws JMSException {
        // Producer and consumer are set to null here, so the inherited tearDown, which checks for
        // null, does not close them again.
        if(_producer != null) {
            _producer.close();
            _producer = null;
        }
        if(_consumer != null) {
            _consumer.close();
            _consumer = null;
        }        
        _replyTo = null;
        super.tearDown();
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderReceivedTest#testGetJMSReplyTo()
     */
    public void testGetJMSReplyTo() throws JMSException {
        Destination destination = _message.getJMSReplyTo();
        // Replaces the inherited expectation of a null reply-to: the received reply-to must carry
        // the name of the topic that was set.
        assertEquals (((TopicImpl)_replyTo).getTopicName(), ((TopicImpl)destination).getTopicName());
    }
}
