/*
 * Runs every inherited listener test with a text message "Bar" instead of a plain one.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;

public class MessageConsumerTextMessageListenerTest extends
		MessageConsumerOnMessageListenerTest {
	 public void createMessage() throws JMSException 
	 {
	        _message = _session.createTextMessage("Bar");
	 }
	
}
