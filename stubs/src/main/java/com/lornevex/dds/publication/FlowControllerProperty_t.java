// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

/** Settings of a flow controller. */
public class FlowControllerProperty_t {

    public FlowControllerTokenBucketProperty_t token_bucket = new FlowControllerTokenBucketProperty_t();

    public FlowControllerProperty_t() {
    }
}
