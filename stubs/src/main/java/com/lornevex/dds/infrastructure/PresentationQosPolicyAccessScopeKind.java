// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Access scope of the presentation policy. */
public enum PresentationQosPolicyAccessScopeKind {
    INSTANCE_PRESENTATION_QOS
}
