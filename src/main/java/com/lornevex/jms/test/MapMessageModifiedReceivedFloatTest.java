/*
 * Clears the received map message from the inherited setUp, stores the float 44.1 under "Foo" and
 * checks the float, widened double and string reads.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedReceivedFloatTest extends MapMessageReceivedFloatTest {

    public void setUp() throws JMSException, NamingException {
        super.setUp();
        _message.clearBody();
        modifyReceivedMapMessage();
    }

    public void modifyReceivedMapMessage() throws JMSException {
        _message.setFloat("Foo", (float) 44.1);
    }

    public void testGetDouble() throws JMSException {
        double value = _message.getDouble("Foo");
        // 44.1 has no exact float form; widening the stored float to double exposes
        // 44.099998474121094 instead of 44.1.
        assertEquals(44.099998474121094, value);
    }

    public void testGetFloat() throws JMSException {
        float value = _message.getFloat("Foo");
        assertEquals((float) 44.1, value);
    }

    public void testGetString() throws JMSException {
        String value = _message.getString("Foo");
        assertEquals("44.1", value);
    }
}
