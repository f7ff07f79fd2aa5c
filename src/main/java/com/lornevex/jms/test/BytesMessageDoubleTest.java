package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a bytes message to which a double is written.
 */
public class BytesMessageDoubleTest extends BytesMessageTypeTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        _message.writeDouble(42.0);
        // reset makes the body readable from its first byte.
        _message.reset();
    }

    /**
     * This checks that the length is the length of the written value.
     */
    public void testGetBodyLength() throws JMSException
    {
        long length = _message.getBodyLength();
        assertEquals(8L, length);
    }

    /**
     * This checks that reading the value produces the one written.
     */
    public void testReadDouble() throws JMSException
    {
        double value = _message.readDouble();
        assertEquals(42.0, value, 0.0);
    }
}
