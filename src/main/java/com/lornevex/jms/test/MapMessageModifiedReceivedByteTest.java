/*
 * Clears the map message received in the inherited setUp, stores the byte 43 under "Foo" and
 * checks that byte, short, int and long reads widen it to 43 and the string read gives "43".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedReceivedByteTest extends MapMessageReceivedByteTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();
        // Clearing turns the read-only received body back into a writable one; the set call relies
        // on it.
        _message.clearBody();
        modifyReceivedMapMessage();
    }

    public void modifyReceivedMapMessage() throws JMSException {
        _message.setByte("Foo", (byte) 43);
    }

    public void testGetByte() throws JMSException {
        byte value = _message.getByte("Foo");
        assertEquals((byte) 43, value);
    }

    public void testGetInt() throws JMSException {
        int value = _message.getInt("Foo");
        assertEquals(43, value);
    }

    public void testGetLong() throws JMSException {
        long value = _message.getLong("Foo");
        assertEquals(43, value);
    }

    public void testGetShort() throws JMSException {
        short value = _message.getShort("Foo");
        assertEquals(43, value);
    }

    public void testGetString() throws JMSException {
        String value = _message.getString("Foo");
        assertEquals("43", value);
    }
}
