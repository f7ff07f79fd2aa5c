/*
 * Rewrites a received StreamMessage body to the single string "0" and checks how each typed read
 * converts it. The expected results are false as a boolean, zero for byte, short, int, long, float
 * and double, '0' as a char, and "0" as a string.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageModifiedReceivedStringTest extends StreamMessageReceivedStringTest
{
    public void setUp() throws JMSException, NamingException
    {
        super.setUp();
        // clearBody makes the read-only received body writable; reset afterwards rewinds it for
        // reading.
        _message.clearBody();
        modifyReceivedMapMessage();
        _message.reset();
    }

    public void modifyReceivedMapMessage() throws JMSException
    {
        _message.writeString("0");
    }

    public void testReadBoolean() throws JMSException
    {
        // The string "0" is not "true" (case ignored), so it converts to false.
        final boolean value = _message.readBoolean();
        assertEquals(false, value);
    }

    public void testReadByte() throws JMSException
    {
        // Parsed as a number, so "0" gives 0, not the character code 48.
        final byte value = _message.readByte();
        assertEquals((byte)0, value);
    }

    public void testReadChar() throws JMSException
    {
        final char value = _message.readChar();
        // Expects the character '0' itself, not the number zero.
        assertEquals('0', value);
    }

    public void testReadDouble() throws JMSException
    {
        final double value = _message.readDouble();
        assertEquals(Double.valueOf(0d), Double.valueOf(value));
    }

    public void testReadFloat() throws JMSException
    {
        final float value = _message.readFloat();
        assertEquals(Float.valueOf(0f), Float.valueOf(value));
    }

    public void testReadInt() throws JMSException
    {
        final int value = _message.readInt();
        assertEquals(0, value);
    }

    public void testReadLong() throws JMSException
    {
        final long value = _message.readLong();
        assertEquals(0L, value);
    }

    public void testReadShort() throws JMSException
    {
        final short value = _message.readShort();
        assertEquals(0, value);
    }

    public void testReadString() throws JMSException
    {
        final String value = _message.readString();
        assertEquals("0", value);
    }
}
