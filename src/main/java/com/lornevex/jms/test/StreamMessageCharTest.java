/*
 * Writes the char 'A' and checks that it reads back as a char and, through readString, as "A".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageCharTest extends StreamMessageTypeTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();

        _message.writeChar('A');
        // reset moves to the start of the stream in read mode, so the next read returns 'A'.
        _message.reset();
    }

    public void testReadChar() throws JMSException {
        char value = _message.readChar();
        assertEquals('A', value);
    }

    public void testReadString() throws JMSException {
        String value = _message.readString();
        assertEquals("A", value);
    }    
}
