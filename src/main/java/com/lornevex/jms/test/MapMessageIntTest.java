/*
 * Stores the int 42 under "Foo" and checks that it comes back as an int, widened to a long, and as
 * the decimal text "42".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageIntTest extends MapMessageTypeTest
{
    @Override
    public void setUp() throws JMSException,
                               NamingException
    {
        super.setUp();
        
        _message.setInt("Foo", 42);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetInt()
    throws JMSException
    {
        int value = _message.getInt("Foo");
        assertEquals(42, value);
    }

    public void testGetLong()
    throws JMSException
    {
        // Int to long is widening, so 42 stays 42.
        long value = _message.getLong("Foo");
        assertEquals(42, value);
    }

    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("42", value);
    }
}
