/*
 * Clears the received map message from the inherited setUp, stores 44.0 under "Foo" and checks the
 * double read and its string form "44.0".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedReceivedDoubleTest extends MapMessageReceivedDoubleTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();
        // Without clearing, the received body stays read-only and the set call fails.
        _message.clearBody();
        modifyReceivedMapMessage();
    }

    public void modifyReceivedMapMessage() throws JMSException {
        _message.setDouble("Foo", 44.0);
    }

    public void testGetDouble() throws JMSException {
        double value = _message.getDouble("Foo");
        assertEquals(44.0, value);
    }

    public void testGetString() throws JMSException {
        String value = _message.getString("Foo");
        assertEquals("44.0", value);
    }
}
