// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.infrastructure.Duration_t;

/** Token bucket of a flow controller; -1 means unlimited. */
public class FlowControllerTokenBucketProperty_t {

    public int max_tokens = -1;
    public int tokens_added_per_period = -1;
    public int tokens_leaked_per_period = 0;
    public Duration_t period = new Duration_t(1, 0);
    public int bytes_per_token = -1;

    public FlowControllerTokenBucketProperty_t() {
    }

    void copy_from(FlowControllerTokenBucketProperty_t src) {
        max_tokens = src.max_tokens;
        tokens_added_per_period = src.tokens_added_per_period;
        tokens_leaked_per_period = src.tokens_leaked_per_period;
        period.sec = src.period.sec;
        period.nanosec = src.period.nanosec;
        bytes_per_token = src.bytes_per_token;
    }
}
