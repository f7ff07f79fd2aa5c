/*
 * Loads a test XML file through InitialContext and checks that its special values reach the live
 * DDS entities. Each test builds the context and creates a connection, either from a looked-up
 * factory or from the inherited _factory, then a session, topic and producer or consumer. It then
 * reads the QoS back from the underlying DomainParticipant, DDS topic, DataWriter or DataReader.
 * The inherited QoS holder fields are filled in place by get_qos, so the assertions check what
 * each entity reports after creation. Apart from those inherited fields, tests share no state.
 */
package com.lornevex.jms.test;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.infrastructure.AvailabilityQosPolicy;
import com.lornevex.dds.infrastructure.BuiltinTopicReaderResourceLimits_t;
import com.lornevex.dds.infrastructure.DataReaderResourceLimitsQosPolicy;
import com.lornevex.dds.infrastructure.TransportMulticastSettings_t;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.jms.ConnectionImpl;
import com.lornevex.jms.MessageConsumerImpl;
import com.lornevex.jms.MessageProducerImpl;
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
 * Test Initial Context with file SpecialValuesTest.xml.
 */
public class InitialContextSpecialValuesTest extends InitialContextImplTest {
    
    private static final String SPECIAL_VALUES_FILE 
    = "../resource/xml/test/SpecialValuesTest.xml";
    
    public void testSpecialConstantsParticipant() 
    throws NamingException, JMSException{
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, SPECIAL_VALUES_FILE);
        String connFactoryName = "TestLib::SpecialValuesConnectionFactory";
        // Adds the domain id setting for this factory to prop before the context is built from it.
        UtilitiesTest.initDomainId(prop, connFactoryName);
        
        InitialContext context = new InitialContext(prop);
        
        // The factory comes from the file here, not from the inherited _factory, because the
        // participant under test belongs to this factory's connection.
        ConnectionFactory connFactory  = (ConnectionFactory)context.lookup(connFactoryName);
        _connection = connFactory.createConnection();
        assertNotNull(_connection);
        
        DomainParticipant _participant =
            ((ConnectionImpl)_connection).getParticipant();
        assertNotNull(_participant);
        

        // get_qos fills the inherited _participantQos in place; the asserts below read that
        // holder.
        _participant.get_qos(_participantQos);
        
        assertEquals(3, _participantQos.transport_builtin.mask);
        
        assertEquals(-1, 
            _participantQos.resource_limits.local_writer_allocation.max_count);

        assertEquals(-1, 
            _participantQos.event.max_count);
        
        // Both parts of the shutdown timeout must equal Integer.MAX_VALUE, while both parts of the
        // cleanup period must be zero.
        assertEquals(Integer.MAX_VALUE,
                _participantQos.database.shutdown_timeout.sec);
            assertEquals(Integer.MAX_VALUE,
                _participantQos.database.shutdown_timeout.nanosec);
            assertEquals(0,
                _participantQos.database.cleanup_period.sec);
            assertEquals(0,
                _participantQos.database.cleanup_period.nanosec);
            assertEquals(-1,
                _participantQos.database.max_weak_references);
            
