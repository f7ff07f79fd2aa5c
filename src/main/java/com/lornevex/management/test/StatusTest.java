/*
 * Checks a single Status object on its own. setUp builds a StatusNotifier on a session from the
 * unit-test JNDI configuration. It then wraps an empty InconsistentTopicStatus in a Status of type
 * "RTI.Status.InconsistentTopic" with sequence number 0. tearDown deletes the notifier, then
 * closes the session, connection and naming context in that order. The class also supplies a suite
 * that combines these tests with StatusNotifierTest.
 */
package com.lornevex.management.test;

import com.lornevex.dds.topic.InconsistentTopicStatus;
import com.lornevex.jms.RTIConnection;
import com.lornevex.jms.test.UtilitiesTest;
import com.lornevex.management.Status;
import com.lornevex.management.StatusNotifier;
import com.lornevex.naming.InitialContext;

import java.util.Date;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Session;
import javax.jms.Topic;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class StatusTest extends TestCase {

    private InitialContext _context = null;
    private Connection _connection;
    private Session _session;
    private StatusNotifier _notifier = null;
    private Status _fixture = null;

    /**
     * Grouping both classes lets main, or any JUnit runner that calls suite, run the whole
     * management test set in one pass.
     */
    public static TestSuite suite(){
        TestSuite testSuite = new TestSuite("StatusTest");
        testSuite.addTestSuite(StatusTest.class);
        testSuite.addTestSuite(StatusNotifierTest.class);
        return testSuite;
    }

    public static void main(String[] args){
        TestRunner.run(StatusTest.suite());
    }

    public void testGetIntAttribute(){
        // A freshly constructed InconsistentTopicStatus reports zero for both the running total
        // and its change.
        int value = this._fixture.getIntAttribute("totalCount");
        assertEquals(0,value);

        value = this._fixture.getIntAttribute("totalCountChange");
        assertEquals(0,value);

        // A name that is not one of the status's attributes must throw; only NullPointerException
        // is caught, so any other exception type fails the test.
        try {
            this._fixture.getIntAttribute("foobar");
            fail("Expected IllegalArgumentException");
        } catch (NullPointerException expected){
        }
    }

    public void testGetTimeStamp(){
        // we assume that Java and DDS time is kept in sync by the underlying OS
        assertTrue(new Date().getTime() - this._fixture.getTimeStamp() < 1000);
    }


    @Override protected void setUp() throws Exception{
        super.setUp();

        Properties prop = new Properties();
        prop.setProperty("java.naming.provider.url","../resource/xml/test/UnitTest.xml");
        // The properties go through initDomainId before the context is built, so whatever it sets
        // is in effect for the factory lookup.
        UtilitiesTest.initDomainId(prop,"UnitTestLib::UnitTestConnectionFactory");
        this._context = new InitialContext(prop);
        ConnectionFactory connFactory =
            (ConnectionFactory) this._context.lookup("UnitTestLib::UnitTestConnectionFactory");
        assertNotNull(connFactory);
        this._connection = connFactory.createConnection();
        assertNotNull(this._connection);
        this._session = this._connection.createSession(false,Session.DUPS_OK_ACKNOWLEDGE);

        this._notifier = new StatusNotifier(this._session);

        Topic topic = (Topic)this._context.lookup("UnitTestLib::UnitTestTopic");

        this._fixture = new Status("RTI.Status.InconsistentTopic",
                                   this._notifier,
                                   topic,
                                   0,
                                   new InconsistentTopicStatus());
    }

    @Override protected void tearDown() throws Exception{
        this._fixture = null;

        if (this._notifier != null) {
            this._notifier.delete();
            this._notifier = null;
        }

        if (this._session != null) {
            this._session.close();
            this._session = null;
        }

        if (this._connection != null) {
            this._connection.close();
            ((RTIConnection)this._connection).delete();
            this._connection = null;
        }

        if (this._context != null) {
            this._context.close();
            this._context = null;
        }
        super.tearDown();
    }
}
