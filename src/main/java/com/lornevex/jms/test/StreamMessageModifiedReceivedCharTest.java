/*
 * Rewrites a received StreamMessage body to the single char 'B', clearing, writing and resetting
 * in setUp. It checks that the value reads back both as a char and, through readString, as "B".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageModifiedReceivedCharTest extends StreamMessageReceivedCharTest
{
    public void setUp() throws JMSException, NamingException
    {
        super.setUp();
        // clearBody makes the read-only received body writable, and reset afterwards makes it
        // readable again.
        _message.clearBody();
        modifyReceivedMapMessage();
        _message.reset();
    }

    public void modifyReceivedMapMessage() throws JMSException
    {
        _message.writeChar('B');
    }

    public void testReadChar() throws JMSException
    {
        final char value = _message.readChar();
        assertEquals('B', value);
    }

    public void testReadString() throws JMSException
    {
        final String value = _message.readString();
        assertEquals("B", value);
    }
}
