/*
 * Clears the received map message from the inherited setUp, stores the long 45 under "Foo" and
 * checks that it reads back as 45 and as "45".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedReceivedLongTest extends MapMessageReceivedLongTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();
        // A received body is read-only until this call.
        _message.clearBody();
        modifyReceivedMapMessage();
    }

    public void modifyReceivedMapMessage() throws JMSException {
        _message.setLong("Foo", (long) 45);
    }

    public void testGetLong() throws JMSException {
        long value = _message.getLong("Foo");
        assertEquals((long) 45, value);
    }

    public void testGetString() throws JMSException {
        String value = _message.getString("Foo");
        assertEquals("45", value);
    }
}
