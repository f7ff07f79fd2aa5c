// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Participant resource limits; -1 means unlimited. */
public class DomainParticipantResourceLimitsQosPolicy {
    /**
     * The library's class has further limits, such as type_object_max_serialized_length and
     * channel_seq_max_length, which this stub lacks, so a QoS profile that sets one of them fails
     * here as an unknown QoS element, where the library would apply it.
     */
    public AllocationSettings_t local_writer_allocation = new AllocationSettings_t(16, -1, -1);
    public AllocationSettings_t local_reader_allocation = new AllocationSettings_t(16, -1, -1);
    public AllocationSettings_t local_publisher_allocation = new AllocationSettings_t(4, -1, -1);
    public AllocationSettings_t local_subscriber_allocation = new AllocationSettings_t(4, -1, -1);
    public AllocationSettings_t local_topic_allocation = new AllocationSettings_t(16, -1, -1);
    public AllocationSettings_t remote_writer_allocation = new AllocationSettings_t(64, -1, -1);
    public AllocationSettings_t remote_reader_allocation = new AllocationSettings_t(64, -1, -1);
    public AllocationSettings_t remote_participant_allocation = new AllocationSettings_t(16, -1, -1);
    public AllocationSettings_t matching_writer_reader_pair_allocation = new AllocationSettings_t(32, -1, -1);
    public AllocationSettings_t matching_reader_writer_pair_allocation = new AllocationSettings_t(32, -1, -1);
    public AllocationSettings_t ignored_entity_allocation = new AllocationSettings_t(8, -1, -1);
    public AllocationSettings_t content_filtered_topic_allocation = new AllocationSettings_t(4, -1, -1);
    public AllocationSettings_t content_filter_allocation = new AllocationSettings_t(4, -1, -1);
    public AllocationSettings_t read_condition_allocation = new AllocationSettings_t(4, -1, -1);
    public AllocationSettings_t outstanding_asynchronous_sample_allocation = new AllocationSettings_t(64, -1, -1);
    public AllocationSettings_t flow_controller_allocation = new AllocationSettings_t(4, -1, -1);
    public int local_writer_hash_buckets = 4;
    public int local_reader_hash_buckets = 4;
    public int local_publisher_hash_buckets = 1;
    public int local_subscriber_hash_buckets = 1;
    public int local_topic_hash_buckets = 4;
    public int remote_writer_hash_buckets = 64;
    public int remote_reader_hash_buckets = 64;
    public int remote_participant_hash_buckets = 16;
    public int matching_writer_reader_pair_hash_buckets = 32;
    public int matching_reader_writer_pair_hash_buckets = 32;
    public int ignored_entity_hash_buckets = 1;
    public int content_filtered_topic_hash_buckets = 1;
    public int content_filter_hash_buckets = 1;
    public int flow_controller_hash_buckets = 1;
    public int max_gather_destinations = 8;
    public int participant_user_data_max_length = 256;
    public int topic_data_max_length = 256;
    public int publisher_group_data_max_length = 256;
    public int subscriber_group_data_max_length = 256;
    public int writer_user_data_max_length = 256;
    public int reader_user_data_max_length = 256;
    public int max_partitions = 64;
    public int max_partition_cumulative_characters = 256;
    public int type_code_max_serialized_length = 2048;
    public int contentfilter_property_max_length = 256;
    public int participant_property_list_max_length = 32;
    public int participant_property_string_max_length = 4096;
    public int writer_property_list_max_length = 32;
    public int reader_property_list_max_length = 32;
}