            BuiltinTopicReaderResourceLimits_t readerResourceLimits =
                _participantQos.discovery_config.participant_reader_resource_limits;
            assertEquals(-1, readerResourceLimits.max_samples);
            assertEquals(-1, readerResourceLimits.max_infos);
            assertEquals(-1, readerResourceLimits.max_outstanding_reads);
    }
    
    public void testSpecialConstantsTopic() throws NamingException, JMSException{
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, SPECIAL_VALUES_FILE);
        InitialContext context = new InitialContext(prop);
        
        _connection = _factory.createConnection();
        assertNotNull(_connection);
        
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);
        
        _topic = (Topic) context.lookup("TestLib::SpecialValuesTopic");
        assertNotNull(_topic);
        // Before any endpoint exists, the connection has no DDS topic for this JMS topic. The
        // createProducer call below is what makes getDDSTopic return one.
        assertNull(((TopicImpl)_topic).getDDSTopic(_connection));
        
        _producer = _session.createProducer(_topic);
        assertNotNull(_producer);

        com.lornevex.dds.topic.Topic ddsTopic = 
            ((TopicImpl)_topic).getDDSTopic(_connection);
        assertNotNull(ddsTopic);
        
        // Reads the QoS of the DDS topic now created for this connection into the inherited
        // _ddsTopicQos.
        ddsTopic.get_qos(_ddsTopicQos);
        
        assertEquals(-1, _ddsTopicQos.resource_limits.max_samples);
        assertEquals(-1, _ddsTopicQos.resource_limits.max_instances);
        assertEquals(-1, _ddsTopicQos.resource_limits.max_samples_per_instance);
    }
    
    public void testSpecialConstantsDataWriter() 
    throws NamingException, JMSException{
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, SPECIAL_VALUES_FILE);
        InitialContext context = new InitialContext(prop);
        
        _connection = _factory.createConnection();
        assertNotNull(_connection);
        
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);
        
        _topic = (Topic) context.lookup("TestLib::SpecialValuesTopic");
        assertNotNull(_topic);
        assertNull(((TopicImpl)_topic).getDDSTopic(_connection));
        
        _producer = _session.createProducer(_topic);
        assertNotNull(_producer);
        
        // The cast relies on the session handing out a MessageProducerImpl, whose DataWriter
        // carries the QoS under test.
        DataWriter dataWriter 
        = ((MessageProducerImpl) _producer).getDataWriter();
        assertNotNull(dataWriter);
        
        dataWriter.get_qos(_dataWriterQos);
        
        assertEquals(-1, _dataWriterQos.writer_resource_limits.max_batches);
        assertEquals(-1, _dataWriterQos.writer_resource_limits.max_virtual_writers);
        
        assertEquals(-1, 
            _dataWriterQos.protocol.rtps_reliable_writer.high_watermark);
        assertEquals(-1, 
            _dataWriterQos.protocol.rtps_reliable_writer.max_heartbeat_retries);
        // The heartbeat period is checked through is_auto rather than as a number, so only its
        // automatic flag matters.
        assertEquals(
            _dataWriterQos.protocol.rtps_reliable_writer.virtual_heartbeat_period.is_auto(),
            true);
        
        // max_data_bytes is the one batch limit expected as a plain number, 10, while the other
        // two read back as -1.
        assertEquals(10, _dataWriterQos.batch.max_data_bytes);
        assertEquals(-1, _dataWriterQos.batch.max_meta_data_bytes);
        assertEquals(-1, _dataWriterQos.batch.max_samples);
    }
    
    public void testSpecialConstantsDataReader() 
    throws NamingException, JMSException{
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, SPECIAL_VALUES_FILE);
        InitialContext context = new InitialContext(prop);
        
        _connection = _factory.createConnection();
        assertNotNull(_connection);
        
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);
        
        _topic = (Topic) context.lookup("TestLib::SpecialValuesTopic");
        assertNotNull(_topic);
        assertNull(((TopicImpl)_topic).getDDSTopic(_connection));
        
        _consumer = _session.createConsumer(_topic);
        assertNotNull(_consumer);
        
        DataReader dataReader 
        = ((MessageConsumerImpl) _consumer).getDataReader();
        assertNotNull(dataReader);
        
        dataReader.get_qos(_dataReaderQos);
        
        // All five reader resource limits below are expected to read back as -1.
        DataReaderResourceLimitsQosPolicy dataReaderResourceLimits 
        = _dataReaderQos.reader_resource_limits;
        assertEquals(-1, dataReaderResourceLimits.max_remote_writers);
        assertEquals(-1, dataReaderResourceLimits.max_remote_writers_per_instance);
        assertEquals(-1, dataReaderResourceLimits.max_samples_per_remote_writer);
        assertEquals(-1, dataReaderResourceLimits.max_outstanding_reads);
        assertEquals(-1, dataReaderResourceLimits.max_fragments_per_sample);
        
        AvailabilityQosPolicy dataReaderAvailability 
        = _dataReaderQos.availability;
        // Both availability waiting times must report automatic rather than a fixed duration.
        assertEquals(dataReaderAvailability.max_data_availability_waiting_time.is_auto(),
                true);
        assertEquals(dataReaderAvailability.max_endpoint_availability_waiting_time.is_auto(),
                true);
    }
    
    public void testIpAddresses() 
    throws NamingException, JMSException{
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, SPECIAL_VALUES_FILE);
        InitialContext context = new InitialContext(prop);
        
        _connection = _factory.createConnection();
        assertNotNull(_connection);
        
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);
        
        _topic = (Topic) context.lookup("TestLib::SpecialValuesTopic");
        assertNotNull(_topic);
        assertNull(((TopicImpl)_topic).getDDSTopic(_connection));
        
        // A consumer is created so that a DataReader exists whose QoS holds the multicast
        // settings.
        _consumer = _session.createConsumer(_topic);
        assertNotNull(_consumer);
        
        DataReader dataReader = ((MessageConsumerImpl) _consumer).getDataReader();
        assertNotNull(dataReader);
        
        dataReader.get_qos(_dataReaderQos);
        
        // Only the first entry of the reader's multicast list is checked.
        TransportMulticastSettings_t multiSettings = 
            (TransportMulticastSettings_t) _dataReaderQos.multicast.value.get(0);
        // The address is compared as text via toString, so the expected string must match that
        // method's exact format, including the leading slash.
        assertEquals("/240:0:0:0:0:0:0:240", multiSettings.receive_address.toString());
    }
}
