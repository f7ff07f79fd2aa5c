/*
 * Receives a message whose reply-to is a topic looked up in the naming context, and checks that
 * the received copy's reply-to has that topic's name. setUp builds the connection itself, sets
 * every header, swaps in the looked-up reply-to, sends, and polls up to 100 times for the copy.
 * tearDown only clears _replyTo and leaves closing the producer and consumer to the inherited
 * tearDown.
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
public class MessageHeaderReceivedJMSReplyToTest extends MessageHeaderReceivedTest {
    private Destination _replyTo;
    /**
     * Holds the name used for the lookup, so the test can compare the received reply-to against
     * it.
     */
    private String _replyToTopicName;

    public MessageHeaderReceivedJMSReplyToTest() {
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
		
		_consumer = _session.createConsumer(_destination);
				
		_connection.start();

        _replyToTopicName = "ReplyToTopic";
        // The lookup name is the prefix plus _replyToTopicName, giving
        // "UnitTestLib::ReplyToTopic".
        Destination replyTo = (Destination)_context.lookup("UnitTestLib::" + _replyToTopicName);
        assertNotNull(replyTo);
		        
        _message.setJMSReplyTo(replyTo);
		_producer.send(_message);
        
        _message = null;
        replyTo = null;

	    int i = 0;
	    //We'll try as much as 100 times getting messages
	    while ((i < 100) && (_message == null)) {
	        // Up to 100 non-blocking polls, each followed by a delay; a null after all of them
	        // makes setUp throw.
	        _message = _consumer.receiveNoWait();
	        UtilitiesTest.delayAfterConsumerReceive();
	        i++;
	    }
	    if (_message == null) {
            throw new JMSException("no messages");
        }
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws JMSException {
        // _replyTo is only assigned inside the test; the producer and consumer are closed by the
        // inherited tearDown.
        _replyTo = null;
        super.tearDown();
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderReceivedTest#testGetJMSReplyTo()
     */
    public void testGetJMSReplyTo() throws JMSException {
        // Stored before the cast, so a reply-to of another type throws ClassCastException and a
        // null one throws NullPointerException.
        _replyTo = _message.getJMSReplyTo();
        assertEquals (_replyToTopicName, ((TopicImpl)_replyTo).getTopicName());
    }
}
