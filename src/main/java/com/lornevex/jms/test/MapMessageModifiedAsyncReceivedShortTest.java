/*
 * Takes the map message that the inherited setUp leaves in _message, empties it and stores the
 * short 47 under "Foo", then checks that the int, long, short and string getters read it back as
 * 47.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedAsyncReceivedShortTest extends MapMessageAsyncReceivedShortTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();
	// Clearing first puts the received body back into a writable state, so the set call that
	// follows can succeed.
	_message.clearBody();
	modifyReceivedMapMessage();
    }

    public void modifyReceivedMapMessage() throws JMSException {
	_message.setShort("Foo", (short) 47);
    }

    public void testGetInt() throws JMSException {
	int value = _message.getInt("Foo");
	assertEquals(47, value);
    }

    public void testGetLong() throws JMSException {
	long value = _message.getLong("Foo");
	assertEquals(47, value);
    }

    public void testGetShort() throws JMSException {
	long value = _message.getShort("Foo");
	assertEquals(47, value);
    }

    public void testGetString() throws JMSException {
	String value = _message.getString("Foo");
	assertEquals("47", value);
    }
}
