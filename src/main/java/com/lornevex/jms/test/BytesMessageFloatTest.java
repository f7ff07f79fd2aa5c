package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a bytes message to which a float is written.
 */
public class BytesMessageFloatTest extends BytesMessageTypeTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        _message.writeFloat(42.0F);
        // reset makes the body readable from its first byte.
        _message.reset();
    }

    /**
     * This checks that the length is the length of the written value.
     */
    public void testGetBodyLength() throws JMSException
    {
        long length = _message.getBodyLength();
        assertEquals(4L, length);
    }

    /**
     * This checks that reading the value produces the one written.
     */
    public void testReadFloat() throws JMSException
    {
        float value = _message.readFloat();
        assertEquals(42.0F, value, 0.0F);
    }
}
