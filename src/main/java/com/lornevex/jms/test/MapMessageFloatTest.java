/*
 * Stores 42 as a float under "Foo" and checks that the map message returns it as a float, widened
 * to a double, and as the string "42.0".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageFloatTest extends MapMessageTypeTest
{
    @Override
    public void setUp() throws JMSException,
                               NamingException
    {
        super.setUp();
        
        _message.setFloat("Foo", 42);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetDouble()
    throws JMSException
    {
        double value = _message.getDouble("Foo");
        // 42 is exact in float, so widening to double gives exactly 42.0 and a zero tolerance is
        // enough.
        assertEquals(42, value, 0);
    }
    
    public void testGetFloat()
    throws JMSException
    {
        float value = _message.getFloat("Foo");
        assertEquals(42, value, 0);
    }
    
    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("42.0", value);
    }
}
