package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a bytes message to which a string is written.
 */
public class BytesMessageStringTest extends BytesMessageTypeTest
{
    /** The content of the string to be written */
    private static final String BODY_CONTENTS = "Bar";

    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        _message.writeUTF(BODY_CONTENTS);
        // reset makes the body readable from its first byte.
        _message.reset();
    }

    /**
     * This checks that reading the string produces the one written.
     */
    public void testReadUTF() throws JMSException
    {
        String value = _message.readUTF();
        assertEquals(BODY_CONTENTS, value);
    }

    /**
     * This checks that the body holds a four-byte count, the characters and a null terminator.
     */
    public void testGetBodyLength() throws JMSException
    {
        long length = _message.getBodyLength();
        assertEquals(BODY_CONTENTS.length()+4+1, length);
    }
}
