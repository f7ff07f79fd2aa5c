/*
 * Rewrites a received StreamMessage body to the long 109 and checks that it reads back as a long
 * and as the string "109".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageModifiedReceivedLongTest extends StreamMessageReceivedLongTest
{
    public void setUp() throws JMSException, NamingException
    {
        super.setUp();
        // clearBody turns the read-only received body writable; without it writeLong would throw.
        _message.clearBody();
        modifyReceivedMapMessage();
        _message.reset();
    }

    public void modifyReceivedMapMessage() throws JMSException
    {
        _message.writeLong(109L);
    }

    public void testReadLong() throws JMSException
    {
        final long value = _message.readLong();
        assertEquals(109L, value);
    }

    public void testReadString() throws JMSException
    {
        // readString renders the long in decimal.
        final String value = _message.readString();
        assertEquals("109", value);
    }
}
