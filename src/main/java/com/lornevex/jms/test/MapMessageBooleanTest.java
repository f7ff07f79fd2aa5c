/*
 * Checks that a map message holding the boolean true under the key "Foo" gives it back as the
 * boolean true and, through getString's type conversion, as the text "true".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageBooleanTest extends MapMessageTypeTest
{
    @Override
    public void setUp() throws JMSException,
                               NamingException
    {
        // The parent setup has to run first so that _message exists before the entry is written
        // into it.
        super.setUp();
        
        _message.setBoolean("Foo",true);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetBoolean()
    throws JMSException
    {
        boolean value = _message.getBoolean("Foo");
        assertTrue(value);
    }
    
    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("true",value);
    }
}
