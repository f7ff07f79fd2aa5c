package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Tests the implementation's behavior when a short is written to a stream
 * message and carries over to its received version.
 * <p>
 * By the JMS specification, shorts can be read from a stream as shorts, ints,
 * longs, or Strings.
 *
 * @see StreamMessageReceivedShortTest
 */
public class StreamMessageModifiedAsyncReceivedShortTest
												 extends StreamMessageAsyncReceivedShortTest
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
 * @see javax.jms.StreamMessage#writeShort(short)
 *
 * @exception JMSException if a failure occurs upon writing
 */
public void modifyReceivedStreamMessage() throws JMSException {
	// The cast is required because method arguments are never narrowed implicitly. 1023 fits well
	// inside the short range of -32768 to 32767.
	_message.writeShort((short) 1023);
}

/**
 * Tests whether a short that is received asynchronously can
 * successfully be read as an int.
 * 
 * @see javax.jms.StreamMessage#readInt()
 *
 * @exception JMSException if a failure occurs upon reading an int
 */
public void testReadInt() throws JMSException {
	int value;

	value = _message.readInt();
	// The short widens to the int 1023, so readInt must accept a short field.
	assertEquals(1023, value);
}

/**
 * Tests whether a short that is received asynchronously can
 * successfully be read as a long.
 *
 * @see javax.jms.StreamMessage#readLong()
 *
 * @exception JMSException if a failure occurs upon reading a long
 */
public void testReadLong() throws JMSException {
	long value;

	value = _message.readLong();
	assertEquals(1023L, value);
}

/**
 * Tests whether a short that is received asynchronously can
 * successfully be read as a short.
 *
 * @see javax.jms.StreamMessage#readShort()
 *
 * @exception JMSException if a failure occurs upon reading a short
 */
public void testReadShort() throws JMSException {
	short value;

	value = _message.readShort();
	// assertEquals(int, int) is chosen here, with the short that was read widening to 1023.
	assertEquals(1023, value);
}

/**
 * Tests whether a short that is received asynchronously can
 * successfully be read as a String.
 * 
 * @see javax.jms.StreamMessage#readString()
 *
 * @exception JMSException if a failure occurs upon reading a String
 */
public void testReadString() throws JMSException {
	String value;

	value = _message.readString();
	assertEquals("1023", value);
}

}
