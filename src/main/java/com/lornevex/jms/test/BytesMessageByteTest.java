package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a bytes message to which a byte is written.
 */
public class BytesMessageByteTest extends BytesMessageTypeTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        _message.writeByte((byte)42);
        // reset makes the body readable from its first byte.
        _message.reset();
    }

    /**
     * This checks that the length is the length of the written value.
     */
    public void testGetBodyLength() throws JMSException
    {
        long length = _message.getBodyLength();
        assertEquals(1L, length);
    }

    /**
     * This checks that reading the value produces the one written.
     */
    public void testReadByte() throws JMSException
    {
        byte value = _message.readByte();
        assertEquals((byte)42, value);
    }
}
