package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a single message class supporting receipt of messages from an asynchronous data consumer
 * followed by clearing of the message body and writing of different data.  Construction and setup are inherited
 * from BytesMessageAsyncReceivedShortTest.  After setting up the appropriate class, the setup for the test case
 * removes the message body and writes different data to the message.
 */
public class BytesMessageModifiedAsyncReceivedShortTest extends BytesMessageAsyncReceivedShortTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        // A received body is read-only, so clearing is required before the short can be written.
        _message.clearBody();
        modifyReceivedBytesMessage();
        // Without reset the body stays write-only and readShort fails.
        _message.reset();
    }

    /**
     * This method modifies the message to contain different data.
     */
    public void modifyReceivedBytesMessage()
      throws JMSException
    {
         _message.writeShort((short)43);
    }

    /**
     * This checks that reading the short produces the expected value.
     */
    @Override
    public void testReadShort()
      throws JMSException
    {
        // readShort returns a short. Widening it to int makes assertEquals compare two ints.
        int value = _message.readShort();
        assertEquals(43, value);
    }
}
