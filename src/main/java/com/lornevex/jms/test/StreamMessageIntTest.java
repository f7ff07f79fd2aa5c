package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Tests the implementation's behavior when an int is written to a stream
 * message.
 * <p>
 * By the JMS specification, ints can be read from a stream as ints, longs, or
 * Strings.
 *
 * @see StreamMessageTypeTest
 */
public class StreamMessageIntTest extends StreamMessageTypeTest
{

/**
 * Writes the data int 42 to the stream after setting up the necessary JMS
 * objects.
 * <p>
 * The message's body is then reset.
 *
 * @see javax.jms.StreamMessage#writeInt(int)
 *
 * @exception JMSException if a problem occurs upon writing or resetting
 * @exception NamingException if a problem occurs in JMS object lookups
 */
public void setUp() throws JMSException, NamingException {
	// The value must be written before reset. reset is needed because it puts the body into
	// read-only mode at the first field; without it every read throws MessageNotReadableException.
	super.setUp();
	_message.writeInt(42);
	_message.reset();
}

/**
 * Tests whether an int that was written into a stream as an int can
 * successfully be read as an int.
 * 
 * @see javax.jms.StreamMessage#readInt()
 *
 * @exception JMSException if a failure occurs upon reading an int
 */
public void testReadInt() throws JMSException {
	int value;

	// Each test reads the single field once. setUp runs again for every test, so no test sees a
	// field that another test already consumed.
	value = _message.readInt();
	assertEquals(42, value);
}

/**
 * Tests whether an int that was written into a stream as an int can
 * successfully be read as a long.
 *
 * @see javax.jms.StreamMessage#readLong()
 *
 * @exception JMSException if a failure occurs upon reading a long
 */
public void testReadLong() throws JMSException {
	long value;

	value = _message.readLong();
	assertEquals(42L, value);
}

/**
 * Tests whether an int that was written into a stream as an int can
 * successfully be read as a String.
 * 
 * @see javax.jms.StreamMessage#readString()
 *
 * @exception JMSException if a failure occurs upon reading a String
 */
public void testReadString() throws JMSException {
	String value;

	value = _message.readString();
	assertEquals("42", value);
}

}
