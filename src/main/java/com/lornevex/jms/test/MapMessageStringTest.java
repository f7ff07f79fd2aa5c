/*
 * Stores the string "1" under "Foo" on the base fixture's map message and overrides every getter
 * test except the byte-array one. The overrides check that the text parses into each numeric type,
 * yields '1' as a char and gives false as a boolean. Its received-message subclass runs the same
 * checks on a copy received from a topic.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageStringTest extends MapMessageTypeTest
{
    @Override
    public void setUp() throws JMSException,
                               NamingException
    {
        // Creates _message, so it must run before the setString below.
        super.setUp();

        // "1" parses into every numeric type; getBytes keeps MessageFormatException.
        _message.setString("Foo", "1");
    }

    // *** Tests for the getter methods ***************************************

    public void testGetBoolean()
    throws JMSException
    {
        // Only "true", in any case, parses to true.
        boolean value = _message.getBoolean("Foo");
        // "1" is not "true", so the parse yields false instead of throwing.
        assertFalse(value);
    }

    public void testGetByte()
    throws JMSException
    {
        byte value = _message.getByte("Foo");
        assertEquals(1, value);
    }

    public void testGetChar()
    throws JMSException
    {
        // This implementation returns the first character of the string.
        char value = _message.getChar("Foo");
        assertEquals('1', value);
    }

    public void testGetDouble()
    throws JMSException
    {
        double value = _message.getDouble("Foo");
        // Delta 0 requires an exact match, which holds because 1 is exactly representable in both
        // double and float.
        assertEquals(1.0, value, 0);
    }

    public void testGetFloat()
    throws JMSException
    {
        float value = _message.getFloat("Foo");
        assertEquals(1.0f, value, 0);
    }

    public void testGetInt()
    throws JMSException
    {
        int value = _message.getInt("Foo");
        assertEquals(1, value);
    }

    public void testGetLong()
    throws JMSException
    {
        long value = _message.getLong("Foo");
        assertEquals(1, value);
    }

    public void testGetShort()
    throws JMSException
    {
        short value = _message.getShort("Foo");
        assertEquals(1, value);
    }

    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("1", value);
    }
}
