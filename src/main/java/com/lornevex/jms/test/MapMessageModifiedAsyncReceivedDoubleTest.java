/*
 * Clears the message prepared by the asynchronous-receive double fixture, writes 44 as a double
 * under "Foo", and checks that it comes back exactly as 44 and as "44.0".
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedAsyncReceivedDoubleTest 
extends 
    MapMessageAsyncReceivedDoubleTest
{
    @Override
    public void setUp() 
    throws JMSException, NamingException 
    {
        super.setUp();
        
        // clearBody has to run before the write, because under JMS it is what makes a received
        // message body writable.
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
        // The int literal widens to the double 44.0, which is why getString should give "44.0".
        _message.setDouble("Foo", 44);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetDouble()
    throws JMSException
    {
        double value = _message.getDouble("Foo");
        // Comparing boxed Doubles uses Double.equals, which requires an exact match and allows no
        // tolerance.
        assertEquals(Double.valueOf(44), Double.valueOf(value));
    }
    
    public void testGetString()
    throws JMSException
    {
        String value = _message.getString("Foo");
        assertEquals("44.0", value);
    }
}
