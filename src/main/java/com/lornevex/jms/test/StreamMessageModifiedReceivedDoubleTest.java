/*
 * Rewrites a received StreamMessage body to the double 8.05. It checks that readDouble returns
 * that value and that readString gives "8.05".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageModifiedReceivedDoubleTest extends StreamMessageReceivedDoubleTest
{
    public void setUp() throws JMSException, NamingException
    {
        super.setUp();
        // Received bodies are read-only; clearBody makes writing possible, and the reset at the
        // end rewinds the body so it can be read from the first field.
        _message.clearBody();
        modifyReceivedMapMessage();
        _message.reset();
    }

    public void modifyReceivedMapMessage() throws JMSException
    {
        _message.writeDouble(8.05d);
    }

    public void testReadDouble() throws JMSException
    {
        final double value = _message.readDouble();
        assertEquals(Double.valueOf(8.05d), Double.valueOf(value));
    }

    public void testReadString() throws JMSException
    {
        final String value = _message.readString();
        assertEquals("8.05", value);
    }
}
