// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

import com.lornevex.dds.infrastructure.EndpointGroup_t;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.publication.FlowController;
import com.lornevex.dds.publication.Publisher;
import com.lornevex.dds.publication.PublisherListener;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.subscription.Subscriber;
import com.lornevex.dds.subscription.SubscriberListener;
import com.lornevex.dds.subscription.SubscriberQos;
import com.lornevex.dds.topic.ContentFilteredTopic;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.dds.topic.TopicListener;
import com.lornevex.dds.topic.TopicQos;

/** A participant in one domain: the factory of publishers, subscribers and topics. */
public interface DomainParticipant {
    Publisher create_publisher(PublisherQos qos, PublisherListener listener, int mask);

    void delete_publisher(Publisher publisher);

    Subscriber create_subscriber(SubscriberQos qos, SubscriberListener listener, int mask);

    void delete_subscriber(Subscriber subscriber);

    Topic create_topic(String name, String typeName, TopicQos qos, TopicListener listener, int mask);

    void delete_topic(Topic topic);

    ContentFilteredTopic create_contentfilteredtopic(String name, Topic related, String filterExpression,
                                                     StringSeq expressionParameters);

    void delete_contentfilteredtopic(ContentFilteredTopic topic);

    TopicDescription lookup_topicdescription(String name);

    FlowController lookup_flowcontroller(String name);

    void register_durable_subscription(EndpointGroup_t group, String topicName);

    void delete_durable_subscription(EndpointGroup_t group);

    void get_qos(DomainParticipantQos qos);

    void set_qos(DomainParticipantQos qos);

    void get_default_publisher_qos(PublisherQos qos);

    void get_default_subscriber_qos(SubscriberQos qos);

    void get_default_topic_qos(TopicQos qos);

    void get_default_datawriter_qos(DataWriterQos qos);

    void get_default_datareader_qos(DataReaderQos qos);
}
