package com.lornevex.jms;

import com.lornevex.dds.subscription.SampleInfo;

import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Turns samples taken from a consumer's DataReader into JMS messages. setUp comes first, and
 * tearDown ends its use by that consumer.
 */
interface MessageFactory {
    /**
     * @param consumer the consumer this factory creates messages for
     */
    void setUp(MessageConsumerImpl consumer);
    /**
     * @return a new list to take samples into
     */
    List<?> createSampleList();
    /**
     * @param msg a sample taken into the list created by createSampleList()
     */
    Message createMessage(Object msg, SampleInfo info)
            throws JMSException;
    /**
     *
     * @return created or reused message implementation instance
     */
    MessageImpl getMessage(Object msg, SampleInfo info)
                           throws JMSException;
    /**
     * Releases what setUp acquired. The consumer then drops its reference to the factory.
     */
    void tearDown();
}
