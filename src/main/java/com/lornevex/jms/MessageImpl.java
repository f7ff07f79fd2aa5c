package com.lornevex.jms;

import com.lornevex.dds.infrastructure.AckResponseData_t;
import com.lornevex.dds.infrastructure.ByteSeq;
import com.lornevex.dds.subscription.SampleInfo;
import com.lornevex.jms.gen.JMS_CORRELATION_ID_MAX;
import com.lornevex.jms.gen.JMS_REPLY_TO_MAX;
import com.lornevex.jms.gen.JMS_RTI_KEY_MAX;
import com.lornevex.jms.gen.JMS_TYPE_MAX;
import com.lornevex.jms.gen.JmsMessage;
import com.lornevex.jms.gen.NAME_MAX;
import com.lornevex.jms.gen.NameValuePair;
import com.lornevex.jms.gen.NameValuePairSeq;
import com.lornevex.jms.gen.TypedValue;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotWriteableException;
import javax.jms.Session;
import javax.jms.Topic;

/**
 *  The base class for all Connext JMS messages.
 * <p>
 * We assume that Message is not shared among threads and, thus, do not
 * implement thread safety.
 *
 */
class MessageImpl implements RTIMessage {


	private enum PropertyType {
		CLIENT_DEFINED_PROPERTY,
		JMS_DEFINED_RCVTIMESTAMP,
		PROVIDER_DEFINED_KEY
	}
	
    // access modes
    protected static enum AccessMode {
        READ_ONLY,
        WRITE_ONLY,
        READ_WRITE
    }

    private static final AckResponseData_t emptyResponse =
            new AckResponseData_t();

    ///////////////////////////////////////////////////////////////////
    ///// JMS Header values

    private Destination _JMSDestination;
    private int _JMSDeliveryMode;
    private long _JMSExpiration;
    private int _JMSPriority;
    private String _JMSMessageID;
    private long _JMSTimestamp;
    private Destination _JMSReplyTo;
    private boolean _JMSRedelivered;

    // Additional header value to track the destination of a published message
    // should be null if sample is received
    private Destination _sentToDestination;

    // should be null if published
    private WeakReference<MessageConsumerImpl> _consumer;
    private WeakReference<SessionImpl> _session;

    ///////////////////////////////////////////////////////////////////
    ///// Access modes

    // for the message body
    private AccessMode _bodyMode;
    // for message properties
    private AccessMode _propertiesMode;

    ///////////////////////////////////////////////////////////////////
    ///// State Fields

    /**
     * Received sample info. null if sample is sent
     */
    protected SampleInfo _pInfo;

    /**
     * JMS sample
     */
    protected JmsMessage _pSample;
    protected Pool<NameValuePair> _nameValuePairPool;

    ///////////////////////////////////////////////////////////////////
    ///// Pre-defined string

    private static final String JMS = "JMS";
    private static final String PROVIDER_PREFIX = "JMS_RTI";
    private static final String JMSX_PREFIX = "JMSX";

    // Provider-defined key property
    private static final String JMS_RTIKEY_STR = "JMS_RTIKey";

    
    // JMSX properties
    static final String JMSX_GROUPSEQ_STR = "JMSXGroupSeq";
    static final String JMSX_GROUPID_STR = "JMSXGroupID";

    // JMS defined properties
    static final String JMSX_RCVTIMESTAMP_STR = "JMSXRcvTimestamp";

    /**
     * Internal lookup object for setting and getting JMS property data
     */
    private final TypedValue _typedValueScratchpad = new TypedValue();
    private final Collection<String> _propertiesScratchpad = new HashSet<String>();

    // true if the message was received asynchronously
    private boolean _isAsyncReceived = false;

    String _JMSCorrelationID = "";
    String _JMSType = "";

    // Valid JMSPriority range
    static final int MIN_PRIORITY = 0;
    static final int MAX_PRIORITY = 9;

    // Constructor for a message created by a session for sending
    MessageImpl(SessionImpl session) {
        _JMSDestination = null;
        _JMSDeliveryMode = DeliveryMode.PERSISTENT;
        _JMSExpiration = 0L;
        _JMSPriority = Message.DEFAULT_PRIORITY;
        _JMSTimestamp = 0L;
        _JMSReplyTo = null;
        _JMSRedelivered = false;

        _sentToDestination = null;
        _consumer = null;
        _session = new WeakReference<SessionImpl>(session);

        _bodyMode = AccessMode.READ_WRITE;
        _propertiesMode = AccessMode.READ_WRITE;

        _pSample = new JmsMessage();
        _pInfo = null;
        _pSample.body._d = '\0';
        initPool();
    }

    MessageImpl(AccessMode bodyMode, SessionImpl session) {
        this(session);
        _bodyMode = bodyMode;
    }

    /**
     * Constructor for received msg; the sample is set later without copy
     */
    MessageImpl(MessageConsumerImpl consumer) {
        _sentToDestination = null;
        _consumer = new WeakReference<MessageConsumerImpl>(consumer);
        _session = new WeakReference<SessionImpl>(consumer.getSession());
        // created only when a message is received.
        // delay the allocation until the the arrival of messages
        _pSample = null;
        _pInfo = null;
        initPool();
    }

    /**
     * Constructor for received msg which needs copy
     */
    MessageImpl(
    		MessageConsumerImpl consumer,
            JmsMessage sample,
            SampleInfo info) throws JMSException {
        _consumer = new WeakReference<MessageConsumerImpl>(consumer);
        _session = new WeakReference<SessionImpl>(consumer.getSession());
        if (sample != null) {
            _pSample = new JmsMessage();
        }
        _pInfo = new SampleInfo();
        _pInfo.copy_from(info);
        copyFromRawMessage(sample);
        initPool();
    }

    private void initPool() {
        _nameValuePairPool = new Pool<NameValuePair>(
            NameValuePair.class, Pool.NAMEVALUEPAIR_POOL_GROW_RATE);
    }

    private void copyFromRawMessage(JmsMessage src) throws JMSException {
        if (_pSample == null) {
            assert(src == null);
        } else {
            assert(src != null);

            if (src.JMSCorrelationID == null || src.JMSType == null) {
                throw new JMSException("correlationId or JMSType is null");
            }

            Object obj = _pSample.copy_from(src);
            if (obj == null) {
                throw new JMSException("copy failed");
            }
            _JMSCorrelationID = src.JMSCorrelationID;
            _JMSType = src.JMSType;
        }
    }

