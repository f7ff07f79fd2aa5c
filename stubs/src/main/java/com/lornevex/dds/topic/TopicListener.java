// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

/** Callback of a topic; called on the participant's delivery thread. */
public interface TopicListener {
    void on_inconsistent_topic(Topic topic, InconsistentTopicStatus status);
}
