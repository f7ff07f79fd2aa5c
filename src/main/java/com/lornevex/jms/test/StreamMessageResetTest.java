/*
 * Checks a stream message right after reset, when its body is read-only and holds no values. setUp
 * runs the parent setup and then calls reset on the shared _message, so every test starts from
 * that state. Each read test expects MessageEOFException, meaning the reset body has nothing left
 * to read, and each write test expects MessageNotWriteableException because reset leaves the body
 * read-only. Each test puts fail inside the try, so the test fails if the call returns normally,
 * and any other exception escapes the method and reports an error.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageNotWriteableException;
import javax.naming.NamingException;

public class StreamMessageResetTest extends StreamMessageImplTest {
    public StreamMessageResetTest() {
        super();
    }

    public void setUp() throws JMSException,NamingException {
        super.setUp();
        
        // reset must come after super.setUp so that it acts on the _message that call leaves; all
        // reads and writes below rely on the read-only state it sets.
        _message.reset();
    }

    public void testReadBoolean()
        throws JMSException
    {
        try {
            // Only MessageEOFException is caught; the AssertionFailedError thrown by fail is not,
            // so a read that returns still fails the test.
            _message.readBoolean();
            fail("Should throw a MessageEOFException");
        } catch (MessageEOFException e) {}
    }

    public void testReadByte()
        throws JMSException
    {
        try {
            _message.readByte();
            fail("Should throw a MessageEOFException");
        } catch (MessageEOFException e) {}
    }

    public void testReadBytes() 
        throws JMSException
    {
        // With no value in the body there is nothing to copy into the 8 free bytes, so the call is
        // expected to throw rather than return a count.
        final int bufferSize = 8;
        byte[] buffer = new byte[bufferSize];
        try {
            _message.readBytes(buffer);
            fail("Should throw a MessageEOFException");
        } catch (MessageEOFException e) {}
    }

    public void testReadChar()
        throws JMSException
    {
        try {
            _message.readChar();
            fail("Should throw a MessageEOFException");
        } catch (MessageEOFException e) {}
    }

    public void testReadDouble()
        throws JMSException
    {
        try {
            _message.readDouble();
            fail("Should throw a MessageEOFException");
        } catch (MessageEOFException e) {}
    }

    public void testReadFloat()
        throws JMSException
    {
        try {
            _message.readFloat();
            fail("Should throw a MessageEOFException");
        } catch (MessageEOFException e) {}
    }

    public void testReadInt()
        throws JMSException
    {
        try {
            _message.readInt();
            fail("Should throw a MessageEOFException");
        } catch (MessageEOFException e) {}
    }

    public void testReadLong()
        throws JMSException
    {
        try {
            _message.readLong();
            fail("Should throw a MessageEOFException");
        } catch (MessageEOFException e) {}
    }

    public void testReadShort()
        throws JMSException
    {
        try {
            _message.readShort();
            fail("Should throw a MessageEOFException");
        } catch (MessageEOFException e) {}
    }

    public void testReadString()
        throws JMSException
    {
        try {
            _message.readString();
            fail("Should throw a MessageEOFException");
        } catch (MessageEOFException e) {}
    }

    public void testReset()
        throws JMSException
    {
        // A second reset on an already reset message is expected to succeed; the test passes as
        // long as no exception escapes.
        _message.reset();
    }

    public void testWriteBoolean()
        throws JMSException
    {
        try {
            // Reset left the body read-only, so every write type, starting here with a boolean, is
            // expected to be refused.
            _message.writeBoolean(true);
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }

    public void testWriteByte()
        throws JMSException
    {
        try {
            _message.writeByte((byte) 42);
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }

    public void testWriteBytes()
        throws JMSException
    {
        final int bufferSize = 32;
        byte[] buffer = new byte[bufferSize];
        try {
            _message.writeBytes(buffer);
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }

    public void testWriteBytesEmpty()
        throws JMSException
    {
        // A zero-length array carries no data, yet the write is still expected to be refused, so
        // the read-only rule holds regardless of length.
        byte[] buffer = new byte[0];
        try {
            _message.writeBytes(buffer);
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }

    public void testWriteChar()
        throws JMSException
    {
        try {
            _message.writeChar('A');
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }

    public void testWriteDouble()
        throws JMSException
    {
        try {
            _message.writeDouble(42.0);
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }

    public void testWriteFloat()
        throws JMSException
    {
        try {
            _message.writeFloat((float) 42.0);
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }

    public void testWriteInt()
        throws JMSException
    {
        try {
            _message.writeInt(42);
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }

    public void testWriteLong()
        throws JMSException
    {
        try {
            _message.writeLong(42);
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }

    public void testWriteShort()
        throws JMSException
    {
        try {
            _message.writeShort((short) 42);
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }

    public void testWriteString()
        throws JMSException
    {
        try {
            _message.writeString("Hello world!");
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }
    
    public void testWriteBytesPortion()
        throws JMSException
    {
        try {
            byte[] writeBytes = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
            // The offset-and-length form, here 4 bytes starting at index 2 (values 3, 4, 5 and 6),
            // must be refused just like the whole-array form.
            _message.writeBytes(writeBytes,2,4);
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }
    
 
    public void testWriteBytesEmptyArray()
        throws JMSException
    {
        try {
            // Repeats the empty-array case of testWriteBytesEmpty with the array built inside the
            // try; both expect the same exception.
            byte[] buffer = new byte[0];
            _message.writeBytes(buffer);
            fail("Should throw a MessageNotWriteableException");
        } catch (MessageNotWriteableException e) {}
    }
}
