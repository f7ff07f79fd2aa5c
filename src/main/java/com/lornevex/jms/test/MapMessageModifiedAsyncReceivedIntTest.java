/*
 * Clears the message prepared by the asynchronous-receive int fixture, writes 48 under "Foo", and
 * checks that it comes back as an int, as a long and as the text "48".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedAsyncReceivedIntTest 
extends 
    MapMessageAsyncReceivedIntTest
{
    @Override
    public void setUp() 
    throws JMSException, NamingException 
    {
        super.setUp();
        
        // clearBody makes a received message's body writable under JMS and removes the earlier
        // entries, so only the 48 written next is read back.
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
        _message.setInt("Foo", 48);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetInt()
    throws JMSException
    {
        int value = _message.getInt("Foo");
        assertEquals(48, value);
    }
    
    public void testGetLong()
    throws JMSException
    {
        // Widening an int to long keeps 48 unchanged.
        long value = _message.getLong("Foo");
        assertEquals(48, value);
    }
    
    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("48", value);
    }
}
