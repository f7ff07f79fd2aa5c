/*
 * Holds the fixed texts of the package's error messages as string constants, and has no behaviour
 * of its own. Each value is a static final String set from a literal or from a concatenation of
 * literals, so each is a compile-time constant. Java copies such values into every class that
 * reads them, so a changed text shows up there only after those classes are recompiled as well. A
 * few texts are fragments built to be joined with a value at run time: ILLEGAL_DELIVERY_MODE and
 * CLONE_FAILED end in a separator and a space, and NOT_FOUND starts with a space, so a name can go
 * in front of it.
 */
package com.lornevex.jms;

/**
 * The class has no explicit constructor, so Java gives it a default one with the class's own
 * package-level access. An instance could therefore be created inside the package, but it would
 * carry no state, since every member is static. The constants fall into groups. Some cover stream
 * and string limits. Some cover read-only and write-only modes. Some cover header fields that are
 * unavailable or out of range, and some cover closed connections, sessions, consumers and
 * producers. Others cover failed creation of underlying entities, and null arguments to the code
 * that maps quality-of-service settings.
 */
class ErrorMessages {

    /* package */final static String FAILED_TO_WRITE =
        "failed to write";
    /* package */final static String NOT_ENOUGH_SPACE_FOR_VALUE =
        "not enough available space for the value";
    /* package */final static String UNEXPECTED_END_OF_BYTES_STREAM =
        "unexpected end of bytes stream";
    /* package */final static String UNEXPECTED_END_OF_STREAM =
        "unexpected end of message stream";
    /* package */final static String WRITE_ONLY_MODE_ERROR =
        "message in write-only mode";
    /* package */final static String READ_ONLY_MODE_ERROR =
        "message in read-only mode";

    /* package */final static String CORRELATIONID_OR_JMSTYPE_NULL =
        "correlationId or JMSType is null";

    /* package */final static String SHARED_COPY_FAILED =
        "copy failed";

    /* package */final static String LOANED_MESSAGE_OUT_OF_SCOPE =
        "Accessing loaned message outside of the onMessage callback";

    /* package */static final String NULL_OR_EMPTY_STRING =
        "null or zero length string is invalid";
    /* package */static final String MAX_STRING_SIZE_EXCEEDED =
        "maximum string size exceeded";
    /* package */static final String MAX_STREAM_SIZE_EXCEEDED =
        "maximum stream size exceeded";
    /* package */static final String MAX_PROPERTIES_EXCEEDED =
        "maximum number of message properties exceeded";
    /* package */static final String ILLEGAL_PROPERTY_NAME_OR_TYPE =
        "illegal property name or type";

    /* package */final static String PROPERTY_READ_ONLY_ERROR =
        "message properties in read-only mode";
    /* package */final static String NULL_STRING_ERROR =
        "null string is invalid";
    /* package */final static String NULL_TEXT_ERROR =
        "null text is invalid";
    /* package */final static String EMPTY_STRING_ERROR =
        "zero length string is invalid";
    /* package */final static String JMSEXPIRATION_UNAVAILABLE =
        "JMSExpiration unavailable";
    /* package */final static String JMSMESSAGEID_UNAVAILABLE =
        "JMSMessageID unavailable";
    /* package */final static String JMSPRIORITY_UNAVAILABLE =
        "JMSPriority unavailable";
    /* package */final static String JMSTIMESTAMP_UNAVAILABLE =
        "JMSTimestamp unavailable";
    /* package */final static String ILLEGAL_DELIVERY_MODE =
        "illegal delivery mode: ";
    /* package */final static String PRIORITY_OUT_OF_RANGE =
        "priority out of range";
    /* package */final static String STRING_TOO_LONG =
        "string too long";
    /* package */final static String CORRELATIONID_NULL_INVALID =
        "null correlationId is invalid";

    /* package */final static String TOPIC_NAME_NULL_INVALID =
        "null topic name is invalid";
    /* package */final static String TYPE_NULL_INVALID =
        "null type is invalid";
    /* package */final static String INVALID_TYPE_CONVERSION =
        "invalid type conversion";
    /* package */final static String UNSUPPORTED_DESTINATION =
        "unsupported Destination type for this application.";
    /* package */final static String CLONE_FAILED =
        "Message could not be cloned. Details: ";
    /* package */final static String CLONE_NOT_SUPPORTED_FOR_NON_ASYNC_MESSAGE =
        "clone() is not supported for non-asynchronously received messages";

