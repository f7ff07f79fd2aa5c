package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a single message class supporting receipt of messages followed by clearing of the message
 * body and writing of different data.  Construction and setup are inherited
 * from the base class.  After setting up the appropriate class, the setup for the test case
 * removes the message body and writes different data to the message.
 */
public class BytesMessageModifiedReceivedByteTest extends BytesMessageReceivedByteTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        // A received body is read-only, so it must be cleared before writing. Clearing also
        // discards the sent byte.
        _message.clearBody();
        modifyReceivedBytesMessage();
        // Without reset the body stays write-only and readByte fails.
        _message.reset();
    }

    /**
     * This method modifies the message to contain different data.
     */
    public void modifyReceivedBytesMessage()
      throws JMSException
    {
         _message.writeByte((byte)43);
    }

    /**
     * This checks that reading the byte produces the expected value.
     */
    @Override
    public void testReadByte()
      throws JMSException
    {
        // This override checks for the replacement byte, 43.
        byte value = _message.readByte();
        assertEquals((byte)43, value);
    }
}
