/*
 * Takes the message prepared by the asynchronous-receive boolean fixture, clears its body and
 * writes false under "Foo". It then checks that the getters return the newly written false, both
 * as a boolean and as the text "false".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedAsyncReceivedBooleanTest 
extends 
    MapMessageAsyncReceivedBooleanTest
{
    @Override
    public void setUp() throws JMSException,
                               NamingException
    {
        super.setUp();
        
        // clearBody has to come before the write. In JMS it empties the map and makes a received
        // message's body writable, so the set calls that follow are allowed.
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
        // Writes false so that the result is easy to tell apart from a stored true.
        _message.setBoolean("Foo", false);
    }

    // *** Tests for the getter methods ***************************************
    
    public void testGetBoolean()
    throws JMSException
    {
        boolean value = _message.getBoolean("Foo");
        assertFalse(value);
    }

    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("false", value);
    }
}
