/*
 * Temporary-topic form of TopicImpl that adds no behaviour of its own to topic setup: both
 * constructors forward their arguments unchanged, delete() does nothing, and toString labels the
 * topic with the TemporaryTopic interface name.
 */
package com.lornevex.jms;

import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.topic.TopicQos;

import javax.jms.JMSException;
import javax.jms.TemporaryTopic;

final class TemporaryTopicImpl extends TopicImpl implements RTITemporaryTopic {

    /** Constructors */
    TemporaryTopicImpl(
        String topicName,
        NotifierMixin.ExceptionListenerProvider exceptionListener)
    {
        super(topicName, exceptionListener);
    }

    /** Constructors */
    TemporaryTopicImpl(
        String topicName,
        DataType type,
        TopicQos topicQos,
        DataWriterQos dataWriterQos,
        DataReaderQos dataReaderQos,
        NotifierMixin.ExceptionListenerProvider exceptionListener)
    {
        super(
            topicName,
            type,
            topicQos,
            dataWriterQos,
            dataReaderQos,
            exceptionListener);
    }

    /**
     * @see javax.jms.TemporaryTopic#delete()
     */
    public void delete() throws JMSException {
        // Does nothing: usage of the temporary topic is not tracked.
    }

    /** @see Object#toString() */
    public String toString() {
        // Reuses TopicImpl's formatting, so the text differs from a plain topic's only in the type
        // name passed in.
        return super.toTopicString(TemporaryTopic.class.getName());
    }
}
