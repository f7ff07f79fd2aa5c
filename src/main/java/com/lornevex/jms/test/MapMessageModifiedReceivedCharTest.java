/*
 * Clears the received map message from the inherited setUp, writes the char 'C' under "Foo" and
 * checks that it reads back as 'C' and as the one-character string "C".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedReceivedCharTest extends MapMessageReceivedCharTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();
        // Needed so the received, read-only body accepts the write.
        _message.clearBody();
        modifyReceivedMapMessage();
    }

    public void modifyReceivedMapMessage() throws JMSException {
        _message.setChar("Foo", 'C');
    }

    public void testGetChar() throws JMSException {
        char value = _message.getChar("Foo");
        assertEquals('C', value);
    }

    public void testGetString() throws JMSException {
        String value = _message.getString("Foo");
        assertEquals("C", value);
    }
}
