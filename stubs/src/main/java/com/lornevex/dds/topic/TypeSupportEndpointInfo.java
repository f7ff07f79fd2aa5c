// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

/** Opaque endpoint information for TypeSupportImpl.on_endpoint_attached. */
public final class TypeSupportEndpointInfo {

    private TypeSupportEndpointInfo() {
    }
}
