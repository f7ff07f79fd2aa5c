package com.lornevex.jms;

import com.lornevex.dds.infrastructure.ByteSeq;
import com.lornevex.dds.subscription.SampleInfo;
import com.lornevex.jms.gen.JmsMessage;
import com.lornevex.jms.gen.TypedValue;

import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotReadableException;
import javax.jms.MessageNotWriteableException;
import javax.jms.StreamMessage;

final class StreamMessageImpl 
extends MessageImpl 
implements RTIStreamMessage {

    private int _cursor;
    private int _bytesCursor;
    private ByteSeq _byteSeqValue = new ByteSeq();

    private Pool<TypedValue> _typedValuePool;

    /** Constructors */
    StreamMessageImpl(SessionImpl session) {
        super(AccessMode.WRITE_ONLY, session);

        initializeCursors();

        initPool();

        // body discriminator for typed-value messages
        _pSample.body._d = '\u0002';
    }

    /** Constructors */
    StreamMessageImpl(MessageConsumerImpl consumer) {
        super(consumer);

        initPool();
    }

    /** Constructors */
    StreamMessageImpl(
        MessageConsumerImpl consumer,
        JmsMessage pSample,
        SampleInfo info)
        throws JMSException
    {
        super(consumer, pSample, info);

        initializeCursors();
        initPool();
    }

    /** @see MessageImpl#initialize(JmsMessage, SampleInfo) */
    protected void initialize(JmsMessage sample, SampleInfo info) {
        super.initialize(sample, info);

        initializeCursors();
    }

    /** Initialize the cursors */
    private void initializeCursors() {
        _cursor = 0;
        _bytesCursor = 0;
    }

    /** Initialize the pool */
    private void initPool() {
        _typedValuePool = 
            new Pool<TypedValue>(
                TypedValue.class, Pool.TYPEDVALUE_POOL_GROW_RATE);
    }

    /** @see MessageImpl#clearBody() */
    public void clearBody() throws JMSException {

        int lastIndex;

        while(!_pSample.body.values.isEmpty()) {
            lastIndex = _pSample.body.values.size() - 1;
            _typedValuePool.releaseObject(
                (TypedValue)_pSample.body.values.remove(lastIndex));
        }

        if (_pInfo != null) {
            initializeReceivedMessageHeaders();
        }

        setWriteOnly();
    }


    /**
     * @see RTIStreamMessage#reset()
     */
    public void reset() {
        _cursor = 0;
        _bytesCursor = 0;
        setReadOnly();
    }

    /**
     * Adds a new typed value and return it.
     */
    private TypedValue initElement() throws JMSException {
        if (isReadOnly()) {
            throw new MessageNotWriteableException(
                    "message in read-only mode");
        }

        // get a typed value from the pool and reuse it
        TypedValue typedValue = _typedValuePool.getObject();

        _pSample.body.values.add(typedValue);

        ++_cursor;

        return typedValue;
    }

    /**
     * For internal use only. Return the next typed value.
     *
     * @return the <TypedValue> at the cursor; throws if none is readable
     */
    private TypedValue getNextValue() throws JMSException {
        if (isWriteOnly()) {
            throw new MessageNotReadableException(
                "message in write-only mode");
        }

        if (_cursor >= _pSample.body.values.size()) {
            throw new MessageEOFException(
                "unexpected end of message stream");
        }

        if (_bytesCursor != 0) {
            throw new MessageFormatException(
                "invalid type conversion");
        }

        return (TypedValue)_pSample.body.values.get(_cursor);
    }

    /**
     * @see StreamMessage#readBoolean()
     */
    public boolean readBoolean() throws JMSException {

        boolean value = readTypeBoolean(getNextValue());

        ++_cursor;

        return value;
    }

    /**
     * @see StreamMessage#readByte()
     */
    public byte readByte() throws JMSException {

        byte value = readTypeByte(getNextValue());

        ++_cursor;

        return value;

    }

    /**
     * @see StreamMessage#readBytes(byte[])
     */
    public int readBytes(final byte[] buffer) throws JMSException {

        if (isWriteOnly()) {
            throw new MessageNotReadableException(
                "message in write-only mode");
        }

        if (_cursor >= _pSample.body.values.size()) {
            throw new MessageEOFException(
                "unexpected end of message stream");
        }

        int bufferLength = buffer.length;
        int remainingBytes;

        TypedValue value = (TypedValue)_pSample.body.values.get(_cursor);
        ByteSeq bytes = readTypeBytes(value);

        assert (bytes != null) : "ByteSeq is null";

        byte[] bytesArray = bytes.toArrayByte(null);

        if (bytesArray == null) {
            return -1;
        }

        // if this is an empty byte stream
        if (bytesArray.length == 0) {
            if (_bytesCursor == 0) {
                _bytesCursor = -1;
                return 0;
            }
            _bytesCursor = 0;
            ++_cursor;
            return -1;
        }

        remainingBytes = bytesArray.length - _bytesCursor;

        // if we are done processing this ByteSeq
        if (remainingBytes == 0) {
            _bytesCursor = 0;
            ++_cursor;
            return -1;
        }

        if (remainingBytes < bufferLength) {
            bufferLength = remainingBytes;
        }

        System.arraycopy(bytesArray,
                         _bytesCursor,
                         buffer,
                         0,
                         bufferLength);

        _bytesCursor += bufferLength;

        return bufferLength;
    }

    /**
     * @see StreamMessage#readChar()
     */
    public char readChar() throws JMSException {

        char value = readTypeChar(getNextValue());

        ++_cursor;

        return value;
    }

    /**
     * @see StreamMessage#readDouble()
     */
    public double readDouble() throws JMSException {
        double value = readTypeDouble(getNextValue());

        ++_cursor;

        return value;
    }

    /**
     * @see StreamMessage#readFloat()
     */
    public float readFloat() throws JMSException {
        float value = readTypeFloat(getNextValue());

        ++_cursor;

        return value;
    }

    /**
     * @see StreamMessage#readInt()
     */
    public int readInt() throws JMSException {
        int value = readTypeInt(getNextValue());

        ++_cursor;

        return value;
    }

    /**
     * @see StreamMessage#readLong()
     */
    public long readLong() throws JMSException {
        long value = readTypeLong(getNextValue());

        ++_cursor;

        return value;
    }

    /**
     * @see StreamMessage#readShort()
     */
    public short readShort() throws JMSException {
        short value = readTypeShort(getNextValue());

        ++_cursor;

        return value;
    }

    /**
     * @see StreamMessage#readString()
     */
    public String readString() throws JMSException {
        String value = readTypeString(getNextValue());
        ++_cursor;
        return value;
    }

    /**
     * @see StreamMessage#readObject()
     */
    public Object readObject() throws JMSException {
        Object value = readTypeObject(getNextValue());

        ++_cursor;

        return value;
    }

    /**
     * @see StreamMessage#writeBoolean(boolean)
     */
    public void writeBoolean(boolean value) throws JMSException {

        writeTypeBoolean(initElement(), value);
    }

    /**
     * @see StreamMessage#writeByte(byte)
     */
    public void writeByte(byte value) throws JMSException {

        writeTypeByte(initElement(), value);
    }

    /**
     * @see StreamMessage#writeBytes(byte[])
     */
    public void writeBytes(byte[] value) throws JMSException {

        // Clear the ByteSeq before loading it with a new array.
        _byteSeqValue.clear();

        if (value != null) {
            _byteSeqValue.addAllByte(value);
        }

        writeTypeByteSeq(initElement(),
                         _byteSeqValue);
    }

    /**
     * @see StreamMessage#writeBytes(byte[], int, int)
     */
    public void writeBytes(byte[] bytes, int offset, int length)
    throws JMSException {

        // Clear the ByteSeq before loading it with a new array.
        _byteSeqValue.clear();

        if (bytes != null) {
            _byteSeqValue.addAllByte(bytes, offset, length);
        }

        writeTypeByteSeq(initElement(),
                         _byteSeqValue);
    }

    /**
     * @see StreamMessage#writeChar(char)
     */
    public void writeChar(char value) throws JMSException {

        writeTypeChar(initElement(), value);
    }

    /**
     * @see StreamMessage#writeDouble(double)
     */
    public void writeDouble(double value) throws JMSException {

        writeTypeDouble(initElement(), value);
    }

    /**
     * @see StreamMessage#writeFloat(float)
     */
    public void writeFloat(float value) throws JMSException {

        writeTypeFloat(initElement(), value);
    }

    /**
     * @see StreamMessage#writeInt(int)
     */
    public void writeInt(int value) throws JMSException {

        writeTypeInt(initElement(), value);
    }

    /**
     * @see StreamMessage#writeLong(long)
     */
    public void writeLong(long value) throws JMSException {

        writeTypeLong(initElement(), value);
    }

    /**
     * @see StreamMessage#writeShort(short)
     */
    public void writeShort(short value) throws JMSException {

        writeTypeShort(initElement(), value);
    }

    /**
     * @see StreamMessage#writeString(String)
     */
    public void writeString(String value) throws JMSException {

        validateStringValue(value);
        
        writeTypeString(initElement(), value);
    }

    /**
     * @see StreamMessage#writeObject(Object)
     */
    public void writeObject(Object value) throws JMSException {

        if (value == null) {
            throw new NullPointerException(
                "Object is null");
        }

        if (value instanceof Boolean) {
            writeBoolean(((Boolean)value).booleanValue());
        } else if (value instanceof Byte) {
            writeByte(((Byte)value).byteValue());
        } else if (value instanceof byte[]) {
            writeBytes((byte[])value);
        } else if (value instanceof Character) {
            writeChar(((Character)value).charValue());
        } else if (value instanceof Double) {
            writeDouble(((Double)value).doubleValue());
        } else if (value instanceof Float) {
            writeFloat(((Float)value).floatValue());
        } else if (value instanceof Integer) {
            writeInt(((Integer)value).intValue());
        } else if (value instanceof Long) {
            writeLong(((Long)value).longValue());
        } else if (value instanceof Short) {
            writeShort(((Short)value).shortValue());
        } else if (value instanceof String) {
            writeString((String)value);
        } else {
            throw new MessageFormatException(
                "Unsupported type: " + value.getClass().getName());
        }
    }

    /** @see RTIStreamMessage#clone() */
    public RTIStreamMessage clone() {
        StreamMessageImpl message = (StreamMessageImpl)super.clone();
        message._byteSeqValue = new ByteSeq();
        message.initPool();
        return message;
    }

    /** @see MessageImpl#bodyToString() */
    protected String bodyToString() {
        if (_pSample.body.values.isEmpty()) {
            return "";
        } else {
            return "<typed binary data>";
        }
    }

    /** @see MessageImpl#classNameToString() */
    protected String classNameToString() {
        return StreamMessage.class.getName();
    }
}
