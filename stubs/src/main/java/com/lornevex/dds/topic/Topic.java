// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

/** A named, typed topic of one participant. */
public interface Topic extends TopicDescription {
    void get_qos(TopicQos qos);

    void get_inconsistent_topic_status(InconsistentTopicStatus status);
}
