package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Tests the implementation's behavior when a double is written to a stream
 * message and carries over to its received version.
 * <p>
 * By the JMS specification, doubles can be read from a stream as doubles or
 * Strings.
 *
 * @see StreamMessageReceivedDoubleTest
 */
public class StreamMessageModifiedAsyncReceivedDoubleTest
											 extends StreamMessageAsyncReceivedDoubleTest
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
 * @see javax.jms.StreamMessage#writeDouble(double)
 *
 * @exception JMSException if a failure occurs upon writing
 */
public void modifyReceivedStreamMessage() throws JMSException {
	_message.writeDouble(8.05);
}

/**
 * Tests whether a double that is received asynchronously can
 * successfully be read as a double.
 * 
 * @see javax.jms.StreamMessage#readDouble()
 *
 * @exception JMSException if a failure occurs upon reading a double
 */
public void testReadDouble() throws JMSException {
	double value;

	value = _message.readDouble();
	// Double.equals compares exactly, with no tolerance, so 8.05 has to come back bit for bit as
	// it was written.
	assertEquals(Double.valueOf(8.05), Double.valueOf(value));
}

/**
 * Tests whether a double that is received asynchronously can
 * successfully be read as a String.
 * 
 * @see javax.jms.StreamMessage#readString()
 *
 * @exception JMSException if a failure occurs upon reading a String
 */
public void testReadString() throws JMSException {
	String value;

	value = _message.readString();
	assertEquals("8.05", value);
}

}
