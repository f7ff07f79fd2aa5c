/*
 * Clears the message prepared by the asynchronous-receive long fixture, writes 45 under "Foo", and
 * checks that it comes back as the long 45 and as the text "45".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedAsyncReceivedLongTest 
extends 
    MapMessageAsyncReceivedLongTest
{
    @Override
    public void setUp() 
    throws JMSException, NamingException  
    {
        super.setUp();
        
        // Under JMS, clearBody is what lets a received message take new entries, so it has to come
        // before setLong.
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
        // The int literal 45 widens to a long at the call.
        _message.setLong("Foo", 45);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetLong()
    throws JMSException
    {
        long value = _message.getLong("Foo");
        assertEquals(45, value);
    }
    
    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("45", value);
    }
}