    /* package */final static String FAILED_TO_LOOKUP_SUB_BUILTIN_DATA_READER =
        "Internal error: failed to lookup SubscriptionBuiltinTopicDataDataReader";
    /* package */ final static String FAILED_TO_LOOKUP_PUB_BUILTIN_DATA_READER =
        "Internal error: failed to lookup PublicationBuiltinTopicDataDataReader";
    /* package */ final static String CONN_FAILED_TO_LOOKUP_SUB_BUILTIN_DATA_READER =
        "Connection could not be created. Internal error: failed to lookup SubscriptionBuiltinTopicDataDataReader";
    /* package */ final static String CONN_FAILED_TO_LOOKUP_PUB_BUILTIN_DATA_READER =
        "Connection could not be created. Internal error: failed to lookup PublicationBuiltinTopicDataDataReader";
    /* package */ final static String TOPIC_FAILED_TO_LOOKUP_SUB_BUILTIN_DATA_READER =
        "Failed to create/get Topic." +
        "Internal error: failed to lookup SubscriptionBuiltinTopicDataDataReader";
    /* package */ final static String TOPIC_FAILED_TO_LOOKUP_PUB_BUILTIN_DATA_READER =
        "Failed to create/get Topic." +
        "Internal error: failed to lookup PublicationBuiltinTopicDataDataReader";

    /* package */ final static String ILLEGAL_NAME_MISSING_CONVENTION =
        "illegal name: name must follow <library>::<profile> or <library>/<profile> convention.";
    /* package */ final static String SEPARATOR_NOT_FOUND =
        "illegal base name; '::' separator not found";
    /* package */ final static String URL_NOT_SPECIFIED =
        "Property 'java.naming.provider.url' is not specified";
    /* package */ final static String INCONSISTENT_QOS_TYPE =
        "internal translation error: inconsistent qos type";
    /* package */ final static String NOT_FOUND =
        " was not found";
    /* package */ final static String FAILED_CREATING_CONNECTION =
        "failed to create connection";

    /* package */ final static String XML_NOT_FOUND =
        "cannot find: no XML doc available";
    /* package */ final static String OBJECT_NOT_FOUND =
        "object not found; XML representation not initialized";
    /* package */ final static String MAX_TIMEOUT_EXCEEDED =
        "invalid value for timeout. Maximum exceeded";

    /* package */final static String UNKNOWN_MESSAGE_TYPE_ERROR =
        "internal error: unknown message type";
    /* package */final static String FAILED_READING_MESSAGE =
        "internal error: failed to read message";
    /* package */final static String EXCEPTION_MESSAGE_LISTENER =
        "exception in message listener";
    /* package */ static final String JMS_RTIKEY_NOT_DEFINED =
        "JMS_RTIKey not defined";
    /* package */ static final String DELIVERY_MODE_IMMUTABLE =
        "delivery mode cannot be changed";
    /* package */ static final String ONLY_DEFAULT_PRIORITY_SUPPORTED =
        "JMSPriority can only be set to DEFAULT_PRIORITY";
    /* package */ static final String MAX_LIFETIME_EXCEEDED =
        "invalid value for message\'s life time. Maximum exceeded";
    /* package */ final static String UNKNOWN_DATAWRITER_TYPE_ERROR =
        "unknown DataWriter type";
    /* package */ final static String PRODUCER_FOR_DESTINATION_NOT_FOUND =
        "Could not find a MessageProducer for the specified destination";
    /* package */ final static String MAX_TOPIC_ID_EXCEEDED =
        "max value for topic ID exceeded";

    /* package */final static String NON_TRANSACTED_SESSION =
        "non-transacted session";

    /* package */final static String INVALID_SELECTOR =
        "invalid selector";
    /* package */final static String CONNECTION_CLOSED_ERROR =
        "connection closed";
    /* package */final static String MESSAGE_CONSUMER_CLOSED_ERROR =
        "message consumer closed";
    /* package */final static String MESSAGE_PRODUCER_CLOSED_ERROR =
        "message producer closed";
    /* package */final static String SESSION_CLOSED_ERROR =
        "session closed";
    /* package */final static String ILLEGAL_PRIORITY_VALUE =
        "illegal priority value";
    /* package */final static String ILLEGAL_TIME_VALUE =
        "illegal time value";
    /* package */final static String NOT_IMPLEMENTED_ERROR =
        "not implemented";
    /* package */final static String TRANSACTED_SESSIONS_NOT_SUPPORTED =
        "transacted sessions not supported";
    /* package */final static String CLIENT_ACKNOWLEDGE_NOT_SUPPORTED =
        "acknowledge mode not supported: CLIENT_ACKNOWLEDGE";
    /* package */final static String ACKNOWLEDGE_MODE_NOT_RECOGNIZED =
        "the specified acknowledge mode is not recognized";


