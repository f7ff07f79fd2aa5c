package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Tests the implementation's behavior when a byte array is written to a stream
 * message and carries over to its received version.
 *
 * @see StreamMessageAsyncReceivedBytesTest
 */
public class StreamMessageModifiedAsyncReceivedBytesTest
												extends StreamMessageAsyncReceivedBytesTest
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
	// fillArray must run before modifyReceivedStreamMessage, which writes _buffer as it is at that
	// moment. clearBody first makes the body writable, and reset last makes it readable.
	super.setUp();
	_message.clearBody();
	fillArray();
	modifyReceivedStreamMessage();
	_message.reset();
}

/**
 * Fills the buffer used for conversion tests with sample data.
 *
 * @see #_buffer
 */
public void fillArray() {
	for (int i=0; i < _bufferSize; i++) {
		// Values start at 1 so the filled part differs from the zero tail checked in
		// testReadBytes. The cast wraps, so i + 1 = 256 would give 0 again.
		_buffer[i] = (byte) (i + 1);
	}
}

/**
 * Modifies the body of the received stream message so that a different value
 * is carried over.
 *
 * @see javax.jms.StreamMessage#writeBytes(byte[])
 *
 * @exception JMSException if a failure occurs upon writing
 */
public void modifyReceivedStreamMessage() throws JMSException {
	_message.writeBytes(_buffer);
}

/**
 * Tests whether a byte array that is received asynchronously can
 * successfully be read as a byte array.
 * 
 * @see javax.jms.StreamMessage#readBytes(byte[])
 *
 * @exception JMSException if a failure occurs upon reading a byte array
 */
public void testReadBytes() throws JMSException {
	// The buffer is twice the written size, so a correct read returns _bufferSize and leaves the
	// tail at its default 0. With _bufferSize 4 that is 1, 2, 3, 4, 0, 0, 0, 0.
	byte[] returnedBuffer = new byte[2 * _bufferSize];
	int length = _message.readBytes(returnedBuffer);

	boolean equals = true;
	for (int i=0; i < returnedBuffer.length; i++) {
		if (i < _bufferSize) {
			if (returnedBuffer[i] != _buffer[i]) {
				equals = false;
				break;
			}
		} else {
			if (returnedBuffer[i] != 0) {
				equals = false;
				break;
			}
		}
	}

	assertTrue(length == _bufferSize && equals);
}

}
