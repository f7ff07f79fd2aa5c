// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Partition names. */
public class PartitionQosPolicy {
    public StringSeq name = new StringSeq();
}
