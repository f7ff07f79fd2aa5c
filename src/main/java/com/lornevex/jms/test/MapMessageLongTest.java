/*
 * Stores the long 42 under "Foo" and checks that it comes back as the long 42 and as the decimal
 * text "42".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageLongTest extends MapMessageTypeTest
{
    @Override
    public void setUp() throws JMSException,
                               NamingException
    {
        super.setUp();
        
        // The int literal 42 widens to a long at the call.
        _message.setLong("Foo", 42);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetLong()
    throws JMSException
    {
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
