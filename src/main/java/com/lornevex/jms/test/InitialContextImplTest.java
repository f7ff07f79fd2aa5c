/*
 * Checks that the project's JNDI context turns XML configuration files into JMS connection
 * factories and topics whose underlying DDS entities carry the QoS values set in those files.
 * setUp builds a context from DefaultFactoryTest.xml, looks up the shared _factory and creates
 * fresh QoS holders. Each test then creates JMS objects and casts them to the implementation
 * classes to reach the DDS participant, publisher, subscriber, topic, writer or reader. It calls
 * get_qos into a holder and compares its fields either with literal values or with the
 * participant's defaults. Tests keep what they create in the protected fields, so tearDown can
 * close those objects, children before parents, and then delete the connection.
 */
package com.lornevex.jms.test;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.domain.DomainParticipantQos;
import com.lornevex.dds.infrastructure.AllocationSettings_t;
import com.lornevex.dds.infrastructure.AsynchronousPublisherQosPolicy;
import com.lornevex.dds.infrastructure.BatchQosPolicy;
import com.lornevex.dds.infrastructure.BuiltinTopicReaderResourceLimits_t;
import com.lornevex.dds.infrastructure.ByteSeq;
import com.lornevex.dds.infrastructure.ChannelSettings_t;
import com.lornevex.dds.infrastructure.DataReaderResourceLimitsQosPolicy;
import com.lornevex.dds.infrastructure.DatabaseQosPolicy;
import com.lornevex.dds.infrastructure.DestinationOrderQosPolicyKind;
import com.lornevex.dds.infrastructure.DiscoveryConfigQosPolicy;
import com.lornevex.dds.infrastructure.DiscoveryQosPolicy;
import com.lornevex.dds.infrastructure.DomainParticipantResourceLimitsQosPolicy;
import com.lornevex.dds.infrastructure.DurabilityQosPolicyKind;
import com.lornevex.dds.infrastructure.DurabilityServiceQosPolicy;
import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.EntityNameQosPolicy;
import com.lornevex.dds.infrastructure.EventQosPolicy;
import com.lornevex.dds.infrastructure.HistoryQosPolicyKind;
import com.lornevex.dds.infrastructure.LivelinessQosPolicyKind;
import com.lornevex.dds.infrastructure.MultiChannelQosPolicy;
import com.lornevex.dds.infrastructure.OwnershipQosPolicyKind;
import com.lornevex.dds.infrastructure.PresentationQosPolicy;
import com.lornevex.dds.infrastructure.Property_t;
import com.lornevex.dds.infrastructure.PublishModeQosPolicyKind;
import com.lornevex.dds.infrastructure.ReceiverPoolQosPolicy;
import com.lornevex.dds.infrastructure.RefilterQosPolicyKind;
import com.lornevex.dds.infrastructure.ReliabilityQosPolicyKind;
import com.lornevex.dds.infrastructure.RemoteParticipantPurgeKind;
import com.lornevex.dds.infrastructure.ResourceLimitsQosPolicy;
import com.lornevex.dds.infrastructure.RtpsReliableReaderProtocol_t;
import com.lornevex.dds.infrastructure.RtpsReliableWriterProtocol_t;
import com.lornevex.dds.infrastructure.RtpsWellKnownPorts_t;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.infrastructure.ThreadBlockingKind;
import com.lornevex.dds.infrastructure.ThreadSettings_t;
import com.lornevex.dds.infrastructure.TransportMulticastSettings_t;
import com.lornevex.dds.infrastructure.TransportUnicastSettings_t;
import com.lornevex.dds.infrastructure.WireProtocolQosPolicy;
import com.lornevex.dds.infrastructure.WireProtocolQosPolicyAutoKind;
import com.lornevex.dds.infrastructure.WriterDataLifecycleQosPolicy;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.publication.Publisher;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.subscription.Subscriber;
import com.lornevex.dds.subscription.SubscriberQos;
import com.lornevex.dds.topic.TopicQos;
import com.lornevex.dds.util.NativeInterface;
import com.lornevex.jms.ConnectionImpl;
import com.lornevex.jms.JmsConfigContextFactory;
import com.lornevex.jms.MessageConsumerImpl;
import com.lornevex.jms.MessageProducerImpl;
import com.lornevex.jms.RTIConnection;
import com.lornevex.jms.SessionImpl;
import com.lornevex.jms.TopicImpl;
import com.lornevex.naming.InitialContext;

import java.util.Arrays;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.NamingException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Unit test for the InitialContextImpl functions.
 * 
 */
public class InitialContextImplTest extends TestCase {
    /**
     * Relative path passed as PROVIDER_URL by the tests that need the fully populated QoS library;
     * every literal asserted against a connection, topic or writer built from a context on this
     * path is read from entities configured by it.
     */
    protected static final String QoS_FILE = "../resource/xml/test/QosTest.xml";
    /**
     * Floor for type_code_max_serialized_length: the participant test checks only that the
     * configured value reaches at least this number, so any larger value still passes.
     */
    protected static final int MIN_TYPE_CODE_MAX_SERIALIZED_LENGTH = 1024;

    /**
     * Shared factory that setUp resolves from DefaultFactoryTest.xml; tests that create
     * connections from it get that file's participant QoS, not QoS_FILE's, even when they look
     * their topic up elsewhere.
     */
    protected ConnectionFactory _factory;
    /**
     * Set by a test when it creates a connection; tearDown deletes it only when non-null, so a
     * test that keeps its connection in a local variable must delete that connection itself.
     */
    protected Connection _connection;
    /**
     * Session created from _connection; tearDown closes it after its producer and consumer and
     * before the connection is deleted.
     */
    protected Session _session;
    /**
     * Topic looked up from a context; tearDown drops the reference without calling any close
     * method on it.
     */
    protected Topic _topic;
    /**
     * Producer created from _session; in the topic tests creating it is the step that brings the
     * DDS topic into existence.
     */
    protected MessageProducer _producer;
    /**
     * Set only by the consumer-side test; tearDown closes it before anything else.
     */
    protected MessageConsumer _consumer;

    /**
     * Empty QoS holders rebuilt in setUp for every test; get_qos writes into them, so no test
     * reads values left over from an earlier one.
     */
    protected DomainParticipantQos _participantQos;
    protected PublisherQos _publisherQos;
    protected SubscriberQos _subscriberQos;
    protected TopicQos _ddsTopicQos;
    protected DataWriterQos _dataWriterQos;
    protected DataReaderQos _dataReaderQos;

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws JMSException, NamingException {
        // A fresh Properties object per setUp call, so override keys and settings added by earlier
        // tests never carry over into the shared factory.
        Properties prop = new Properties();

        // The shared _factory always comes from DefaultFactoryTest.xml. Tests that need QoS_FILE
        // build their own context.
        prop.setProperty(Context.PROVIDER_URL, "../resource/xml/test/DefaultFactoryTest.xml");
        // Runs before the context is constructed and with the same factory name that is looked up
        // below, so whatever it places in prop is already there when the XML is read.
        UtilitiesTest.initDomainId(prop,
                "DefaultFactoryTestLib::DefaultTestConnectionFactory");

        // The project's own InitialContext is constructed directly here, skipping JNDI's
        // INITIAL_CONTEXT_FACTORY mechanism; testJndiCompatibility covers that other route.
        InitialContext _context = new InitialContext(prop);

        String factoryName = "DefaultFactoryTestLib::DefaultTestConnectionFactory";
        // Names use the Library::Item form with a double colon; the cast throws ClassCastException
        // if the looked-up object is not a ConnectionFactory.
        _factory = (ConnectionFactory) _context.lookup(factoryName);

        // If the lookup yields null, every test in the class fails here before its own body runs.
        assertNotNull(_factory);
        // Clearing the JMS fields lets tearDown tell by null which objects the current test
        // actually created and must release.
        _connection = null;
        _session = null;
        _topic = null;
        _producer = null;
        _consumer = null;

        // New holders each time, so a get_qos call in one test fills an object no earlier test has
        // touched.
        _participantQos = new DomainParticipantQos();
        _publisherQos = new PublisherQos();
        _subscriberQos = new SubscriberQos();
        _ddsTopicQos = new TopicQos();
        _dataWriterQos = new DataWriterQos();
        _dataReaderQos = new DataReaderQos();
    }

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws JMSException {
        // Dependents are released before their owners: consumer and producer, then the session
        // that created them, then the connection; each field is reset to null, so calling tearDown
        // twice does nothing the second time.
        if (_consumer != null) {
            _consumer.close();
            _consumer = null;
        }
        if (_producer != null) {
            _producer.close();
            _producer = null;
        }
        // The topic has no close call here; only the reference is cleared.
        if (_topic != null) {
            _topic = null;
        }
        // The session is closed only after its producer and consumer have been closed above.
        if (_session != null) {
            _session.close();
            _session = null;
        }
        // The connection is deleted through the RTIConnection cast rather than closed, which
        // requires every object stored in _connection to implement that type; anything else would
        // throw ClassCastException here.
        if (_connection != null) {
            ((RTIConnection) _connection).delete();
            _connection = null;
        }

        // Holders and the factory are dropped so the TestCase instance kept by the runner does not
        // hold them after the test ends.
        _participantQos = null;
        _publisherQos = null;
        _subscriberQos = null;
        _ddsTopicQos = null;
        _dataWriterQos = null;
        _dataReaderQos = null;

        _factory = null;
    }

