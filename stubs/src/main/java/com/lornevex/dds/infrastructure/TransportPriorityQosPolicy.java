// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Transport priority. */
public class TransportPriorityQosPolicy {
    public int value = 0;
}
