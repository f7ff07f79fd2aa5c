/*
 * Runs the SessionClosedTest checks against a session whose connection, rather than the session
 * itself, has been closed.
 */
package com.lornevex.jms.test;

import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.ConnectionFactory;
import javax.jms.Session;

public class SessionWithClosedConnectionTest extends SessionClosedTest {
    
    /**
     * Repeats the SessionImplTest setUp steps instead of calling super.setUp, so the session close
     * in SessionClosedTest.setUp never runs.
     */
    public void setUp() throws Exception {
        Properties prop = new Properties();
        prop.setProperty("java.naming.provider.url",
                         "../resource/xml/test/DefaultFactoryTest.xml");
        UtilitiesTest.initDomainId(prop,
                                   "DefaultFactoryTestLib::DefaultTestConnectionFactory");
        InitialContext _context = new InitialContext(prop);
        ConnectionFactory connFactory = 
            (ConnectionFactory) _context
                .lookup("DefaultFactoryTestLib::DefaultTestConnectionFactory");

        assertNotNull(connFactory);

        _connection = connFactory.createConnection();
        assertNotNull(_connection);

        _session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
            
        _topic  = null;
        _msg   = null;

        // Under the JMS API, closing a connection also closes its sessions, which is why the
        // inherited tests expect IllegalStateException.
        _connection.close();
    }
    
}
