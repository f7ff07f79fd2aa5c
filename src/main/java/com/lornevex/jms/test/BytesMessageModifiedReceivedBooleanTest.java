package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a single message class supporting receipt of messages followed by clearing of the message
 * body and writing of different data.  Construction and setup are inherited
 * from the base class.  After setting up the appropriate class, the setup for the test case
 * removes the message body and writes different data to the message.
 */
public class BytesMessageModifiedReceivedBooleanTest extends BytesMessageReceivedBooleanTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        // A received body is read-only, so it must be cleared before writing. Clearing also
        // discards the sent value.
        _message.clearBody();
        modifyReceivedBytesMessage();
        // reset makes the body readable from its start. Without it, readBoolean fails.
        _message.reset();
    }

    /**
     * This method modifies the message to contain different data.
     */
    public void modifyReceivedBytesMessage()
      throws JMSException
    {
         _message.writeBoolean(false);
    }

    /**
     * This checks that reading the boolean produces the expected value.
     */
    @Override
    public void testReadBoolean()
      throws JMSException
    {
        // This override expects the replacement value, false.
        boolean value = _message.readBoolean();
        assertEquals(false, value);
    }
}
