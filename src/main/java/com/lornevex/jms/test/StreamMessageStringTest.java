/*
 * Writes the string "1" and resets the message in setUp. The tests then expect every numeric read
 * to parse it, readChar to give '1', readString to return it unchanged and readBoolean to give
 * false. readBytes is not overridden, so it still expects MessageFormatException from the parent.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageStringTest extends StreamMessageTypeTest {

    public StreamMessageStringTest() {
        super();
    }

    public void setUp() throws JMSException,NamingException {
        super.setUp();
        
        _message.writeString("1");
        _message.reset();
    }
    
    
    
    public void testReadBoolean()
        throws JMSException
    {
        // The string "1" is not "true", so the boolean conversion yields false rather than
        // treating 1 as true.
        boolean value = _message.readBoolean();
        assertFalse(value);
    }

    public void testReadByte()
        throws JMSException
    {
        byte value = _message.readByte();
        assertEquals(1,value);
    }
    
    public void testReadChar()
        throws JMSException
    {
        char value = _message.readChar();
        assertEquals('1',value);
    }

    public void testReadDouble()
        throws JMSException
    {
        double value = _message.readDouble();
        // A delta of 0 demands an exact match, and parsing "1" gives exactly 1.0.
        assertEquals(1.0,value,0);
    }

    public void testReadFloat()
        throws JMSException
    {

        float value = _message.readFloat();
        // The int 1 is widened to float for the comparison, and the delta of 0 again requires
        // exactly 1.0f.
        assertEquals(1, value,0);
    }

    public void testReadInt()
        throws JMSException
    {
        int value = _message.readInt();
        assertEquals(1,value);
    }

    public void testReadLong()
        throws JMSException
    {
        long value = _message.readLong();
        assertEquals(1,value);
    }

    public void testReadShort()
        throws JMSException
    {   
        short value = _message.readShort();
        assertEquals(1,value);
    }

    public void testReadString()
        throws JMSException
    {
        String value = _message.readString();
        assertEquals("1",value);
    }    

}
