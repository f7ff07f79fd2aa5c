// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

import com.lornevex.dds.publication.PublisherListener;
import com.lornevex.dds.subscription.SubscriberListener;
import com.lornevex.dds.topic.TopicListener;

/** Listener type of a participant (the stand-in accepts only null). */
public interface DomainParticipantListener extends TopicListener, PublisherListener, SubscriberListener {
}
