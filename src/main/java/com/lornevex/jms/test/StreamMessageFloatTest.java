/*
 * Writes 42.0f and checks that it reads back as a float, widened to a double, and as the string
 * "42.0".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageFloatTest extends StreamMessageTypeTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();

        _message.writeFloat(42.0f);
        _message.reset();
    }

    public void testReadDouble() throws JMSException {
        // Widening 42.0f to a double gives exactly 42.0, so the zero delta below can hold.
        double value = _message.readDouble();
        assertEquals(42.0, value, 0.0);
    }
    
    public void testReadFloat() throws JMSException {
        float value = _message.readFloat();
        assertEquals(42.0f, value, 0.0f);
    }

    public void testReadString() throws JMSException {
        String value = _message.readString();
        assertEquals("42.0", value);
    }
    
}
