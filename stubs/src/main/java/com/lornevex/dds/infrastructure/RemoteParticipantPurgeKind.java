// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** When remote participants are purged. */
public enum RemoteParticipantPurgeKind {
    LIVELINESS_BASED_REMOTE_PARTICIPANT_PURGE,
    NO_REMOTE_PARTICIPANT_PURGE
}
