/*
 * Writes a single true to the stream message and checks that it reads back as a boolean and,
 * converted, as the string "true".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageBooleanTest extends StreamMessageTypeTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();

        _message.writeBoolean(true);
        // reset puts the message in read mode at its start; reading without it throws
        // MessageNotReadableException.
        _message.reset();
    }

    public void testReadBoolean() throws JMSException {
        boolean value = _message.readBoolean();
        assertEquals(true, value);
    }

    public void testReadString() throws JMSException {
        String value = _message.readString();
        assertEquals("true", value);
    }
}
