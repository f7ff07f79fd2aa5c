// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.topic.Topic;

/** Creates and owns data writers. */
public interface Publisher {
    DataWriter create_datawriter(Topic topic, DataWriterQos qos, DataWriterListener listener, int mask);

    void delete_datawriter(DataWriter writer);

    DataWriter lookup_datawriter(String topicName);

    DomainParticipant get_participant();

    void begin_coherent_changes();

    void end_coherent_changes();

    void get_qos(PublisherQos qos);
}
