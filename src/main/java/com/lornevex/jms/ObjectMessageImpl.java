package com.lornevex.jms;

import com.lornevex.dds.infrastructure.ByteSeq;
import com.lornevex.dds.subscription.SampleInfo;
import com.lornevex.jms.gen.JmsMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.MessageNotWriteableException;
import javax.jms.ObjectMessage;

public final class ObjectMessageImpl extends MessageImpl implements RTIObjectMessage {

    /** Null if not set */
    private transient Serializable _cachedDeserialized = null;
    /**
     * True if called setObject() or, getObject() and successfully deserialized
     *
     */
    private transient boolean _gotCachedDeserialized = false;
    /**
     * True if called getSample() (e.g., sending this message over the wire)
     * and successfully serialized
     */
    private transient boolean _gotSerializedSample = false;

    /** @see RTIObjectMessage#getObject() */
    public Serializable getObject() throws JMSException {
        if (!_gotCachedDeserialized) {
            final ByteSeq objSrc = _pSample.body.object;

            if (objSrc.isEmpty()) {
                _cachedDeserialized = null;
            } else {
                try {
                    final ObjectInputStream objectStream =
                        new ObjectInputStream(
                            new ByteArrayInputStream(
                                (byte[])objSrc.getPrimitiveArray(),
                                0,
                                objSrc.size()));
                    try {
                        _cachedDeserialized = (Serializable)objectStream.readObject();
                    } finally {
                        objectStream.close();
                    }
                } catch (RuntimeException rex) {
                    throw rex;
                } catch (Exception iox) {
                    Utilities.wrapAndThrowJMSException(iox);
                }
            }

            _gotCachedDeserialized = true;
        }

        return _cachedDeserialized;
    }

    /** @see RTIObjectMessage#setObject(Serializable) */
    public void setObject(Serializable obj) throws JMSException {
        if (isReadOnly()) {
            throw new MessageNotWriteableException(
                "message in read-only mode");
        }

        doSetObject(obj);
    }

    /** @see MessageImpl#clearBody() */
    public void clearBody() throws JMSException {
        if (_pSample != null) {
            _pSample.body.object.clear();
        }
        _cachedDeserialized = null;
        _gotCachedDeserialized = false;

        if (_pInfo != null) {
            initializeReceivedMessageHeaders();
        }

        setReadWrite();
    }

    /** @see RTIObjectMessage#clone() */
    public RTIObjectMessage clone() {
        return (RTIObjectMessage)super.clone();
    }

    /** @see MessageImpl#initialize(JmsMessage, SampleInfo) */
    protected void initialize(JmsMessage sample, SampleInfo info) {
        super.initialize(sample, info);
        _cachedDeserialized = null;
        _gotCachedDeserialized = false;
    }

    /** Reinitializes this message with a sample, its info and an object */
    protected void initialize(
        JmsMessage sample,
        SampleInfo info,
        Serializable object)
    {
        initialize(sample, info);
        doSetObject(object);
    }

    /** @see MessageImpl#getSample() */
    protected JmsMessage getSample() throws JMSException {
        if ((_cachedDeserialized != null) && !_gotSerializedSample) {
            if (_pSample == null) {
                _pSample = new JmsMessage();
            }

            try {
                final ObjectOutputStream objectOut =
                    new ObjectOutputStream(
                        new ByteSeqOutputStream(_pSample.body.object));
                try {
                    objectOut.writeObject(_cachedDeserialized);
                } finally {
                    objectOut.close();
                }
                _gotSerializedSample = true;
            } catch (IOException iox) {
                Utilities.wrapAndThrowJMSException(iox);
            }
        }

        return _pSample;
    }

    /** @see MessageImpl#bodyToString() */
    protected String bodyToString() throws JMSException {
        return String.valueOf(getObject());
    }

    /** @see MessageImpl#classNameToString() */
    protected String classNameToString() {
        return ObjectMessage.class.getName();
    }

    /** Constructors */
    ObjectMessageImpl(SessionImpl session) {
        super(session);
        // body discriminator for object messages
        _pSample.body._d = '\u0005';
    }

    /** Constructors */
    ObjectMessageImpl(MessageConsumerImpl consumer) {
        super(consumer);
    }

    /** Constructors */
    ObjectMessageImpl(
        MessageConsumerImpl consumer,
        JmsMessage pSample,
        SampleInfo info)
        throws JMSException
    {
        super(consumer, pSample, info);
    }

    /** Constructors */
    ObjectMessageImpl(
        MessageConsumerImpl consumer,
        JmsMessage pSample,
        SampleInfo info,
        Serializable object)
        throws JMSException
    {
        this(consumer, pSample, info);
        doSetObject(object);
    }

    /** Returns true iff both args are null or if lhs.equals(rhs) */
    private static boolean equalsNullSafe(Object lhs, Object rhs) {
        if (lhs == null) {
            return rhs == null;
        }
        /* lhs != null */
        return lhs.equals(rhs);
    }

    /**
     * Check to prevent excess serialization (getSample()).  E.g., if
     * we are the producing side and the app calls getObject() to verify
     * what was just sent, there is really no need to go back through
     * serialization.  Just make sure we don't expose our internals!
     */
    private void doSetObject(Serializable obj) {
        if (!_gotCachedDeserialized ||
            !equalsNullSafe(obj, _cachedDeserialized)) {
            if (_pSample != null) {
                _pSample.body.object.clear();
            }

            _cachedDeserialized = obj;
            _gotCachedDeserialized = true;
            _gotSerializedSample = false;
        }
    }

    /**
     * <code>ByteArrayOutputStream</code> that can "wrap" an externally
     * managed <code>byte</code> array and its count of meaningful bytes.
     */
    private static final class ByteSeqOutputStream extends ByteArrayOutputStream {
        private final ByteSeq _bufContainer;

        public ByteSeqOutputStream(ByteSeq dst) {
            super(0);

            // Need to directly set this as super(dst.getPrimitiveArray())
            //   is illegal
            buf = (byte[])dst.getPrimitiveArray();
            count = dst.size();
            _bufContainer = dst;
        }

        public synchronized void reset() {
            assert invariants();
            super.reset();
            _bufContainer.clear();

            assert invariants();
        }

        public synchronized void write(byte[] b, int off, int len) {
            assert invariants();

            final int newCount = count + len;
            if ( newCount > _bufContainer.getMaximum() ) {
                _bufContainer.setMaximum(newCount);
                buf = (byte[])_bufContainer.getPrimitiveArray();
            }

            try {
                super.write(b, off, len);
            } finally {
                _bufContainer.setSize(count);
            }

            assert invariants();
        }

        public synchronized void write(int b) {
            assert invariants();
            final int newCount = count + 1;
            if (newCount > _bufContainer.getMaximum()) {
                _bufContainer.setMaximum(newCount);
                buf = (byte[])_bufContainer.getPrimitiveArray();
            }

            try {
                super.write(b);
            } finally {
                _bufContainer.setSize(count);
            }

            assert invariants();
        }

        private boolean invariants() {
            assert buf == _bufContainer.getPrimitiveArray();
            assert count == _bufContainer.size();
            return true;
        }
    }
}
