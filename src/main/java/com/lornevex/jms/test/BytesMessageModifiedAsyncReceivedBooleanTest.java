package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a single message class supporting receipt of messages from an asynchronous data consumer
 * followed by clearing of the message body and writing of different data.  Construction and setup are inherited
 * from BytesMessageAsyncReceivedBooleanTest.  After setting up the appropriate class, the setup for the test case
 * removes the message body and writes different data to the message.
 */
public class BytesMessageModifiedAsyncReceivedBooleanTest extends BytesMessageAsyncReceivedBooleanTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        // A received body is read-only, so it must be cleared before any write. Clearing also
        // drops the value the base setup sent.
        _message.clearBody();
        modifyReceivedBytesMessage();
        // reset switches the body back to reading from the start, which the overridden read test
        // needs.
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
        // This override expects the replacement value written in modifyReceivedBytesMessage.
        boolean value = _message.readBoolean();
        assertEquals(false, value);
    }
}
