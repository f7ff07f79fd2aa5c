/*
 * After the base setup, registers this test as the consumer's listener. It checks that
 * getMessageListener returns this object and that swapping in a no-op listener succeeds.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.naming.NamingException;

public class MessageConsumerWithMessageListenerTest extends
        MessageConsumerImplTest {

	/**
	 * No-op listener used only as the replacement in testSetMessageListener.
	 */
	class TestMessageListener implements MessageListener {
		public void onMessage(Message message) 
		{
        }
	}
	
    TestMessageListener _anotherMessageListener = new TestMessageListener();
    
    public void setUp() throws JMSException, NamingException 
    {
    	super.setUp();  	
        _consumer.setMessageListener(this);
    }

    public void testGetMessageListener() throws JMSException 
    {
    	MessageListener listener = _consumer.getMessageListener();			
		assertEquals(this, listener);
    }
    
    public void testSetMessageListener() throws JMSException 
    {
    	// No assertion: the test passes if replacing the listener throws nothing.
    	_consumer.setMessageListener(_anotherMessageListener);
    }
}
