// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

/** A topic description that knows the registered type support of its type. */
public interface NativeTopicDescription {
    TypeSupportImpl get_data_type();
}
