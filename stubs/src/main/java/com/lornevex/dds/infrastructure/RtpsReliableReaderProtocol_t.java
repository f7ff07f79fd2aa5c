// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Reliable reader protocol parameters. */
public class RtpsReliableReaderProtocol_t {
    public Duration_t min_heartbeat_response_delay = new Duration_t(0, 0);
    public Duration_t max_heartbeat_response_delay = new Duration_t(0, 500000000);
    public Duration_t heartbeat_suppression_duration = new Duration_t(0, 62500000);
    public Duration_t min_app_ack_response_keep_duration = new Duration_t(0, 0);
    public Duration_t app_ack_period = new Duration_t(1, 0);
    public int samples_per_app_ack = 1;
}
