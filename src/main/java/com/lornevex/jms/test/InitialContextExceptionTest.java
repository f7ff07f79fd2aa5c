/*
 * Exercises the failure paths of the XML-backed InitialContext. Each test points
 * Context.PROVIDER_URL at a test XML file, builds a context, and expects a NamingException,
 * ConfigurationException or JMSException at one particular step; the empty catch swallows it, so
 * reaching fail() is the only way to fail. Errors can surface at three stages: constructing the
 * context (missing or unparsable file, no provider URL), looking up a name, or creating a JMS
 * object from a looked-up entry. Tests that use the inherited _factory, _connection, _session and
 * endpoint fields depend on the base setUp running first. The printed banners bracket log output
 * that each test expects.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.TopicImpl;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class InitialContextExceptionTest extends InitialContextImplTest {
   
    private static final String INCONSISTENT_Qos_FILE
    = "../resource/xml/test/InconsistentQosTest.xml";
    private static final String UNEXISTING_FILE
    = "../resource/xml/test/Unexisting.xml";
    private static final String PARSER_ERROR_FILE
    = "../resource/xml/test/ParseErrorTest.xml";
    private static final String UNKNOWN_REF_FILE
    = "../resource/xml/test/UnknownRefTest.xml";
    
    /**
     * Holds the factory returned by a lookup. It is reset in setUp so that a test can assert it
     * stayed null when the lookup threw before the assignment.
     */
    private ConnectionFactory _connFactory;

    @Override
    public void setUp() throws JMSException, NamingException{
        // Runs the base setup first so the inherited factory and JMS fields are ready before this
        // class clears its own field.
        super.setUp();
        _connFactory = null;
    }
    
    public void testInconsistentConnectionQos() throws NamingException{
        System.out.println("!! Inconsistent QoS errors and warnings expected !!");
        
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, INCONSISTENT_Qos_FILE);
        String inconsistentFactoryName =
            "InconsistentTestLib::InconsistentParticipantConnectionFactory";
        
        // Adds the domain id setting for this factory to prop before the context is built from it.
        UtilitiesTest.initDomainId(prop, inconsistentFactoryName);
        
        InitialContext context = new InitialContext(prop);
        
        try{
            // The lookup itself must succeed, because a NamingException here escapes the method
            // and errors the test. Only createConnection is expected to raise the JMSException.
            _connFactory = (ConnectionFactory)context.lookup(inconsistentFactoryName);
            _connection = _connFactory.createConnection();
            fail("Should throw a JMSException");
        }catch(JMSException e){}
        
        System.out.println("!! End of expected inconsistent QoS errors and warnings !!");
    }
    
    public void testInconsistentTopicTopicQos1() 
    throws NamingException, JMSException{
        
        System.out.println("!! Inconsistent QoS errors and warnings expected !!");
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, INCONSISTENT_Qos_FILE);
        InitialContext context = new InitialContext(prop);
        
        _connection = _factory.createConnection();
        assertNotNull(_connection);
        
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);
        
        _topic = (Topic) context.lookup("InconsistentTestLib::InconsistentTopicTopic");
        assertNotNull(_topic);
        // Right after lookup the connection has no DDS topic for this JMS topic. Creating an
        // endpoint is what would make one, and that creation must fail here.
        assertNull(((TopicImpl)_topic).getDDSTopic(_connection));
        
        try{
            _producer = _session.createProducer(_topic);
            fail("Should throw a JMSException");
        }catch(JMSException e){}
        
        // createProducer threw before the assignment, so the field keeps whatever it held before,
        // and the test requires that to be null.
        assertNull(_producer);
        System.out.println("!! End of expected inconsistent QoS errors and warnings !!");
    }
    
    public void testInconsistentTopicTopicQos2() 
    throws NamingException, JMSException{

        System.out.println("!! Inconsistent QoS errors and warnings expected !!");
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, INCONSISTENT_Qos_FILE);
        InitialContext context = new InitialContext(prop);

        _connection = _factory.createConnection();
        assertNotNull(_connection);

        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);

        _topic = (Topic) context.lookup("InconsistentTestLib::InconsistentTopicTopic");
        assertNotNull(_topic);
        assertNull(((TopicImpl)_topic).getDDSTopic(_connection));

        try{
            _consumer = _session.createConsumer(_topic);
            fail("Should throw a JMSException");
        }catch(JMSException e){}

        assertNull(_consumer);
        System.out.println("!! End of expected inconsistent QoS errors and warnings !!");
    }
    
    public void testInconsistentTopicProducerQos() 
    throws NamingException, JMSException{
        System.out.println("!! Inconsistent QoS errors and warnings expected !!");
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, INCONSISTENT_Qos_FILE);
        InitialContext context = new InitialContext(prop);
        
        _connection = _factory.createConnection();
        assertNotNull(_connection);
        
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);
        
        // Differs from testInconsistentTopicTopicQos1 only in the looked-up entry; creating the
        // producer must still fail.
        _topic = (Topic) context.lookup("InconsistentTestLib::InconsistentDataWriterTopic");
        assertNotNull(_topic);
        assertNull(((TopicImpl)_topic).getDDSTopic(_connection));
        
        try{
            _producer = _session.createProducer(_topic);
            fail("Should throw a JMSException");
        }catch(JMSException e){}
        
        assertNull(_producer);
        
        System.out.println("!! End of expected inconsistent QoS errors and warnings !!");
    }
    
    public void testInconsistentTopicConsumerQos() 
    throws NamingException, JMSException{
        System.out.println("!! Inconsistent QoS errors and warnings expected !!");
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, INCONSISTENT_Qos_FILE);
        InitialContext context = new InitialContext(prop);
        
        _connection = _factory.createConnection();
        assertNotNull(_connection);
        
        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        assertNotNull(_session);
        
        // Same flow as the producer case, but the consumer side is exercised with its own
        // looked-up entry.
        _topic = (Topic) 
        context.lookup("InconsistentTestLib::InconsistentDataReaderTopic");
        assertNotNull(_topic);
        assertNull(((TopicImpl)_topic).getDDSTopic(_connection));
        
        try{
            _consumer = _session.createConsumer(_topic);
            fail("Should throw a JMSException");
        }catch(JMSException e){}
        
        assertNull(_consumer);
        System.out.println("!! End of expected inconsistent QoS errors and warnings !!");
    }
    
    public void testXMLObjectNotFound() throws NamingException{
        System.out.println("!! Inconsistent QoS errors and warnings expected !!");
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, "../resource/xml/test/QosTest.xml");
        InitialContext context = new InitialContext(prop);
        
        try{
            // A library-qualified name that the file does not define must raise
            // NameNotFoundException specifically; any other NamingException would escape and error
            // the test.
            _connFactory = (ConnectionFactory) context.lookup("TestLib::Unexisting");
            fail("Should throw a NameNotFoundException");
        }catch (NameNotFoundException e){}
        
        System.out.println("!! End of expected inconsistent QoS errors and warnings !!");
    }

    
    public void testIllegalXMLObjectName() throws NamingException{
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, "../resource/xml/test/QosTest.xml");
        InitialContext context = new InitialContext(prop);
        
        try{
            // Names without the "::" separator used by every other lookup here must be rejected
            // with some NamingException, for factories and topics alike.
            _connFactory = (ConnectionFactory) context.lookup("SampleConnectionFactory");
            fail("Should throw an NamingException");
        }catch (NamingException e){}
        
        try{
            _topic = (Topic) context.lookup("SampleTopic");
            fail("Should throw an NamingException");
        }catch (NamingException e){}
        
    }
    
    public void testXMLFileNotFound(){
        try{
            Properties prop = new Properties();
            prop.setProperty(Context.PROVIDER_URL, UNEXISTING_FILE);
            
            // Construction itself must fail when the provider URL points to a missing file, so no
            // lookup is ever attempted.
            new InitialContext(prop);
            fail("Should throw a NamingException");
        }catch (NamingException e){}
        
    }
   
    public void testXMLParseError(){
        System.out.println("!! Parse errors expected  !!");
        try{
            Properties prop = new Properties();
            prop.setProperty(Context.PROVIDER_URL, PARSER_ERROR_FILE);
            
            new InitialContext(prop);
            fail("Should throw a NamingException");
        }catch (NamingException e){
            // Returning from the catch still runs the finally block, so the closing banner prints
            // whether the test passes or fail() throws.
            return;
        } finally{
            System.out.println("!! End of expected parse errors  !!");
        }
    }
    
    public void testUnknownRefError() throws NamingException{
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, UNKNOWN_REF_FILE);
        // Unlike the parse-error case, the context builds from this file. The error is expected
        // only when the factory entry is looked up.
        InitialContext context = new InitialContext(prop);
        
        System.out.println("!! Parse errors expected  !!");
        try{
            _connFactory = (ConnectionFactory) context.lookup("TestLib::SampleConnectionFactory");
            fail("Should throw a NamingException");
        }catch(NamingException e){}
        
        // Holds because setUp cleared the field and the throwing lookup never assigned it.
        assertNull(_connFactory);
        System.out.println("!! End of expected parse errors  !!");
        
    }

    
    public void testNoPropertyPresent() 
    throws NamingException, JMSException{
        Properties prop = new Properties();
        try{
            // With no provider URL at all the constructor must throw ConfigurationException; any
            // other NamingException would escape and error the test.
            new InitialContext(prop);
            fail("Should throw a NamingException");
        }catch (ConfigurationException e){}
        
        System.out.println("!! I/O warnings expected !!");
        try{
            // Reuses the same Properties object, now with a provider URL under which the test
            // still expects construction to fail.
            prop.setProperty(Context.PROVIDER_URL, "defaultFile");
            new InitialContext(prop);
            fail("Should throw a NamingException");
        }catch (NamingException e){
            // After the failed construction, the inherited factory must still yield a working
            // connection and session, and no topic may have been set.
            _connection = _factory.createConnection();
            assertNotNull(_connection);
            _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
            assertNotNull(_session);
            assertNull(_topic);
            
            return;
        } finally{
            System.out.println("!! End of expected I/O warnings !!");
        }
    }
}
