/*
 * Clears the message prepared by the asynchronous-receive char fixture, writes 'C' under "Foo",
 * and checks that it comes back as the char 'C' and as the one-character string "C".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedAsyncReceivedCharTest 
extends 
    MapMessageAsyncReceivedCharTest
{
    @Override
    public void setUp() 
    throws JMSException, NamingException 
    {
        super.setUp();
        
        // clearBody empties the map and, under JMS rules, makes the received message's body
        // writable, so it has to come before setChar.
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
        _message.setChar("Foo", 'C');
    }

    // *** Tests for the getter methods ***************************************

    public void testGetChar()
    throws JMSException
    {
        char value = _message.getChar("Foo");
        assertEquals('C', value);
    }
    
    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("C", value);
    }
}
