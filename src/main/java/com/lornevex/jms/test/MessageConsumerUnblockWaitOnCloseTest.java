/*
 * Checks that a blocking receive() with no timeout returns null when another thread closes the
 * consumer. setUp builds a context, connection, non-transacted DUPS_OK session and consumer, then
 * starts the connection. The test starts a receiving thread, waits 500 ms, starts a closing
 * thread, and waits on _lockObj until the receiver notifies. The receiver stores any failure in
 * _failure, which the test thread then rethrows.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.NamingException;

import junit.framework.Assert;
import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

public class MessageConsumerUnblockWaitOnCloseTest extends TestCase {

	private Topic _topic;
	private MessageConsumer _consumer;
	protected InitialContext _context;
	protected Connection _connection;
	protected Session _session;
	protected Destination _destination;
	protected Message _message;
	private final Object _lockObj = new Object();
	/**
	 * volatile so the receiver thread's write is visible to the test thread after the wait.
	 */
	private volatile Throwable _failure;

	public void setUp() throws JMSException, NamingException {
		Properties prop = new Properties();
		prop.setProperty("java.naming.provider.url",
				"../resource/xml/test/UnitTest.xml");
		// The domain id goes into the properties before the context is built from them.
		UtilitiesTest
				.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");

		_context = new InitialContext(prop);

		// Create a Connection
		ConnectionFactory connFactory = (ConnectionFactory) _context
				.lookup("UnitTestLib::UnitTestConnectionFactory");

		assertNotNull(connFactory);

		_connection = connFactory.createConnection();
		assertNotNull(_connection);

		_session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);

		// obtain the topic
		_topic = (Topic) _context.lookup("UnitTestLib::UnitTestTopic");
		assertNotNull(_topic);

		_consumer = _session.createConsumer(_topic);
		_connection.start();
		_message = null;
	}

	public void tearDown() throws JMSException {
		_message = null;
		if (_consumer != null)
			_consumer.close();
		_topic = null;

		if (_session != null) {
			_session.close();
			_session = null;
		}

		if (_connection != null) {
		    ((RTIConnection)_connection).delete();
			_connection = null;
		}
		_context = null;
	}

	public void testReceiveUnblock() {
	   Thread receiveThread = new Thread (new ReceiveThread());
	   receiveThread.start();
	   // wait a little so the thread starts
	   try {
		   // 500 ms gives the receiver time to block in receive(); an interruption is ignored.
		   Thread.sleep(500);
	   } catch (InterruptedException e) {
	   }
	   Thread closeThread = new Thread(new CloseThread());
	   closeThread.start();
	
	   synchronized (_lockObj) {
			try {
				// The wait has no condition flag; it relies on the receiver's 1 s pause before
				// notify() so this thread is already waiting.
				_lockObj.wait();
			} catch (InterruptedException e) {
			}
		}
		// An Error, such as the AssertionFailedError from assertNull, is rethrown unchanged; any
		// other Throwable becomes fail() with its string form.
		if (_failure instanceof Error)
			throw (Error) _failure;
		if (_failure != null)
			fail(String.valueOf(_failure));
	}
	
	private class ReceiveThread implements Runnable
	{
		public void run() {
			try {
				_message = _consumer.receive();
				Assert.assertNull(_message);	
			} catch (JMSException e) {
				// A JMSException from receive() is recorded as an assertion failure, not as the
				// exception itself.
				_failure = new AssertionFailedError("Error ocurred on receive()");
			} catch (Throwable t) {
				// Catches the failed assertNull among others, so the failure reaches the test
				// thread instead of dying with this thread.
				_failure = t;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {	
			}

			synchronized (_lockObj) {
				_lockObj.notify();
			}
		}
	}
	
	private class CloseThread implements Runnable
	{
		public void run() {
			try {
				_consumer.close();
			} catch (JMSException e) {
				Assert.fail("Error ocurred on close()");
			}
		}			
	}
}
