package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a single message class supporting receipt of messages from an asynchronous data consumer
 * followed by clearing of the message body and writing of different data.  Construction and setup are inherited
 * from BytesMessageAsyncReceivedIntTest.  After setting up the appropriate class, the setup for the test case
 * removes the message body and writes different data to the message.
 */
public class BytesMessageModifiedAsyncReceivedIntTest extends BytesMessageAsyncReceivedIntTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        // A received body is read-only, so clearing is required before writing. It also leaves
        // only the new int in the body.
        _message.clearBody();
        modifyReceivedBytesMessage();
        // reset rewinds to the first byte for both read tests.
        _message.reset();
    }

    /**
     * This method modifies the message to contain different data.
     */
    public void modifyReceivedBytesMessage()
      throws JMSException
    {
         // writeInt stores the high byte first, so 43 becomes the bytes 0, 0, 0, 43.
         _message.writeInt(43);
    }

    /**
     * This checks that reading the int produces the expected value.
     */
    @Override
    public void testReadInt()
      throws JMSException
    {
        int value = _message.readInt();
        assertEquals(43, value);
    }

    /**
     * This checks that reading the int produces the expected value under the big endian assumption.
     */
    @Override
    public void testReadIntBigEndian() throws JMSException
    {
        // Reading one byte at a time checks that order. The body holds exactly these four bytes.
        int byteVal = _message.readByte();
        assertEquals(0, byteVal);
        byteVal = _message.readByte();
        assertEquals(0, byteVal);
        byteVal = _message.readByte();
        assertEquals(0, byteVal);
        byteVal = _message.readByte();
        assertEquals(43, byteVal);
    }
}