    /* package */static final String POOL_INTERNAL_ERROR_NEWINSTANCE_FAILED =
        "Pool management internal error: new instance could not be created";
    /* package */static final String SET_MAXIMUM_FAILED =
        "resizing the sequence to a new maximum failed";
    /* package */static final String CREATE_PARTICIPANT_FAILED =
        "participant creation failed";
    /* package */static final String CREATE_DATAREADER_FAILED =
        "datareader creation failed";
    /* package */static final String CREATE_DATAWRITER_FAILED =
        "datawriter creation failed";
    /* package */static final String SET_ENABLED_STATUSES_FAILED =
        "setting the enabled statuses failed";
    /* package */static final String GET_TOPICDESCRIPTION_FAILED =
        "getting the TopicDescription associated with the DataReader failed";
    /* package */static final String CONTENTFILTEREDTOPIC_NARROW_FAILED =
        "failed trying to downcast a TopicDescriptor into a ContentFilteredTopic";
    /* package */static final String ON_MESSAGE_FAILED =
        "failed to deliver message to MessageListener";
    /* package */static final String RAW_MESSAGE_RETURN_LOAN_FAILED =
        "failed to return loan";

    /* package */static final String CREATE_PUBLISHER_FAILED =
        "publisher creation failed";
    /* package */static final String CREATE_SUBSCRIBER_FAILED =
        "subscriber creation failed";
    /* package */static final String CREATE_TOPIC_FAILED =
        "topic creation failed";
    /* package */static final String ILLEGAL_SOURCE_MESSAGE_ARGUMENTS =
        "wrong arguments. either both or none of the source messages have value";
    /* package */static final String ILLEGAL_DESTINATION_MESSAGE_ARGUMENTS =
        "wrong arguments. either both or none of the destination messages have value";
    /* package */static final String ILLEGAL_WRITER_ARGUMENTS =
        "wrong arguments. either both or none of the writers have value";
    /* package */static final String PUBLISHER_SUBSCRIBER_INCONSISTENCY =
        "publisher is null but subscriber has value";

    /**
     * This constant and the next two have no package marker comment, but like every other member
     * they have no access modifier. They are therefore package-private as well, and visible only
     * inside com.lornevex.jms.
     */
    static final String SUBSCRIBER_NULL_ERROR =
        "subscriber is null";
    /**
     * This text reports a single missing publisher. It differs from
     * PUBLISHER_SUBSCRIBER_INCONSISTENCY, which describes a mismatch: a null publisher alongside a
     * subscriber that has a value. The two constants let the null-argument case and the
     * mismatched-pair case give different messages. CREATE_PUBLISHER_FAILED is a third, separate
     * text for a publisher whose creation failed.
     */
    static final String PUBLISHER_NULL_ERROR =
        "publisher is null";
    /**
     * This text reports a participant that is null, as opposed to CREATE_PARTICIPANT_FAILED, whose
     * text reports that creating a participant failed. Like the two constants above it, this one
     * has no access modifier and no package marker comment.
     */
    static final String PARTICIPANT_NULL_ERROR =
        "domain participant is null";
    /* package */static final String DATAWRITERQOSMAP_NULL_ERROR =
        "DataWriterQosMap is null";
    /* package */static final String DATAREADERQOSMAP_NULL_ERROR =
        "DataReaderQosMap is null";
    /* package */ static final String TOPICQOSMAP_NULL_ERROR =
        "TopicQosMap is null";
    /* package */ static final String SET_KEY_UNMODIFIED_MESSAGE_ERROR =
        "Attempted to set key for unmodified received message";
    /* package */ static final String CREATE_KEYED_MESSAGE_FAILED =
        "KeyedMessage was not created";
    /* package */ static final String UNEXPECTED_TOPIC_TO_STRING_ERROR =
        "Unexpected error in Topic.toString()";
    /* package */ static final String BYTESEQ_NULL_ERROR =
        "ByteSeq is null";
    /* package */ static final String INVALID_GROW_RATE_FOR_POOL =
        "Invalid value for Pool's grow rate";
    /* package */ static final String TOPICQOS_NULL_ERROR =
        "TopicQos is null";
}