    /**
     * Reinitialize message with no copy.
     */
    protected void initialize(JmsMessage sample, SampleInfo info) {
        _pSample = sample;
        _pInfo = info;
        _isAsyncReceived = true;
    }

    /**
     * Clear received message.
     */
    void tearDownState() {
        _pInfo = null;
        _isAsyncReceived = false;
        _pSample = null;
    }

    /**
     * Retrieve JMSHeaders from received sampled and store in JMS volatile
     * fields, then clear the states to save memory.
     *
     * @throws JMSException
     */
    protected final void initializeReceivedMessageHeaders() throws JMSException {
        // Fill in the JMS headers from the received sample since they
        // may be modified after receiving. The priority is reset to the
        // default.
        _JMSDeliveryMode = getJMSDeliveryMode();
        _JMSDestination = getJMSDestination();
        _JMSExpiration = getJMSExpiration();
        _JMSPriority = Message.DEFAULT_PRIORITY;
        _JMSMessageID = getJMSMessageID();
        _JMSTimestamp = getJMSTimestamp();
        _JMSRedelivered = getJMSRedelivered();

        // clean up received states
        _pInfo = null;
        setReadOnly();
        _propertiesMode = AccessMode.READ_ONLY;

        // null _sentToDestination
        _sentToDestination = null;
    }

    ///////////////////////////////////////////////////////////////////
    ///// JMS Reset function set

    /**
     * For update method after header being set
     */
    final void initializeSentMessageHeaders() {
        _JMSDeliveryMode = DeliveryMode.NON_PERSISTENT;
        _JMSDestination = _sentToDestination;
        _sentToDestination = null;
    }


    ///////////////////////////////////////////////////////////////////////////
    ///// JMS functions

    protected JmsMessage getSample() throws JMSException {
        return _pSample;
    }

    private void verifyPropertiesAreWriteable() throws JMSException {
        if (_propertiesMode == AccessMode.READ_ONLY || _pInfo != null) {
            throw new MessageNotWriteableException("message properties in read-only mode");
        }
    }

    protected final boolean isWriteOnly() {
        return (_pInfo == null) && _bodyMode == AccessMode.WRITE_ONLY;
    }

    protected final boolean isReadOnly() {
        return (_pInfo != null) || _bodyMode == AccessMode.READ_ONLY;
    }

    protected final void setReadOnly() {
        _bodyMode = AccessMode.READ_ONLY;
    }

    protected final void setWriteOnly() {
        _bodyMode = AccessMode.WRITE_ONLY;
    }

    protected final void setReadWrite() {
        _bodyMode = AccessMode.READ_WRITE;
    }

    // Sent Message does not have receive timestamp. So will use this to
    // store the destination it is sent on.
    protected final void setDestination(Destination destination) {
        _sentToDestination = destination;
    }

    ///////////////////////////////////////////////////////////////////
    ///// Message functions

    public final void acknowledge() throws JMSException {
        assert(_session != null);
        assert(_session.get() != null);
        switch (_session.get().getAcknowledgeMode()) {
            case Session.AUTO_ACKNOWLEDGE:
            case Session.DUPS_OK_ACKNOWLEDGE:
            case 7:
                // do nothing
            break;
            case Session.CLIENT_ACKNOWLEDGE: {
                assert(_consumer != null);
                assert(_consumer.get() != null);
                _consumer.get().getDataReader().acknowledge_all(emptyResponse);
                break;
            }
            case 6: {
                // acknowledge only this sample
                assert(_consumer != null);
                assert(_consumer.get() != null);
                assert(_pInfo != null);
                _consumer.get().getDataReader().acknowledge_sample(
                        _pInfo, emptyResponse);
                break;
            }
            default: {
                throw new javax.jms.IllegalStateException("Unknown acknowledge mode");
            }
        }
    }

    public void clearBody() throws JMSException {
        //no-op
    }

    ///////////////////////////////////////////////////////////////////
    ///// Property utility

    protected static final TypedValue lookupTypedValue(
            NameValuePairSeq seq, String name) {

        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException(
                    "null or zero length string is invalid");
        }

        int nPairs = seq.size();
        for (int i = 0; i < nPairs; ++i) {
            NameValuePair nvp = (NameValuePair) seq.get(i);
            if (name.equals(nvp.name)) {
                return nvp.value;
            }
        }