    /**
     * Help function for assert
     */
    protected void assertEqualDuration(int _sec, int _nanosec, Duration_t _duration) {
        // Compares seconds first and nanoseconds second; for example assertEqualDuration(5, 561,
        // d) passes only when d.sec is 5 and d.nanosec is 561, and if both differ the seconds
        // mismatch is the one reported.
        assertEquals(_sec, _duration.sec);
        assertEquals(_nanosec, _duration.nanosec);
    }

    /**
     * Help function for assert
     */
    protected void assertEqualAllocationSettings(int _initial_count, int _max_count,
            int _incremental_count, AllocationSettings_t _allocationSettings) {
        // Checks the three allocation fields in the order initial, max, incremental, matching the
        // argument order callers use, such as (5, 2000, 5) for local writers.
        assertEquals(_initial_count, _allocationSettings.initial_count);
        assertEquals(_max_count, _allocationSettings.max_count);
        assertEquals(_incremental_count, _allocationSettings.incremental_count);
    }

    /**
     * Help function for assert
     */
    protected void assertEqualThreadSettings(int _mask, int _priority, int _stack_size,
            ThreadSettings_t _threadSettings) {
        // Checks mask, priority and stack size in that order; callers pass expectedPriority for
        // the priority so one expectation works across architectures.
        assertEquals(_mask, _threadSettings.mask);
        assertEquals(_priority, _threadSettings.priority);
        assertEquals(_stack_size, _threadSettings.stack_size);
    }

    /**
     * Help function for assert
     */
    protected void assertEqualStringSeq(String[] _contents, StringSeq _seq) {
        // Length is compared before the loop, so get(i) is only called for indices the sequence
        // has; order matters, so expected {"a","b"} does not match a stored {"b","a"}, and the
        // cast throws ClassCastException if an element is not a String.
        assertEquals(_contents.length, _seq.size());
        for (int i = 0; i < _contents.length; i++) {
            assertEquals(_contents[i], (String) _seq.get(i));
        }
    }

    /**
     * Help function for assert
     */
    protected void assertEqualByteSeq(byte[] _contents, ByteSeq _seq) {
        // Size is checked first, keeping getByte(i) in range; bytes compare as signed Java values,
        // so an expected -6 must match a stored byte whose unsigned value is 250.
        assertEquals(_contents.length, _seq.size());
        for (int i = 0; i < _contents.length; i++) {
            assertEquals(_contents[i], _seq.getByte(i));
        }
    }

    /**
     * Help function for assert
     */
    protected void assertEqualArray(byte[] _contents, byte[] _seq) {
        // Arrays.equals needs equal length and equal elements in order and treats two null arrays
        // as equal; assertTrue reports only that the arrays differ, not where.
        assertTrue(Arrays.equals(_contents, _seq));
    }

    /**
     * Help function for assert
     */
    protected void assertEmptyByteSeq(ByteSeq _seq) {
        // Equivalent to assertEqualByteSeq with an empty expected array: only the size is
        // examined.
        assertEquals(0, _seq.size());
    }

    /**
     * Create InitialContext without a provider URL, expecting a
     * ConfigurationException
     */
    public void testNewInitialContext() throws NamingException {
        // Empty Properties means no PROVIDER_URL at all, so the constructor must refuse to build a
        // context; any NamingException other than ConfigurationException escapes and errors the
        // test.
        try {
            new InitialContext(new Properties());
            // fail throws AssertionFailedError, which the ConfigurationException catch does not
            // intercept, so reaching this line still fails the test.
            fail("Should throw a ConfigurationException");
        } catch (ConfigurationException e) {
            // ok
        }
    }

