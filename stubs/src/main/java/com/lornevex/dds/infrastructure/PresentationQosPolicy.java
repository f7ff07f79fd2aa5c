// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Presentation scope and access. */
public class PresentationQosPolicy {
    public PresentationQosPolicyAccessScopeKind access_scope = PresentationQosPolicyAccessScopeKind.INSTANCE_PRESENTATION_QOS;
    public boolean coherent_access = false;
    public boolean ordered_access = false;
}