        return null;
    }

    /**
     * NOTE: Caller must initialize contents of returned NVP
     */
    private NameValuePair addNameValuePair(NameValuePairSeq seq, String name)
            throws JMSException {

        if (name.length() > NAME_MAX.VALUE) {
            throw new JMSException("maximum string size exceeded");
        }

        NameValuePair nvp = _nameValuePairPool.getObject();
        nvp.name = name;
        seq.add(nvp);
        return nvp;
    }

    // returns read-only value or default
    protected static final boolean getValueBoolean(
            NameValuePairSeq seq, String name) throws JMSException {
        return readTypeBoolean(lookupTypedValue(seq, name));
    }

    protected static final byte getValueByte(
            NameValuePairSeq seq, String name) throws JMSException {
        return readTypeByte(lookupTypedValue(seq, name));
    }

    protected static final ByteSeq getValueBytes(
            NameValuePairSeq seq, String name) throws JMSException {
        return readTypeBytes(lookupTypedValue(seq, name));
    }

    protected static final char getValueChar(
            NameValuePairSeq seq, String name) throws JMSException {
        return readTypeChar(lookupTypedValue(seq, name));
    }

    protected static final double getValueDouble(
            NameValuePairSeq seq, String name) throws JMSException {
        return readTypeDouble(lookupTypedValue(seq, name));
    }

    protected static final float getValueFloat(
            NameValuePairSeq seq, String name) throws JMSException {
        return readTypeFloat(lookupTypedValue(seq, name));
    }

    protected static final int getValueInt(
            NameValuePairSeq seq, String name) throws JMSException {
        return readTypeInt(lookupTypedValue(seq, name));
    }

    protected static final short getValueShort(
            NameValuePairSeq seq, String name) throws JMSException {
        return readTypeShort(lookupTypedValue(seq, name));
    }

    protected static final long getValueLong(
            NameValuePairSeq seq, String name) throws JMSException {
        return readTypeLong(lookupTypedValue(seq, name));
    }

    protected static final String getValueString(
            NameValuePairSeq seq, String name) throws JMSException {
        return readTypeString(lookupTypedValue(seq, name));
    }

    // Shortcut access to JMS property values
    protected final void setValueBoolean(
            NameValuePairSeq seq, String name, boolean value) throws JMSException {
        TypedValue tv = lookupTypedValue(seq, name);
        if (tv != null) {
            writeTypeBoolean(tv, value);
        } else {
            NameValuePair nvp = addNameValuePair(seq, name);
            writeTypeBoolean(nvp.value, value);
        }
    }

    protected final void setValueByte(
            NameValuePairSeq seq, String name, byte value) throws JMSException {
        TypedValue tv = lookupTypedValue(seq, name);
        if (tv != null) {
            writeTypeByte(tv, value);
        } else {
            NameValuePair nvp = addNameValuePair(seq, name);
            writeTypeByte(nvp.value, value);
        }
    }

    protected final void setValueBytes(
            NameValuePairSeq seq, String name, ByteSeq value) throws JMSException {
        TypedValue tv = lookupTypedValue(seq, name);
        if (tv != null) {
            writeTypeByteSeq(tv, value);
        } else {
            NameValuePair nvp = addNameValuePair(seq, name);
            writeTypeByteSeq(nvp.value, value);
        }
    }

    protected final void setValueChar(
            NameValuePairSeq seq, String name, char value) throws JMSException {
        TypedValue tv = lookupTypedValue(seq, name);
        if (tv != null) {
            writeTypeChar(tv, value);
        } else {
            NameValuePair nvp = addNameValuePair(seq, name);
            writeTypeChar(nvp.value, value);
        }
    }

    protected final void setValueDouble(
            NameValuePairSeq seq, String name, double value) throws JMSException {
        TypedValue tv = lookupTypedValue(seq, name);
        if (tv != null) {
            writeTypeDouble(tv, value);
        } else {
            NameValuePair nvp = addNameValuePair(seq, name);
            writeTypeDouble(nvp.value, value);
        }
    }

    protected final void setValueFloat(
            NameValuePairSeq seq, String name, float value) throws JMSException {
        TypedValue tv = lookupTypedValue(seq, name);
        if (tv != null) {
            writeTypeFloat(tv, value);
        } else {
            NameValuePair nvp = addNameValuePair(seq, name);
            writeTypeFloat(nvp.value, value);
        }
    }

    protected final void setValueInt(
            NameValuePairSeq seq, String name, int value) throws JMSException {
        TypedValue tv = lookupTypedValue(seq, name);
        if (tv != null) {
            writeTypeInt(tv, value);
        } else {
            NameValuePair nvp = addNameValuePair(seq, name);
            writeTypeInt(nvp.value, value);
        }
    }

    protected final void setValueLong(
            NameValuePairSeq seq, String name, long value) throws JMSException {
        TypedValue tv = lookupTypedValue(seq, name);
        if (tv != null) {
            writeTypeLong(tv, value);
        } else {
            NameValuePair nvp = addNameValuePair(seq, name);
            writeTypeLong(nvp.value, value);
        }
    }

    protected final void setValueShort(
            NameValuePairSeq seq, String name, short value) throws JMSException {
        TypedValue tv = lookupTypedValue(seq, name);
        if (tv != null) {
            writeTypeShort(tv, value);
        } else {
            NameValuePair nvp = addNameValuePair(seq, name);
            writeTypeShort(nvp.value, value);
        }
    }

    protected final void setValueString(
            NameValuePairSeq seq, String name, String value) throws JMSException {
        TypedValue tv = lookupTypedValue(seq, name);
        validateStringValue(value);
        if (tv != null) {
            writeTypeString(tv, value);
        } else {
            NameValuePair nvp = addNameValuePair(seq, name);
            writeTypeString(nvp.value, value);
        }
    }

    //////////////////////////////////////////////////////////////////////
    //// public "properties" functions

    /**
     * Removes all properties, including the JMS_RTIKey, and makes the
     * properties writeable again.
     */
    public void clearProperties() throws JMSException {
        if (_pSample != null) {
            while (!_pSample.properties.isEmpty()) {
                int lastIndex = _pSample.properties.size() - 1;
                _nameValuePairPool.releaseObject(
                        (NameValuePair) _pSample.properties.remove(lastIndex));
            }
            _pSample.JMS_RTIKey = "";
        }
        if (_pInfo != null) {
            initializeReceivedMessageHeaders();
        }
        _propertiesMode = AccessMode.READ_WRITE;
    }

    /**
     * Returns can include "JMS_RTIKey"
     */
    public final boolean propertyExists(String name) throws JMSException {
        _propertiesScratchpad.clear();
        addPropertyNames(_propertiesScratchpad);
        return _propertiesScratchpad.contains(name);
    }

    public final Enumeration<String> getPropertyNames() throws JMSException {
        Vector<String> names = new Vector<String>();
        addPropertyNames(names);
        return names.elements();
    }

    private PropertyType getPropertyType(String name) {
    	if (JMSX_RCVTIMESTAMP_STR.equals(name)) {
    		return PropertyType.JMS_DEFINED_RCVTIMESTAMP;
    	} else if (JMS_RTIKEY_STR.equals(name)) {
    		return PropertyType.PROVIDER_DEFINED_KEY;
    	} else {
    		return PropertyType.CLIENT_DEFINED_PROPERTY;
    	}
    }
    
    /**
     * @param typedValue TypedValue object where the result will be placed
     * @return the given typedValue
     */
    private TypedValue getJMSRcvTimestampTypedValue(TypedValue typedValue) {
        long timestamp = Utilities.timeToMilliseconds(_pInfo.reception_timestamp);
        writeTypeLong(typedValue, timestamp);
        return typedValue;
    }
    
    /**
     * @param typedValue TypedValue object where the result will be placed
     * @return the given typedValue
     */
    private TypedValue getJMSRTIKeyTypedValue(TypedValue typedValue) {
        assert(_pSample != null);
        writeTypeString(typedValue, _pSample.JMS_RTIKey);
        return typedValue;
    }
    
    // return read-only value or default
    public final boolean getBooleanProperty(String name) throws JMSException {
    	if (_pSample != null) {
    		switch (getPropertyType(name)) {
    		case CLIENT_DEFINED_PROPERTY:
    			return getValueBoolean(_pSample.properties, name);
    		case JMS_DEFINED_RCVTIMESTAMP:
    			if (_pInfo != null) {
    				return readTypeBoolean(getJMSRcvTimestampTypedValue( _typedValueScratchpad));
    			}
    			break;
    		case PROVIDER_DEFINED_KEY:
    			if (JMS_RTIKEY_STR.equals(name)) {
    				return readTypeBoolean(getJMSRTIKeyTypedValue(_typedValueScratchpad));
    			}
    			break;
    		default:
    			break;
    		}
    	}
    	return readTypeBoolean(null);
    }

    public final byte getByteProperty(String name) throws JMSException {
    	if (_pSample != null) {
    		switch (getPropertyType(name)) {
    		case CLIENT_DEFINED_PROPERTY:
    			return getValueByte(_pSample.properties, name);
    		case JMS_DEFINED_RCVTIMESTAMP:
    			if (_pInfo != null) {
    				return readTypeByte(getJMSRcvTimestampTypedValue( _typedValueScratchpad));
    			}
    			break;
    		case PROVIDER_DEFINED_KEY:
    			if (JMS_RTIKEY_STR.equals(name)) {
    				return readTypeByte(getJMSRTIKeyTypedValue(_typedValueScratchpad));
    			}
    			break;
    		default:
    			break;
    		}
    	}
    	return readTypeByte(null);
    }

    public final double getDoubleProperty(String name) throws JMSException {
    	if (_pSample != null) {
    		switch (getPropertyType(name)) {
    		case CLIENT_DEFINED_PROPERTY:
    			return getValueDouble(_pSample.properties, name);
    		case JMS_DEFINED_RCVTIMESTAMP:
    			if (_pInfo != null) {
    				return readTypeDouble(getJMSRcvTimestampTypedValue( _typedValueScratchpad));
    			}
    			break;
    		case PROVIDER_DEFINED_KEY:
    			if (JMS_RTIKEY_STR.equals(name)) {
    				return readTypeDouble(getJMSRTIKeyTypedValue(_typedValueScratchpad));
    			}
    			break;
    		default:
    			break;
    		}
    	}
    	return readTypeDouble(null);
    }

    public final float getFloatProperty(String name) throws JMSException {
    	if (_pSample != null) {
    		switch (getPropertyType(name)) {
    		case CLIENT_DEFINED_PROPERTY:
    			return getValueFloat(_pSample.properties, name);
    		case JMS_DEFINED_RCVTIMESTAMP:
    			if (_pInfo != null) {
    				return readTypeFloat(getJMSRcvTimestampTypedValue( _typedValueScratchpad));
    			}
    			break;
    		case PROVIDER_DEFINED_KEY:
    			if (JMS_RTIKEY_STR.equals(name)) {
    				return readTypeFloat(getJMSRTIKeyTypedValue(_typedValueScratchpad));
    			}
    			break;
    		default:
    			break;
    		}
    	}
    	return readTypeFloat(null);
    }

    public final int getIntProperty(String name) throws JMSException {
    	if (_pSample != null) {
    		switch (getPropertyType(name)) {
    		case CLIENT_DEFINED_PROPERTY:
    			return getValueInt(_pSample.properties, name);
    		case JMS_DEFINED_RCVTIMESTAMP:
    			if (_pInfo != null) {
    				return readTypeInt(getJMSRcvTimestampTypedValue( _typedValueScratchpad));
    			}
    			break;
    		case PROVIDER_DEFINED_KEY:
    			if (JMS_RTIKEY_STR.equals(name)) {
    				return readTypeInt(getJMSRTIKeyTypedValue(_typedValueScratchpad));
    			}
    			break;
    		default:
    			break;
    		}
    	}
    	return readTypeInt(null);
    }

    public final long getLongProperty(String name) throws JMSException {
    	if (_pSample != null) {
    		switch (getPropertyType(name)) {
    		case CLIENT_DEFINED_PROPERTY:
    			return getValueLong(_pSample.properties, name);
    		case JMS_DEFINED_RCVTIMESTAMP:
    			if (_pInfo != null) {
    				return readTypeLong(getJMSRcvTimestampTypedValue( _typedValueScratchpad));
    			}
    			break;
    		case PROVIDER_DEFINED_KEY:
    			if (JMS_RTIKEY_STR.equals(name)) {
    				return readTypeLong(getJMSRTIKeyTypedValue(_typedValueScratchpad));
    			}
    			break;
    		default:
    			break;
    		}
    	}
    	return readTypeLong(null);
    }

    public final short getShortProperty(String name) throws JMSException {
    	if (_pSample != null) {
    		switch (getPropertyType(name)) {
    		case CLIENT_DEFINED_PROPERTY:
    			return getValueShort(_pSample.properties, name);
    		case JMS_DEFINED_RCVTIMESTAMP:
    			if (_pInfo != null) {
    				return readTypeShort(getJMSRcvTimestampTypedValue( _typedValueScratchpad));
    			}
    			break;
    		case PROVIDER_DEFINED_KEY:
    			if (JMS_RTIKEY_STR.equals(name)) {
    				return readTypeShort(getJMSRTIKeyTypedValue(_typedValueScratchpad));
    			}
    			break;
    		default:
    			break;
    		}
    	}
    	return readTypeShort(null);
    }

    public final String getStringProperty(String name) throws JMSException {
    	if (_pSample != null) {
    		switch (getPropertyType(name)) {
    		case CLIENT_DEFINED_PROPERTY:
    			return getValueString(_pSample.properties, name);
    		case JMS_DEFINED_RCVTIMESTAMP:
    			if (_pInfo != null) {
    				return readTypeString(getJMSRcvTimestampTypedValue( _typedValueScratchpad));
    			}
    			break;
    		case PROVIDER_DEFINED_KEY:
    			if (JMS_RTIKEY_STR.equals(name)) {
    				return _pSample.JMS_RTIKey;
    			}
    			break;
    		default:
    			break;
    		}
    	}
    	return readTypeString(null);
    }

    public final Object getObjectProperty(String name) throws JMSException {
        if (_pSample == null) {
            return null;
        }

        switch (getPropertyType(name)) {
        case JMS_DEFINED_RCVTIMESTAMP:
            if (_pInfo != null) {
                return readTypeObject(getJMSRcvTimestampTypedValue(_typedValueScratchpad));
            }
            return null;
        case PROVIDER_DEFINED_KEY:
            return readTypeObject(getJMSRTIKeyTypedValue(_typedValueScratchpad));
        default:
            break;
        }

        TypedValue value = lookupTypedValue(_pSample.properties, name);
        return readTypeObject(value);
    }

    private void validateSetProperty(String name) throws JMSException {
        // Property names starting with "JMS" are reserved.
        if (name != null && name.startsWith(JMS)) {
            throw new JMSException("illegal property name or type");
        }

        verifyPropertiesAreWriteable();
    }

    private void validateSetIntProperty(String name) throws JMSException {
        // Property names starting with "JMS" are reserved;
        // "JMSXGroupSeq" is the exception for int properties.
        if (name != null
                && name.startsWith(JMS)
                && !name.equals(JMSX_GROUPSEQ_STR)) {
            throw new JMSException("illegal property name or type");
        }

        verifyPropertiesAreWriteable();
    }

    private void validateSetStringProperty(String name) throws JMSException {
        // Names starting with "JMSX" or the provider prefix are reserved.
        //
        // "JMSXGroupID" and "JMS_RTIKey" are the exceptions to this
        // property name restriction and are therefore valid property names.
        if (name != null) {
            if (name.startsWith(JMSX_PREFIX)) {
                if (!name.equals(JMSX_GROUPID_STR)) {
                    throw new JMSException("illegal property name or type");
                }
            } else if (name.startsWith(PROVIDER_PREFIX)) {
                if (!name.equals(JMS_RTIKEY_STR)) {
                    throw new JMSException("illegal property name or type");
                }
            }
        }

        verifyPropertiesAreWriteable();
    }

    private void setJMS_RTIKeyProperty(String value) throws JMSException {
        verifyPropertiesAreWriteable();

        assert(_pInfo == null):
            "Attempted to set key for unmodified received message";

        if (value == null) {
            throw new IllegalArgumentException("null string is invalid");
        }

        if (value.length() == 0) {
            throw new IllegalArgumentException("zero length string is invalid");
        }

        if (value.length() > JMS_RTI_KEY_MAX.VALUE) {
            throw new JMSException("maximum string size exceeded");
        }
        assert(_pSample != null);
        _pSample.JMS_RTIKey = value;
    }

    public final void setBooleanProperty(String name, boolean value) throws JMSException {
        validateSetProperty(name);
        validatePropertyStorageAvailable();
        setValueBoolean(_pSample.properties, name, value);
    }

    public final void setByteProperty(String name, byte value) throws JMSException {
        validateSetProperty(name);
        validatePropertyStorageAvailable();
        setValueByte(_pSample.properties, name, value);
    }

    public final void setDoubleProperty(String name, double value) throws JMSException {
    	validateSetProperty(name);
        validatePropertyStorageAvailable();
        setValueDouble(_pSample.properties, name, value);
    }

    public final void setFloatProperty(String name, float value) throws JMSException {
        validateSetProperty(name);
        validatePropertyStorageAvailable();
        setValueFloat(_pSample.properties, name, value);
    }

    public final void setIntProperty(String name, int value) throws JMSException {
        validateSetIntProperty(name);
        validatePropertyStorageAvailable();
        setValueInt(_pSample.properties, name, value);
    }

    public final void setLongProperty(String name, long value) throws JMSException {
        validateSetProperty(name);
        validatePropertyStorageAvailable();
        setValueLong(_pSample.properties, name, value);
    }

    public final void setShortProperty(String name, short value) throws JMSException {
        validateSetProperty(name);
        validatePropertyStorageAvailable();
        setValueShort(_pSample.properties, name, value);

    }

    public final void setStringProperty(String name, String value) throws JMSException {
        validateSetStringProperty(name);
        validatePropertyStorageAvailable();
        if (JMS_RTIKEY_STR.equals(name)) {
            setJMS_RTIKeyProperty(value);
        } else {
            setValueString(_pSample.properties, name, value);
        }
    }

    public final void setObjectProperty(String name, Object value) throws JMSException {
        if (value == null) {
            throw new NullPointerException("Object is null");
        }

        if (value instanceof Boolean) {
            setBooleanProperty(name, (Boolean)value);
        } else if (value instanceof Byte) {
            setByteProperty(name, (Byte)value);
        } else if (value instanceof Double) {
            setDoubleProperty(name, (Double)value);
        } else if (value instanceof Float) {
            setFloatProperty(name, (Float)value);
        } else if (value instanceof Integer) {
            setIntProperty(name, (Integer)value);
        } else if (value instanceof Long) {
            setLongProperty(name, (Long)value);
        } else if (value instanceof Short) {
            setShortProperty(name, (Short)value);
        } else if (value instanceof String) {
            setStringProperty(name, (String)value);
        } else {
            throw new MessageFormatException(
                    "Unsupported type: " + value.getClass().getName());
        }
    }
    
    private void validatePropertyStorageAvailable()
            throws MessageNotWriteableException {
        if (_pSample == null) {
            throw new MessageNotWriteableException("properties not writeable");
        }
    }

    ///////////////////////////////////////////////////////////////////
    ///// Message header access

    // We do not copy header info as in so we can save memory.
    // The header is only meant to be read but not written in the getXXX
    // mothods.
    public final String getJMSCorrelationID() throws JMSException {
        if (_pSample == null) {
            return null;
        }
        return _pSample.JMSCorrelationID;
    }

    public final byte[] getJMSCorrelationIDAsBytes() throws JMSException {
        String id = getJMSCorrelationID();
        if (id == null) {
            return null;
        }
        return id.getBytes(); // unicode conversion
    }

    public final int getJMSDeliveryMode() throws JMSException {
        if (_pInfo != null) {
            return DeliveryMode.NON_PERSISTENT;
        }
        if (_sentToDestination != null) {
            return DeliveryMode.NON_PERSISTENT;
        }
        return _JMSDeliveryMode;
    }

    public final Destination getJMSDestination() throws JMSException {
        if (_pInfo != null) {
            assert(_consumer != null);
            MessageConsumerImpl consumer = _consumer.get();
            if (consumer != null) {
                return consumer.getTopic();
            }
            return null;
        }
        if (_sentToDestination != null) {
            return _sentToDestination;
        }
        return _JMSDestination;
    }

    public final long getJMSExpiration() throws JMSException {
        if (_pInfo != null) {
            assert(_consumer != null);
            MessageConsumerImpl consumer = _consumer.get();
            if (consumer != null) {
                long lifespan =
                    consumer.getMatchedProducerLifespan(_pInfo);
                return (lifespan != 0)
                    ? lifespan + Utilities.timeToMilliseconds(_pInfo.source_timestamp)
                    : 0;
            }
            return 0;
        }
        if (_sentToDestination != null) {
            throw new JMSException("JMSExpiration unavailable");
        }
        return _JMSExpiration;
    }

    public final String getJMSMessageID() throws JMSException {
        if (_pInfo != null) {
            assert(_consumer != null);
            MessageConsumerImpl consumer = _consumer.get();
            if (consumer != null) {
                return consumer.createMessageID(_pInfo);
            }
            return null;
        }

        if (_sentToDestination != null) {
            throw new JMSException("JMSMessageID unavailable");
        }

        return _JMSMessageID;
    }

    public final int getJMSPriority() throws JMSException {
        if (_pInfo == null && _JMSPriority >= 0 && _sentToDestination == null) {
            return _JMSPriority;
        }
        throw new JMSException("JMSPriority unavailable");
    }

    public final boolean getJMSRedelivered() throws JMSException {
        return (_pInfo != null) ? false : _JMSRedelivered;
    }

    public final Destination getJMSReplyTo() throws JMSException {
        if (_JMSReplyTo != null) {
            return _JMSReplyTo;
        }

        // more expensive path
        if (_pSample == null) {
            return null;
        }

        if (_pSample.JMSReplyTo == null
                || "".equals(_pSample.JMSReplyTo)) {
            return null;
        }

        SessionImpl sessionImpl = null;
        if (_session != null) {
            sessionImpl = _session.get();
        }
        if (sessionImpl != null) {
            return sessionImpl.searchTopicLocallyAndRemotely(_pSample.JMSReplyTo);
        } else {
            if(Utilities.isTemporaryTopicType(_pSample.JMSReplyTo)) {
                return new TemporaryTopicImpl(_pSample.JMSReplyTo,
                        NotifierMixin.getNoopExceptionListener());
            } else {
                return new TopicImpl(_pSample.JMSReplyTo,
                        NotifierMixin.getNoopExceptionListener());
            }
        }
    }

    public final long getJMSTimestamp() throws JMSException {
        if (_pInfo != null) {
            return Utilities.timeToMilliseconds(_pInfo.source_timestamp);
        }

        if (_sentToDestination != null) {
            throw new JMSException("JMSTimestamp unavailable");
        }

        return _JMSTimestamp;
    }

    public final String getJMSType() throws JMSException {
        if (_pSample == null) {
            return null;
        }
        return _pSample.JMSType;
    }

    /**
     * Precondition:
     *      1. correlationID is not null
     *      2. length is shorter than string max
     */
    public final void setJMSCorrelationID(String correlationId) throws JMSException {
        if (correlationId == null) {
            throw new JMSException("null correlationId is invalid");
        }
        if (correlationId.length() > JMS_CORRELATION_ID_MAX.VALUE) {
            throw new JMSException("maximum string size exceeded");
        }
        validatePropertyStorageAvailable();
        _pSample.JMSCorrelationID = correlationId;
    }

    public final void setJMSCorrelationIDAsBytes(byte[] correlationIDAsBytes)
            throws JMSException {
        if (correlationIDAsBytes == null) {
            setJMSCorrelationID(null);
        } else {
            setJMSCorrelationID(new String(correlationIDAsBytes));
        }
    }

    public final void setJMSDeliveryMode(int deliveryMode) throws JMSException {
        switch (deliveryMode) {
            case DeliveryMode.PERSISTENT:
            case DeliveryMode.NON_PERSISTENT:
                break;
            default:
                throw new JMSException("illegal delivery mode: " + deliveryMode);
        }
        if (_pInfo != null) {
            initializeReceivedMessageHeaders();
        } else if (_sentToDestination != null) {
            initializeSentMessageHeaders();
        }
        _JMSDeliveryMode = deliveryMode;
    }

    public final void setJMSDestination(Destination destination) throws JMSException {
        if (_pInfo != null) {
            initializeReceivedMessageHeaders();
        } else if (_sentToDestination != null) {
            initializeSentMessageHeaders();
        }
        _JMSDestination = destination;
    }

    public final void setJMSExpiration(long expiration) throws JMSException {
        if (_pInfo != null) {
            initializeReceivedMessageHeaders();
        }
        _JMSExpiration = expiration;
    }

    public final void setJMSMessageID(String id) throws JMSException {
        if (_pInfo != null) {
            initializeReceivedMessageHeaders();
        }
        _JMSMessageID = id;
    }

    public final void setJMSPriority(int priority) throws JMSException {
        if (priority < MIN_PRIORITY || priority > MAX_PRIORITY) {
            throw new JMSException("priority out of range");
        }
        if (_pInfo != null) {
            initializeReceivedMessageHeaders();
        }
        _JMSPriority = priority;
    }

    public final void setJMSRedelivered(boolean redelivered) throws JMSException {
        if (_pInfo != null) {
            initializeReceivedMessageHeaders();
        }
        _JMSRedelivered = redelivered;
    }

    public final void setJMSReplyTo(Destination replyTo) throws JMSException {
        validatePropertyStorageAvailable();
        if (replyTo != null) {
            if (replyTo instanceof TopicImpl) {
                String topicName = ((Topic)replyTo).getTopicName();
                if (topicName == null) {
                    throw new JMSException("null topic name is invalid");
                } else if (topicName.length() > JMS_REPLY_TO_MAX.VALUE) {
                    throw new JMSException("maximum string size exceeded");
                }
                _pSample.JMSReplyTo = topicName;
            } else {
                throw new JMSException("unsupported Destination type for this application.");
            }
        } else {
            _pSample.JMSReplyTo = "";
        }
        _JMSReplyTo = replyTo;
    }

    public final void setJMSTimestamp(long timestamp) throws JMSException {
        if (_pInfo != null) {
            initializeReceivedMessageHeaders();
        }
        _JMSTimestamp = timestamp;
    }

    public final void setJMSType(String type) throws JMSException {
        if (type == null) {
            throw new JMSException("null type is invalid");
        } else if (type.length() > JMS_TYPE_MAX.VALUE) {
            throw new JMSException("string too long");
        }
        validatePropertyStorageAvailable();
        _pSample.JMSType = type;
    }

    protected void addPropertyNames(Collection<String> names) {

        // JMS defined properties
        if (_pInfo != null) {
            names.add(JMSX_RCVTIMESTAMP_STR);
        }

        if (_pSample == null) {
            return;
        }

        NameValuePairSeq properties = _pSample.properties;
        int numProperties = properties.size();
        for (int i = 0; i < numProperties; ++i) {
            names.add(((NameValuePair) properties.get(i)).name);
        }

        if (!"".equals(_pSample.JMS_RTIKey)) {
            names.add(JMS_RTIKEY_STR);
        }
    }

    protected static boolean readTypeBoolean(TypedValue value)
            throws MessageFormatException {
        if (value != null) {
            switch (value._d) {
                case '\u0001': return value.booleanValue;
                case '\n': return Boolean.parseBoolean(value.stringValue);
                default:
                    throw new MessageFormatException("invalid type conversion");
            }
        }

        return false;
    }

    protected static byte readTypeByte(TypedValue value)
            throws MessageFormatException {
        if (value != null) {
            switch (value._d) {
                case '\u0002': return value.byteValue;
                case '\n': return Byte.parseByte(value.stringValue);
                default:
                    throw new MessageFormatException("invalid type conversion");
            }
        }

        throw new NumberFormatException();
    }

    protected static ByteSeq readTypeBytes(TypedValue value)
            throws MessageFormatException {
        if (value != null) {
            if (value._d == '\u0003') {
                return value.bytesValue;
            } else {
                throw new MessageFormatException("invalid type conversion");
            }
        }

        return null;
    }

    protected static char readTypeChar(TypedValue value)
            throws MessageFormatException {
        if (value != null) {
            switch (value._d) {
                case '\u0004': return value.charValue;
                case '\n':
                    if (value.stringValue != null) {
                        if (value.stringValue.length() != 1) {
                            throw new MessageFormatException("invalid type conversion");
                        } else {
                            return value.stringValue.charAt(0);
                        }
                    } else {
                        return value.stringValue.charAt(0);
                    }
                default:
                    throw new MessageFormatException("invalid type conversion");
            }
        }

        throw new NullPointerException();
    }

    protected static double readTypeDouble(TypedValue value)
            throws MessageFormatException {
        if (value != null) {
            switch (value._d) {
                case '\u0005': return value.doubleValue;
                case '\u0006': return (double)value.floatValue;
                case '\n': return Double.parseDouble(value.stringValue);
                default:
                    throw new MessageFormatException("invalid type conversion");
            }
        }

        throw new NumberFormatException();
    }

    protected static float readTypeFloat(TypedValue value)
            throws MessageFormatException {
        if (value != null) {
            switch (value._d) {
                case '\u0006': return value.floatValue;
                case '\n': return Float.parseFloat(value.stringValue);
                default:
                    throw new MessageFormatException("invalid type conversion");
            }
        }

        throw new NumberFormatException();
    }

    protected static int readTypeInt(TypedValue value)
            throws MessageFormatException {
        if (value != null) {
            switch (value._d) {
                case '\u0002': return (int)value.byteValue;
                case '\u0007': return value.intValue;
                case '\t': return (int)value.shortValue;
                case '\n': return Integer.parseInt(value.stringValue);
                default:
                    throw new MessageFormatException("invalid type conversion");
            }
        }

        throw new NumberFormatException();
    }

    protected static long readTypeLong(TypedValue value)
            throws MessageFormatException {
        if (value != null) {
            switch (value._d) {
                case '\u0002': return (long)value.byteValue;
                case '\u0007': return (long)value.intValue;
                case '\b': return value.longValue;
                case '\t': return (long)value.shortValue;
                case '\n': return Long.parseLong(value.stringValue);
                default:
                    throw new MessageFormatException("invalid type conversion");
            }
        }

        throw new NumberFormatException();
    }

    protected static short readTypeShort(TypedValue value)
            throws MessageFormatException {
        if (value != null) {
            switch (value._d) {
                case '\u0002': return (short)value.byteValue;
                case '\t': return value.shortValue;
                case '\n': return Short.parseShort(value.stringValue);
                default:
                    throw new MessageFormatException("invalid type conversion");
            }
        }

        throw new NumberFormatException();
    }

    protected static String readTypeString(TypedValue value)
            throws MessageFormatException {
        if (value != null) {
            switch (value._d) {
                case '\u0001': return Boolean.toString(value.booleanValue);
                case '\u0002': return Byte.toString(value.byteValue);
                case '\u0005': return Double.toString(value.doubleValue);
                case '\u0006': return Float.toString(value.floatValue);
                case '\u0007': return Integer.toString(value.intValue);
                case '\b': return Long.toString(value.longValue);
                case '\t': return Short.toString(value.shortValue);
                case '\n': return value.stringValue;
                case '\u0004': return Character.toString(value.charValue);
                default:
                    throw new MessageFormatException("invalid type conversion");
            }
        }

        return null;
    }

    protected static final Object readTypeObject(TypedValue value)
            throws MessageFormatException {
        if (value == null) {
            return null;
        }

        switch (value._d) {
            case '\u0001': return readTypeBoolean(value);
            case '\u0002': return readTypeByte(value);
            case '\u0003': return readTypeBytes(value);
            case '\u0004': return readTypeChar(value);
            case '\u0005': return readTypeDouble(value);
            case '\u0006': return readTypeFloat(value);
            case '\u0007': return readTypeInt(value);
            case '\b': return readTypeLong(value);
            case '\t': return readTypeShort(value);
            case '\n': return readTypeString(value);
            default:
                throw new MessageFormatException("Unrecognized object type (" + value._d + ")");
        }
    }

    protected static void writeTypeBoolean(TypedValue lhs, boolean rhs) {
        lhs._d = '\u0001';
        lhs.booleanValue = rhs;
    }

    protected static void writeTypeByte(TypedValue lhs, byte rhs) {
        lhs._d = '\u0002';
        lhs.byteValue = rhs;
    }

    protected static void writeTypeByteSeq(TypedValue lhs, ByteSeq rhs) {
        assert(rhs != null): "ByteSeq is null";
        lhs._d = '\u0003';
        lhs.bytesValue.copy_from(rhs);
    }

    protected static void writeTypeChar(TypedValue lhs, char rhs) {
        lhs._d = '\u0004';
        lhs.charValue = rhs;
    }

    protected static void writeTypeDouble(TypedValue lhs, double rhs) {
        lhs._d = '\u0005';
        lhs.doubleValue = rhs;
    }

    protected static void writeTypeFloat(TypedValue lhs, float rhs) {
        lhs._d = '\u0006';
        lhs.floatValue = rhs;
    }

    protected static void writeTypeInt(TypedValue lhs, int rhs) {
        lhs._d = '\u0007';
        lhs.intValue = rhs;
    }

    protected static void writeTypeLong(TypedValue lhs, long rhs) {
        lhs._d = '\b';
        lhs.longValue = rhs;
    }

    protected static void writeTypeShort(TypedValue lhs, short rhs) {
        lhs._d = '\t';
        lhs.shortValue = rhs;
    }

    /**
     *
     * @param rhs precondition: not null. length not exceeding string max
     */
    protected static void writeTypeString(TypedValue lhs, String rhs) {
        lhs._d = '\n';
        lhs.stringValue = rhs;
    }

    /**
     *
     * @throws JMSException if the value is null or larger than string
     *      max
     */
    protected static void validateStringValue(String value) throws JMSException {
        if (value == null) {
            throw new JMSException("null string is invalid");
        }
        if (value.length() > 255) {
            throw new JMSException("maximum string size exceeded");
        }
    }

    @Override
    public final String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append(classNameToString());

        buf.append("[Header:");
        try {
            appendHeaderFields(buf);
        } catch (Exception ex) {
            buf.append('<').append(ex.toString()).append('>');
        } finally {
            buf.append(']');
        }

        buf.append("[Properties:");
        try {
            final Enumeration<String> props = getPropertyNames();
            while (props.hasMoreElements()) {
                final String prop = props.nextElement();
                buf.append(prop).append('=');
                buf.append(getObjectProperty(prop)).append(';');
            }
        } catch (Exception ex) {
            buf.append('<').append(ex.toString()).append('>');
        } finally {
            buf.append(']');
        }

        buf.append("[Body:");
        try {
            buf.append(bodyToString());
        } catch (Exception ex) {
            buf.append('<').append(ex.toString()).append('>');
        } finally {
            buf.append(']');
        }

        return buf.toString();
    }

    private void appendHeaderFields(StringBuilder buf) throws JMSException {
        String fieldStr = getJMSCorrelationID();
        if (fieldStr != null && !"".equals(fieldStr)) {
            buf.append("JMSCorrelationID=").append(fieldStr).append(';');
        }

        buf.append("JMSDeliveryMode=");
        final int delivery = getJMSDeliveryMode();
        if (delivery == DeliveryMode.PERSISTENT) {
            buf.append("PERSISTENT;");
        } else {
            buf.append("NON_PERSISTENT;");
        }

        Destination topic = getJMSDestination();
        if (topic != null) {
            buf.append("JMSDestination=").append(topic).append(';');
        }

        if (_pInfo != null || _sentToDestination == null) {
            buf.append("JMSExpiration=");
            buf.append(new Date(getJMSExpiration())).append(';');

            fieldStr = getJMSMessageID();
            if (fieldStr != null && !"".equals(fieldStr)) {
                buf.append("JMSMessageID=").append(fieldStr).append(';');
            }

            buf.append("JMSTimestamp=").append(new Date(getJMSTimestamp()));
            buf.append(';');
        }

        if (_pInfo == null && _JMSPriority >= 0 && _sentToDestination == null) {
            buf.append("JMSPriority=").append(getJMSPriority());
            buf.append(';');
        }

        buf.append("JMSRedelivered=").append(getJMSRedelivered());
        buf.append(';');

        topic = getJMSReplyTo();
        if (topic != null) {
            buf.append("JMSReplyTo=").append(topic).append(';');
        }

        fieldStr = getJMSType();
        if (fieldStr != null && !"".equals(fieldStr)) {
            buf.append("JMSType=").append(fieldStr).append(';');
        }
    }

    protected String classNameToString() {
        return Message.class.getName();
    }

    protected String bodyToString() throws JMSException {
        return "";
    }

    /**
     * Creates a clone of this message. This is only supported on
     * asynchronously received messages.
     *
     * The consumer and session references are kept, and the sample and
     * sample info are deep-copied.
     *
     * The following are reset:
     *      - Destination
     *      - ReplyTo
     *      - Sent-to destination
     *
     * @return Message clone
     */
    @Override
    public RTIMessage clone() {
        if (!_isAsyncReceived) {
            throw new UnsupportedOperationException(
                    "clone() is not supported for non-asynchronously received messages");
        }
        MessageImpl messageCopy;
        try {
            messageCopy = (MessageImpl)super.clone();
        }
        catch (final CloneNotSupportedException cnsx) {
            throw new IllegalStateException(cnsx.getMessage(), cnsx);
        }

        // Clear all references
        messageCopy._JMSDestination = null;
        messageCopy._JMSReplyTo = null;
        messageCopy._sentToDestination = null;

        // Copy references that should be maintained for this clone
        messageCopy._consumer = new WeakReference<MessageConsumerImpl>(
                _consumer.get());
        messageCopy._session = new WeakReference<SessionImpl>(
                _session.get());

        if (messageCopy._pSample != null) {
            messageCopy._pSample = new JmsMessage();
            messageCopy._pSample.copy_from(_pSample);
        }

        if (messageCopy._pInfo != null) {
            messageCopy._pInfo = new SampleInfo();
            messageCopy._pInfo.copy_from(_pInfo);
        }

        return messageCopy;
    }

}
