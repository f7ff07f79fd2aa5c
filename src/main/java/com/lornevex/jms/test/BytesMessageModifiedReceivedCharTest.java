package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a single message class supporting receipt of messages followed by clearing of the message
 * body and writing of different data.  Construction and setup are inherited
 * from the base class.  After setting up the appropriate class, the setup for the test case
 * removes the message body and writes different data to the message.
 */
public class BytesMessageModifiedReceivedCharTest extends BytesMessageReceivedCharTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        // A received body is read-only, so clearing is required before the char can be written.
        _message.clearBody();
        modifyReceivedBytesMessage();
        // Without reset the body stays write-only and readChar fails.
        _message.reset();
    }

    /**
     * This method modifies the message to contain different data.
     */
    public void modifyReceivedBytesMessage()
      throws JMSException
    {
         _message.writeChar('B');
    }

    /**
     * This checks that reading the char produces the expected value.
     */
    @Override
    public void testReadChar()
      throws JMSException
    {
        // This override expects the replacement char written above.
        char value = _message.readChar();
        assertEquals('B', value);
    }
}
