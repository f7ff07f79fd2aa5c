/*
 * Writes the short 42 into the message and resets it in setUp, then checks the reads that convert
 * a short: int, long, short and String. The reads it does not override keep the parent's
 * MessageFormatException expectation.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageShortTest extends StreamMessageTypeTest
{
    public StreamMessageShortTest() 
    {
        super();
    }

    public void setUp() throws JMSException,NamingException {
        super.setUp();
        
        // JUnit runs setUp before each test, so each test reads the single value once from a
        // freshly written message.
        _message.writeShort((short) 42);
        _message.reset();
    }

    public void testReadInt()
        throws JMSException
    {
        int value = _message.readInt();
        assertEquals(42,value);
    }

    public void testReadLong()
        throws JMSException
    {
        long value = _message.readLong();
        assertEquals(42L,value);
    }

    public void testReadShort()
        throws JMSException
    {   
        short value = _message.readShort();
        assertEquals(42,value);
    }

    public void testReadString()
        throws JMSException
    {
        String value = _message.readString();
        assertEquals("42",value);
    }

}
