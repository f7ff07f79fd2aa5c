package com.lornevex.jms;

import com.lornevex.dds.infrastructure.ByteSeq;
import com.lornevex.dds.subscription.SampleInfo;
import com.lornevex.jms.gen.JmsMessage;
import com.lornevex.jms.gen.NameValuePair;
import com.lornevex.jms.gen.NameValuePairSeq;
import com.lornevex.jms.gen.TypedValue;

import java.util.Enumeration;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotWriteableException;

final class MapMessageImpl extends MessageImpl implements RTIMapMessage {

    ByteSeq _byteSeqValue = new ByteSeq();

    MapMessageImpl(final SessionImpl session) {
        super(session);
        _pSample.body._d = '\u0003';
    }

    MapMessageImpl(final MessageConsumerImpl consumer) {
        super(consumer);
    }

    MapMessageImpl(
        final MessageConsumerImpl consumer,
        final JmsMessage rawMessage,
        final SampleInfo info
    ) throws JMSException {
        super(consumer, rawMessage, info);
    }

    private TypedValue lookupItem(final String name) {
        return lookupTypedValue(_pSample.body.items, name);
    }

    public void clearBody() throws JMSException { 
        
        while (!_pSample.body.items.isEmpty()) {
            int lastIndex = _pSample.body.items.size() - 1;
            _nameValuePairPool.releaseObject((NameValuePair)_pSample.body.items.remove(lastIndex));
           
        }
        if (_pInfo != null) {
            this.initializeReceivedMessageHeaders();
        }
        this.setReadWrite();
    }

    public Enumeration<String> getMapNames() throws JMSException {
        NameValuePairSeq items = _pSample.body.items;
        int nItems = items.size();
        Vector<String> names = new Vector<String>(nItems);

        for (int i = 0; i < nItems; ++i) {
            names.add(((NameValuePair) items.get(i)).name);
        }

        return names.elements();
    }

    public boolean itemExists(final String name) throws JMSException {
        return lookupItem(name) != null;
    }

    public boolean getBoolean(final String name) throws JMSException {
        return getValueBoolean(_pSample.body.items, name);
    }

    public byte getByte(final String name) throws JMSException {
        return getValueByte(_pSample.body.items, name);
    }

    public byte[] getBytes(final String name) throws JMSException {
        ByteSeq bytes = getValueBytes(_pSample.body.items, name);

        if (bytes == null) {
            return null;
        }

        return bytes.toArrayByte(null);
    }

    public char getChar(final String name) throws JMSException {
        return getValueChar(_pSample.body.items, name);
    }

    public double getDouble(final String name) throws JMSException {
        return getValueDouble(_pSample.body.items, name);
    }

    public float getFloat(final String name) throws JMSException {
        return getValueFloat(_pSample.body.items, name);
    }

    public int getInt(final String name) throws JMSException {
        return getValueInt(_pSample.body.items, name);
    }

    public long getLong(final String name) throws JMSException {
        return getValueLong(_pSample.body.items, name);
    }

    public short getShort(final String name) throws JMSException {
        return getValueShort(_pSample.body.items, name);
    }

    public String getString(final String name) throws JMSException {
        return getValueString(_pSample.body.items, name);
    }

    public Object getObject(final String name) throws JMSException {
        TypedValue value = lookupTypedValue(_pSample.body.items, name);

        return readTypeObject(value);
    }

    public void setBoolean(final String name, final boolean value)
        throws JMSException {
        verifyCanWrite();
        setValueBoolean(_pSample.body.items, name, value);
    }

    public void setByte(final String name, final byte value)
        throws JMSException {
        verifyCanWrite();
        setValueByte(_pSample.body.items, name, value);
    }

    public void setBytes(final String name, final byte[] buffer)
        throws JMSException {
        verifyCanWrite();
        _byteSeqValue.clear();
        if ((buffer != null) && (buffer.length > 0)) {
            _byteSeqValue.addAllByte(buffer);
        }
        setValueBytes(_pSample.body.items, name, _byteSeqValue);
    }

    public void setBytes(
        final String name,
        final byte[] buffer,
        final int offset,
        final int length
    ) throws JMSException {
        verifyCanWrite();
        _byteSeqValue.clear();
        if (buffer != null) {
            _byteSeqValue.addAllByte(buffer, offset, length);
        }
        setValueBytes(_pSample.body.items, name, _byteSeqValue);
    }

    public void setChar(final String name, final char value)
        throws JMSException {
        verifyCanWrite();
        setValueChar(_pSample.body.items, name, value);
    }

    public void setDouble(final String name, final double value)
        throws JMSException {
        verifyCanWrite();
        setValueDouble(_pSample.body.items, name, value);
    }

    public void setFloat(final String name, final float value)
        throws JMSException {
        verifyCanWrite();
        setValueFloat(_pSample.body.items, name, value);
    }

    public void setInt(final String name, final int value)
        throws JMSException {
        verifyCanWrite();
        setValueInt(_pSample.body.items, name, value);
    }

    public void setLong(final String name, final long value)
        throws JMSException {
        verifyCanWrite();
        setValueLong(_pSample.body.items, name, value);
    }

    public void setShort(final String name, final short value)
        throws JMSException {
        verifyCanWrite();
        setValueShort(_pSample.body.items, name, value);
    }

    public void setString(final String name, final String value)
        throws JMSException {
        verifyCanWrite();
        setValueString(_pSample.body.items, name, value);
    }

    public void setObject(final String name, final Object value)
        throws JMSException {

        if (value == null) {
            throw new NullPointerException("Object is null");
        }

        verifyCanWrite();

        if (value instanceof Boolean) {
            setValueBoolean(_pSample.body.items, name, (Boolean) value);
        } else if (value instanceof Byte) {
            setValueByte(_pSample.body.items, name, (Byte) value);
        } else if (value instanceof byte[]) {
            _byteSeqValue.clear();
            _byteSeqValue.addAllByte((byte[]) value);
            setValueBytes(_pSample.body.items, name, _byteSeqValue);
        } else if (value instanceof Character) {
            setValueChar(_pSample.body.items, name, (Character) value);
        } else if (value instanceof Double) {
            setValueDouble(_pSample.body.items, name, (Double) value);
        } else if (value instanceof Float) {
            setValueFloat(_pSample.body.items, name, (Float) value);
        } else if (value instanceof Integer) {
            setValueInt(_pSample.body.items, name, (Integer) value);
        } else if (value instanceof Long) {
            setValueLong(_pSample.body.items, name, (Long) value);
        } else if (value instanceof Short) {
            setValueShort(_pSample.body.items, name, (Short) value);
        } else if (value instanceof String) {
            setValueString(_pSample.body.items, name, (String) value);
        } else {
            throw new MessageFormatException(
                "Unsupported type: " + value.getClass().getName());
        }

    }

    private void verifyCanWrite() throws MessageNotWriteableException {
        if (isReadOnly()) {
            throw new MessageNotWriteableException(
                "message in read-only mode");
        }
    }

    public RTIMapMessage clone() {
        MapMessageImpl clone = (MapMessageImpl) super.clone();
        clone._byteSeqValue = new ByteSeq();
        return clone;
    }

    protected String bodyToString() throws JMSException {
        StringBuilder buf = new StringBuilder();
        Enumeration<String> props = getMapNames();

        while (props.hasMoreElements()) {
            String prop = props.nextElement();
            buf.append(prop).append('=');
            buf.append(getObject(prop)).append(';');
        }

        return buf.toString();
    }

    protected String classNameToString() {
        return MapMessage.class.getName();
    }

}
