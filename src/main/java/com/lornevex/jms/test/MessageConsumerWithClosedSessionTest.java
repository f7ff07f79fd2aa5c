/*
 * Runs the inherited closed-consumer tests against a consumer whose session was closed, not the
 * consumer itself. setUp mirrors the usual fixture, storing the inherited _connection, _session,
 * _topic and _consumer fields, but keeps the naming context local. It closes the session right
 * after creating the consumer.
 */
package com.lornevex.jms.test;

import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.NamingException;

public class MessageConsumerWithClosedSessionTest extends
		MessageConsumerClosedTest {
	
	public void setUp() throws JMSException, NamingException {
        Properties prop = new Properties();
        prop.setProperty("java.naming.provider.url", "../resource/xml/test/UnitTest.xml");
        UtilitiesTest.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");

        InitialContext context = new InitialContext(prop);
        
        /* Create a Connection */
        ConnectionFactory  connFactory = (ConnectionFactory)context.lookup("UnitTestLib::UnitTestConnectionFactory");
        
        assertNotNull(connFactory);
        
        _connection = connFactory.createConnection();
        assertNotNull(_connection);
        
        // Non-transacted, DUPS_OK session.
        _session  = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        
        /* obtain the topic */
        _topic = (Topic) context.lookup("UnitTestLib::UnitTestTopic");
        assertNotNull(_topic);
        
        // The consumer must exist before the session closes so the tests get a consumer from a
        // closed session.
        _consumer  = _session.createConsumer(_topic);
        
        // Closing the session closes its consumers under JMS; the connection stays open and is
        // never started here.
        _session.close();
    }

}
