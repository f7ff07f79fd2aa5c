// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

import com.lornevex.dds.domain.DomainParticipant;

/** What readers subscribe to: a topic or a content-filtered topic. */
public interface TopicDescription {
    String get_type_name();

    String get_name();

    DomainParticipant get_participant();
}
