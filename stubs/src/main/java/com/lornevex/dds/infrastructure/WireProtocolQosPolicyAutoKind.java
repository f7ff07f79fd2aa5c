// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** How automatic RTPS ids are derived. */
public enum WireProtocolQosPolicyAutoKind {
    RTPS_AUTO_ID_FROM_IP
}
