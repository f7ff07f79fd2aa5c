package com.lornevex.jms.test;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.OwnershipQosPolicyKind;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.Publisher;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.Subscriber;
import com.lornevex.jms.ConnectionImpl;
import com.lornevex.jms.MessageConsumerImpl;
import com.lornevex.jms.MessageProducerImpl;
import com.lornevex.jms.SessionImpl;
import com.lornevex.jms.TopicImpl;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Test Cases testing that the values from an XML base QoS profiles have been loaded correctly.
 */
public class InitialContextXMLBaseTest extends InitialContextImplTest {

    /**
     * Relative path, resolved against the working directory, so the profile file is only found
     * when the tests run from the expected directory. Every test in this class loads this same
     * file.
     */
    private static final String _BASE_QoS_FILE = "../resource/xml/test/BaseQosTest.xml";
    /**
     * Expected partition lists: PARTITIONS1 is what BaseLib::cf1 yields, PARTITIONS2 is what
     * TestLib2::cf3 sets in its place.
     */
    private static final String[] PARTITIONS1 = {"partition1"};
    private static final String[] PARTITIONS2 = {"partition2"};

    /**
     * Test XML links in QoS profile works for top-level factories, topics, etc.
     * This test checks that the base profile is properly included in the derived profile
     * and that QoS values are properly loaded
     */
    @SuppressWarnings("deprecation")
    public void testXMLBaseConnectionFactory1()
            throws JMSException, NamingException {

        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, _BASE_QoS_FILE);

        String connFactoryName = "BaseLib::cf1";
        // Called before the InitialContext is built, so whatever it puts into prop for this
        // factory name is already there when the context reads the properties.
        UtilitiesTest.initDomainId(prop, connFactoryName);

        InitialContext context = new InitialContext(prop);

        //Create connection factory and connection
        ConnectionFactory connFactory = (ConnectionFactory) context.lookup("BaseLib::cf1");
        _connection = connFactory.createConnection();
        assertNotNull(_connection);

        // Check DomainParticipant QoS values in inherited profile.
        DomainParticipant participant = ((ConnectionImpl) _connection).getParticipant();
        assertNotNull(participant);
        // get_qos fills the shared _participantQos field. The assertions read that snapshot, so it
        // must be refetched before each check.
        participant.get_qos(_participantQos);

        // 22 is the id BaseLib::cf1 must yield. The helper expects the same number for the
        // profiles that keep the base value.
        assertEquals(22, _participantQos.wire_protocol.participant_id);

