/*
 * Clears the message prepared by the asynchronous-receive bytes fixture, stores this class's
 * ten-byte buffer under "Foo", and checks that getBytes returns equal contents.
 */
package com.lornevex.jms.test;

import java.util.Arrays;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedAsyncReceivedBytesTest 
extends 
    MapMessageAsyncReceivedBytesTest
{
    /**
     * This private _buffer is a separate field from any private buffer in a parent class, and it
     * is ten bytes long.
     */
    private int    _bufferSize = 10;
    @SuppressWarnings("javadoc")
    private byte   _buffer[]   = new byte[_bufferSize];

    @Override
    public void setUp() 
    throws JMSException, NamingException  
    {
        super.setUp();
        
        _message.clearBody();

        modifyReceivedMapMessage();
    }

    /**
     * Sets the buffer
     */
    @Override
    public void fillArray()
    {
        // Because of @Override, a call to fillArray on this instance, including one from a parent
        // setUp, runs this version and writes 0 through 9 into this class's buffer.
        for (int i = 0; i < _bufferSize; i++) {
            _buffer[i] = (byte) i;
        }
    }

    /**
     * 
     * @throws JMSException if there is an internal JMS error
     */
    public void modifyReceivedMapMessage()
           throws JMSException
    {
        _message.setBytes("Foo", _buffer);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetBytes()
    throws JMSException
    {
        byte returnedBuffer[] = _message.getBytes("Foo");
        // Arrays.equals also compares length, so an eight-byte result would not match this
        // ten-byte buffer.
        assertTrue(Arrays.equals(_buffer, returnedBuffer));
    }
}
