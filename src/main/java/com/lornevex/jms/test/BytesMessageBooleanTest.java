package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a bytes message to which a boolean is written.
 */
public class BytesMessageBooleanTest extends BytesMessageTypeTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        _message.writeBoolean(true);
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
    public void testReadBoolean() throws JMSException
    {
        boolean value = _message.readBoolean();
        assertEquals(true, value);
    }
}
