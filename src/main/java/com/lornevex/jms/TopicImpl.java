package com.lornevex.jms;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.topic.InconsistentTopicStatus;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.dds.topic.TopicListener;
import com.lornevex.dds.topic.TopicQos;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.jms.Connection;
import javax.jms.JMSException;

/**
 * Topic implementation for internal usage only.
 */
public class TopicImpl
    extends NotifierMixin
    implements RTITopic {

    /**
     * Uses the default unkeyed type and no QoS overrides, so every QoS comes from the
     * participant's defaults.
     */
    TopicImpl(String topicName, NotifierMixin.ExceptionListenerProvider listener) {
        this(topicName,
             DataType.getDefaultUnkeyedDataType(),
             null, null, null,
             listener);
    }

    /**
     * A null QoS argument means "use the participant default". Only for those does a
     * per-participant cache map exist; the getters' asserts rely on this.
     */
    TopicImpl(
            String topicName,
            DataType type,
            TopicQos topicQos,
            DataWriterQos dataWriterQos,
            DataReaderQos dataReaderQos,
            NotifierMixin.ExceptionListenerProvider listener) {
        // status mask with bit 30 cleared
        super(listener, -1073741825);
        _topicName = topicName;
        _type = type;
        _topicQos = topicQos;
        _dataWriterQos = dataWriterQos;
        _dataReaderQos = dataReaderQos;

        // WeakHashMap keys let a cached entry go away once its participant is no longer reachable.
        if (_topicQos == null) {
            _topicQosMap = new WeakHashMap<DomainParticipant, TopicQos>();
        }
        if (_dataWriterQos == null) {
            _dataWriterQosMap =
                    new WeakHashMap<DomainParticipant, DataWriterQos>();
        }
        if (_dataReaderQos == null) {
            _dataReaderQosMap =
                    new WeakHashMap<DomainParticipant, DataReaderQos>();
        }
    }

    /**
     * @param participant
     * @return DataWriterQos
     * @throws JMSException
     */
    DataWriterQos getDataWriterQos(DomainParticipant participant)
            throws JMSException {
        // If the default QoS was not overwritten, use the participant's
        // default QoS
        if (_dataWriterQos != null) {
            return _dataWriterQos;
        } else {
            /*
             * Use the participant's DataWriterQos if one is not already cached;
             * caching uses a weak hash map to avoid memory leaks.
             */
            assert _dataWriterQosMap != null : "DataWriterQosMap is null";
            // The cached instance itself is returned, so changes a caller makes to it are seen by
            // later calls for the same participant.
            DataWriterQos qos = _dataWriterQosMap.get(participant);
            if (qos == null) {
                try {
                    qos = new DataWriterQos();
                    participant.get_default_datawriter_qos(qos);
                    // Nothing is cached on failure: wrapAndThrowJMSException always throws, so the
                    // put and the return are skipped.
                    _dataWriterQosMap.put(participant, qos);
                } catch (Exception e) {
                    Utilities.wrapAndThrowJMSException(e);
                }
            }
            return qos;
        }
    }

    /**
     * @param participant
     * @return DataReaderQos
     * @throws JMSException
     */
    DataReaderQos getDataReaderQos(DomainParticipant participant)
            throws JMSException {
        // If the default QoS was not overwritten, use the participant's
        // default QoS
        if (_dataReaderQos != null) {
            return _dataReaderQos;
        } else {
            /*
             * Use the participant's DataReaderQos if one is not already cached.
             * Caching uses a weak hash map to avoid memory leaks.
             */
            assert _dataReaderQosMap != null : "DataReaderQosMap is null";
            DataReaderQos qos = _dataReaderQosMap.get(participant);
            if (qos == null) {
                try {
                    qos = new DataReaderQos();
                    participant.get_default_datareader_qos(qos);
                    _dataReaderQosMap.put(participant, qos);
                } catch (Exception e) {
                    Utilities.wrapAndThrowJMSException(e);
                }
            }
            return qos;
        }
    }

    /**
     * @param participant
     * @return TopicQos
     * @throws JMSException
     */
    TopicQos getTopicQos(DomainParticipant participant) throws JMSException {
    	if (_topicQos != null) {
    		return _topicQos;
    	} else {
    		assert _topicQosMap!= null : "TopicQosMap is null";
    		// Same per-participant caching as the writer and reader QoS; the returned instance is
    		// shared.
    		TopicQos qos = _topicQosMap.get(participant);
    		if (qos == null) {
				try {
					qos = new TopicQos();
					participant.get_default_topic_qos(qos);
					_topicQosMap.put(participant, qos);
				} catch (Exception e) {
					Utilities.wrapAndThrowJMSException(e);
				}
    		}
    		return qos;
    	}
    	
    }
    
    /**
     * Will retrieve the DDS Topic associated with the parameter JMS Topic or
     * will create it if it is not found. If successfully created, a listener
     * will also be installed on it to detect inconsistent Topic statuses.
     * @param 
     * 		topics newly created topics will be added to it
     * @param
     * 		ddsTopicResult gets updated to reflect if a new topic was created
     */
    Topic retrieveDDSTopic(List<Topic> topics,
    		DomainParticipant participant,
    		Result ddsTopicResult)
    			throws JMSException {
		String topicName = getTopicName();

		// An existing description with this name is reused as is; the type is then not registered
		// again and no listener is installed.
		TopicDescription topicDesc =
				participant.lookup_topicdescription(topicName);
		
		Topic newTopic = null;
		if (topicDesc == null) {
			// The type must be registered on this participant before create_topic can refer to its
			// registered name.
			_type.register(participant);
		    TopicQos topicQos = getTopicQos(participant);
		    // The forwarder and the mask from the constructor are attached only to topics created
		    // here.
		    newTopic = participant.create_topic(
				topicName,
				_type.getRegisteredTypeName(),
				topicQos,
				_forwarder,
				getStatusListenerMask());
		    // Only a newly created topic is added to the list and flagged in the result. The flag
		    // is never cleared here; callers reset it.
		    if (newTopic != null) {
		    	topics.add(newTopic);
		    	ddsTopicResult.setCreatedNewTopic(true);
		    }
		}
	
		if (topicDesc == null && newTopic == null) {
			throw new JMSException("topic creation failed");
		}
		return (topicDesc != null)
			? (Topic) topicDesc
			: newTopic;
    }
    
    // --------------------------------------------------------------------------
    // Non-public Implementation
    boolean isDefaultType() {
    	return _type.isDefaultType();
    }
    
    /**
     * @return a message factory for this Topic's type
     */
    MessageFactory createMessageFactory() {
        return _type.createMessageFactory();
    }
    
    /*
     * Registers and removes status notification handlers.
     */
    public final void addHandler(
    		StatusNotificationHandler listener) {
        assert listener != null;
        // Duplicates are ignored by the set. Adding or removing during a notification does not
        // disturb a notification already in progress.
        _listeners.add(listener);
    }

    public final void removeHandler(
    		StatusNotificationHandler listener) {
        assert listener != null;
        _listeners.remove(listener);
    }
   
    // --------------------------------------------------------------------------
    // javax.jms.Topic API
    public final String getTopicName() throws JMSException {
        return _topicName;
    }
    
    // --------------------------------------------------------------------------
    // Overrides
    @Override
    public String toString() {
    	return toTopicString(javax.jms.Topic.class.getName());
    }
    
    // --------------------------------------------------------------------------
    // Non-public Implementation
    /**
     * Generic method for returning a string representation of a Topic.
     * 
     * @param topicType
     * @return string representation of the Topic.
     */
    protected String toTopicString(String topicType) {
        try {
            // e.g. "javax.jms.Topic:Orders". getTopicName only returns a field, so the catch
            // branch is not expected to run.
            return topicType + ":" + getTopicName();
        } catch (JMSException e) {
            assert false : "Unexpected error in Topic.toString()";
            return null;
        }
    }
    
    // --------------------------------------------------------------------------
    // NDDS Extensions API
    public final Topic getDDSTopic(Connection connection) throws JMSException {
    	// The connection must be a ConnectionImpl, or a ClassCastException results.
    	ConnectionImpl conn = (ConnectionImpl) connection;
		DomainParticipant participant = conn.getParticipant();
		// Returns null when the participant has no topic with this name yet; nothing is created
		// here.
		TopicDescription topicDesc = participant.lookup_topicdescription(
				getTopicName());

		return (Topic) topicDesc;
	}
    
    
	// --------------------------------------------------------------------------
    // Member Decl
    static final class Result {
    	boolean hasCreatedNewTopic() {
    		return _hasCreatedNewTopic;
    	}
    	void setCreatedNewTopic(boolean isNewTopic) {
    		_hasCreatedNewTopic = isNewTopic;
    	}
    	void reset() {
    		_hasCreatedNewTopic = false;
    	};
    	private boolean _hasCreatedNewTopic = false;
    }
    
	// --------------------------------------------------------------------------
    // Member Decl
    private final String _topicName;
    
    /*
     * Programmatic StatusNotification support
     */
    private final Set<StatusNotificationHandler> _listeners =
            new CopyOnWriteArraySet<StatusNotificationHandler>();
    /**
     * Must be declared after _listeners: field initializers run in textual order, and the
     * multiplexer needs the live set, so handlers added later are still reached.
     */
    private final StatusNotificationHandler _statusMultiplexer =
            new StatusNotificationHandler.Multiplexer(_listeners);
    private final TopicListener _forwarder =
            new TopicListenerForwarder();

    /**
     * Type associated with this Topic.
     */
    protected final DataType _type;  
    
    /*
     * Topic QoS fields.
     */
    private final TopicQos _topicQos;
    private final DataWriterQos _dataWriterQos;
    private final DataReaderQos _dataReaderQos;

    private Map<DomainParticipant, TopicQos> _topicQosMap;
    private Map<DomainParticipant, DataWriterQos> _dataWriterQosMap;
    private Map<DomainParticipant, DataReaderQos> _dataReaderQosMap;

    // --------------------------------------------------------------------------
    // Non-public Implementation
    
    /*
     * Listen for inconsistent topic statuses and forward them to the
     * registered status notification handlers.
     */
    private final class TopicListenerForwarder
        implements TopicListener {
        /**
         * Inconsistent-topic statuses are forwarded with this JMS topic, not the DDS topic, as the
         * source.
         */
        public void on_inconsistent_topic(
                Topic topic,
                InconsistentTopicStatus status) {
            _statusMultiplexer.handleNotification(
                    StatusNotificationHandler.NotificationKind.INCONSISTENT_TOPIC,
                    TopicImpl.this, status);
        }
    }
}
