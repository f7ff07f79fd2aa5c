// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

/**
 * A named flow controller of a participant. The stand-in delivers in-process without shaping, so
 * it only stores its token bucket settings.
 */
public class FlowController {

    public static final String DEFAULT_FLOW_CONTROLLER_NAME = "DEFAULT_FLOW_CONTROLLER_NAME";

    private final FlowControllerProperty_t _property = new FlowControllerProperty_t();

    /** Created by the participant. */
    public FlowController() {
    }

    public synchronized void get_property(FlowControllerProperty_t property) {
        property.token_bucket.copy_from(_property.token_bucket);
    }

    public synchronized void set_property(FlowControllerProperty_t property) {
        _property.token_bucket.copy_from(property.token_bucket);
    }
}
