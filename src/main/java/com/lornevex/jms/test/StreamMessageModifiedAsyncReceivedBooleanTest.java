package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Tests the implementation's behavior when a boolean is written to a stream
 * message and carries over to its received version.
 *
 * @see StreamMessageAsyncReceivedBooleanTest
 */
public class StreamMessageModifiedAsyncReceivedBooleanTest
											 extends StreamMessageAsyncReceivedBooleanTest
{

/**
 * Clears out the return data so that new data can be used.
 *
 * @see javax.jms.StreamMessage#clearBody()
 *
 * @exception JMSException if a problem occurs upon clearing or resetting
 * @exception NamingException if a problem occurs in JMS object lookups
 */
public void setUp() throws JMSException, NamingException {
	// clearBody discards the value written by super.setUp and puts the body into write-only mode,
	// which writing needs even on a read-only received message. reset must come after the write,
	// since it switches to read-only mode at the first field. Without it the reads throw
	// MessageNotReadableException.
	super.setUp();
	_message.clearBody();
	modifyReceivedStreamMessage();
	_message.reset();
}

/**
 * Modifies the body of the received stream message so that a different value
 * is carried over.
 *
 * @see javax.jms.StreamMessage#writeBoolean(boolean)
 *
 * @exception JMSException if a failure occurs upon writing
 */
public void modifyReceivedStreamMessage() throws JMSException {
	_message.writeBoolean(false);
}

/**
 * Tests whether a boolean that is received asynchronously can
 * successfully be read as a boolean.
 * 
 * @see javax.jms.StreamMessage#readBoolean()
 *
 * @exception JMSException if a failure occurs upon reading a boolean
 */
public void testReadBoolean() throws JMSException {
	boolean value;

	value = _message.readBoolean();
	assertFalse(value);
}

/**
 * Tests whether a boolean that is received asynchronously can
 * successfully be read as a String.
 * 
 * @see javax.jms.StreamMessage#readString()
 *
 * @exception JMSException if a failure occurs upon reading a String
 */
public void testReadString() throws JMSException {
	String value;

	value = _message.readString();
	assertEquals("false", value);
}

}
