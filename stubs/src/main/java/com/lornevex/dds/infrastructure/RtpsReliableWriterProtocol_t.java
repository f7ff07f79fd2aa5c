// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Reliable writer protocol parameters. */
public class RtpsReliableWriterProtocol_t {
    public int low_watermark = 0;
    public int high_watermark = 1;
    public Duration_t heartbeat_period = new Duration_t(3, 0);
    public Duration_t fast_heartbeat_period = new Duration_t(3, 0);
    public Duration_t late_joiner_heartbeat_period = new Duration_t(3, 0);
    public Duration_t virtual_heartbeat_period = new Duration_t(Integer.MAX_VALUE, 0);
    public int max_heartbeat_retries = 10;
    public int heartbeats_per_max_samples = 8;
    public Duration_t min_nack_response_delay = new Duration_t(0, 0);
    public Duration_t max_nack_response_delay = new Duration_t(0, 200000000);
    public Duration_t nack_suppression_duration = new Duration_t(0, 0);
    public int max_bytes_per_nack_response = 131072;
    public Duration_t disable_positive_acks_min_sample_keep_duration = new Duration_t(0, 1000000);
}
