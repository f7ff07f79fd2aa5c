package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Tests the implementation's behavior when a byte is written to a stream
 * message and carries over to its received version.
 * <p>
 * By the JMS specification, bytes can be read from a stream as bytes, shorts,
 * ints, longs, or Strings.
 *
 * @see StreamMessageReceivedByteTest
 */
public class StreamMessageModifiedAsyncReceivedByteTest
												 extends StreamMessageAsyncReceivedByteTest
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
 * @see javax.jms.StreamMessage#writeByte(byte)
 *
 * @exception JMSException if a failure occurs upon writing
 */
public void modifyReceivedStreamMessage() throws JMSException {
	// The cast is required because method arguments are never narrowed implicitly. 127 is the
	// largest byte value, so widening to short, int or long must keep it as 127, whereas (byte)
	// 128 would already be -128.
	_message.writeByte((byte) 127);
}

/**
 * Tests whether a byte that is received asynchronously can
 * successfully be read as a byte.
 * 
 * @see javax.jms.StreamMessage#readByte()
 *
 * @exception JMSException if a failure occurs upon reading a byte
 */
public void testReadByte() throws JMSException {
	byte value;

	value = _message.readByte();
	// assertEquals(int, int) is chosen here, so the byte that was read widens to 127 before the
	// comparison.
	assertEquals(127, value);
}

/**
 * Tests whether a byte that is received asynchronously can
 * successfully be read as an int.
 * 
 * @see javax.jms.StreamMessage#readInt()
 *
 * @exception JMSException if a failure occurs upon reading an int
 */
public void testReadInt() throws JMSException {
	int value;

	value = _message.readInt();
	assertEquals(127, value);
}

/**
 * Tests whether a byte that is received asynchronously can
 * successfully be read as a long.
 * 
 * @see javax.jms.StreamMessage#readLong()
 *
 * @exception JMSException if a failure occurs upon reading a long
 */
public void testReadLong() throws JMSException {
	long value;

	value = _message.readLong();
	assertEquals(127L, value);
}

/**
 * Tests whether a byte that is received asynchronously can
 * successfully be read as a short.
 * 
 * @see javax.jms.StreamMessage#readShort()
 *
 * @exception JMSException if a failure occurs upon reading a short
 */
public void testReadShort() throws JMSException {
	short value;

	value = _message.readShort();
	assertEquals((short) 127, value);
}

/**
 * Tests whether a byte that is received asynchronously can
 * successfully be read as a String.
 * 
 * @see javax.jms.StreamMessage#readString()
 *
 * @exception JMSException if a failure occurs upon reading a String
 */
public void testReadString() throws JMSException {
	String value;

	value = _message.readString();
	assertEquals("" + 127, value);
}

}
