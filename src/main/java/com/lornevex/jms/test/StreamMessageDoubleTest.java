/*
 * Writes 42.0 as a double and checks that readDouble returns it and readString returns "42.0".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageDoubleTest extends StreamMessageTypeTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();

        _message.writeDouble(42.0);
        _message.reset();
    }

    public void testReadDouble() throws JMSException {
        double value = _message.readDouble();
        // A delta of 0.0 demands exact equality, which holds because 42.0 is exact in binary
        // floating point.
        assertEquals(42.0, value, 0.0);
    }

    public void testReadString() throws JMSException {
        String value = _message.readString();
        assertEquals("42.0", value);
    }
}
