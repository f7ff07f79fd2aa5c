// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Ordered list of name/value properties. */
public class PropertyQosPolicy {
    public PropertySeq value = new PropertySeq();
}
