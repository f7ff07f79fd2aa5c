/*
 * Stores the byte 42 under "Foo" and checks that the map message gives it back unchanged as a
 * byte, widened to short, int and long, and as the decimal text "42". Each getter reads the same
 * single entry written in setUp.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageByteTest extends MapMessageTypeTest
{
    @Override
    public void setUp() throws JMSException,
                               NamingException
    {
        super.setUp();
        
        // The cast-free assignment works because 42 is a constant inside the byte range -128 to
        // 127.
        byte jmsByte = 42;
        _message.setByte("Foo",jmsByte);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetByte()
    throws JMSException
    {
        byte value = _message.getByte("Foo");
        assertEquals(42, value);
    }
    
    public void testGetInt()
    throws JMSException
    {
        // Byte to int is a widening conversion, so 42 comes back as the int 42 with no loss.
        int value = _message.getInt("Foo");
        assertEquals(42, value);
    }
    
    public void testGetLong()
    throws JMSException
    {
        long value = _message.getLong("Foo");
        // Here assertEquals compares as long, so the int literal 42 widens to match.
        assertEquals(42, value);
    }
    
    public void testGetShort()
    throws JMSException
    {
        short value = _message.getShort("Foo");
        assertEquals(42, value);
    }

    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("42", value);
    }
}
