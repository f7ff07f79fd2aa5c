/*
 * Clears the message prepared by the asynchronous-receive byte fixture, writes the byte 43 under
 * "Foo", and checks that 43 comes back as a byte, a short, an int, a long and the text "43".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedAsyncReceivedByteTest 
extends 
    MapMessageAsyncReceivedByteTest
{
    @Override
    public void setUp() 
    throws JMSException, NamingException 
    {
        super.setUp();
        
        // Clearing the body empties the map and, under JMS rules, makes a received message
        // writable again; without it the set call would be rejected.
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
        // The cast is needed because method calls never narrow an int constant implicitly. 43 is
        // inside the byte range, so the value is unchanged.
        _message.setByte("Foo", (byte) 43);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetByte()
    throws JMSException
    {
        byte value = _message.getByte("Foo");
        assertEquals(43, value);
    }
    
    public void testGetInt()
    throws JMSException
    {
        // Widening a byte to int keeps 43 as 43; the short and long reads follow the same rule.
        int value = _message.getInt("Foo");
        assertEquals(43, value);
    }
    
    public void testGetLong()
    throws JMSException
    {
        long value = _message.getLong("Foo");
        assertEquals(43, value);
    }
    
    public void testGetShort()
    throws JMSException
    {
        short value = _message.getShort("Foo");
        assertEquals(43, value);
    }
    
    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("43", value);
    }
}
