package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Tests the implementation's behavior when a float is written to a stream
 * message and carries over to its received version.
 * <p>
 * By the JMS specification, floats can be read from a stream as floats,
 * doubles, or Strings.
 *
 * @see StreamMessageReceivedFloatTest
 */
public class StreamMessageModifiedAsyncReceivedFloatTest
							 extends StreamMessageAsyncReceivedFloatTest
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
	// clearBody empties the body and makes it writable; the write must come before reset, which
	// makes the body readable.
	super.setUp();
	_message.clearBody();
	modifyReceivedStreamMessage();
	_message.reset();
}

/**
 * Modifies the body of the received stream message so that a different value
 * is carried over.
 *
 * @see javax.jms.StreamMessage#writeFloat(float)
 *
 * @exception JMSException if a failure occurs upon writing
 */
public void modifyReceivedStreamMessage() throws JMSException {
	_message.writeFloat((float) 2.24);
}

/**
 * Tests whether a float that is received asynchronously can
 * successfully be read as a double.
 * 
 * @see javax.jms.StreamMessage#readDouble()
 *
 * @exception JMSException if a failure occurs upon reading a double
 */
public void testReadDouble() throws JMSException {
	double value;

	value = _message.readDouble();
	// readDouble widens the stored float, and (float) 2.24 is not exactly 2.24. Its widened value
	// is 2.240000009536743, so comparing with 2.24 would fail.
	assertEquals(Double.valueOf(2.240000009536743), Double.valueOf(value));
}

/**
 * Tests whether a float that is received asynchronously can
 * successfully be read as a float.
 * 
 * @see javax.jms.StreamMessage#readFloat()
 *
 * @exception JMSException if a failure occurs upon reading a float
 */
public void testReadFloat() throws JMSException {
	float value;

	value = _message.readFloat();
	// new Float(2.24) narrows the double literal the same way the write did, so both sides hold
	// the same float.
	assertEquals(new Float(2.24), new Float(value));
}

/**
 * Tests whether a float that is received asynchronously can
 * successfully be read as a String.
 * 
 * @see javax.jms.StreamMessage#readString()
 *
 * @exception JMSException if a failure occurs upon reading a String
 */
public void testReadString() throws JMSException {
	String value;

	value = _message.readString();
	// readString gives the float's text, "2.24", not the widened double's.
	assertEquals("2.24", value);
}

}