    /**
     * Test that our InitialContext can actually be created via JNDI with
     * the right properties.
     */
    public void testJndiCompatibility() throws NamingException {
        // Builds a standard javax.naming.InitialContext, which instantiates the class named by
        // INITIAL_CONTEXT_FACTORY and delegates lookups to the context that factory returns.
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, QoS_FILE);
        prop.setProperty(Context.INITIAL_CONTEXT_FACTORY, JmsConfigContextFactory.class.getName());
        Context context = new javax.naming.InitialContext(prop);
        // This lookup separates library and item with a slash while the direct lookups use "::";
        // the test passes only if the slash form also resolves to a connection factory.
        ConnectionFactory connFactory = (ConnectionFactory) context.lookup("TestLib/SampleConnectionFactory");
        assertNotNull(connFactory);
    }

    /**
     * Test the ability of lookup connectionFactory and it's qos from a XML file
     */
    public void testLookupConnectionFactory() throws JMSException, NamingException {
        // This test reads QoS_FILE through its own context rather than using the shared _factory
        // from setUp.
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, QoS_FILE);
        String sampleConnFactoryName = "TestLib::SampleConnectionFactory";

        // Prepares prop for the factory about to be looked up, before the context is constructed
        // from it.
        UtilitiesTest.initDomainId(prop, "TestLib::SampleConnectionFactory");

        InitialContext context = new InitialContext(prop);

        // Creating a participant from this file's settings is expected to log peer and transport
        // warnings; the printed markers bracket them in the output, and the finally block prints
        // the closing marker even if lookup or connection creation throws.
        System.out.println("!! Peer/transport warnings expected !!");
        try {
            // Looking up the same name twice and asserting identity checks that the context hands
            // back one cached factory instance instead of building a new one per lookup.
            ConnectionFactory connFactory1 = (ConnectionFactory) context.lookup(sampleConnFactoryName);
            ConnectionFactory connFactory2 = (ConnectionFactory) context.lookup(sampleConnFactoryName);

            /*
             * Ensure that the two looked up conneciton factories are the same.
             */
            assertSame(connFactory1, connFactory2);
            // Since both references are the same object, the connection comes from the single
            // instance; storing it in _connection hands its deletion to tearDown.
            _connection = connFactory1.createConnection();
        } finally {
            System.out.println("!! End of expected peer/transport warnings !!");
        }
        // Checked after the finally block, so the end marker is already printed whatever happens
        // here.
        assertNotNull(_connection);

        // Casting to ConnectionImpl exposes the DDS participant behind the JMS connection; every
        // participant QoS check below reads from it.
        DomainParticipant participant = ((ConnectionImpl) _connection).getParticipant();
        assertNotNull(participant);

        // get_qos fills the holder created in setUp; all participant checks that follow read
        // fields of that holder.
        participant.get_qos(_participantQos);

        /*
         * Test user data.
         */
        byte[] USERDATA1 = { 0, 1, 10, -6 };
        // Four expected bytes in order, including the negative -6, which is compared as a signed
        // value.
        assertEqualByteSeq(USERDATA1, _participantQos.user_data.value);

        /*
         * Test entity factory
         */
        assertTrue(_participantQos.entity_factory.autoenable_created_entities);

        /*
         * Test participant name.
         */
        EntityNameQosPolicy participantNameQos = _participantQos.participant_name;
        // Participant name and role are compared as exact strings, case included.
        assertEquals("Test Connection", participantNameQos.name);
        assertEquals("Test Role", participantNameQos.role_name);

        /*
         * Test the wire protocol
         */
        WireProtocolQosPolicy wireProtocolQos = _participantQos.wire_protocol;
        // Wire protocol fields are compared as exact integers, so any change to the wire protocol
        // section of the XML must be mirrored in these expectations.
        assertEquals(WireProtocolQosPolicyAutoKind.RTPS_AUTO_ID_FROM_IP, wireProtocolQos.rtps_auto_id_kind);
        assertEquals(5, wireProtocolQos.participant_id);
        assertEquals(10, wireProtocolQos.rtps_host_id);
        assertEquals(15, wireProtocolQos.rtps_app_id);
        assertEquals(20, wireProtocolQos.rtps_instance_id);
        // The well-known ports sit nested inside wire_protocol; each of the seven fields below is
        // checked separately.
        RtpsWellKnownPorts_t wellKnownPortsQos = wireProtocolQos.rtps_well_known_ports;
        assertEquals(2500, wellKnownPortsQos.port_base);
        assertEquals(550, wellKnownPortsQos.domain_id_gain);
        assertEquals(50, wellKnownPortsQos.participant_id_gain);
        assertEquals(500, wellKnownPortsQos.builtin_multicast_port_offset);
        assertEquals(50, wellKnownPortsQos.builtin_unicast_port_offset);
        assertEquals(5, wellKnownPortsQos.user_multicast_port_offset);
        assertEquals(1, wellKnownPortsQos.user_unicast_port_offset);

        /*
         * Test default unicast.
         */
        assertEquals(2, _participantQos.default_unicast.value.size());
        // List order matters: element 0 must have receive_port 1200 and element 1 must have 2010,
        // so swapping entries in the XML fails even with the same ports.
        TransportUnicastSettings_t transportUnicastSettings = (TransportUnicastSettings_t) _participantQos.default_unicast.value.get(0);
        assertEquals(1200, transportUnicastSettings.receive_port);
        transportUnicastSettings = (TransportUnicastSettings_t) _participantQos.default_unicast.value.get(1);
        assertEquals(2010, transportUnicastSettings.receive_port);

        /*
         * Test discovery
         */
        DiscoveryQosPolicy discoveryQos = _participantQos.discovery;
        // Enabled transports must match in both count and order.
        String[] DISCOVERY_ENABLED_TRANSPORTS = { "transport1", "transport3" };
        assertEqualStringSeq(DISCOVERY_ENABLED_TRANSPORTS, discoveryQos.enabled_transports);
        // Only the count of multicast receive addresses is checked, not their values.
        assertEquals(1, _participantQos.discovery.multicast_receive_addresses.size());
        assertEquals(25, discoveryQos.metatraffic_transport_priority);
        // The explicit size check gives a direct failure on the peer count before
        // assertEqualStringSeq compares names in order.
        assertEquals(2, _participantQos.discovery.initial_peers.size());
        String[] DISCOVERY_INITIAL_PEERS = { "peer1", "peer2" };
        assertEqualStringSeq(DISCOVERY_INITIAL_PEERS, _participantQos.discovery.initial_peers);
        // Unknown peers must be rejected, a boolean read straight from the XML.
        assertFalse(discoveryQos.accept_unknown_peers);

        /*
         * Test Resources Limits
         */
        DomainParticipantResourceLimitsQosPolicy resourceLimitsQos = _participantQos.resource_limits;
        // Each triple is initial, max, incremental; for example local_topic_allocation (12, 12, 0)
        // has equal initial and max counts and a zero increment.
        assertEqualAllocationSettings(5, 2000, 5, resourceLimitsQos.local_writer_allocation);
        assertEqualAllocationSettings(64, 2203, 16, resourceLimitsQos.local_reader_allocation);
        assertEqualAllocationSettings(7, 10, 1, resourceLimitsQos.local_publisher_allocation);
        assertEqualAllocationSettings(7, 10, 1, resourceLimitsQos.local_subscriber_allocation);
        assertEqualAllocationSettings(12, 12, 0, resourceLimitsQos.local_topic_allocation);

        assertEqualAllocationSettings(9, 25, 2,
                resourceLimitsQos.remote_participant_allocation);
        assertEqualAllocationSettings(1, 26, 3,
                resourceLimitsQos.remote_writer_allocation);
        assertEqualAllocationSettings(2, 27, 4,
                resourceLimitsQos.matching_writer_reader_pair_allocation);
        assertEqualAllocationSettings(3, 28, 5,
                resourceLimitsQos.remote_reader_allocation);
        assertEqualAllocationSettings(4, 29, 6,
                resourceLimitsQos.matching_reader_writer_pair_allocation);
        assertEqualAllocationSettings(5, 30, 7,
                resourceLimitsQos.ignored_entity_allocation);

        // For fields this test compares with defaults rather than literals, the expected values
        // come from the factory's default participant QoS, so those checks follow the library's
        // defaults.
        DomainParticipantQos defaultParticipantQos = new DomainParticipantQos();
        DomainParticipantFactory.get_instance().get_default_participant_qos(defaultParticipantQos);
        DomainParticipantResourceLimitsQosPolicy defaultResourceLimits = defaultParticipantQos.resource_limits;
        // Passes the default's own three counts as the expected values, so
        // content_filtered_topic_allocation must equal the default exactly;
        // read_condition_allocation below works the same way.
        assertEqualAllocationSettings(defaultResourceLimits.content_filtered_topic_allocation.initial_count,
                defaultResourceLimits.content_filtered_topic_allocation.max_count,
                defaultResourceLimits.content_filtered_topic_allocation.incremental_count,
                resourceLimitsQos.content_filtered_topic_allocation);
        assertEqualAllocationSettings(6, 31, 8, resourceLimitsQos.content_filter_allocation);
        assertEqualAllocationSettings(defaultResourceLimits.read_condition_allocation.initial_count,
                defaultResourceLimits.read_condition_allocation.max_count,
                defaultResourceLimits.read_condition_allocation.incremental_count,
                resourceLimitsQos.read_condition_allocation);
        assertEqualAllocationSettings(7, 32, 9, resourceLimitsQos.outstanding_asynchronous_sample_allocation);
        assertEqualAllocationSettings(8, 33, 10, resourceLimitsQos.flow_controller_allocation);

        // Hash bucket counts are exact integers; note that publisher and subscriber both expect
        // 122.
        assertEquals(120, resourceLimitsQos.local_writer_hash_buckets);
        assertEquals(121, resourceLimitsQos.local_reader_hash_buckets);
        assertEquals(122, resourceLimitsQos.local_publisher_hash_buckets);
        assertEquals(122, resourceLimitsQos.local_subscriber_hash_buckets);
        assertEquals(123, resourceLimitsQos.local_topic_hash_buckets);
        assertEquals(124, resourceLimitsQos.remote_writer_hash_buckets);
        assertEquals(125, resourceLimitsQos.remote_reader_hash_buckets);
        assertEquals(126, resourceLimitsQos.remote_participant_hash_buckets);
        assertEquals(127, resourceLimitsQos.matching_writer_reader_pair_hash_buckets);
        assertEquals(128, resourceLimitsQos.matching_reader_writer_pair_hash_buckets);
        assertEquals(129, resourceLimitsQos.ignored_entity_hash_buckets);
        // Compared with the default rather than a literal, like the content-filtered-topic
        // allocation above.
        assertEquals(defaultResourceLimits.content_filtered_topic_hash_buckets,
                resourceLimitsQos.content_filtered_topic_hash_buckets);
        assertEquals(130, resourceLimitsQos.content_filter_hash_buckets);
        assertEquals(131, resourceLimitsQos.flow_controller_hash_buckets);

        // Exact length limits; the publisher and subscriber group data limits in between are
        // compared with defaults instead.
        assertEquals(132, resourceLimitsQos.max_gather_destinations);
        assertEquals(133, resourceLimitsQos.participant_user_data_max_length);
        assertEquals(134, resourceLimitsQos.topic_data_max_length);
        assertEquals(defaultResourceLimits.publisher_group_data_max_length,
                resourceLimitsQos.publisher_group_data_max_length);
        assertEquals(defaultResourceLimits.subscriber_group_data_max_length,
                resourceLimitsQos.subscriber_group_data_max_length);
        assertEquals(135, resourceLimitsQos.writer_user_data_max_length);
        assertEquals(136, resourceLimitsQos.reader_user_data_max_length);
        assertEquals(52, resourceLimitsQos.max_partitions);

        // Exact value, unlike the type code length just below, which only has a lower bound.
        assertEquals(138, resourceLimitsQos.max_partition_cumulative_characters);
        // Only a lower bound is checked here
        assertTrue(resourceLimitsQos.type_code_max_serialized_length >= MIN_TYPE_CODE_MAX_SERIALIZED_LENGTH);
        // Property list and string limits are exact; the gaps in the sequence are fields the
        // comments below skip.
        assertEquals(140, resourceLimitsQos.contentfilter_property_max_length);
        assertEquals(241, resourceLimitsQos.participant_property_list_max_length);
        assertEquals(242, resourceLimitsQos.participant_property_string_max_length);
        assertEquals(243, resourceLimitsQos.writer_property_list_max_length);

        // skipping writer_property_string_max_length
        assertEquals(245, resourceLimitsQos.reader_property_list_max_length);
        // skipping reader_property_string_max_length
        // skipping max_endpoint_groups

        /*
         * Test event QoS.
         */
        EventQosPolicy eventQos = _participantQos.event;
        // Thread priority expectations depend on the platform: 5 everywhere except where
        // NativeInterface reports the SOLARIS architecture, where 1 is expected; the same value is
        // reused for the event, receiver pool, database and asynchronous batch threads.
        int expectedPriority = 5;
        if (NativeInterface.getInstance().getArchitecture()
                == NativeInterface.Architecture.SOLARIS) {
            expectedPriority = 1;
        }
        // Arguments are mask, priority and stack size: mask 2, the platform priority, stack size
        // 2048.
        assertEqualThreadSettings(2,
                expectedPriority, 2048, eventQos.thread);
        // Event initial and max counts are checked as exact numbers.
        assertEquals(100, eventQos.initial_count);
        assertEquals(200, eventQos.max_count);

        /*
         * Test receiver pool Qos.
         */
        ReceiverPoolQosPolicy receiverPoolQos = _participantQos.receiver_pool;
        assertEqualThreadSettings(3,
                expectedPriority, 120, receiverPoolQos.thread);
        // A negative value is expected for buffer_size, so the XML reader must carry signed
        // numbers through unchanged.
        assertEquals(-2, receiverPoolQos.buffer_size);
        assertEquals(16, receiverPoolQos.buffer_alignment);

        /*
         * Test the Database Qos
         */
        DatabaseQosPolicy databaseQos = _participantQos.database;
        // Database thread uses mask 1 and stack size 20 with the same platform priority as the
        // other threads.
        assertEqualThreadSettings(1,
                expectedPriority, 20, databaseQos.thread);
        // Durations pair seconds with nanoseconds; (5, 561) means 5 seconds plus 561 nanoseconds,
        // checked as two separate integers rather than one total.
        assertEqualDuration(5, 561, databaseQos.shutdown_timeout);
        assertEqualDuration(3, 552, databaseQos.cleanup_period);
        assertEqualDuration(3, 543, databaseQos.shutdown_cleanup_period);
        // Record, skiplist and weak reference counts are exact integers.
        assertEquals(109, databaseQos.initial_records);
        assertEquals(25, databaseQos.max_skiplist_level);
        assertEquals(777, databaseQos.max_weak_references);
        assertEquals(746, databaseQos.initial_weak_references);

        /*
         * Test DiscoveryConfig QoS.
         */
        DiscoveryConfigQosPolicy discoveryConfigQos = _participantQos.discovery_config;
        assertEqualDuration(53, 534, discoveryConfigQos.participant_liveliness_lease_duration);
        assertEqualDuration(52, 525, discoveryConfigQos.participant_liveliness_assert_period);
        // Enum values are compared through ordinal(), so the check tests the constant's position
        // in the enum rather than object identity.
        assertEquals(RemoteParticipantPurgeKind.NO_REMOTE_PARTICIPANT_PURGE.ordinal(),
                discoveryConfigQos.remote_participant_purge_kind.ordinal());
        assertEqualDuration(521, 5210, discoveryConfigQos.max_liveliness_loss_detection_period);
        // Exact count of initial participant announcements; the min and max periods that follow
        // differ only in their nanoseconds, 515 against 516.
        assertEquals(2, discoveryConfigQos.initial_participant_announcements);
        assertEqualDuration(51, 515, discoveryConfigQos.min_initial_participant_announcement_period);
        assertEqualDuration(51, 516, discoveryConfigQos.max_initial_participant_announcement_period);

        // Calling equals on the literal keeps the check from throwing when flow_controller_name is
        // null; a null name simply fails the assertTrue.
        assertTrue("aName".equals(discoveryConfigQos.publication_writer_publish_mode.flow_controller_name));
        assertEquals(PublishModeQosPolicyKind.ASYNCHRONOUS_PUBLISH_MODE_QOS.ordinal(),
                discoveryConfigQos.publication_writer_publish_mode.kind.ordinal());

        assertTrue("bName".equals(discoveryConfigQos.subscription_writer_publish_mode.flow_controller_name));
        assertEquals(PublishModeQosPolicyKind.ASYNCHRONOUS_PUBLISH_MODE_QOS.ordinal(),
                discoveryConfigQos.subscription_writer_publish_mode.kind.ordinal());

        // Only the asynchronous-write flag of the discovery asynchronous publisher is checked
        // here.
        assertFalse(discoveryConfigQos.asynchronous_publisher.disable_asynchronous_write);

        // The same local is reassigned for participant, publication and subscription reader
        // limits; only the participant reader also has its fragmentation fields checked.
        BuiltinTopicReaderResourceLimits_t BuiltinTopicreaderResourceLimitsQos = discoveryConfigQos.participant_reader_resource_limits;
        assertEquals(12101, BuiltinTopicreaderResourceLimitsQos.initial_samples);
        assertEquals(13101, BuiltinTopicreaderResourceLimitsQos.max_samples);
        assertEquals(14101, BuiltinTopicreaderResourceLimitsQos.initial_infos);
        assertEquals(15101, BuiltinTopicreaderResourceLimitsQos.max_infos);
        assertEquals(161, BuiltinTopicreaderResourceLimitsQos.initial_outstanding_reads);
        assertEquals(171, BuiltinTopicreaderResourceLimitsQos.max_outstanding_reads);
        assertEquals(181, BuiltinTopicreaderResourceLimitsQos.max_samples_per_read);
        assertFalse(BuiltinTopicreaderResourceLimitsQos.disable_fragmentation_support);
        assertEquals(168, BuiltinTopicreaderResourceLimitsQos.max_fragmented_samples);
        assertEquals(167, BuiltinTopicreaderResourceLimitsQos.initial_fragmented_samples);
        assertEquals(166, BuiltinTopicreaderResourceLimitsQos.max_fragmented_samples_per_remote_writer);
        assertEquals(165, BuiltinTopicreaderResourceLimitsQos.max_fragments_per_sample);
        assertFalse(BuiltinTopicreaderResourceLimitsQos.dynamically_allocate_fragmented_samples);

        // readerProtocol is reused for the publication and then the subscription reader; each must
        // have three exact durations.
        RtpsReliableReaderProtocol_t readerProtocol = discoveryConfigQos.publication_reader;
        assertEqualDuration(3177, 31780, readerProtocol.min_heartbeat_response_delay);
        assertEqualDuration(3178, 31770, readerProtocol.max_heartbeat_response_delay);
        assertEqualDuration(3176, 31760, readerProtocol.heartbeat_suppression_duration);

        // Publication reader limits follow the same field set as the participant reader, minus the
        // fragmentation fields.
        BuiltinTopicreaderResourceLimitsQos = discoveryConfigQos.publication_reader_resource_limits;
        assertEquals(22101, BuiltinTopicreaderResourceLimitsQos.initial_samples);
        assertEquals(23101, BuiltinTopicreaderResourceLimitsQos.max_samples);
        assertEquals(24101, BuiltinTopicreaderResourceLimitsQos.initial_infos);
        assertEquals(25101, BuiltinTopicreaderResourceLimitsQos.max_infos);
        assertEquals(261, BuiltinTopicreaderResourceLimitsQos.initial_outstanding_reads);
        assertEquals(271, BuiltinTopicreaderResourceLimitsQos.max_outstanding_reads);
        assertEquals(281, BuiltinTopicreaderResourceLimitsQos.max_samples_per_read);

        readerProtocol = discoveryConfigQos.subscription_reader;
        assertEqualDuration(4177, 41780, readerProtocol.min_heartbeat_response_delay);
        assertEqualDuration(4178, 41770, readerProtocol.max_heartbeat_response_delay);
        assertEqualDuration(4176, 41760, readerProtocol.heartbeat_suppression_duration);

        // Subscription reader limits, same field set as the publication reader limits just above.
        BuiltinTopicreaderResourceLimitsQos = discoveryConfigQos.subscription_reader_resource_limits;
        assertEquals(32101, BuiltinTopicreaderResourceLimitsQos.initial_samples);
        assertEquals(33101, BuiltinTopicreaderResourceLimitsQos.max_samples);
        assertEquals(34101, BuiltinTopicreaderResourceLimitsQos.initial_infos);
        assertEquals(35101, BuiltinTopicreaderResourceLimitsQos.max_infos);
        assertEquals(361, BuiltinTopicreaderResourceLimitsQos.initial_outstanding_reads);
        assertEquals(371, BuiltinTopicreaderResourceLimitsQos.max_outstanding_reads);
        assertEquals(381, BuiltinTopicreaderResourceLimitsQos.max_samples_per_read);

        // writerProtocol is likewise reused for publication_writer and subscription_writer, each
        // checked field by field.
        RtpsReliableWriterProtocol_t writerProtocol = discoveryConfigQos.publication_writer;
        assertEquals(1201, writerProtocol.low_watermark);
        assertEquals(1202, writerProtocol.high_watermark);
        assertEqualDuration(1200, 12000, writerProtocol.heartbeat_period);
        assertEqualDuration(1199, 11990, writerProtocol.fast_heartbeat_period);
        assertEqualDuration(1198, 11980, writerProtocol.late_joiner_heartbeat_period);
        assertEquals(1197, writerProtocol.max_heartbeat_retries);
        assertEquals(1196, writerProtocol.heartbeats_per_max_samples);
        assertEqualDuration(1194, 11950, writerProtocol.min_nack_response_delay);
        assertEqualDuration(1195, 11940, writerProtocol.max_nack_response_delay);
        assertEqualDuration(1193, 1192, writerProtocol.nack_suppression_duration);
        assertEquals(1192, writerProtocol.max_bytes_per_nack_response);

        // Lifecycle for the publication writer: auto-dispose on, purge delay 14 seconds with zero
        // nanoseconds.
        WriterDataLifecycleQosPolicy writerDataLifecycleQos = discoveryConfigQos.publication_writer_data_lifecycle;
        assertEquals(true, writerDataLifecycleQos.autodispose_unregistered_instances);
        assertEqualDuration(14, 0, writerDataLifecycleQos.autopurge_unregistered_instances_delay);

        writerProtocol = discoveryConfigQos.subscription_writer;
        assertEquals(2201, writerProtocol.low_watermark);
        assertEquals(2202, writerProtocol.high_watermark);
        assertEqualDuration(2200, 22000, writerProtocol.heartbeat_period);
        assertEqualDuration(2199, 21990, writerProtocol.fast_heartbeat_period);
        assertEqualDuration(2198, 21980, writerProtocol.late_joiner_heartbeat_period);
        assertEquals(2197, writerProtocol.max_heartbeat_retries);
        assertEquals(2196, writerProtocol.heartbeats_per_max_samples);
        assertEqualDuration(2194, 21950, writerProtocol.min_nack_response_delay);
        assertEqualDuration(2195, 21940, writerProtocol.max_nack_response_delay);
        assertEqualDuration(2193, 2192, writerProtocol.nack_suppression_duration);
        assertEquals(2192, writerProtocol.max_bytes_per_nack_response);

        // builtin_discovery_plugins is compared as a plain integer rather than through named
        // flags.
        assertEquals(7, discoveryConfigQos.builtin_discovery_plugins);

        // Lifecycle for the subscription writer mirrors the publication one with a 16-second
        // delay.
        writerDataLifecycleQos = discoveryConfigQos.subscription_writer_data_lifecycle;
        assertEquals(true, writerDataLifecycleQos.autodispose_unregistered_instances);
        assertEqualDuration(16, 0, writerDataLifecycleQos.autopurge_unregistered_instances_delay);

        /*
         * Test Property QoS
         */
        assertEquals(4, _participantQos.property.value.size());
        // Only the first two of the four properties are checked by name, value and propagate flag;
        // the other two are covered only by the size check.
        Property_t ddsProperty = (Property_t) _participantQos.property.value.get(0);
        assertEquals("property1", ddsProperty.name);
        assertEquals("value1", ddsProperty.value);
        assertTrue(ddsProperty.propagate);
        ddsProperty = (Property_t) _participantQos.property.value.get(1);
        assertEquals("property2", ddsProperty.name);
        assertEquals("value2", ddsProperty.value);
        assertTrue(ddsProperty.propagate);

        /*
         * Test type support QoS.
         */
        assertEquals(defaultParticipantQos.type_support.plugin_data,
                _participantQos.type_support.plugin_data);

        /*
         * Test session.
         */
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        // Storing the session in _session hands its closing to tearDown.
        assertNotNull(_session);

        // SessionImpl exposes a DDS publisher right after createSession, before any producer
        // exists; the non-null check confirms the session holds one from the start.
        Publisher publisher = ((SessionImpl) _session).getPublisher();
        assertNotNull(publisher);

        // Fills the publisher holder from setUp; the default publisher QoS below is fetched
        // separately for comparison.
        publisher.get_qos(_publisherQos);

        /*
         * Presentation QoS.
         */
        PresentationQosPolicy presentationQos = _publisherQos.presentation;
        // Presentation, entity factory and exclusive area are compared with the participant's
        // default publisher QoS, so only the other publisher values are asserted as literals.
        PublisherQos defaultPublisherQos = new PublisherQos();
        participant.get_default_publisher_qos(defaultPublisherQos);
        assertEquals(defaultPublisherQos.presentation.access_scope.ordinal(),
                presentationQos.access_scope.ordinal());
        assertEquals(defaultPublisherQos.presentation.coherent_access,
                presentationQos.coherent_access);
        assertEquals(defaultPublisherQos.presentation.ordered_access,
                presentationQos.ordered_access);

        /*
         * Test partition
         */
        String[] PARTITIONS = { "partition1", "partition2", "par4" };
        // Three partition names, in order.
        assertEqualStringSeq(PARTITIONS, _publisherQos.partition.name);

        /*
         * Test group data QoS.
         */
        byte[] GROUP_DATA = { 1, -1, -86, -64, 120 };
        // Five signed bytes compared in order; the subscriber below expects the same group data.
        assertEqualByteSeq(GROUP_DATA, _publisherQos.group_data.value);

        /*
         * Test entity factory QoS.
         */
        assertEquals(defaultPublisherQos.entity_factory.autoenable_created_entities,
                _publisherQos.entity_factory.autoenable_created_entities);

        /*
         * Test asynchronous publisher QoS.
         */
        AsynchronousPublisherQosPolicy asynchronousPublisherQos = _publisherQos.asynchronous_publisher;
        // Asynchronous write disabled while asynchronous batching stays enabled, with its own
        // thread settings below.
        assertTrue(asynchronousPublisherQos.disable_asynchronous_write);
        assertFalse(asynchronousPublisherQos.disable_asynchronous_batch);
        assertEqualThreadSettings(1, expectedPriority, 500,
                asynchronousPublisherQos.asynchronous_batch_thread);
        // Blocking kind is compared through ordinal(), like the other enum checks.
        assertEquals(ThreadBlockingKind.SEMAPHORE_BLOCKING_KIND.ordinal(),
                asynchronousPublisherQos.asynchronous_batch_blocking_kind.ordinal());

        /*
         * Test exclusive area.
         */
        assertEquals(defaultPublisherQos.exclusive_area.use_shared_exclusive_area,
                _publisherQos.exclusive_area.use_shared_exclusive_area);

        /*
         * Test publisher name.
         */
        assertEquals("sessionName", _publisherQos.publisher_name.name);
        assertEquals("sessionRole", _publisherQos.publisher_name.role_name);

        /*
         * Test subscriber.
         */
        Subscriber subscriber = ((SessionImpl) _session).getSubscriber();
        // The subscriber is checked the same way as the publisher: obtained from SessionImpl, QoS
        // read into the holder, then compared with defaults and literals.
        assertNotNull(subscriber);

        subscriber.get_qos(_subscriberQos);

        /*
         * Test Presentation QoS.
         */
        SubscriberQos defaultSubscriberQos = new SubscriberQos();
        // Default subscriber QoS from the participant supplies expectations for presentation,
        // entity factory and exclusive area.
        participant.get_default_subscriber_qos(defaultSubscriberQos);
        presentationQos = _subscriberQos.presentation;
        assertEquals(defaultSubscriberQos.presentation.access_scope.ordinal(),
                presentationQos.access_scope.ordinal());
        assertEquals(defaultSubscriberQos.presentation.coherent_access,
                presentationQos.coherent_access);
        assertEquals(defaultSubscriberQos.presentation.ordered_access,
                presentationQos.ordered_access);

        /*
         * Test partition.
         */
        // Not testing the subscriber's partition.
        assertEqualStringSeq(PARTITIONS, _publisherQos.partition.name);

        /*
         * Test group data.
         */
        assertEqualByteSeq(GROUP_DATA, _subscriberQos.group_data.value);

        /*
         * Test entity factory QoS.
         */
        assertEquals(defaultSubscriberQos.entity_factory.autoenable_created_entities,
                _subscriberQos.entity_factory.autoenable_created_entities);

        /*
         * Test exclusive area.
         */
        assertEquals(defaultSubscriberQos.exclusive_area.use_shared_exclusive_area,
                _subscriberQos.exclusive_area.use_shared_exclusive_area);

        /*
         * Test subscriber name.
         */
        assertEquals("sessionName", _subscriberQos.subscriber_name.name);
        // Subscriber name and role match the publisher's, both coming from the session's settings.
        assertEquals("sessionRole", _subscriberQos.subscriber_name.role_name);
    }

    /**
     * Look up a connection factory that has no QoS settings of its own
     */
    public void testLookupDefaultConnectionFactory() throws NamingException {
        // Uses a factory entry with no QoS settings of its own; the test passes once lookup
        // returns a non-null factory, without creating a connection.
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, "../resource/xml/test/DefaultFactoryTest.xml");

        InitialContext context = new InitialContext(prop);

        String factoryName = "DefaultFactoryTestLib::EmptyConnectionFactory";
        ConnectionFactory factory = (ConnectionFactory) context.lookup(factoryName);

        assertNotNull(factory);
    }

    /**
     * Look up a connection factory with a QoS value overridden by a property
     */
    public void testLookupConnectionFactoryWithOverride()
            throws JMSException, NamingException {
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, "../resource/xml/test/DefaultFactoryTest.xml");

        // Same factory name as setUp uses, so this test differs from the shared factory only by
        // the override property added below.
        String factoryName = "DefaultFactoryTestLib::DefaultTestConnectionFactory";

        // The override key has the form "com.lornevex.jms.qos:" + factory name + "::" + QoS field path.
        // Here that is
        // "com.lornevex.jms.qos:DefaultFactoryTestLib::DefaultTestConnectionFactory::database::shutdown_cleanup_period::nanosec".
        // The string value "1" must come back as the int 1 in the participant's QoS.
        prop.setProperty("com.lornevex.jms.qos:" + factoryName
                + "::database::shutdown_cleanup_period::nanosec",
                "1");

        // Called after the override property is added, so both are in prop when the context reads
        // it.
        UtilitiesTest.initDomainId(prop, factoryName);

        // A new context is needed because the override lives only in this test's prop; the shared
        // _factory from setUp never saw it.
        InitialContext context = new InitialContext(prop);

        ConnectionFactory factory = (ConnectionFactory) context.lookup(factoryName);
        // The connection is held in a local variable, not _connection, so tearDown will not
        // release it; the finally block below deletes it instead.
        Connection conn = factory.createConnection();
        ConnectionImpl connImpl = (ConnectionImpl) conn;
        try {

            DomainParticipant participant = connImpl.getParticipant();
            DomainParticipantQos qos = new DomainParticipantQos();
            participant.get_qos(qos);
            // Passing shows the property value "1" reached the participant's database QoS as the
            // integer 1.
            assertEquals(1, qos.database.shutdown_cleanup_period.nanosec);
        } finally {
            // Deleting in finally frees the participant even when the assertion above fails.
            connImpl.delete();
        }
    }

    /**
     * Test the ability of lookup topic and it's qos from a XML file
     */
    public void testLookupTopicTopic() throws JMSException, NamingException {
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, QoS_FILE);
        // This context reads QoS_FILE and is used only to look up the topic. The connection below
        // comes from _factory, which setUp resolved from DefaultFactoryTest.xml. The topic and the
        // connection are therefore configured from two different files.
        InitialContext context = new InitialContext(prop);

        /*
         * Test connection.
         */
        _connection = _factory.createConnection();
        // Stored in _connection so tearDown deletes it.
        assertNotNull(_connection);

        /*
         * Test topic.
         */

        _topic = (Topic) context.lookup("TestLib::SampleTopic");
        // The looked-up object must be a JMS Topic; the cast throws otherwise.
        assertNotNull(_topic);

        /*
         * The topic remains is not actually created a until createProducer is
         * called.
         */
        assertNull(((TopicImpl) _topic).getDDSTopic(_connection));

        // Session creation alone does not create the DDS topic; that happens only with the
        // producer below.
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);

        /*
         * Create producer to ensure that the topic is created.
         */
        _producer = _session.createProducer(_topic);
        // Stored in _producer so tearDown closes it before the session.
        assertNotNull(_producer);

        // getDDSTopic is asked per connection, and now returns the topic created under _connection
        // by createProducer.
        com.lornevex.dds.topic.Topic ddsTopic = ((TopicImpl) _topic).getDDSTopic(_connection);
        assertNotNull(ddsTopic);

        /*
         * Test topic's qos
         */
        ddsTopic.get_qos(_ddsTopicQos);

        /*
         * Test topic data Qos.
         */
        byte[] TOPICDATA = { 1, -1, -86, -64, 120 };
        // Five signed bytes compared in order, the same sequence as the publisher group data.
        assertEqualByteSeq(TOPICDATA, _ddsTopicQos.topic_data.value);

        DomainParticipant participant = ((ConnectionImpl) _connection).getParticipant();
        TopicQos topicDefaultQos = new TopicQos();
        // Default topic QoS from the participant gives the expectations for transport priority and
        // lifespan, which this test compares with defaults rather than literals.
        participant.get_default_topic_qos(topicDefaultQos);

        /*
         * Test durability QoS.
         */
        assertEquals(DurabilityQosPolicyKind.TRANSIENT_LOCAL_DURABILITY_QOS,
                _ddsTopicQos.durability.kind);
        // Durability kind and direct_communication must both match; kind is compared by identity
        // here, not by ordinal.
        assertEquals(false, _ddsTopicQos.durability.direct_communication);

        /*
         * Durability service QoS.
         */
        DurabilityServiceQosPolicy durabilityServiceQos = _ddsTopicQos.durability_service;
        // Durability service settings are exact, including the history kind and depth.
        assertEqualDuration(25, 250, durabilityServiceQos.service_cleanup_delay);
        assertEquals(HistoryQosPolicyKind.KEEP_ALL_HISTORY_QOS,
                durabilityServiceQos.history_kind);
        assertEquals(88, durabilityServiceQos.history_depth);
        assertEquals(261, durabilityServiceQos.max_samples);
        assertEquals(262, durabilityServiceQos.max_instances);
        assertEquals(263, durabilityServiceQos.max_samples_per_instance);

        /*
         * Deadline QoS.
         */
        assertEqualDuration(1, 10, _ddsTopicQos.deadline.period);

        /*
         * Latency budget.
         */
        assertEqualDuration(2, 20, _ddsTopicQos.latency_budget.duration);

        /*
         * Liveliness.
         */
        assertEquals(LivelinessQosPolicyKind.MANUAL_BY_PARTICIPANT_LIVELINESS_QOS.ordinal(),
                _ddsTopicQos.liveliness.kind.ordinal());
        // Lease duration pairs 3 seconds with 30 nanoseconds.
        assertEqualDuration(3, 30, _ddsTopicQos.liveliness.lease_duration);

        /*
         * Reliability.
         */
        assertEquals(ReliabilityQosPolicyKind.BEST_EFFORT_RELIABILITY_QOS,
                _ddsTopicQos.reliability.kind);
        // Best-effort reliability still has its max_blocking_time checked.
        assertEqualDuration(4, 40, _ddsTopicQos.reliability.max_blocking_time);

        /*
         * Destination order.
         */
        assertEquals(DestinationOrderQosPolicyKind.BY_SOURCE_TIMESTAMP_DESTINATIONORDER_QOS.ordinal(),
                _ddsTopicQos.destination_order.kind.ordinal());

        /*
         * History.
         */
        assertEquals(HistoryQosPolicyKind.KEEP_LAST_HISTORY_QOS,
                _ddsTopicQos.history.kind);
        // KEEP_LAST with depth 5; refilter is also checked.
        assertEquals(5, _ddsTopicQos.history.depth);
        assertEquals(RefilterQosPolicyKind.NONE_REFILTER_QOS,
                _ddsTopicQos.history.refilter);

        /*
         * Resource limits.
         */
        ResourceLimitsQosPolicy resourceLimitsQos = _ddsTopicQos.resource_limits;
        // Exact resource limits; initial_instances 131 is checked against the same
        // ResourceLimitsQosPolicy fields as for the writer.
        assertEquals(1027, resourceLimitsQos.max_samples);
        assertEquals(1024, resourceLimitsQos.max_instances);
        assertEquals(1021, resourceLimitsQos.max_samples_per_instance);
        assertEquals(128, resourceLimitsQos.initial_samples);
        assertEquals(131, resourceLimitsQos.initial_instances);

        /*
         * Transport priority.
         */
        assertEquals(topicDefaultQos.transport_priority.value,
                _ddsTopicQos.transport_priority.value);

        /*
         * Lifespan.
         */
        assertEqualDuration(topicDefaultQos.lifespan.duration.sec,
                topicDefaultQos.lifespan.duration.nanosec,
                _ddsTopicQos.lifespan.duration);

        /*
         * Ownership.
         */
        assertEquals(OwnershipQosPolicyKind.EXCLUSIVE_OWNERSHIP_QOS.ordinal(),
                _ddsTopicQos.ownership.kind.ordinal());
    }

    /**
     * Test the ability of lookup producer and it's qos from a XML file
     */
    public void testLookupTopicProducer() throws JMSException, NamingException {
        // Same setup as testLookupTopicTopic: the context from QoS_FILE supplies the topic and the
        // connection comes from the shared _factory.
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, QoS_FILE);
        InitialContext context = new InitialContext(prop);

        /*
         * Test connection.
         */
        _connection = _factory.createConnection();
        assertNotNull(_connection);

        /*
         * Test topic.
         */

        _topic = (Topic) context.lookup("TestLib::SampleTopic");
        assertNotNull(_topic);

        /*
         * The topic remains is not actually created a until createProducer is
         * called.
         */
        assertNull(((TopicImpl) _topic).getDDSTopic(_connection));

        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        // As in the topic test, the DDS topic does not exist until the producer is created below.
        assertNotNull(_session);

        /*
         * Create producer to ensure that the topic is created.
         */
        _producer = _session.createProducer(_topic);
        assertNotNull(_producer);

        /*
         * Test producer's qos.
         */
        DataWriter dataWriter = ((MessageProducerImpl) _producer).getDataWriter();
        // Casting to MessageProducerImpl exposes the DDS data writer behind the producer.
        assertNotNull(dataWriter);

        // Fills the writer holder from setUp; the default writer QoS below is fetched separately
        // for comparison.
        dataWriter.get_qos(_dataWriterQos);

        DomainParticipant participant = ((ConnectionImpl) _connection).getParticipant();
        DataWriterQos dataWriterDefaultQos = new DataWriterQos();
        // Default writer QoS supplies expectations for lifespan, auto-dispose, max concurrent
        // blocking threads and type support.
        participant.get_default_datawriter_qos(dataWriterDefaultQos);

        /*
         * Test durability QoS.
         */
        assertEquals(DurabilityQosPolicyKind.TRANSIENT_DURABILITY_QOS,
                _dataWriterQos.durability.kind);
        // TRANSIENT durability here also decides the property count checked further down.
        assertEquals(false, _dataWriterQos.durability.direct_communication);

        /*
         * Durability service QoS.
         */
        DurabilityServiceQosPolicy durabilityServiceQos = _dataWriterQos.durability_service;
        // Writer durability service differs from the topic's, showing writer settings do not
        // simply copy the topic values.
        assertEqualDuration(28, 280, durabilityServiceQos.service_cleanup_delay);
        assertEquals(HistoryQosPolicyKind.KEEP_LAST_HISTORY_QOS,
                durabilityServiceQos.history_kind);
        assertEquals(87, durabilityServiceQos.history_depth);
        assertEquals(271, durabilityServiceQos.max_samples);
        assertEquals(272, durabilityServiceQos.max_instances);
        assertEquals(273, durabilityServiceQos.max_samples_per_instance);

        /*
         * Deadline QoS.
         */
        assertEqualDuration(184, 1840, _dataWriterQos.deadline.period);

        /*
         * Latency budget.
         */
        assertEqualDuration(123, 1830, _dataWriterQos.latency_budget.duration);

        /*
         * Liveliness.
         */
        assertEquals(LivelinessQosPolicyKind.MANUAL_BY_TOPIC_LIVELINESS_QOS.ordinal(),
                _dataWriterQos.liveliness.kind.ordinal());
        assertEqualDuration(182, 1820, _dataWriterQos.liveliness.lease_duration);

        /*
         * Reliability.
         */
        assertEquals(ReliabilityQosPolicyKind.RELIABLE_RELIABILITY_QOS.ordinal(),
                _dataWriterQos.reliability.kind.ordinal());
        assertEqualDuration(181, 1810, _dataWriterQos.reliability.max_blocking_time);

        /*
         * Destination order.
         */
        assertEquals(DestinationOrderQosPolicyKind.BY_SOURCE_TIMESTAMP_DESTINATIONORDER_QOS.ordinal(),
                _dataWriterQos.destination_order.kind.ordinal());

        /*
         * History.
         */
        assertEquals(HistoryQosPolicyKind.KEEP_ALL_HISTORY_QOS,
                _dataWriterQos.history.kind);
        // With KEEP_ALL history the depth is still stored and checked as 3016.
        assertEquals(3016, _dataWriterQos.history.depth);
        assertEquals(RefilterQosPolicyKind.ALL_REFILTER_QOS,
                _dataWriterQos.history.refilter);

        /*
         * Resource limits.
         */
        ResourceLimitsQosPolicy resourceLimitsQos = _dataWriterQos.resource_limits;
        // Exact writer resource limits.
        assertEquals(3024, resourceLimitsQos.max_samples);
        assertEquals(3027, resourceLimitsQos.max_instances);
        assertEquals(3021, resourceLimitsQos.max_samples_per_instance);
        assertEquals(328, resourceLimitsQos.initial_samples);
        assertEquals(331, resourceLimitsQos.initial_instances);

        /*
         * Lifespan.
         */
        assertEqualDuration(dataWriterDefaultQos.lifespan.duration.sec,
                dataWriterDefaultQos.lifespan.duration.nanosec,
                _dataWriterQos.lifespan.duration);

        /*
         * Test user data.
         */
        byte[] USERDATA2 = { -114, -114, 100, 16, 55, -86 };
        // Six signed bytes, compared in order.
        assertEqualByteSeq(USERDATA2, _dataWriterQos.user_data.value);

        /*
         * Ownership.
         */
        assertEquals(OwnershipQosPolicyKind.EXCLUSIVE_OWNERSHIP_QOS.ordinal(),
                _dataWriterQos.ownership.kind.ordinal());

        /*
         * Ownership strength.
         */
        assertEquals(25, _dataWriterQos.ownership_strength.value);

        /*
         * Writer data lifecycle.
         */
        assertEquals(dataWriterDefaultQos.writer_data_lifecycle.autodispose_unregistered_instances,
                _dataWriterQos.writer_data_lifecycle.autodispose_unregistered_instances);
        // Purge delay 12 seconds with zero nanoseconds; auto-dispose above is compared with the
        // default.
        assertEqualDuration(12, 0,
                _dataWriterQos.writer_data_lifecycle.autopurge_unregistered_instances_delay);

        /*
         * Writer resource limits.
         */
        assertEquals(186, _dataWriterQos.writer_resource_limits.initial_concurrent_blocking_threads);
        // Only max_concurrent_blocking_threads is compared with the default; the other writer
        // resource limits are literals.
        assertEquals(dataWriterDefaultQos.writer_resource_limits.max_concurrent_blocking_threads,
                _dataWriterQos.writer_resource_limits.max_concurrent_blocking_threads);
        assertEquals(15, _dataWriterQos.writer_resource_limits.max_remote_reader_filters);
        assertEquals(190, _dataWriterQos.writer_resource_limits.max_batches);
        assertEquals(2, _dataWriterQos.writer_resource_limits.initial_virtual_writers);
        assertEquals(32, _dataWriterQos.writer_resource_limits.max_virtual_writers);

        /*
         * Writer protocol.
         */
        byte[] WRITER_VIRTUAL_GUID = { -17, -18, -19, -20, -21, -22, -23, -24,
                -25, -26, -27, -28, -29, -30, -31, -32 };

        // The 16-byte virtual GUID is compared as a raw array through assertEqualArray rather than
        // as a ByteSeq.
        assertEqualArray(WRITER_VIRTUAL_GUID, _dataWriterQos.protocol.virtual_guid.value);
        assertEquals(1001, _dataWriterQos.protocol.rtps_object_id);
        // Push-on-write and disabled positive acks must both be true.
        assertTrue(_dataWriterQos.protocol.push_on_write);
        assertTrue(_dataWriterQos.protocol.disable_positive_acks);

        /*
         * Writer only protocol
         */
        RtpsReliableWriterProtocol_t writerProtocol = _dataWriterQos.protocol.rtps_reliable_writer;
        // Reliable writer protocol fields are exact, ending with the keep duration used when
        // positive acks are disabled.
        assertEquals(202, writerProtocol.high_watermark);
        assertEquals(201, writerProtocol.low_watermark);
        assertEqualDuration(200, 2000, writerProtocol.heartbeat_period);
        assertEqualDuration(199, 1990, writerProtocol.fast_heartbeat_period);
        assertEqualDuration(198, 1980, writerProtocol.late_joiner_heartbeat_period);
        assertEquals(197, writerProtocol.max_heartbeat_retries);
        assertEquals(196, writerProtocol.heartbeats_per_max_samples);
        assertEqualDuration(194, 1950, writerProtocol.min_nack_response_delay);
        assertEqualDuration(195, 1940, writerProtocol.max_nack_response_delay);
        assertEqualDuration(193, 192, writerProtocol.nack_suppression_duration);
        assertEquals(192, writerProtocol.max_bytes_per_nack_response);
        assertEqualDuration(111, 11111, writerProtocol.disable_positive_acks_min_sample_keep_duration);

        /*
         * Transport selection Qos.
         */
        String[] ENABLED_TRANSPORTS1 = { "transport_c" };
        // One enabled transport expected.
        assertEqualStringSeq(ENABLED_TRANSPORTS1, _dataWriterQos.transport_selection.enabled_transports);

        /*
         * Unicast QoS.
         */
        assertEquals(2, _dataWriterQos.unicast.value.size());
        // Order matters: receive ports 40 then 41.
        TransportUnicastSettings_t settings = (TransportUnicastSettings_t) _dataWriterQos.unicast.value.get(0);
        assertEquals(40, settings.receive_port);
        settings = (TransportUnicastSettings_t) _dataWriterQos.unicast.value.get(1);
        assertEquals(41, settings.receive_port);

        /*
         * type support
         */
        assertEquals(dataWriterDefaultQos.type_support.plugin_data,
                _dataWriterQos.type_support.plugin_data);

        // Writer publish mode compared by ordinal.
        assertEquals(PublishModeQosPolicyKind.ASYNCHRONOUS_PUBLISH_MODE_QOS.ordinal(),
                _dataWriterQos.publish_mode.kind.ordinal());

        // The expected property count depends on durability: PERSISTENT or TRANSIENT gives 7,
        // anything else 6; since the durability check above already required TRANSIENT, this run
        // takes the first branch and expects 7.
        if ((_dataWriterQos.durability.kind == DurabilityQosPolicyKind.PERSISTENT_DURABILITY_QOS) ||
                (_dataWriterQos.durability.kind == DurabilityQosPolicyKind.TRANSIENT_DURABILITY_QOS)) {
            assertEquals(7, _dataWriterQos.property.value.size());
        } else {
            assertEquals(6, _dataWriterQos.property.value.size());
        }
        // Only the first property is checked in detail.
        Property_t ddsProperty = (Property_t) _dataWriterQos.property.value.get(0);
        assertEquals("property3", ddsProperty.name);
        assertEquals("value3", ddsProperty.value);
        assertTrue(ddsProperty.propagate);

        // batch
        BatchQosPolicy batchQos = _dataWriterQos.batch;
        // Batching disabled, yet all its limits and durations are still checked.
        assertFalse(batchQos.enable);
        assertEquals(191, batchQos.max_data_bytes);
        assertEquals(190, batchQos.max_meta_data_bytes);
        assertEquals(189, batchQos.max_samples);
        assertEqualDuration(188, 1880, batchQos.max_flush_delay);
        assertEqualDuration(187, 1870, batchQos.source_timestamp_resolution);
        assertFalse(batchQos.thread_safe_write);

        // multi_channel
        MultiChannelQosPolicy multiChannel = _dataWriterQos.multi_channel;
        // Filter name compared exactly.
        assertEquals("DDSSQL", multiChannel.filter_name);
        assertEquals(1, multiChannel.channels.size());
        // A single channel is expected; the cast requires its element to be ChannelSettings_t.
        ChannelSettings_t channel = (ChannelSettings_t) multiChannel.channels.get(0);
        // only checks that a filter expression is present
        assertTrue(channel.filter_expression.length() > 0);
        // Two multicast settings; each must have a non-null address, a positive port and an empty
        // transports list.
        assertEquals(2, channel.multicast_settings.size());
        for (int i = 0; i < channel.multicast_settings.size(); ++i) {
            TransportMulticastSettings_t mcast = (TransportMulticastSettings_t) channel.multicast_settings.get(i);
            assertNotNull(mcast.receive_address);
            assertTrue(mcast.receive_port > 0);
            assertTrue(mcast.transports.isEmpty());
        }
    }

    /**
     * Test the ability of lookup consumer and it's qos from a XML file
     */
    public void DISABLED_testLookupTopicConsumer()
            throws JMSException, NamingException {
        // Consumer-side counterpart of the producer test: the topic comes from a QoS_FILE context,
        // the connection from _factory, and the DDS data reader behind a new consumer is checked.
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, QoS_FILE);
        InitialContext context = new InitialContext(prop);

        /*
         * Test connection.
         */
        _connection = _factory.createConnection();
        assertNotNull(_connection);

        /*
         * Test topic.
         */

        _topic = (Topic) context.lookup("TestLib::SampleTopic");
        // Same topic lookup as the producer test.
        assertNotNull(_topic);

        /*
         * The topic is not actually created until a consumer is created.
         */
        assertNull(((TopicImpl) _topic).getDDSTopic(_connection));

        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        // Stored in _session so tearDown closes it after the consumer.
        assertNotNull(_session);

        /*
         * Create consumer to ensure that the topic is created.
         */
        _consumer = _session.createConsumer(_topic);

        /*
         * Test consumer's qos.
         */
        DataReader dataReader = ((MessageConsumerImpl) _consumer).getDataReader();
        // Casting to MessageConsumerImpl reaches the DDS data reader behind the consumer stored
        // for tearDown.
        assertNotNull(dataReader);

        dataReader.get_qos(_dataReaderQos);

        DomainParticipant participant = ((ConnectionImpl) _connection).getParticipant();
        DataReaderQos defaultDataReaderQos = new DataReaderQos();
        // Default reader QoS supplies the expectation for type support only.
        participant.get_default_datareader_qos(defaultDataReaderQos);

        /*
         * Test durability QoS.
         */
        assertEquals(DurabilityQosPolicyKind.PERSISTENT_DURABILITY_QOS,
                _dataReaderQos.durability.kind);
        // PERSISTENT durability with direct_communication true, both checked.
        assertEquals(true, _dataReaderQos.durability.direct_communication);

        /*
         * Deadline QoS.
         */
        assertEqualDuration(193, 1631, _dataReaderQos.deadline.period);

        /*
         * Latency budget.
         */
        assertEqualDuration(162, 1620, _dataReaderQos.latency_budget.duration);

        /*
         * Liveliness.
         */
        assertEquals(LivelinessQosPolicyKind.MANUAL_BY_TOPIC_LIVELINESS_QOS.ordinal(),
                _dataReaderQos.liveliness.kind.ordinal());
        assertEqualDuration(161, 1610, _dataReaderQos.liveliness.lease_duration);

        /*
         * Reliability.
         */
        assertEquals(ReliabilityQosPolicyKind.RELIABLE_RELIABILITY_QOS,
                _dataReaderQos.reliability.kind);
        // Reader reliability kind compared by identity, with max_blocking_time 160 seconds and
        // 1600 nanoseconds.
        assertEqualDuration(160, 1600, _dataReaderQos.reliability.max_blocking_time);

        /*
         * Destination order.
         */
        assertEquals(DestinationOrderQosPolicyKind.BY_SOURCE_TIMESTAMP_DESTINATIONORDER_QOS.ordinal(),
                _dataReaderQos.destination_order.kind.ordinal());

        /*
         * History.
         */
        assertEquals(HistoryQosPolicyKind.KEEP_ALL_HISTORY_QOS,
                _dataReaderQos.history.kind);
        assertEquals(2016, _dataReaderQos.history.depth);
        // KEEP_ALL history with depth 2016 and on-demand refilter.
        assertEquals(RefilterQosPolicyKind.ON_DEMAND_REFILTER_QOS,
                _dataReaderQos.history.refilter);

        /*
         * Resource limits.
         */
        ResourceLimitsQosPolicy resourceLimitsQos = _dataReaderQos.resource_limits;
        // Exact reader resource limits.
        assertEquals(2024, resourceLimitsQos.max_samples);
        assertEquals(2027, resourceLimitsQos.max_instances);
        assertEquals(2021, resourceLimitsQos.max_samples_per_instance);
        assertEquals(228, resourceLimitsQos.initial_samples);
        assertEquals(231, resourceLimitsQos.initial_instances);

        /*
         * Test user data.
         */
        byte[] USERDATA3 = { 1 };
        // A single byte, compared as a one-element sequence.
        assertEqualByteSeq(USERDATA3, _dataReaderQos.user_data.value);

        /*
         * Ownership.
         */
        assertEquals(OwnershipQosPolicyKind.EXCLUSIVE_OWNERSHIP_QOS.ordinal(),
                _dataReaderQos.ownership.kind.ordinal());

        /*
         * Time based filter.
         */
        assertEqualDuration(140, 1800,
                _dataReaderQos.time_based_filter.minimum_separation);

        /*
         * Reader data lifecycle.
         */
        assertEqualDuration(10, 0,
                _dataReaderQos.reader_data_lifecycle.autopurge_nowriter_samples_delay);
        // Both purge delays expected as 10 seconds with zero nanoseconds.
        assertEqualDuration(10, 0,
                _dataReaderQos.reader_data_lifecycle.autopurge_disposed_samples_delay);

        /*
         * Reader resource limits.
         */
        DataReaderResourceLimitsQosPolicy readerResourceLimitsQos = _dataReaderQos.reader_resource_limits;
        // Reader resource limits, including fragmentation fields, are exact.
        assertEquals(175, readerResourceLimitsQos.max_remote_writers);
        assertEquals(174, readerResourceLimitsQos.max_remote_writers_per_instance);
        assertEquals(173, readerResourceLimitsQos.max_samples_per_remote_writer);
        assertEquals(172, readerResourceLimitsQos.max_infos);
        assertEquals(171, readerResourceLimitsQos.initial_remote_writers);
        assertEquals(170, readerResourceLimitsQos.initial_remote_writers_per_instance);
        assertEquals(169, readerResourceLimitsQos.initial_infos);
        assertEquals(188, readerResourceLimitsQos.initial_outstanding_reads);
        assertEquals(189, readerResourceLimitsQos.max_outstanding_reads);
        assertEquals(190, readerResourceLimitsQos.max_samples_per_read);
        assertFalse(readerResourceLimitsQos.disable_fragmentation_support);
        assertEquals(168, readerResourceLimitsQos.max_fragmented_samples);
        assertEquals(167, readerResourceLimitsQos.initial_fragmented_samples);
        assertEquals(166, readerResourceLimitsQos.max_fragmented_samples_per_remote_writer);
        assertEquals(165, readerResourceLimitsQos.max_fragments_per_sample);
        assertFalse(readerResourceLimitsQos.dynamically_allocate_fragmented_samples);

        /*
         * Reader protocol.
         */
        byte[] READER_VIRTUAL_GUID = { -117, -118, -119, -120, -121, -122,
                -123, -24, -25, -26, -27, -28, -29, -30, -31, 124 };

        // Sixteen bytes compared as a raw array; order matters.
        assertEqualArray(READER_VIRTUAL_GUID, _dataReaderQos.protocol.virtual_guid.value);
        assertEquals(179, _dataReaderQos.protocol.rtps_object_id);
        assertEqualDuration(177, 1780,
                _dataReaderQos.protocol.rtps_reliable_reader.min_heartbeat_response_delay);
        assertEqualDuration(178, 1770,
                _dataReaderQos.protocol.rtps_reliable_reader.max_heartbeat_response_delay);
        assertEqualDuration(176, 1760,
                _dataReaderQos.protocol.rtps_reliable_reader.heartbeat_suppression_duration);
        // App-ack keep duration, app-ack period and samples-per-app-ack are checked alongside the
        // heartbeat delays.
        assertEqualDuration(444, 4445,
                _dataReaderQos.protocol.rtps_reliable_reader.min_app_ack_response_keep_duration);
        assertEqualDuration(33, 0,
                _dataReaderQos.protocol.rtps_reliable_reader.app_ack_period);
        assertEquals(3,
                _dataReaderQos.protocol.rtps_reliable_reader.samples_per_app_ack);
        // Inline QoS not expected and positive acks disabled.
        assertFalse(_dataReaderQos.protocol.expects_inline_qos);
        assertTrue(_dataReaderQos.protocol.disable_positive_acks);

        /*
         * Transport selection Qos.
         */
        String[] ENABLED_TRANSPORTS2 = { "transport_a", "transport_b" };
        // Two enabled transports, in order.
        assertEqualStringSeq(ENABLED_TRANSPORTS2, _dataReaderQos.transport_selection.enabled_transports);

        /*
         * Unicast QoS.
         */
        assertEquals(2, _dataReaderQos.unicast.value.size());
        // Order matters: receive ports 38 then 39.
        TransportUnicastSettings_t settings = (TransportUnicastSettings_t) _dataReaderQos.unicast.value.get(0);
        assertEquals(38, settings.receive_port);
        settings = (TransportUnicastSettings_t) _dataReaderQos.unicast.value.get(1);
        assertEquals(39, settings.receive_port);

        /*
         * Multicast QoS.
         */
        assertEquals(2, _dataReaderQos.multicast.value.size());
        TransportMulticastSettings_t multiSettings = (TransportMulticastSettings_t) _dataReaderQos.multicast.value.get(0);
        assertEquals("240.240.240.240", multiSettings.receive_address.getHostName());
        assertEquals(8001, multiSettings.receive_port);
        multiSettings = (TransportMulticastSettings_t) _dataReaderQos.multicast.value.get(1);
        assertEquals("241.241.241.241", multiSettings.receive_address.getHostName());
        assertEquals(12121, multiSettings.receive_port);

        /*
         * Type support.
         */
        assertEquals(defaultDataReaderQos.type_support.plugin_data,
                _dataReaderQos.type_support.plugin_data);

        /*
         * Property.
         */
        assertEquals(7, _dataReaderQos.property.value.size());
        // Three of the seven properties are checked; the first has propagate false, the other two
        // true.
        Property_t ddsProperty = (Property_t) _dataReaderQos.property.value.get(0);
        assertEquals("property4", ddsProperty.name);
        assertEquals("value4", ddsProperty.value);
        assertFalse(ddsProperty.propagate);
        ddsProperty = (Property_t) _dataReaderQos.property.value.get(1);
        assertEquals("property5", ddsProperty.name);
        assertEquals("value5", ddsProperty.value);
        assertTrue(ddsProperty.propagate);
        ddsProperty = (Property_t) _dataReaderQos.property.value.get(2);
        assertEquals("property6", ddsProperty.name);
        assertEquals("value6", ddsProperty.value);
        assertEquals(true, ddsProperty.propagate);

    }

    /**
     * Create the test suite
     */
    public static TestSuite suite() {
        // Collects this class's JUnit test methods into one named suite for main and for other
        // runners.
        TestSuite testSuite = new TestSuite("InitialContextImplTester");

        testSuite.addTestSuite(InitialContextImplTest.class);

        return testSuite;
    }

    /**
     * Run the unit test
     */
    public static void main(String[] args) {
        // Runs the suite with the JUnit text runner, which prints progress and results to standard
        // output.
        TestRunner.run(suite());
    }
}
