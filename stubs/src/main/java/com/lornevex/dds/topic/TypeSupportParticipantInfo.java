// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

/** Opaque participant information for TypeSupportImpl.on_participant_attached. */
public final class TypeSupportParticipantInfo {

    private TypeSupportParticipantInfo() {
    }
}
