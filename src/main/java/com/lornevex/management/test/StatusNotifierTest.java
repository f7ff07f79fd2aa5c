/*
 * Exercises StatusNotifier against a live session built from the unit-test JNDI configuration.
 * setUp attaches an inner Listener to a fresh notifier before each test. tearDown detaches the
 * listener and deletes the notifier before it closes the session and connection. One test checks
 * the advertised notification metadata. The other creates endpoints on one topic and waits for the
 * listener to record both match statuses.
 */
package com.lornevex.management.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.jms.test.UtilitiesTest;
import com.lornevex.management.Status;
import com.lornevex.management.StatusNotifier;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.Topic;
import javax.management.MBeanNotificationInfo;
import javax.management.Notification;
import javax.management.NotificationListener;

import junit.framework.Assert;
import junit.framework.TestCase;

public final class StatusNotifierTest extends TestCase{
    private InitialContext _context = null;
    private Connection _connection;
    private Session _session;
    private Topic _topic = null;
    private StatusNotifier _fixture = null;
    private Listener _listener;

    public void testGetNotificationInfo(){
        MBeanNotificationInfo[] infos = this._fixture.getNotificationInfo();
        assertTrue(infos.length > 10);
        for(MBeanNotificationInfo info : infos) {
            assertNotNull(info);
            assertTrue(info.getDescription().length() > 0);
            assertTrue(info.getName().length() > 0);
            String[] types = info.getNotifTypes();
            assertEquals(1,types.length);
            assertTrue(types[0].startsWith("RTI."));
        }
    }

    public void testMatchStatus() throws JMSException, InterruptedException{
        // A producer and a consumer on the same topic within one session should match each other,
        // which is what raises the publication-matched and subscription-matched statuses the
        // listener waits for.
        MessageProducer producer = this._session.createProducer(this._topic);
        assertNotNull(producer);
        MessageConsumer consumer = this._session.createConsumer(this._topic);
        assertNotNull(consumer);
        // give the match notifications time to arrive
        Thread.sleep(500);

        // Half a second is a fixed allowance; if delivery takes longer the flags are still false
        // and these assertions fail.
        assertTrue(this._listener.handledPublicationMatch);
        assertTrue(this._listener.handledSubscriptionMatch);
    }

    @Override protected void setUp() throws Exception{
        super.setUp();

        Properties prop = new Properties();
        prop.setProperty("java.naming.provider.url","../resource/xml/test/UnitTest.xml");
        UtilitiesTest.initDomainId(prop,"UnitTestLib::UnitTestConnectionFactory");
        this._context = new InitialContext(prop);
        ConnectionFactory connFactory =
            (ConnectionFactory) this._context.lookup("UnitTestLib::UnitTestConnectionFactory");
        assertNotNull(connFactory);
        this._connection = connFactory.createConnection();
        assertNotNull(this._connection);
        this._session = this._connection.createSession(false,Session.DUPS_OK_ACKNOWLEDGE);

        this._fixture = new StatusNotifier(this._session);
        this._listener = new Listener();
        // A null filter and handback register the listener for every notification; tearDown must
        // pass the same triple to remove it.
        this._fixture.addNotificationListener(this._listener,null,null);

        // The topic is looked up after the listener is attached, but the listener reads it only
        // when notifications arrive, once the test has created endpoints.
        this._topic = (Topic)this._context.lookup("UnitTestLib::UnitTestTopic");
    }

    @Override protected void tearDown() throws Exception{
        this._topic = null;

        if (this._fixture != null) {
            // The notifier is detached and deleted before the session it was built on is closed.
            this._fixture.removeNotificationListener(this._listener,null,null);
            this._fixture.delete();
            this._fixture = null;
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
        super.tearDown();
    }

    private class Listener implements NotificationListener {
        /**
         * Volatile so that writes made by whichever thread delivers notifications are seen by the
         * test method after its sleep.
         */
        public volatile boolean handledPublicationMatch = false;
        public volatile boolean handledSubscriptionMatch = false;
        /**
         * Next expected sequence number: the first notification must carry 0, the next 1, and so
         * on, so a gap or repeat fails the assertion.
         */
        private long _lastSequenceNumber = 0;
        public void handleNotification(Notification notification, Object handback) {
            Status status = (Status) notification;
            // assertSame demands the very notifier and topic objects held by the test, not equal
            // copies.
            Assert.assertSame(StatusNotifierTest.this._fixture, status.getSource());
            Assert.assertSame(StatusNotifierTest.this._topic, status.getTopic());
            Assert.assertEquals(this._lastSequenceNumber++,status.getSequenceNumber());
            if (status.getType().equals("RTI.Status.SubscriptionMatched")) {
                this.handledSubscriptionMatch = true;
            } else if (status.getType().equals("RTI.Status.PublicationMatched")) {
                this.handledPublicationMatch = true;
            }
        }
    }
}
