// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

/** A topic seen through a filter expression over the sample's fields. */
public interface ContentFilteredTopic extends TopicDescription {
    Topic get_related_topic();
}
