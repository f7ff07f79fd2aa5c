/*
 * Rewrites a received StreamMessage body to the short 1023 and checks that it reads back as a
 * short, as an int, as a long and as the string "1023".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageModifiedReceivedShortTest extends StreamMessageReceivedShortTest
{
    public void setUp() throws JMSException, NamingException
    {
        super.setUp();
        // The received body is read-only until clearBody; reset then rewinds it for reading.
        _message.clearBody();
        modifyReceivedMapMessage();
        _message.reset();
    }

    public void modifyReceivedMapMessage() throws JMSException
    {
        _message.writeShort((short)1023);
    }

    public void testReadInt() throws JMSException
    {
        // A short field widens to int and long, so 1023 comes back unchanged.
        final int value = _message.readInt();
        assertEquals(1023, value);
    }

    public void testReadLong() throws JMSException
    {
        final long value = _message.readLong();
        assertEquals(1023L, value);
    }

    public void testReadShort() throws JMSException
    {
        final short value = _message.readShort();
        assertEquals(1023, value);
    }

    public void testReadString() throws JMSException
    {
        final String value = _message.readString();
        assertEquals("1023", value);
    }
}
