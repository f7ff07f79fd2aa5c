/*
 * Clears the message prepared by the asynchronous-receive float fixture, writes 44.1f under "Foo",
 * and checks it through the float getter, the double getter and getString.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedAsyncReceivedFloatTest 
extends 
    MapMessageAsyncReceivedFloatTest
{
    @Override
    public void setUp() 
    throws JMSException, NamingException 
    {
        super.setUp();
        
        // Under JMS, clearing the body empties the map and makes the received message writable, so
        // setFloat can succeed.
        _message.clearBody();

        modifyReceivedMapMessage();
    }

    /**
     * 
     * @throws JMSException if there is an internal JMS error
     */
    public void modifyReceivedMapMessage()
           throws JMSException
    {
        _message.setFloat("Foo", 44.1f);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetDouble()
    throws JMSException
    {
        double value = _message.getDouble("Foo");
        // 44.1f is not exact in binary. Widening it to double keeps the float's value, which
        // differs from the double literal 44.1, so the expected value is built from the same float
        // literal.
        assertEquals(Double.valueOf(44.1f), Double.valueOf(value));
    }

    public void testGetFloat()
    throws JMSException
    {
        float value = _message.getFloat("Foo");
        assertEquals(Float.valueOf(44.1f), Float.valueOf(value));
    }

    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        // "44.1" is the short form Float.toString gives for 44.1f. The text is expected to follow
        // the float, not the longer digits of its double widening.
        assertEquals("44.1", value);
    }
}
