package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a bytes message to which a char is written.
 */
public class BytesMessageCharTest extends BytesMessageTypeTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        _message.writeChar('A');
        // reset makes the body readable from its first byte.
        _message.reset();
    }

    /**
     * This checks that reading the value produces the one written.
     */
    public void testReadChar() throws JMSException
    {
        char value = _message.readChar();
        assertEquals('A', value);
    }
}
