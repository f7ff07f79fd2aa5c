package com.lornevex.jms.test;

import java.util.Arrays;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class StreamMessageBytesTest extends StreamMessageTypeTest {

    protected int _bufferSize = 8;
    /**
     * Field initializers run in order, so _bufferSize is already 8 here. The constructor then
     * fills the buffer with 0 through 7.
     */
    protected byte[] _buffer = new byte[_bufferSize];
    
    public StreamMessageBytesTest() {
        for (int i = 0; i < _bufferSize; i++) {
            _buffer[i] = (byte)i;
        }
    }
    public void setUp() throws JMSException, NamingException {
        super.setUp();
        
        _message.writeBytes(_buffer, 0, _buffer.length);
        _message.reset();
    }

    public void testReadBytes() throws JMSException {
        // Twice the written size. The read must return 8 and leave bytes 8 through 15 at zero.
        byte[] buffer = new byte[2 * _bufferSize];

        int length = _message.readBytes(buffer);

        /* Be reasonably picky about what we expect to receive in this case.
		 * Simply testing the length would be insufficient, we want to know that
		 * the bytes are in the right place within the jms byte block.
		 * Everything in the buffer past the written length must still be
		 * zero.
		 */
        boolean equals = true;
        for (int i = 0; i < buffer.length; i++) {
            if (i < _bufferSize) {
                if (buffer[i] != _buffer[i]) {
                    equals = false;
                    break;
                }
            }
            else {
                if (buffer[i] != (byte)0) {
                    equals = false;
                    break;
                }
            }
        }
        assertTrue(length == _bufferSize && equals);
    }

    public void testReadBytesInParts() throws JMSException {
        int numParts = 4;
        // 8 / 4 = 2 bytes per read, so four reads consume the whole field.
        int partSize = _bufferSize / 4;

		//This buffer is used to hold all of the bytes read into it
		//by the test method below.
        byte[] returnedBuffer = new byte[_bufferSize];
		int result = 0;
		int length = 0;

		//We go one past to exercise the "end of available bytes"
		//case.
        for (int i = 0; i <= 4; i++) {
            byte[] partialBuffer = new byte[partSize];

			result = _message.readBytes(partialBuffer);
			if (result != -1) {
				length += result;
				// Copies partSize rather than result, so each successful read is expected to fill
				// its whole part.
				System.arraycopy(partialBuffer, 0, returnedBuffer, i * partSize, partSize);
			}

        }
        assertTrue(result == -1 && length == _bufferSize && Arrays.equals(returnedBuffer, _buffer));
    } 
}
