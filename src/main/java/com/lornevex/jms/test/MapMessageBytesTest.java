/*
 * Fills an eight-byte buffer with the values 0 through 7, stores it under "Foo" and checks that
 * getBytes returns an array with the same length and contents.
 */
package com.lornevex.jms.test;

import java.util.Arrays;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageBytesTest extends MapMessageTypeTest
{
    /**
     * The buffer below is sized from this field when the object is built, so changing it later
     * does not resize _buffer.
     */
    private int    _bufferSize = 8;
    @SuppressWarnings("javadoc")
    private byte   _buffer[]   = new byte[_bufferSize];

    /**
     * Sets the buffer
     */
    public void fillArray()
    {
        for (int i = 0; i < _bufferSize; i++) {
            _buffer[i] = (byte) i;
        }
    }
    
    
    @Override
    public void setUp() throws JMSException,
                               NamingException
    {
        super.setUp();
        
        fillArray();

        _message.setBytes("Foo",_buffer);
    }

    // *** Tests for the getter methods ***************************************

    public void testGetBytes()
    throws JMSException
    {
        byte returnedBuffer[] = _message.getBytes("Foo");
        // Arrays.equals checks length and each element, so a null or shortened result fails.
        assertTrue(Arrays.equals(_buffer, returnedBuffer));
    }
}
