package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Tests the implementation's behavior when a long is written to a stream
 * message.
 * <p>
 * By the JMS specification, longs can be read from a stream as longs or
 * Strings.
 *
 * @see StreamMessageTypeTest
 */
public class StreamMessageLongTest extends StreamMessageTypeTest
{

/**
 * Writes the data long 42 to the stream after setting up the necessary JMS
 * objects.
 * <p>
 * The message's body is then reset.
 *
 * @see javax.jms.StreamMessage#writeLong(long)
 *
 * @exception JMSException if a problem occurs upon writing or resetting
 * @exception NamingException if a problem occurs in JMS object lookups
 */
public void setUp() throws JMSException, NamingException {
	// Writing must come before reset, which makes the body readable from its first field. Without
	// reset the reads throw MessageNotReadableException.
	super.setUp();
	_message.writeLong(42L);
	_message.reset();
}

/**
 * Tests whether a long that was written into a stream as a long can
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
 * Tests whether a long that was written into a stream as a long can
 * successfully be read as a String.
 * 
 * @see javax.jms.StreamMessage#readString()
 *
 * @exception JMSException if a failure occurs upon reading a String
 */
public void testReadString() throws JMSException {
	String value;

	// readString yields the decimal text of the stored long, so 42L reads back as "42".
	value = _message.readString();
	assertEquals("42", value);
}

}
