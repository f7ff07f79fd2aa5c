/*
 * Clears the received map message from the inherited setUp, stores the int 48 under "Foo" and
 * checks the int read, the long read widened to 48 and the string "48".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedReceivedIntTest extends MapMessageReceivedIntTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();
        // Clearing makes the received body writable so setInt can store the new value.
        _message.clearBody();
        modifyReceivedMapMessage();
    }

    public void modifyReceivedMapMessage() throws JMSException {
        _message.setInt("Foo", 48);
    }

    public void testGetInt() throws JMSException {
        int value = _message.getInt("Foo");
        assertEquals(48, value);
    }

    public void testGetLong() throws JMSException {
        long value = _message.getLong("Foo");
        assertEquals((long) 48, value);
    }

    public void testGetString() throws JMSException {
        String value = _message.getString("Foo");
        assertEquals("48", value);
    }
}
