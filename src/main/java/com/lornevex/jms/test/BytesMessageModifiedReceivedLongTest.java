package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a single message class supporting receipt of messages followed by clearing of the message
 * body and writing of different data.  Construction and setup are inherited
 * from the base class.  After setting up the appropriate class, the setup for the test case
 * removes the message body and writes different data to the message.
 */
public class BytesMessageModifiedReceivedLongTest extends BytesMessageReceivedLongTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        // A received body is read-only, so clearing is required before the long can be written.
        _message.clearBody();
        modifyReceivedBytesMessage();
        // Without reset the body stays write-only and readLong fails.
        _message.reset();
    }

    /**
     * This method modifies the message to contain different data.
     */
    public void modifyReceivedBytesMessage()
      throws JMSException
    {
         _message.writeLong(43L);
    }

    /**
     * This checks that reading the long produces the expected value.
     */
    @Override
    public void testReadLong()
      throws JMSException
    {
        long value = _message.readLong();
        // This override expects the replacement value 43.
        assertEquals(43L, value);
    }
}
