/*
 * Each test builds a connection and an RTISession from the XML QoS file through the naming
 * context. It registers a handler that keeps the newest Status per NotificationKind, drives a
 * topic into some state, and inspects what the handler recorded after sleeping. The handler and
 * the test thread share _newest and both lock on it. The sleeps and the expected counts are tied
 * to the deadline, liveliness and resource settings of the profiles in QOS_FILE.
 */
package com.lornevex.management.test;

import com.lornevex.dds.infrastructure.Status;
import com.lornevex.dds.publication.LivelinessLostStatus;
import com.lornevex.dds.publication.OfferedDeadlineMissedStatus;
import com.lornevex.dds.publication.ReliableReaderActivityChangedStatus;
import com.lornevex.dds.subscription.LivelinessChangedStatus;
import com.lornevex.dds.subscription.RequestedDeadlineMissedStatus;
import com.lornevex.dds.subscription.SampleRejectedStatus;
import com.lornevex.dds.subscription.SampleRejectedStatusKind;
import com.lornevex.jms.RTIConnection;
import com.lornevex.jms.RTISession;
import com.lornevex.jms.StatusNotificationHandler;
import com.lornevex.jms.StatusNotificationHandler.NotificationKind;
import com.lornevex.jms.test.UtilitiesTest;
import com.lornevex.management.StatusNotifier;
import com.lornevex.naming.InitialContext;

import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.Topic;

import junit.framework.TestCase;

/**
 * Statuses raised by time and by resource limits reach a session's status notification handler:
 * deadlines missed, liveliness lost and regained, reliable consumer activity and rejected
 * messages.
 */
public class StatusNotificationTest extends TestCase {

    private static final String QOS_FILE = "../resource/xml/test/StatusNotificationTest.xml";
    private static final String CF_NAME = "StatusLib::StatusConnectionFactory";

    private InitialContext _context;
    private Connection _connection;
    private RTISession _session;
    /** The newest status of each kind that reached the handler. */
    private final Map<NotificationKind, Status> _newest =
        new EnumMap<NotificationKind, Status>(NotificationKind.class);

    @Override protected void setUp() throws Exception {
        Properties prop = new Properties();
        prop.setProperty(javax.naming.Context.PROVIDER_URL, QOS_FILE);
        UtilitiesTest.initDomainId(prop, CF_NAME);
        _context = new InitialContext(prop);
        _connection = ((ConnectionFactory) _context.lookup(CF_NAME)).createConnection();
        _session = (RTISession) _connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        // The handler is registered before any topic is used, so early notifications are not
        // missed. Only the latest status per kind is kept, and a later status of the same kind
        // overwrites an earlier one.
        _session.addStatusNotificationHandler(new StatusNotificationHandler() {
            public void handleNotification(NotificationKind kind, Topic topic, Status status) {
                // The handler may run on a thread other than the test's, so the map is guarded by
                // the same monitor that newest() and the test bodies lock.
                synchronized (_newest) {
                    _newest.put(kind, status);
                }
            }
        });
    }

    @Override protected void tearDown() throws Exception {
        _session.close();
        ((RTIConnection) _connection).delete();
    }

    /**
     * The presence check comes before get, so a notification that never arrived fails with "no
     * KIND" rather than a NullPointerException on the cast result.
     */
    private Status newest(NotificationKind kind) {
        synchronized (_newest) {
            assertTrue("no " + kind, _newest.containsKey(kind));
            return _newest.get(kind);
        }
    }

