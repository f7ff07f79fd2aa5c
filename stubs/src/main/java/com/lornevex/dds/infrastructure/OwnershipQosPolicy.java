// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Ownership. */
public class OwnershipQosPolicy {
    public OwnershipQosPolicyKind kind = OwnershipQosPolicyKind.SHARED_OWNERSHIP_QOS;
}
