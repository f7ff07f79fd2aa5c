/*
 * Sends the "Foo" message over a topic and replaces _message with the copy the consumer receives,
 * so the inherited tests run against a received message. The producer and consumer share the
 * fixture's session and are closed in tearDown before the parent releases the session and
 * connection. testSetText and testSetNullText are overridden to expect the received body to refuse
 * writes.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.TextMessageImpl;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageNotWriteableException;
import javax.jms.MessageProducer;
import javax.jms.Topic;
import javax.naming.NamingException;

public class TextMessageReceivedTest extends TextMessageNonEmptyTest {
    // -----------------------------------------------------------------------
    // Private Members
    // -----------------------------------------------------------------------     
    
    private Topic                 _topic = null;
    private MessageProducer       _producer = null;
    private MessageConsumer       _consumer = null;
    
    public TextMessageReceivedTest()
    {
        super();        
    }    
    
    public void setUp() throws JMSException,NamingException {
        super.setUp();
        
        _topic = (Topic) _context.lookup("UnitTestLib::UnitTestTopic");
        assertNotNull(_topic);
        
        _producer = _session.createProducer(_topic);
        _consumer = _session.createConsumer(_topic);
        
        _connection.start();
        
        _producer.send(_message);
        
        // Clearing the field lets the poll loop start, and it stays null if nothing arrives, so
        // the check below can throw.
        _message = null;
		        
        int i = 0;
        // Polls with receiveNoWait at most 100 times, with a delay after each try, so the longest
        // wait is 100 of those delays.
        while (i < 100 && _message == null) {
			// The cast requires the received message to be a TextMessageImpl; any other type
			// throws ClassCastException.
			_message = (TextMessageImpl)_consumer.receiveNoWait();
			UtilitiesTest.delayAfterConsumerReceive();
			++i;
		}
        
        if (_message == null) {
			throw new JMSException("no messages");
		}     
    }
    
    public void tearDown() throws JMSException {
        if (_consumer != null) {
            _consumer.close();
            _consumer = null;
        }
   
        if (_producer != null) {
            _producer.close();
            _producer = null;
        }
        
        _topic = null;
        
        super.tearDown();
    }
    
    public void testGetText()
        throws JMSException
    {
        String string = _message.getText();
        assertEquals("Foo", string);        
    }
	
	public void testSetText()
		throws JMSException
	{
		// A received body is read-only, so setText must throw MessageNotWriteableException.
		try {
			_message.setText("Bar"); 
			fail("Should throw a MessageNotWriteableException");
		} catch (MessageNotWriteableException e) {}       
	}
	
	public void testSetNullText()
	    throws JMSException
	{
        try {
	        // As with setText above, the read-only body refuses the call.
	        _message.setText(null); 
	        fail("Should throw a MessageNotWriteableException");
	    } catch (MessageNotWriteableException e) {}    
    }
	
    
}