    public void testDeadlineMissedAndConsumerActivity() throws Exception {
        Topic topic = (Topic) _context.lookup("StatusLib::GaugeReadings");
        _session.createConsumer(topic);
        MessageProducer producer = _session.createProducer(topic);
        StatusNotifier notifier = new StatusNotifier(_session);
        // Three sends 50 ms apart keep the writer inside its deadline, which is why
        // OFFERED_DEADLINE_MISSED must still be absent afterwards.
        for (int i = 0; i < 3; i++) {
            producer.send(_session.createTextMessage("reading " + i));
            Thread.sleep(50);
        }
        // The count is 1 because the single consumer created above is the only reliable reader on
        // the topic.
        assertEquals(1, ((ReliableReaderActivityChangedStatus)
            newest(NotificationKind.RELIABLE_CONSUMER_ACTIVITY_CHANGED)).active_count);
        synchronized (_newest) {
            assertFalse("deadline missed while writing",
                _newest.containsKey(NotificationKind.OFFERED_DEADLINE_MISSED));
        }

        // The writer's offered period (150 ms) cannot exceed the reader's requested one (300 ms).
        // About a second of silence therefore allows roughly 6 and 3 misses, and the asserted
        // minimums of 3 and 2 leave room for timer delays.
        Thread.sleep(1000);
        // 150 ms and 300 ms periods in about a second of silence.
        assertTrue(((OfferedDeadlineMissedStatus)
            newest(NotificationKind.OFFERED_DEADLINE_MISSED)).total_count >= 3);
        assertTrue(((RequestedDeadlineMissedStatus)
            newest(NotificationKind.REQUESTED_DEADLINE_MISSED)).total_count >= 2);
        // The same counter is read through StatusNotifier's "totalCount" attribute, checking that
        // this path reports at least the same lower bound as the handler.
        assertTrue(notifier.getStatus(topic, "RTI.Status.OfferedDeadlineMissed")
            .getIntAttribute("totalCount") >= 3);
        notifier.delete();
    }

    public void testLivelinessLostAndRegained() throws Exception {
        Topic topic = (Topic) _context.lookup("StatusLib::Beacon");
        _session.createConsumer(topic);
        MessageProducer producer = _session.createProducer(topic);
        // One message asserts liveliness. The following 800 ms of silence lets the lease lapse, so
        // the writer loses liveliness once, and the reader counts it as not alive (alive 0, not
        // alive 1).
        producer.send(_session.createTextMessage("here"));
        Thread.sleep(800);
        assertEquals(1, ((LivelinessLostStatus) newest(NotificationKind.LIVELINESS_LOST)).total_count);
        LivelinessChangedStatus changed =
            (LivelinessChangedStatus) newest(NotificationKind.LIVELINESS_CHANGED);
        assertEquals(0, changed.alive_count);
        assertEquals(1, changed.not_alive_count);

        // A second send reasserts liveliness. The 100 ms pause lets the change reach the handler,
        // flipping the counts to alive 1 and not alive 0.
        producer.send(_session.createTextMessage("back"));
        Thread.sleep(100);
        changed = (LivelinessChangedStatus) newest(NotificationKind.LIVELINESS_CHANGED);
        assertEquals(1, changed.alive_count);
        assertEquals(0, changed.not_alive_count);
    }

    public void testMessagesPastResourceLimitsRejected() throws Exception {
        Topic topic = (Topic) _context.lookup("StatusLib::BoundedSamples");
        MessageConsumer consumer = _session.createConsumer(topic);
        MessageProducer producer = _session.createProducer(topic);
        // All five sends happen before the connection starts. The topic's limits keep 2 samples,
        // so 5 − 2 = 3 are rejected, matching total_count below.
        for (int i = 0; i < 5; i++) {
            producer.send(_session.createTextMessage("sample " + i));
        }
        _connection.start();
        int received = 0;
        // The loop ends only after 500 ms pass with no message, so received counts every sample
        // that was kept.
        while (consumer.receive(500) != null) {
            received++;
        }
        assertEquals(2, received);
        SampleRejectedStatus rejected = (SampleRejectedStatus) newest(NotificationKind.MESSAGE_REJECTED);
        assertEquals(3, rejected.total_count);
        assertEquals(SampleRejectedStatusKind.REJECTED_BY_SAMPLES_LIMIT, rejected.last_reason);
    }
}
