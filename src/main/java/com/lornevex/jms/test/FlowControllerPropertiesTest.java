/*
 * Builds a connection whose factory gets six jms.flow_controller.* settings through a system
 * property, then reads back the participant's default flow controller. The test checks that each
 * setting landed in the matching token bucket field.
 */
package com.lornevex.jms.test;

import com.lornevex.dds.publication.FlowController;
import com.lornevex.dds.publication.FlowControllerProperty_t;
import com.lornevex.jms.ConnectionImpl;
import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.naming.NamingException;

import junit.framework.TestCase;

/**
 * The jms.flow_controller.* properties of a connection factory configure the token bucket of the
 * participant's default flow controller. The properties are appended to the factory through a
 * QoS override of the environment.
 */
public class FlowControllerPropertiesTest extends TestCase {

    private static final String CF_NAME = UtilitiesTest.CONNECTION_FACTORY_PROFILE_NAME;

    private Connection _connection;

    public void setUp() throws JMSException, NamingException {
        Properties prop = new Properties();
        prop.setProperty(javax.naming.Context.PROVIDER_URL, UtilitiesTest.UNIT_TEST_FILE);
        UtilitiesTest.initDomainId(prop, CF_NAME);
        // The key names the factory's property QoS. Its XML value holds one element per setting,
        // each built by element.
        prop.setProperty("com.lornevex.jms.qos:" + CF_NAME + "::property",
            "<value>"
            + element("jms.flow_controller.bytes_per_token", "1024")
            + element("jms.flow_controller.max_tokens", "8")
            + element("jms.flow_controller.tokens_added", "4")
            + element("jms.flow_controller.tokens_leaked", "2")
            + element("jms.flow_controller.sec", "3")
            + element("jms.flow_controller.nanosec", "5000000")
            + "</value>");

        InitialContext context = new InitialContext(prop);
        ConnectionFactory factory = (ConnectionFactory) context.lookup(CF_NAME);
        _connection = factory.createConnection();
    }

    public void tearDown() throws JMSException {
        if (_connection != null) {
            ((RTIConnection) _connection).delete();
            _connection = null;
        }
    }

    public void testDefaultFlowControllerTokenBucket() {
        // The cast to ConnectionImpl reaches the DDS participant behind the JMS connection, where
        // the flow controller is looked up by the default name.
        FlowController fc = ((ConnectionImpl) _connection).getParticipant()
            .lookup_flowcontroller(FlowController.DEFAULT_FLOW_CONTROLLER_NAME);
        assertNotNull(fc);

        // get_property fills this caller-made structure, which the assertions then read.
        FlowControllerProperty_t property = new FlowControllerProperty_t();
        fc.get_property(property);
        // Each expected number is the one written in setUp. For example, the period is 3 seconds
        // plus 5000000 nanoseconds, that is 3.005 seconds.
        assertEquals(1024, property.token_bucket.bytes_per_token);
        assertEquals(8, property.token_bucket.max_tokens);
        assertEquals(4, property.token_bucket.tokens_added_per_period);
        assertEquals(2, property.token_bucket.tokens_leaked_per_period);
        assertEquals(3, property.token_bucket.period.sec);
        assertEquals(5000000, property.token_bucket.period.nanosec);
    }

    /**
     * Returns one XML property element with propagate always false. For example, element("a", "1")
     * gives <element><name>a</name><value>1</value><propagate>false</propagate></element>.
     */
    private static String element(String name, String value) {
        return "<element><name>" + name + "</name><value>" + value
            + "</value><propagate>false</propagate></element>";
    }
}
