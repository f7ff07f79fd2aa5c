package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Tests the implementation's behavior when a char is written to a stream
 * message and carries over to its received version.
 * <p>
 * By the JMS specification, chars can be read from a stream as chars or
 * Strings.
 *
 * @see StreamMessageReceivedCharTest
 */
public class StreamMessageModifiedAsyncReceivedCharTest
												 extends StreamMessageAsyncReceivedCharTest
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
 * @see javax.jms.StreamMessage#writeChar(char)
 *
 * @exception JMSException if a failure occurs upon writing
 */
public void modifyReceivedStreamMessage() throws JMSException {
	_message.writeChar('B');
}

/**
 * Tests whether a char that is received asynchronously can
 * successfully be read as a char.
 * 
 * @see javax.jms.StreamMessage#readChar()
 *
 * @exception JMSException if a failure occurs upon reading a char
 */
public void testReadChar() throws JMSException {
	char value;

	value = _message.readChar();
	assertEquals('B', value);
}

/**
 * Tests whether a char that is received asynchronously can
 * successfully be read as a String.
 * 
 * @see javax.jms.StreamMessage#readString()
 *
 * @exception JMSException if a failure occurs upon reading a String
 */
public void testReadString() throws JMSException {
	String value;

	// A char field reads as a one-character String, so 'B' comes back as "B".
	value = _message.readString();
	assertEquals("B", value);
}

}
