// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Availability waiting times. */
public class AvailabilityQosPolicy {
    public Duration_t max_data_availability_waiting_time = new Duration_t(Integer.MAX_VALUE, 0);
    public Duration_t max_endpoint_availability_waiting_time = new Duration_t(Integer.MAX_VALUE, 0);
}
