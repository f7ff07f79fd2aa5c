/*
 * Writes the byte 42 and checks that each read method returns it widened to that method's type, or
 * as the string "42".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageByteTest extends StreamMessageTypeTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();

        _message.writeByte((byte)42);
        _message.reset();
    }

    public void testReadByte() throws JMSException {
        byte value = _message.readByte();
        assertEquals((byte)42, value);
    }
    
    /**
     * JUnit runs setUp before each test, so every read starts at the first field, the byte 42;
     * readShort widens it to (short)42.
     */
    public void testReadShort() throws JMSException {
        short value = _message.readShort();
        assertEquals((short)42, value);
    }
    
    public void testReadInt() throws JMSException {
        int value = _message.readInt();
        assertEquals(42, value);
    }
        
    public void testReadLong() throws JMSException {
        long value = _message.readLong();
        assertEquals(42L, value);
    }
    
    public void testReadString() throws JMSException {
        String value = _message.readString();
        assertEquals("42", value);
    }



}
