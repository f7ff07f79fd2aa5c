package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a bytes message to which a byte array is written.
 */
public class BytesMessageBytesTest extends BytesMessageTypeTest
{
    /** The size of the written array; subclasses use these two fields directly. */
    protected int bufferSize = 8;
    protected byte[] buffer = new byte[bufferSize];

    /**
     * This method fills the byte array with known values.
     */
    public void fillArray()
    {
        for (int i = 0; i < bufferSize; ++i)
        {
            buffer[i] = (byte)i;
        }
    }

    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        fillArray();
        _message.writeBytes(buffer);
        // reset makes the body readable from its first byte.
        _message.reset();
    }

    /**
     * This checks that the length is the length of the array.
     */
    public void testGetBodyLength() throws JMSException
    {
        long length = _message.getBodyLength();
        assertEquals((long)bufferSize, length);
    }

    /**
     * This checks that reading into a larger array returns exactly the bytes written.
     */
    public void testReadBytes() throws JMSException
    {
        // The array is twice the needed size and starts zero-filled, so a read past the body would
        // show up in the upper half.
        byte[] returnedBuffer = new byte[2*bufferSize];
        int length = _message.readBytes(returnedBuffer);

        assertEquals(bufferSize, length);
        for (int i = 0; i < returnedBuffer.length; ++i)
        {
            assertEquals(i < bufferSize ? buffer[i] : (byte)0, returnedBuffer[i]);
        }
    }
}
