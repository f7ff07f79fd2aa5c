package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a bytes message to which a short is written.
 */
public class BytesMessageShortTest extends BytesMessageTypeTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        _message.writeShort((short)42);
        // reset makes the body readable from its first byte.
        _message.reset();
    }

    /**
     * This checks that the length is the length of the written value.
     */
    public void testGetBodyLength() throws JMSException
    {
        long length = _message.getBodyLength();
        assertEquals(2L, length);
    }

    /**
     * This checks that reading the value produces the one written.
     */
    public void testReadShort() throws JMSException
    {
        short value = _message.readShort();
        assertEquals((short)42, value);
    }
}
