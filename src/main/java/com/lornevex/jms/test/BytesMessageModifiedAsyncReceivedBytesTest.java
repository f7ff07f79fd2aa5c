package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a single message class supporting receipt of messages from an asynchronous data consumer
 * followed by clearing of the message body and writing of different data.  Construction and setup are inherited
 * from BytesMessageAsyncReceivedBytesTest.  After setting up the appropriate class, the setup for the test case
 * removes the message body and writes different data to the message.
 */
public class BytesMessageModifiedAsyncReceivedBytesTest extends BytesMessageAsyncReceivedBytesTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        // A received body is read-only until cleared. Clearing also removes the array sent by the
        // base setup.
        _message.clearBody();
        // The buffer is refilled before it is written, so the message and the later comparison use
        // the same values.
        fillArray();
        modifyReceivedBytesMessage();
        _message.reset();
    }

    /**
     * This method fills the byte array with known values.
     */
    @Override
    public void fillArray()
    {
        for (int i = 0; i < bufferSize; ++i)
        {
            // For i = 0, 1, 2 this gives 1, 2, 3. Bytes stay nonzero while bufferSize is below
            // 256.
            buffer[i] =  (byte)(i+1);
        }
    }

    /**
     * This method modifies the message to contain different data.
     */
    public void modifyReceivedBytesMessage()
      throws JMSException
    {
         _message.writeBytes(buffer);
    }

    /**
     * This checks that reading the bytes produces the expected value.
     */
    @Override
    public void testReadBytes()
      throws JMSException
    {
        // The array is twice the needed size and starts zero-filled. Any byte read past the
        // requested length would show up in the upper half.
        byte[] returnedBuffer = new byte[2*bufferSize];
        // At most bufferSize bytes are requested, and the returned count must equal bufferSize.
        int length = _message.readBytes(returnedBuffer, bufferSize);

        boolean equals = true;
        for (int i = 0; i < returnedBuffer.length; ++i)
        {
            if (i < bufferSize)
            {
                if (returnedBuffer[i] != buffer[i])
                {
                    equals = false;
                    break;
                }
            }
            else
            {
                if (returnedBuffer[i] != (byte)0)
                {
                    equals = false;
                    break;
                }
            }
        }
        assertTrue (
            length == bufferSize &&
            equals);
    }
}
