package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Tests the implementation's behavior when a long is written to a stream
 * message and carries over to its received version.
 * <p>
 * By the JMS specification, longs can be read from a stream as longs or
 * Strings.
 *
 * @see StreamMessageReceivedLongTest
 */
public class StreamMessageModifiedAsyncReceivedLongTest
												 extends StreamMessageAsyncReceivedLongTest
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
	// clearBody empties the body and makes it writable again, even after receipt. The write must
	// precede reset, which makes the body readable from its first field.
	super.setUp();
	_message.clearBody();
	modifyReceivedStreamMessage();
	_message.reset();
}

/**
 * Modifies the body of the received stream message so that a different value
 * is carried over.
 *
 * @see javax.jms.StreamMessage#writeLong(long)
 *
 * @exception JMSException if a failure occurs upon writing
 */
public void modifyReceivedStreamMessage() throws JMSException {
	// The int literal 109 widens to long implicitly, so no cast is needed here, unlike the byte
	// and short writes.
	_message.writeLong(109);
}

/**
 * Tests whether a long that is received asynchronously can
 * successfully be read as a long.
 * 
 * @see javax.jms.StreamMessage#readLong()
 *
 * @exception JMSException if a failure occurs upon reading a long
 */
public void testReadLong() throws JMSException {
	long value;

	value = _message.readLong();
	// This compares as assertEquals(long, long), with the int 109 widening.
	assertEquals(109, value);
}

/**
 * Tests whether a long that is received asynchronously can
 * successfully be read as a String.
 * 
 * @see javax.jms.StreamMessage#readString()
 *
 * @exception JMSException if a failure occurs upon reading a String
 */
public void testReadString() throws JMSException {
	String value;

	value = _message.readString();
	assertEquals("109", value);
}

}
