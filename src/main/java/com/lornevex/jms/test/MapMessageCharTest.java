/*
 * Stores the character 'A' under "Foo" and checks that it comes back as the same char and as the
 * one-character string "A".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageCharTest extends MapMessageTypeTest
{
    @Override
    public void setUp() throws JMSException,
                               NamingException
    {
        super.setUp();
        
        _message.setChar("Foo", 'A');
    }

    // *** Tests for the getter methods ***************************************

    public void testGetChar()
    throws JMSException
    {
        char value = _message.getChar("Foo");
        assertEquals('A', value);
    }
    
    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("A", value);
    }
}
