/*
 * Gives the map message from the base fixture a short entry, 42 under "Foo", and overrides only
 * the getter tests whose conversion from a short must succeed. Each other getter test is inherited
 * and expects the conversion to fail. The received-message subclass sends this message and
 * replaces _message with the copy it receives, so the same assertions also run on a delivered
 * message.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageShortTest extends MapMessageTypeTest
{
    @Override
    public void setUp() throws JMSException,
                               NamingException
    {
        // Runs first because it creates _message.
        super.setUp();

        // A short widens to int, long and String; the other getters keep MessageFormatException.
        _message.setShort("Foo", (short) 42);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetShort()
    throws JMSException
    {
        short value = _message.getShort("Foo");
        assertEquals(42, value);
    }

    public void testGetInt()
    throws JMSException
    {
        int value = _message.getInt("Foo");
        assertEquals(42, value);
    }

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
