package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a bytes message to which a long is written.
 */
public class BytesMessageLongTest extends BytesMessageTypeTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        // A long always takes eight bytes in the body, and testGetBodyLength expects that eight.
        _message.writeLong(42L);
        // reset makes the body readable from its first byte. Without it, the read and the length
        // query fail.
        _message.reset();
    }

    /**
     * This checks that the length is the length of the long.
     */
    public void testGetBodyLength() throws JMSException
    {
        long length = _message.getBodyLength();
        assertEquals(8L, length);
    }

    /**
     * This checks that reading the long produces the expected value.
     */
    public void testReadLong() throws JMSException
    {
        long value = _message.readLong();
        assertEquals(42L, value);
    }
}