        // Create session and check that Subscriber and Publisher QoS Policies are loaded properly
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);

        // getPublisher and getSubscriber exist on SessionImpl, not on javax.jms.Session, so this
        // cast ties the test to that implementation.
        Publisher publisher = ((SessionImpl) _session).getPublisher();
        assertNotNull(publisher);
        publisher.get_qos(_publisherQos);
        assertEqualStringSeq(PARTITIONS1, _publisherQos.partition.name);

        Subscriber subscriber = ((SessionImpl) _session).getSubscriber();
        assertNotNull(subscriber);
        subscriber.get_qos(_subscriberQos);
        assertEqualStringSeq(PARTITIONS1, _subscriberQos.partition.name);
    } // testXMLBaseConnectionFactory1()

    /**
     * Test XML links in QoS profile works for top-level factories, topics, etc.
     * This test checks that the profile is being inherited properly and that the QoS
     * are properly over-riden.
     */
    public void testXMLBaseConnectionFactory2()
            throws JMSException, NamingException {

        // Expects the same participant id and partitions as BaseLib::cf1. The helper also checks
        // the user data and the asynchronous-write setting.
        connectionFactoryChecking(PARTITIONS1, "TestLib1::cf2", 22);
    } // testXMLBaseConnectionFactory2()

    /**
     * Test XML links in QoS profile works for top-level factories, topics, etc.
     * This test checks that the profile is being inherited properly and that the QoS
     * are properly over-riden.
     */
    public void testXMLBaseConnectionFactory3()
            throws JMSException, NamingException {

        // Both the participant id (55 instead of 22) and the partitions (PARTITIONS2) differ from
        // BaseLib::cf1, so here the derived profile's own values must win over the base.
        connectionFactoryChecking(PARTITIONS2, "TestLib2::cf3", 55);
    } // testXMLBaseConnectionFactory3()

    /**
     * Test XML links in QoS profile works for nested-level factories, topics, etc.
     * This test checks that the profile is being inherited properly and that the QoS
     * are properly loaded for nested elements.
     */
    public void testXMLNestedBaseConnectionFactory1()
            throws NamingException, JMSException {

        // Same expectations as BaseLib::cf1, now for a factory from TestLib3.
        connectionFactoryChecking(PARTITIONS1, "TestLib3::cf4", 22);
    } // testXMLNestedBaseConnectionFactory1()

    /**
     * Test XML links in QoS profile works for nested-level factories, topics, etc.
     * This test checks that the profile is being inherited properly and that the QoS
     * are properly loaded for nested elements.
     */
    public void testXMLNestedBaseConnectionFactory2()
            throws NamingException, JMSException {

        // Same expectations as TestLib3::cf4, for a second factory in that library.
        connectionFactoryChecking(PARTITIONS1, "TestLib3::cf5", 22);
    } // testXMLNestedBaseConnectionFactory2()

    /**
     * Test XML links in QoS profile works for top-level factories, topics, etc.
     * This test checks that the DataWriter QoS uses the profile's writers matching rules
     * and that the Topic QoS is point to by the DataWriter QoS
     */

    public void testXMLBaseTopic1()
            throws JMSException, NamingException {

        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, _BASE_QoS_FILE);

        // No initDomainId here. The connection comes from the inherited _factory, and the context
        // is only used to look up the topic.
        InitialContext context = new InitialContext(prop);

        //Create connection, session (DUPS_OK_ACKNOWLEDGE), check created Session setting
        _connection = _factory.createConnection();
        assertNotNull(_connection);
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);

        // Create Producer and Consumer
        _topic = (Topic) context.lookup("BaseLib::t1");
        assertNotNull(_topic);
        
        //should not be bound yet
        assertNull(((TopicImpl) _topic).getDDSTopic(_connection));

        // Creating the producer binds the topic to this connection. Before it, getDDSTopic returns
        // null, as asserted above; after it, a DDS topic must exist.
        _producer = _session.createProducer(_topic);
        assertNotNull(_producer);

        // check that Topic QoS values are loaded from the inherited profile
        com.lornevex.dds.topic.Topic ddsTopic = ((TopicImpl) _topic).getDDSTopic(_connection);
        assertNotNull(ddsTopic);
        ddsTopic.get_qos(_ddsTopicQos);

        // Duration_t takes seconds, then nanoseconds, so this is 4 s plus 10 ns. The 2/20 and 3/30
        // values below read the same way.
        Duration_t duration = new Duration_t(4, 10);
        assertEquals(duration, _ddsTopicQos.deadline.period);

        //validate dataWriter profile
        DataWriter dataWriter = ((MessageProducerImpl) _producer).getDataWriter();
        assertNotNull(dataWriter);
        dataWriter.get_qos(_dataWriterQos);

        duration = new Duration_t(2, 20);
        assertEquals(duration, _dataWriterQos.liveliness.lease_duration);

        //validate dataReader profile
        _consumer = _session.createConsumer(_topic);
        assertNotNull(_consumer);

        DataReader dataReader = ((MessageConsumerImpl) _consumer).getDataReader();
        assertNotNull(dataReader);
        dataReader.get_qos(_dataReaderQos);

        duration = new Duration_t(3, 30);
        assertEquals(duration, _dataReaderQos.time_based_filter.minimum_separation);
    } // testXMLBaseTopic1()

    /**
     * Test XML links in QoS profile works for top-level factories, topics, etc.
     * This test checks that the DataWriter QoS uses the profile's writers matching rules
     * and that the Topic QoS is point to by the DataWriter QoS
     */
    public void testXMLBaseTopic2()
            throws NamingException, JMSException {

        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, _BASE_QoS_FILE);

        InitialContext context = new InitialContext(prop);

        // Expected topic_data bytes, compared element by element against the loaded sequence.
        final byte[] TOPICDATA = {5, 4, 3, 2, 1, 0};

        //Create connection, session (DUPS_OK_ACKNOWLEDGE), check created Session setting
        _connection = _factory.createConnection();
        assertNotNull(_connection);
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);

        // Create Producer and Consumer
        _topic = (Topic) context.lookup("TestLib1::t2");
        assertNotNull(_topic);
        
        //should not be bound yet
        assertNull(((TopicImpl) _topic).getDDSTopic(_connection));

        _producer = _session.createProducer(_topic);
        assertNotNull(_producer);

        // check that Topic QoS values are loaded from the inherited profile
        com.lornevex.dds.topic.Topic ddsTopic = ((TopicImpl) _topic).getDDSTopic(_connection);
        assertNotNull(ddsTopic);
        ddsTopic.get_qos(_ddsTopicQos);

        assertEqualByteSeq(TOPICDATA, _ddsTopicQos.topic_data.value);

        Duration_t duration = new Duration_t(4, 10);
        assertEquals(duration, _ddsTopicQos.deadline.period);

        //validate dataWriter profile
        DataWriter dataWriter = ((MessageProducerImpl) _producer).getDataWriter();
        assertNotNull(dataWriter);
        dataWriter.get_qos(_dataWriterQos);

        duration = new Duration_t(2, 20);
        assertEquals(duration, _dataWriterQos.liveliness.lease_duration);

        // Strength 88 and EXCLUSIVE ownership come from the writer side of TestLib1::t2. The
        // reader below must report the same EXCLUSIVE kind.
        assertEquals(88, _dataWriterQos.ownership_strength.value);
        assertEquals(OwnershipQosPolicyKind.EXCLUSIVE_OWNERSHIP_QOS, _dataWriterQos.ownership.kind);

        //validate dataReader profile
        _consumer = _session.createConsumer(_topic);
        assertNotNull(_consumer);

        DataReader dataReader = ((MessageConsumerImpl) _consumer).getDataReader();
        assertNotNull(dataReader);
        dataReader.get_qos(_dataReaderQos);

        duration = new Duration_t(3, 30);
        assertEquals(duration, _dataReaderQos.time_based_filter.minimum_separation);

        assertEquals(OwnershipQosPolicyKind.EXCLUSIVE_OWNERSHIP_QOS, _dataReaderQos.ownership.kind);

    } // testXMLBaseTopic2()

    /**
     * Test XML links in QoS profile works for top-level factories, topics, etc.
     * This test checks that the DataWriter QoS uses the profile's writers matching rules
     * and that the Topic QoS is point to by the DataWriter QoS. This test also ensures that
     * the profiles are overriding the base-profile's values
     */
    public void testXMLBaseTopic3()
            throws NamingException, JMSException {

        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, _BASE_QoS_FILE);

        InitialContext context = new InitialContext(prop);

        final byte[] TOPICDATA = {5, 4, 3, 2, 1, 0};

        //Create connection, session (DUPS_OK_ACKNOWLEDGE), check created Session setting
        _connection = _factory.createConnection();
        assertNotNull(_connection);
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);

        // Create Producer and Consumer
        _topic = (Topic) context.lookup("TestLib2::t3");
        _producer = _session.createProducer(_topic);
        assertNotNull(_producer);

        // check that Base QoS values are loaded from the inherited profile
        com.lornevex.dds.topic.Topic ddsTopic = ((TopicImpl) _topic).getDDSTopic(_connection);
        assertNotNull(ddsTopic);
        ddsTopic.get_qos(_ddsTopicQos);

        assertEqualByteSeq(TOPICDATA, _ddsTopicQos.topic_data.value);

        // TestLib2::t3 overrides the base values: deadline 5 s 50 ns instead of 4 s 10 ns, writer
        // lease 6/60 instead of 2/20, reader separation 4/40 instead of 3/30. The topic_data still
        // matches the other topics.
        Duration_t duration = new Duration_t(5, 50);
        assertEquals(duration, _ddsTopicQos.deadline.period);

        //validate dataWriter profile
        DataWriter dataWriter = ((MessageProducerImpl) _producer).getDataWriter();
        assertNotNull(dataWriter);
        dataWriter.get_qos(_dataWriterQos);

        duration = new Duration_t(6, 60);
        assertEquals(duration, _dataWriterQos.liveliness.lease_duration);

        assertEquals(88, _dataWriterQos.ownership_strength.value);
        // Ownership kind becomes SHARED while strength keeps the 88 seen for TestLib1::t2, so the
        // two policies are overridden independently.
        assertEquals(OwnershipQosPolicyKind.SHARED_OWNERSHIP_QOS, _dataWriterQos.ownership.kind);

        //validate dataReader profile
        _consumer = _session.createConsumer(_topic);
        assertNotNull(_consumer);

        DataReader dataReader = ((MessageConsumerImpl) _consumer).getDataReader();
        assertNotNull(dataReader);
        dataReader.get_qos(_dataReaderQos);

        duration = new Duration_t(4, 40);
        assertEquals(duration, _dataReaderQos.time_based_filter.minimum_separation);

        assertEquals(OwnershipQosPolicyKind.SHARED_OWNERSHIP_QOS, _dataReaderQos.ownership.kind);

    } // testXMLBaseTopic3()

    /**
     * Test XML links in QoS profile works for top-level factories, topics, etc.
     * This test checks that the DataWriter QoS uses the profile's writers matching rules
     * and that the Topic QoS is point to by the DataWriter QoS. This test also ensures that
     * the profiles are properly loading nested topical types.
     */
    public void testXMLNestedBaseTopic1()
            throws NamingException, JMSException {

        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, _BASE_QoS_FILE);

        InitialContext context = new InitialContext(prop);

        final byte[] TOPICDATA = {5, 4, 3, 2, 1, 0};

        //Create connection, session (DUPS_OK_ACKNOWLEDGE), check created Session setting
        _connection = _factory.createConnection();
        assertNotNull(_connection);
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);

        // Create Producer and Consumer
        _topic = (Topic) context.lookup("TestLib3::t4");
        assertNotNull(_topic);

        //should not be bound yet
        assertNull(((TopicImpl) _topic).getDDSTopic(_connection));

        _producer = _session.createProducer(_topic);
        assertNotNull(_producer);

        // check that Topic QoS values are loaded from the inherited profile
        com.lornevex.dds.topic.Topic ddsTopic = ((TopicImpl) _topic).getDDSTopic(_connection);
        assertNotNull(ddsTopic);
        ddsTopic.get_qos(_ddsTopicQos);

        // This nested topic must give the same deadline, lease and separation as BaseLib::t1, plus
        // the topic_data and ownership values of TestLib1::t2.
        Duration_t duration = new Duration_t(4, 10);
        assertEquals(duration, _ddsTopicQos.deadline.period);

        assertEqualByteSeq(TOPICDATA, _ddsTopicQos.topic_data.value);

        //validate dataWriter profile
        DataWriter dataWriter = ((MessageProducerImpl) _producer).getDataWriter();
        assertNotNull(dataWriter);
        dataWriter.get_qos(_dataWriterQos);

        duration = new Duration_t(2, 20);
        assertEquals(duration, _dataWriterQos.liveliness.lease_duration);

        assertEquals(88, _dataWriterQos.ownership_strength.value);
        assertEquals(OwnershipQosPolicyKind.EXCLUSIVE_OWNERSHIP_QOS, _dataWriterQos.ownership.kind);

        //validate dataReader profile
        _consumer = _session.createConsumer(_topic);
        assertNotNull(_consumer);

        DataReader dataReader = ((MessageConsumerImpl) _consumer).getDataReader();
        assertNotNull(dataReader);
        dataReader.get_qos(_dataReaderQos);

        duration = new Duration_t(3, 30);
        assertEquals(duration, _dataReaderQos.time_based_filter.minimum_separation);

        assertEquals(OwnershipQosPolicyKind.EXCLUSIVE_OWNERSHIP_QOS, _dataReaderQos.ownership.kind);

    } // testXMLNestedBaseTopic1()

    /**
     * Test XML links in QoS profile works for top-level factories, topics, etc.
     * This test checks that the DataWriter QoS uses the profile's writers matching rules
     * and that the Topic QoS is point to by the DataWriter QoS. This test also ensures that
     * the profiles are properly overriding their base-profile's values for nested topics
     */
    public void testXMLNestedBaseTopic2()
            throws NamingException, JMSException {

        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, _BASE_QoS_FILE);

        InitialContext context = new InitialContext(prop);

        final byte[] TOPICDATA = {5, 4, 3, 2, 1, 0};

        //Create connection, session (DUPS_OK_ACKNOWLEDGE), check created Session setting
        _connection = _factory.createConnection();
        assertNotNull(_connection);
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);

        // Create Producer and Consumer
        _topic = (Topic) context.lookup("TestLib3::t5");
        assertNotNull(_topic);

        //should not be bound yet
        assertNull(((TopicImpl) _topic).getDDSTopic(_connection));

        _producer = _session.createProducer(_topic);
        assertNotNull(_producer);

        // check that Topic QoS values are loaded from the inherited profile
        com.lornevex.dds.topic.Topic ddsTopic = ((TopicImpl) _topic).getDDSTopic(_connection);
        assertNotNull(ddsTopic);
        ddsTopic.get_qos(_ddsTopicQos);

        // Same topic and writer timing values as TestLib3::t4.
        Duration_t duration = new Duration_t(4, 10);
        assertEquals(duration, _ddsTopicQos.deadline.period);

        assertEqualByteSeq(TOPICDATA, _ddsTopicQos.topic_data.value);

        //validate dataWriter profile
        DataWriter dataWriter = ((MessageProducerImpl) _producer).getDataWriter();
        assertNotNull(dataWriter);
        dataWriter.get_qos(_dataWriterQos);

        duration = new Duration_t(2, 20);
        assertEquals(duration, _dataWriterQos.liveliness.lease_duration);

        assertEquals(88, _dataWriterQos.ownership_strength.value);

        //validate dataReader profile
        _consumer = _session.createConsumer(_topic);
        assertNotNull(_consumer);

        DataReader dataReader = ((MessageConsumerImpl) _consumer).getDataReader();
        assertNotNull(dataReader);
        dataReader.get_qos(_dataReaderQos);

        duration = new Duration_t(3, 30);
        assertEquals(duration, _dataReaderQos.time_based_filter.minimum_separation);

        assertEquals(OwnershipQosPolicyKind.EXCLUSIVE_OWNERSHIP_QOS, _dataReaderQos.ownership.kind);

    } // testXMLNestedBaseTopic2()

    /**
     * This method is used by the connection factory test methods to
     * open connection factories and confirm that XML base QoS values
     * have been properly loaded.
     */
    private void connectionFactoryChecking(final String[] PARTITIONS, final String connStr,
            final int participantId)
            throws JMSException, NamingException {

        // Shared by the factory tests. Each call builds its own InitialContext, with the domain id
        // for connStr set before construction.
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, _BASE_QoS_FILE);
        UtilitiesTest.initDomainId(prop, connStr);
        InitialContext context = new InitialContext(prop);
        // User data that every checked factory must carry, whichever library it comes from. It is
        // compared element by element.
        final byte[] USERDATA = {2, 2, 3, 3};

        //Create connection factory and connection
        ConnectionFactory connFactory = (ConnectionFactory) context.lookup(connStr);
        _connection = connFactory.createConnection();
        assertNotNull(_connection);

        // Check DomainParticipant QoS values in inherited profile.
        DomainParticipant participant = ((ConnectionImpl) _connection).getParticipant();
        assertNotNull(participant);
        participant.get_qos(_participantQos);

        // Varies per caller: 22 where the base value is kept, 55 where TestLib2::cf3 overrides it.
        assertEquals(participantId, _participantQos.wire_protocol.participant_id);
        assertEqualByteSeq(USERDATA, _participantQos.user_data.value);

        // Create session and check that Subscriber and Publisher QoS Policies are loaded properly
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);

        Publisher publisher = ((SessionImpl) _session).getPublisher();
        assertNotNull(publisher);
        publisher.get_qos(_publisherQos);
        assertEqualStringSeq(PARTITIONS, _publisherQos.partition.name);
        // Every factory checked here must have asynchronous writes disabled on its publisher.
        assertTrue(_publisherQos.asynchronous_publisher.disable_asynchronous_write);

        Subscriber subscriber = ((SessionImpl) _session).getSubscriber();
        assertNotNull(subscriber);
        subscriber.get_qos(_subscriberQos);
        // The subscriber must carry the same partitions as the publisher.
        assertEqualStringSeq(PARTITIONS, _subscriberQos.partition.name);
    } // connectionFactoryChecking
}
