/*
 * Base listener fixture: setUp creates a producer, builds a message through the overridable
 * createMessage, and registers this object as the consumer's listener. It then starts the
 * connection, optionally sleeps, sends the message, and blocks until onMessage signals on
 * _lockObj. Tests then check the received flag, the listener registration, and that a stopped
 * connection holds delivery until restart.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIMessage;

import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.naming.NamingException;

public class MessageConsumerOnMessageListenerTest extends MessageConsumerImplTest {

    
    protected MessageProducer _producer;
	private boolean _messageReceived;
	private final Object _lockObj = new Object();
	/**
	 * Guarded by _lockObj, so setUp does not miss a notify() that arrives before it waits.
	 */
	private boolean _notified;
	protected Message _message;
	public void onMessage(Message message) 
	{
		_messageReceived = true;
		// Stores a clone; any message that is not an RTIMessage throws ClassCastException here.
		_message  = ((RTIMessage)message).clone();
		
		// The delay runs before signalling, so setUp returns only after it.
		UtilitiesTest.delayAfterAsyncMessageReceived();

		synchronized (_lockObj) {
			_notified = true;
			_lockObj.notify();
		}
    }

	/**
	 * Subclasses override this to send a different message type; the result travels through
	 * _message.
	 */
	protected void createMessage() throws JMSException {
	    _message = _session.createMessage();
	}
	public void setUp() throws JMSException, NamingException 
	{
	    setUp("../resource/xml/test/UnitTest.xml", "UnitTestLib::UnitTestTopic", 7, 0);
	}
	
	protected void setUp(
	        String cfgFile, 
	        String topicProfileName, 
	        int ackMode, 
	        int postCreateSleepMs) throws JMSException, NamingException 
    {
	    
	    super.setUp(cfgFile, topicProfileName, ackMode);
		// _message is borrowed as a carrier: createMessage fills it, it moves to messageToSend,
		// and it is cleared so any later value comes only from onMessage.
		Message messageToSend = null;
		_message = null;
		_messageReceived = false;
		synchronized (_lockObj) {
			_notified = false;
		}
        _producer = _session.createProducer(_topic);
        createMessage();
        messageToSend = _message;
        _message = null;
        
		// The listener is registered before start() so the sent message is delivered to it.
		_consumer.setMessageListener(this);
		_connection.start();
		
		// Zero or negative skips the sleep; an interruption is printed and sending continues.
		if (postCreateSleepMs > 0) {
		    try {
                Thread.sleep(postCreateSleepMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
		}
		
		_producer.send(messageToSend);
		messageToSend = null;
		
		synchronized (_lockObj) {
			try {
				// The loop rechecks the flag after each wakeup; with no timeout, setUp blocks
				// until a message arrives.
				while (!_notified) {
					_lockObj.wait();
				}
			} catch (InterruptedException e) {
				// An interrupted wait surfaces as a JMSException from setUp.
				throw new JMSException("Syncronization failed");
			}
		}
    }
	
	public void tearDown() throws JMSException {
		_message = null;
		if (_producer != null) {
		    _producer.close();
		    _producer = null;
		}
		super.tearDown();
	}

	public void testMessageListener() throws JMSException 
	{
		assertEquals(true, _messageReceived);
		assertNotNull(_message);
    }
	
	public void testGetMessageListener() throws JMSException 
	{
		MessageListener listener = _consumer.getMessageListener();
		assertEquals(listener, this);
	}
	
	/**
	 * Resends the message received in setUp while the connection is stopped: the flag must stay
	 * false for 2 s, then turn true within 2 s of start().
	 */
	public void testNoMessageReceivedWhenConnectedStopped()
			throws JMSException, InterruptedException
	{
		// Reset because setUp's delivery already set it to true.
		_messageReceived = false;
		_connection.stop();

		// temporarily change the message listener
		_consumer.setMessageListener(new ConnectionStartMessageListener());

		// once the connection is restarted all pending messages will be flushed
		assertNotNull(_message);
		_producer.send(_message);
		TimeUnit.SECONDS.sleep(2);
		assertFalse(_messageReceived);

		_connection.start();
		TimeUnit.SECONDS.sleep(2);
		assertTrue(_messageReceived);
	}

	/**
	 * Sets only the flag: it neither notifies _lockObj nor replaces _message.
	 */
	private class ConnectionStartMessageListener implements MessageListener
	{
		public void onMessage(Message arg0)
		{
			_messageReceived = true;
		}
	}
}
