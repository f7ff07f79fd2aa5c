/*
 * Clears the received map message from the inherited setUp, overwrites "Foo" with false, and
 * checks that the value reads back as false and as the string "false".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedReceivedBooleanTest extends MapMessageReceivedBooleanTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();
        // The body of a received message is read-only until cleared, so this must come before the
        // set.
        _message.clearBody();
        modifyReceivedMapMessage();
    }

    public void modifyReceivedMapMessage() throws JMSException {
        _message.setBoolean("Foo", false);
    }

    public void testGetBoolean() throws JMSException {
        boolean value = _message.getBoolean("Foo");
        assertFalse(value);
    }

    public void testGetString() throws JMSException {
        String value = _message.getString("Foo");
        assertEquals("false", value);
    }
}
