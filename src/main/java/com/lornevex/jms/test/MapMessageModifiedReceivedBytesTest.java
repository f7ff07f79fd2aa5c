/*
 * Clears the received map message from the inherited setUp, stores _buffer under "Foo" and checks
 * that the returned array has equal contents.
 */
package com.lornevex.jms.test;

import java.util.Arrays;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class MapMessageModifiedReceivedBytesTest extends MapMessageReceivedBytesTest {

    private int _bufferSize = 10;
    /**
     * Holds _bufferSize bytes, all zero unless fillArray writes 0 to 9 into them.
     */
    private byte[] _buffer = new byte[_bufferSize];

    public void setUp() throws JMSException, NamingException {
        super.setUp();
        _message.clearBody();
        modifyReceivedMapMessage();
    }

    public void fillArray() {
        for (int i = 0; i < _bufferSize; ++i) {
            _buffer[i] = (byte) i;
        }
    }

    public void modifyReceivedMapMessage() throws JMSException {
        _message.setBytes("Foo", _buffer);
    }

    public void testGetBytes() throws JMSException {
        byte[] returnedBuffer = _message.getBytes("Foo");
        // Arrays.equals compares element by element, so a returned copy still passes.
        assertTrue(Arrays.equals(_buffer, returnedBuffer));
    }
}
