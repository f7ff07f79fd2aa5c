package com.lornevex.jms.test;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;

/**
 * Adds producer and consumer tests on a topic created in setUp. All base session tests still run
 * against the same open session.
 */
public class SessionWithTopicTest extends SessionImplTest {
    private MessageProducer _producer;
    private MessageConsumer _consumer;
    
    public void setUp() throws Exception {
        super.setUp();
        // Created in setUp so each test starts with a non-null topic.
        _topic = _session.createTopic("Foo2");        
        _producer = null;
        _consumer = null;
	}

    /**
     * Producer and consumer are closed before super.tearDown closes the session and deletes the
     * connection.
     */
    public void tearDown() throws JMSException {
        _topic = null;
    	if (_producer != null) {
            _producer.close();   
    	}
    	if (_consumer != null) {
            _consumer.close();   
    	}
    	super.tearDown();
    }

    public void testCreateProducer() throws JMSException {
		_producer = _session.createProducer(_topic); 
        assertNotNull(_producer);
    }
    
    public void testCreateConsumer() throws JMSException {
		_consumer = _session.createConsumer(_topic); 
        assertNotNull(_consumer);
    }

    /**
     * Test that a consumer can be created with a message selector of "".
     */
    public void testCreateConsumerWithEmptyMessageSelector() throws JMSException {
		_consumer = _session.createConsumer(_topic, ""); 
        assertNotNull(_consumer);
    }
    
    /**
     * See if the consumer creation will fail with a message selector that
     * doesn't compile to valid SQL.
     * The message selector should not return a valid expression.
     */
    public void testCreateConsumerWithInvalidMessageSelector() throws JMSException {
        // These markers bracket the error output the selector compiler is expected to print, so it
        // is not read as a real failure.
        System.out.println("!! Expecting SQL compile failure output: !!");
        try {
		    _consumer = _session.createConsumer(_topic, "Foo");
            fail("Should throw an InvalidSelectorException");
        } catch (InvalidSelectorException x) {
        } finally {
            System.out.println("!! End of expected SQL compile failure output !!");
        }
    }
    
    /**
     * See if we can create multiple consumers with a valid message selector
     * on the same topic.
     */
    public void testCreateMultipleConsumersWithMessageSelector() throws JMSException {
        // A second session on the same connection lets the two consumers with opposite selectors
        // share the topic.
        Session session2 = _connection.createSession(false,
												     Session.DUPS_OK_ACKNOWLEDGE);
		// Only this consumer goes into _consumer, so only it is closed by tearDown.
		_consumer = _session.createConsumer(_topic, "JMSCorrelationID < 'Hello, World'"); 
        session2.createConsumer(_topic, "JMSCorrelationID > 'Hello, World'");
    }

    /**
     * See if we can create a consumer with a message selector of JMSReplyTo = 'Bar'
     * This will make sure that even message headers can be specified properly
     * in message selectors.
     */
    public void testCreateConsumerWithJMSReplyToMessageSelector() throws JMSException {
		_consumer = _session.createConsumer(_topic, "JMSReplyTo = 'Bar'"); 
        assertNotNull(_consumer);
    }

    /**
     * See if we can create a consumer with a message selector of JMSType = 'Bar'
     */
    public void testCreateConsumerWithJMSTypeMessageSelector() throws JMSException {
		_consumer = _session.createConsumer(_topic, "JMSType = 'Bar'"); 
        assertNotNull(_consumer);
    }

    /**
     * See if we can create a consumer with
     * a message selector of JMSCorrelationID = 'Bar'
     */
    public void testCreateConsumerWithJMSCorrelationIDMessageSelector() throws JMSException {
		_consumer = _session.createConsumer(_topic, "JMSCorrelationID = 'Bar'"); 
        assertNotNull(_consumer);
    }

    /**
     * See if we can create a consumer with a message selector of JMS_RTIKey = 'Bar'
     */
    public void testCreateConsumerWithJMS_RTIKeyMessageSelector() throws JMSException {
		// The consumer is not kept, and _session is always non-null here, so this test passes
		// whenever createConsumer does not throw.
		_session.createConsumer(_topic, "JMS_RTIKey = 'Bar'");
        assertNotNull(_session);
    }
    
}
