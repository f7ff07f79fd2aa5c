/*
 * Stores 42 as a double under "Foo" and checks that it comes back exactly as 42 and as the string
 * "42.0".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageDoubleTest extends MapMessageTypeTest
{
    @Override
    public void setUp() throws JMSException,
                               NamingException
    {
        super.setUp();
        
        // The int literal widens to the double 42.0, which is why the string form ends in ".0".
        _message.setDouble("Foo", 42);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetDouble()
    throws JMSException
    {
        double value = _message.getDouble("Foo");
        // A tolerance of 0 demands an exact match.
        assertEquals(42, value, 0);
    }
    
    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("42.0", value);
    }
}
