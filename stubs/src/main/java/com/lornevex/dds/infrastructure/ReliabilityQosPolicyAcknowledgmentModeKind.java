// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Acknowledgment modes of a reliable endpoint. */
public enum ReliabilityQosPolicyAcknowledgmentModeKind {
    PROTOCOL_ACKNOWLEDGMENT_MODE,
    APPLICATION_AUTO_ACKNOWLEDGMENT_MODE,
    APPLICATION_EXPLICIT_ACKNOWLEDGMENT_MODE
}
