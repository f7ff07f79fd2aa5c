/*
 * Applies a fixed QoS profile string to the process-wide DomainParticipantFactory. An instance
 * holds the string, and restore() hands it to the static restore(String). That method reads the
 * factory QoS and makes the string the only string profile. It sets all three ignore flags so
 * environment, resource and user profiles are skipped, and raises max_objects_per_thread to at
 * least 2048. If set_qos throws, the saved originals are written back and set_qos is tried once
 * more before the first exception is rethrown.
 */
package com.lornevex.jms;

import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.domain.DomainParticipantFactoryQos;
import com.lornevex.dds.infrastructure.StringSeq;

/**
 * Utility type that can snapshot and restore the DomainParticipantFactory QoS.
 * <p>
 * Forces ignoring any environmental or filesystem stuff.
 */
final class QosProfileSnapshot {

    /** Lower bound forced on max_objects_per_thread */
    private static final int MIN_MAX_OBJECTS_PER_THREAD = 2048;

    /**
     * Kept unchanged for the instance's lifetime and passed to the static restore on every
     * restore() call.
     */
    private final String _qosProfileString;

    /**
     * Constructor
     *
     * @param qosProfileString The profile string loaded on restore.
     */
    public QosProfileSnapshot(String qosProfileString) {
        assert qosProfileString != null;

        _qosProfileString = qosProfileString;
    }

    /**
     * Utility method that forces QoS.
     */
    public static void restore(String qosProfileString) {
        final DomainParticipantFactory factory =
            DomainParticipantFactory.get_instance();

        // Set just before set_qos, so the rollback below runs only when set_qos itself throws; a
        // failure while reading or editing the local copy is rethrown without touching the factory
        // again.
        boolean triedToEditQos = false;
        StringSeq originalStrProfile = null;
        DomainParticipantFactoryQos factoryQos = null;
        int originalMaxObjectsPerThread = 0;
        boolean originalIgnoreEnvironmentProfile = false;
        boolean originalIgnoreResourceProfile = false;
        boolean originalIgnoreUserProfile = false;
        try {
            factoryQos = new DomainParticipantFactoryQos();
            factory.get_qos(factoryQos);
            originalStrProfile = new StringSeq();
            // Copied into its own sequence because string_profile is cleared and refilled below;
            // without the copy the rollback would write back the new profile.
            originalStrProfile.copy_from(factoryQos.profile.string_profile);
            originalMaxObjectsPerThread =
                factoryQos.resource_limits.max_objects_per_thread;
            originalIgnoreEnvironmentProfile =
                factoryQos.profile.ignore_environment_profile;
            originalIgnoreResourceProfile =
                factoryQos.profile.ignore_resource_profile;
            originalIgnoreUserProfile =
                factoryQos.profile.ignore_user_profile;

            factoryQos.profile.ignore_environment_profile = true;
            factoryQos.profile.ignore_resource_profile = true;
            factoryQos.profile.ignore_user_profile = true;

            // Clearing first leaves the given string as the sole entry, so a factory that had two
            // profile strings ends up with one.
            factoryQos.profile.string_profile.clear();
            factoryQos.profile.string_profile.add(qosProfileString);

            // Only ever raises the limit: 1000 becomes 2048, while 4096 stays 4096.
            if (factoryQos.resource_limits.max_objects_per_thread <
                MIN_MAX_OBJECTS_PER_THREAD) {
                factoryQos.resource_limits.max_objects_per_thread =
                    MIN_MAX_OBJECTS_PER_THREAD;
            }

            triedToEditQos = true;
            factory.set_qos(factoryQos);
        } catch (RuntimeException rex) {
            if (triedToEditQos && (factoryQos != null)) {
                try {
                    factoryQos.profile.string_profile.copy_from(
                        originalStrProfile);
                    factoryQos.resource_limits.max_objects_per_thread =
                        originalMaxObjectsPerThread;
                    factoryQos.profile.ignore_environment_profile =
                        originalIgnoreEnvironmentProfile;
                    factoryQos.profile.ignore_resource_profile =
                        originalIgnoreResourceProfile;
                    factoryQos.profile.ignore_user_profile =
                        originalIgnoreUserProfile;

                    factory.set_qos(factoryQos);
                } catch (RuntimeException rex2) {
                    // A failed rollback is only logged, so the caller still receives the first
                    // exception rather than this one.
                    JmsLogger.log(
                        1,
                        LibraryContext.class,
                        "QosProfileSnapshot.restore(String)",
                        rex2.getMessage());
                }
            }

            throw rex;
        }
    }

    /**
     * Utility method, uses the configured profile string.
     */
    public void restore() {
        restore(_qosProfileString);
    }
}
