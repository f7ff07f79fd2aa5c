// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Discovery protocol settings. */
public class DiscoveryConfigQosPolicy {
    /**
     * The library's class also has fields such as participant_message_reader and
     * participant_message_writer, which this stub lacks, so a QoS profile that sets them fails
     * here as an unknown QoS element.
     */
    public Duration_t participant_liveliness_lease_duration = new Duration_t(100, 0);
    public Duration_t participant_liveliness_assert_period = new Duration_t(30, 0);
    public RemoteParticipantPurgeKind remote_participant_purge_kind = RemoteParticipantPurgeKind.LIVELINESS_BASED_REMOTE_PARTICIPANT_PURGE;
    public Duration_t max_liveliness_loss_detection_period = new Duration_t(60, 0);
    public int initial_participant_announcements = 5;
    public Duration_t min_initial_participant_announcement_period = new Duration_t(1, 0);
    public Duration_t max_initial_participant_announcement_period = new Duration_t(1, 0);
    public BuiltinTopicReaderResourceLimits_t participant_reader_resource_limits = new BuiltinTopicReaderResourceLimits_t();
    public RtpsReliableReaderProtocol_t publication_reader = new RtpsReliableReaderProtocol_t();
    public BuiltinTopicReaderResourceLimits_t publication_reader_resource_limits = new BuiltinTopicReaderResourceLimits_t();
    public RtpsReliableReaderProtocol_t subscription_reader = new RtpsReliableReaderProtocol_t();
    public BuiltinTopicReaderResourceLimits_t subscription_reader_resource_limits = new BuiltinTopicReaderResourceLimits_t();
    public RtpsReliableWriterProtocol_t publication_writer = new RtpsReliableWriterProtocol_t();
    public WriterDataLifecycleQosPolicy publication_writer_data_lifecycle = new WriterDataLifecycleQosPolicy();
    public RtpsReliableWriterProtocol_t subscription_writer = new RtpsReliableWriterProtocol_t();
    public WriterDataLifecycleQosPolicy subscription_writer_data_lifecycle = new WriterDataLifecycleQosPolicy();
    public PublishModeQosPolicy publication_writer_publish_mode = new PublishModeQosPolicy();
    public PublishModeQosPolicy subscription_writer_publish_mode = new PublishModeQosPolicy();
    public AsynchronousPublisherQosPolicy asynchronous_publisher = new AsynchronousPublisherQosPolicy();
    public int builtin_discovery_plugins = 3;
}
