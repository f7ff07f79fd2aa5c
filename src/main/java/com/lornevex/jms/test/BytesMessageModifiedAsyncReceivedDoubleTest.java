package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a single message class supporting receipt of messages from an asynchronous data consumer
 * followed by clearing of the message body and writing of different data.  Construction and setup are inherited
 * from BytesMessageAsyncReceivedDoubleTest.  After setting up the appropriate class, the setup for the test case
 * removes the message body and writes different data to the message.
 */
public class BytesMessageModifiedAsyncReceivedDoubleTest extends BytesMessageAsyncReceivedDoubleTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        // A received body is read-only, so clearing is required before the double can be written.
        _message.clearBody();
        modifyReceivedBytesMessage();
        // Without reset the body stays write-only and readDouble fails.
        _message.reset();
    }

    /**
     * This method modifies the message to contain different data.
     */
    public void modifyReceivedBytesMessage()
      throws JMSException
    {
         _message.writeDouble(42.1);
    }

    /**
     * This checks that reading the double produces the expected value.
     */
    @Override
    public void testReadDouble()
      throws JMSException
    {
        double value = _message.readDouble();
        // A zero delta requires the value read to equal the written double exactly.
        assertEquals(42.1, value,0.0);
    }
}
