// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.topic.TopicDescription;

/** Creates and owns data readers. */
public interface Subscriber {
    DataReader create_datareader(TopicDescription topic, DataReaderQos qos, DataReaderListener listener, int mask);

    void delete_datareader(DataReader reader);

    DataReader lookup_datareader(String topicName);

    DomainParticipant get_participant();

    void get_qos(SubscriberQos qos);
}
