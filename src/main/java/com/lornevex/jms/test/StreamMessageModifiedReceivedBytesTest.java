/*
 * Rebuilds a received StreamMessage so its body holds one byte-array field of _bufferSize values.
 * It then checks that readBytes returns exactly those bytes, and that an empty array reads as 0
 * and then -1. setUp must run its steps in order: clear, fill, write, reset.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageModifiedReceivedBytesTest extends StreamMessageReceivedBytesTest
{
    public void setUp() throws JMSException, NamingException
    {
        super.setUp();
        // The received body is read-only; clearBody empties it and makes it writable, or the write
        // in modifyReceivedStreamMessage would throw.
        _message.clearBody();
        fillArray();
        modifyReceivedStreamMessage();
        _message.reset();
    }

    public void fillArray()
    {
        for(int index = 0; index < _bufferSize; ++index)
        {
            // fill the buffer up with non-zero values, so that we can
            // later check if they're present
            _buffer[index] = (byte)(index + 1);
        }
    }

    public void modifyReceivedStreamMessage() throws JMSException
    {
        _message.writeBytes(_buffer);
    }

    public void testReadBytes() throws JMSException
    {
        // The array is twice the field size, so readBytes returns the field's length rather than
        // the array's, and the tail keeps Java's default zeros; with _bufferSize 4 the array reads
        // 1,2,3,4,0,0,0,0.
        final byte[] returnedBuffer = new byte[_bufferSize*2];
        final int length = _message.readBytes(returnedBuffer);
        boolean equals = true;
        for(int index = 0; index < returnedBuffer.length; ++index)
        {
            if (index < _bufferSize)
            {
                if(returnedBuffer[index] != _buffer[index])
                {
                    equals = false;
                    break;
                }
            }
            else
            {
                if(returnedBuffer[index] != 0)
                {
                    equals = false;
                    break;
                }
            }
        }
        assertTrue(length == _bufferSize && equals);
    }

    public void testReadEmptyBytes() throws JMSException
    {
        // An empty byte array reads as 0 bytes, then -1, and the next field follows it.
        _message.clearBody();
        _message.writeBytes(new byte[0]);
        _message.writeInt(7);
        _message.reset();
        // Any size works here, because the empty field copies no bytes into the array.
        final byte[] returnedBuffer = new byte[_bufferSize];
        assertEquals(0, _message.readBytes(returnedBuffer));
        assertEquals(-1, _message.readBytes(returnedBuffer));
        assertEquals(7, _message.readInt());
    }
}
