package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a bytes message to which an int is written.
 */
public class BytesMessageIntTest extends BytesMessageTypeTest
{
    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        _message.writeInt(42);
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
    public void testReadInt() throws JMSException
    {
        int value = _message.readInt();
        assertEquals(42, value);
    }

    /**
     * This checks that the int is written with its high byte first.
     */
    public void testReadIntBigEndian() throws JMSException
    {
        int byteVal = _message.readByte();
        assertEquals(0, byteVal);
        byteVal = _message.readByte();
        assertEquals(0, byteVal);
        byteVal = _message.readByte();
        assertEquals(0, byteVal);
        byteVal = _message.readByte();
        assertEquals(42, byteVal);
    }
}
