// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Lifespan of written samples. */
public class LifespanQosPolicy {
    public Duration_t duration = new Duration_t(Integer.MAX_VALUE, Integer.MAX_VALUE);
}
