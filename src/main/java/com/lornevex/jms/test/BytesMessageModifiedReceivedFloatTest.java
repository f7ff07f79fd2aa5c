package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a single message class supporting receipt of messages followed by clearing of the message
 * body and writing of different data.  Construction and setup are inherited
 * from the base class.  After setting up the appropriate class, the setup for the test case
 * removes the message body and writes different data to the message.
 */
public class BytesMessageModifiedReceivedFloatTest extends BytesMessageReceivedFloatTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        // A received body is read-only, so clearing is required before the float can be written.
        _message.clearBody();
        modifyReceivedBytesMessage();
        // Without reset the body stays write-only and readFloat fails.
        _message.reset();
    }

    /**
     * This method modifies the message to contain different data.
     */
    public void modifyReceivedBytesMessage()
      throws JMSException
    {
         _message.writeFloat(42.1F);
    }

    /**
     * This checks that reading the float produces the expected value.
     */
    @Override
    public void testReadFloat()
      throws JMSException
    {
        float value = _message.readFloat();
        // A zero delta requires an exact round trip. Both sides use the same 42.1F literal.
        assertEquals(42.1F, value,0.0F);
    }
}
