package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Tests the implementation's behavior when an int is written to a stream
 * message and carries over to its received version.
 * <p>
 * By the JMS specification, ints can be read from a stream as ints, longs, or
 * Strings.
 *
 * @see StreamMessageReceivedIntTest
 */
public class StreamMessageModifiedAsyncReceivedIntTest
												extends StreamMessageAsyncReceivedIntTest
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
 * @see javax.jms.StreamMessage#writeInt(int)
 *
 * @exception JMSException if a failure occurs upon writing
 */
public void modifyReceivedStreamMessage() throws JMSException {
	_message.writeInt(36);
}

/**
 * Tests whether an int that is received asynchronously can
 * successfully be read as an int.
 * 
 * @see javax.jms.StreamMessage#readInt()
 *
 * @exception JMSException if a failure occurs upon reading an int
 */
public void testReadInt() throws JMSException {
	int value;

	value = _message.readInt();
	assertEquals(36, value);
}

/**
 * Tests whether an int that is received asynchronously can
 * successfully be read as a long.
 *
 * @see javax.jms.StreamMessage#readLong()
 *
 * @exception JMSException if a failure occurs upon reading a long
 */
public void testReadLong() throws JMSException {
	long value;

	value = _message.readLong();
	// The int 36 widens to 36L without loss, so readLong must accept an int field.
	assertEquals(36L, value);
}

/**
 * Tests whether an int that is received asynchronously can
 * successfully be read as a String.
 * 
 * @see javax.jms.StreamMessage#readString()
 *
 * @exception JMSException if a failure occurs upon reading a String
 */
public void testReadString() throws JMSException {
	String value;

	value = _message.readString();
	assertEquals("36", value);
}

}
