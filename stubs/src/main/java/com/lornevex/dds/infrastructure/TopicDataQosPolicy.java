// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Opaque application data. */
public class TopicDataQosPolicy {
    public ByteSeq value = new ByteSeq();
}
