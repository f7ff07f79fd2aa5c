/*
 * Starts from the map message the inherited setUp leaves in _message, clears it and stores the
 * string "0" under "Foo", then reads that one entry through every typed getter to check how a
 * numeric-looking string converts.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedAsyncReceivedStringTest extends MapMessageAsyncReceivedStringTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();
	// Clearing the body first makes the received message writable, which setString needs.
	_message.clearBody();
	modifyReceivedMapMessage();
    }

    public void modifyReceivedMapMessage() throws JMSException {
	_message.setString("Foo", "0");
    }

    public void testGetBoolean() throws JMSException {
	boolean value = _message.getBoolean("Foo");
	// The string "0" is not "true", so the boolean read comes back false.
	assertEquals(false, value);
    }

    public void testGetByte() throws JMSException {
	byte value = _message.getByte("Foo");
	assertEquals((byte) 0, value);
    }

    public void testGetChar() throws JMSException {
	char value = _message.getChar("Foo");
	// 48 is the code of the character '0', the single character held in the string.
	assertEquals((char) 48, value);
    }

    public void testGetDouble() throws JMSException {
	double value = _message.getDouble("Foo");
	assertEquals(0.0, value);
    }

    public void testGetFloat() throws JMSException {
	float value = _message.getFloat("Foo");
	assertEquals((float) 0.0, value);
    }

    public void testGetInt() throws JMSException {
	int value = _message.getInt("Foo");
	assertEquals(0, value);
    }

    public void testGetLong() throws JMSException {
	long value = _message.getLong("Foo");
	assertEquals(0, value);
    }

    public void testGetShort() throws JMSException {
	short value = _message.getShort("Foo");
	assertEquals(0, value);
    }

    public void testGetString() throws JMSException {
	String value = _message.getString("Foo");
	assertEquals("0", value);
    }
}
