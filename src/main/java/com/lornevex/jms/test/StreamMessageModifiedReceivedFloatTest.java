/*
 * Rewrites a received StreamMessage body to the float 2.24f and checks that it reads back as a
 * float, as a double and as the string "2.24".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageModifiedReceivedFloatTest extends StreamMessageReceivedFloatTest
{
    public void setUp() throws JMSException, NamingException
    {
        super.setUp();
        // clearBody lets the read-only received body be written; reset afterwards makes it
        // readable from the start.
        _message.clearBody();
        modifyReceivedMapMessage();
        _message.reset();
    }

    public void modifyReceivedMapMessage() throws JMSException
    {
        _message.writeFloat(2.24f);
    }

    public void testReadDouble() throws JMSException
    {
        final double value = _message.readDouble();
        // 2.24f has no exact binary form, and widening keeps the float's nearest value, which as a
        // double prints 2.240000009536743.
        assertEquals(Double.valueOf(2.240000009536743d), Double.valueOf(value));
    }

    public void testReadFloat() throws JMSException
    {
        final float value = _message.readFloat();
        assertEquals(Float.valueOf(2.24f), Float.valueOf(value));
    }

    public void testReadString() throws JMSException
    {
        final String value = _message.readString();
        assertEquals("2.24", value);
    }
}
