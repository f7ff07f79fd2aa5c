/*
 * Rewrites a received StreamMessage body to the int 36 and checks that it reads as an int, as the
 * long 36L and as the string "36".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageModifiedReceivedIntTest extends StreamMessageReceivedIntTest
{
    public void setUp() throws JMSException, NamingException
    {
        super.setUp();
        // The received body is read-only; clearBody also discards the field the parent wrote, so
        // the reads below see only 36.
        _message.clearBody();
        modifyReceivedMapMessage();
        _message.reset();
    }

    public void modifyReceivedMapMessage() throws JMSException
    {
        _message.writeInt(36);
    }

    public void testReadInt() throws JMSException
    {
        final int value = _message.readInt();
        assertEquals(36, value);
    }

    public void testReadLong() throws JMSException
    {
        // An int field widens to long without loss.
        final long value = _message.readLong();
        assertEquals(36L, value);
    }

    public void testReadString() throws JMSException
    {
        final String value = _message.readString();
        assertEquals("36", value);
    }
}
