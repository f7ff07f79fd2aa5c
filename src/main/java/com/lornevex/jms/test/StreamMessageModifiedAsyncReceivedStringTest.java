package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Tests the implementation's behavior when a String is written to a stream
 * message and carries over to its received version.
 *
 * @see StreamMessageReceivedStringTest
 * @see StreamMessageStringTest
 */
public class StreamMessageModifiedAsyncReceivedStringTest
												 extends StreamMessageAsyncReceivedStringTest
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
 * <p>
 * The "0" that is written into the stream message's body is a value carefully
 * chosen for how it and 0 as numbers are converted by Java. That is, it allows
 * the methods that convert numbers to their string values and strings to
 * numbers to all be tested without running into exceptions.
 *
 * @see javax.jms.StreamMessage#writeString(String)
 *
 * @exception JMSException if a failure occurs upon writing
 */
public void modifyReceivedStreamMessage() throws JMSException {
	// "0" parses as every numeric type. "0.5" would make the byte, short, int and long reads throw
	// NumberFormatException, and "abc" would make every numeric read throw.
	_message.writeString("0");
}

/**
 * Tests whether a String that is received asynchronously can
 * successfully be read as a boolean.
 * 
 * @see javax.jms.StreamMessage#readBoolean()
 *
 * @exception JMSException if a failure occurs upon reading a boolean
 */
public void testReadBoolean() throws JMSException {
	boolean value;

	// A String reads as a boolean through Boolean.valueOf, which is true only for "true" in any
	// case. So "0" gives false; there is no numeric test against zero.
	value = _message.readBoolean();
	assertEquals(false, value);
}

/**
 * Tests whether a String that is received asynchronously can
 * successfully be read as a byte.
 * 
 * @see javax.jms.StreamMessage#readByte()
 *
 * @exception JMSException if a failure occurs upon reading a byte
 */
public void testReadByte() throws JMSException {
	byte value;

	value = _message.readByte();
	assertEquals(0, value);
}

/**
 * Tests whether a String that is received asynchronously can
 * successfully be read as a char.
 * 
 * @see javax.jms.StreamMessage#readChar()
 *
 * @exception JMSException if a failure occurs upon reading a char
 */
public void testReadChar() throws JMSException {
	char value;

	value = _message.readChar();
	assertEquals('0', value);
}

/**
 * Tests whether a String that is received asynchronously can
 * successfully be read as a double.
 * 
 * @see javax.jms.StreamMessage#readDouble()
 *
 * @exception JMSException if a failure occurs upon reading a double
 */
public void testReadDouble() throws JMSException {
	double value;

	value = _message.readDouble();
	// Double.equals tells 0.0 and -0.0 apart, so a result of -0.0 would fail here.
	assertEquals(Double.valueOf(0.0), Double.valueOf(value));
}

/**
 * Tests whether a String that is received asynchronously can
 * successfully be read as a float.
 * 
 * @see javax.jms.StreamMessage#readFloat()
 *
 * @exception JMSException if a failure occurs upon reading a float
 */
public void testReadFloat() throws JMSException {
	float value;

	value = _message.readFloat();
	// new Float(0.0) narrows the double 0.0 to the float 0.0f. Float.equals likewise tells 0.0f
	// and -0.0f apart.
	assertEquals(new Float(0.0), new Float(value));
}

/**
 * Tests whether a String that is received asynchronously can
 * successfully be read as an int.
 * 
 * @see javax.jms.StreamMessage#readInt()
 *
 * @exception JMSException if a failure occurs upon reading an int
 */
public void testReadInt() throws JMSException {
	int value;

	value = _message.readInt();
	assertEquals(0, value);
}

/**
 * Tests whether a String that is received asynchronously can
 * successfully be read as a long.
 *
 * @see javax.jms.StreamMessage#readLong()
 *
 * @exception JMSException if a failure occurs upon reading a long
 */
public void testReadLong() throws JMSException {
	long value;

	value = _message.readLong();
	// This compares as assertEquals(long, long), with the int 0 widening.
	assertEquals(0, value);
}

/**
 * Tests whether a String that is received asynchronously can
 * successfully be read as a short.
 *
 * @see javax.jms.StreamMessage#readShort()
 *
 * @exception JMSException if a failure occurs upon reading a short
 */
public void testReadShort() throws JMSException {
	short value;

	value = _message.readShort();
	assertEquals((short) 0, value);
}

/**
 * Tests whether a String that is received asynchronously can
 * successfully be read as a String.
 * 
 * @see javax.jms.StreamMessage#readString()
 *
 * @exception JMSException if a failure occurs upon reading a String
 */
public void testReadString() throws JMSException {
	String value;

	value = _message.readString();
	assertEquals("0", value);
}

}
