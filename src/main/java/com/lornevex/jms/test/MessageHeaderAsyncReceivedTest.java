/*
 * Checks JMS message headers as seen by an asynchronous MessageListener, running the header tests
 * declared in MessageHeaderTest against messages that arrive on a delivery thread. Each test
 * attaches a listener to _consumer, sends _message with _producer, and blocks on _lockObj until
 * the listener notifies. The listener reads or sets one header on the received message, stores any
 * read value in its own field, calls UtilitiesTest.delayAfterAsyncMessageReceived, then notifies.
 * A listener cannot fail the test directly, so it records a failure through recordFailure and
 * tearDown turns it into a test failure after the producer, consumer and parent fixture are
 * closed.
 */
package com.lornevex.jms.test;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.naming.NamingException;

public class MessageHeaderAsyncReceivedTest extends MessageHeaderTest {

    /**
     * Single monitor shared by the test thread and every listener: the test waits on it and the
     * listener notifies on it, so both sides must use this object and no other.
     */
    private final Object _lockObj = new Object();
    /**
     * Created in setUp on the parent's session and destination, closed and set to null in
     * tearDown; the consumer reads from the same destination the producer writes to, so each test
     * receives its own sent message.
     */
    MessageProducer _producer;
    MessageConsumer _consumer;

    /**
     * The failure a listener saw on the delivery thread, or null. A listener records it instead
     * of throwing, so that its notify still wakes the test thread, and tearDown reports it there.
     */
    private volatile String _listenerFailure;

    /**
     * Called from listener threads; the field is volatile so the test thread sees the write in
     * tearDown. A later call overwrites an earlier one, so only the last message survives.
     */
    void recordFailure(String message) {
        _listenerFailure = message;
    }

    /**
     * Sets up the test fixture.
     * 
     * Called before every test case method.
     */
    @Override
    public void setUp() throws JMSException, NamingException {
        // The parent runs first because the following lines use _message, _session, _destination
        // and _connection.
        super.setUp();
        // With reply-to cleared on the sent message, testGetJMSReplyTo can expect null on the
        // received copy.
        _message.setJMSReplyTo(null);
        _producer = _session.createProducer(_destination);
        _consumer = _session.createConsumer(_destination);
        // JMS delivers nothing to consumers until the connection is started, so this comes after
        // the consumer exists and before any test sends.
        _connection.start();
    }

    /**
     * Tears down the test fixture.
     * 
     * Called after every test case method.
     */
    @Override
    public void tearDown() throws JMSException {
        // The null checks let tearDown run when setUp stopped before creating the producer or
        // consumer; nulling them keeps a second tearDown from closing them twice.
        if (_producer != null) {
            _producer.close();
            _producer = null;
        }
        if (_consumer != null) {
            _consumer.close();
            _consumer = null;
        }
        // The parent's teardown runs before the listener check, so a recorded failure still leaves
        // every resource closed.
        super.tearDown();

        // A failure recorded by a listener fails the test here, on the test thread.
        if (_listenerFailure != null) {
            // fail throws, so this must stay last or the cleanup above would be skipped.
            fail(_listenerFailure);
        }
    }

    /**
     * The only listener with a done flag, which lets its test send outside the lock and still not
     * miss the notify.
     */
    class TestGetJMSDeliveryModeListener implements MessageListener {
        public int result;
        /**
         * Written inside synchronized(_lockObj) and read by the test thread inside the same
         * monitor, so the write is visible without volatile.
         */
        public boolean done;

        public void onMessage(Message message) {
            try {
                // result is assigned before done is set under the lock, so once the test thread
                // sees done it also sees result.
                result = message.getJMSDeliveryMode();
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            } finally {
                // The finally block notifies even if getJMSDeliveryMode throws an unchecked
                // exception, so the test thread is not left waiting forever.
                UtilitiesTest.delayAfterAsyncMessageReceived();
                synchronized (_lockObj) {
                    done = true;
                    _lockObj.notify();
                }
            }
        }
    }

    /**
     * The test thread keeps waiting until done is true, so the outcome does not depend on whether
     * the listener runs before or after the wait starts.
     */
    @Override
    public void testGetJMSDeliveryMode() throws JMSException {
        TestGetJMSDeliveryModeListener listener = new TestGetJMSDeliveryModeListener();
        _consumer.setMessageListener(listener);
        // Sent before taking the lock; the listener may already have notified by the time the loop
        // runs, which the done check covers.
        _producer.send(_message);
        synchronized (_lockObj) {
            try {
                // The done flag is checked, so a notify issued before the wait begins is not
                // lost, and a spurious wakeup waits again.
                while (!listener.done) {
                    _lockObj.wait();
                }
            } catch (InterruptedException e) {
                // InterruptedException is turned into a JMSException to fit the throws clause of
                // the overridden method.
                throw(new JMSException("Syncronization failed"));
            }
        }
        int resultDeliveryMode = listener.result;
        // 1 is the value of DeliveryMode.NON_PERSISTENT in the JMS API, so the received message
        // must report non-persistent delivery.
        assertEquals(1, resultDeliveryMode);
    }

    /**
     * Listeners from here on have no done flag; they rely on their test holding _lockObj across
     * the send, which delays the listener's notify until the test is already waiting.
     */
    class TestGetJMSDestinationListener implements MessageListener {
        public Destination result;

        public void onMessage(Message message) {
            try {
                result = message.getJMSDestination();
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    @Override
    public void testGetJMSDestination() throws JMSException {
        TestGetJMSDestinationListener listener = new TestGetJMSDestinationListener();
        _consumer.setMessageListener(listener);
        // Holding the lock across send means the listener's synchronized block can only enter
        // after wait releases the monitor, so the notify cannot come before the wait.
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // A single wait with no condition check; it returns when the listener notifies.
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
        Destination destination = listener.result;
        // assertEquals compares with equals, so the received destination must equal the parent's
        // destination object that was sent to.
        assertEquals(_destination, destination);
    }

    class TestGetJMSExpirationListener implements MessageListener {
        public long result;

        public void onMessage(Message message) {
            try {
                result = message.getJMSExpiration();
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    @Override
    public void testGetJMSExpiration() throws JMSException {
        TestGetJMSExpirationListener listener = new TestGetJMSExpirationListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
        long expiration = listener.result;
        // An expiration of 0 means the message never expires in JMS, so none is expected on the
        // received message.
        assertEquals(0, expiration);
    }

    /**
     * Passes only when getJMSPriority throws, so the empty catch is the success path. If no
     * exception is thrown, the failure is recorded and tearDown reports it.
     */
    class TestGetJMSPriorityListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.getJMSPriority();
                // Reached only when getJMSPriority returned normally, which this test treats as a
                // failure.
                recordFailure("Should throw a JMSException");
            } catch (JMSException e) {
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    /**
     * No assertion here; the outcome comes from the listener through _listenerFailure, checked in
     * tearDown.
     */
    @Override
    public void testGetJMSPriority() throws JMSException {
        TestGetJMSPriorityListener listener = new TestGetJMSPriorityListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
    }

    class TestGetJMSMessageIDListener implements MessageListener {
        public String result;

        public void onMessage(Message message) {
            try {
                result = message.getJMSMessageID();
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    /*
     * The message ID is set by the provider as the message gets dispatched,
     * so the received ID is checked not to be the ID of our sent message.
     */
    @Override
    public void testGetJMSMessageID() throws JMSException {
        TestGetJMSMessageIDListener listener = new TestGetJMSMessageIDListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
        String messageID = listener.result;
        // assertNotSame compares references, so this passes whenever the received ID is a
        // different String object from _messageID, whatever its text.
        assertNotSame(_messageID, messageID);
    }

    class TestGetJMSCorrelationIDListener implements MessageListener {
        public String result;

        public void onMessage(Message message) {
            try {
                result = message.getJMSCorrelationID();
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    @Override
    public void testGetJMSCorrelationID() throws JMSException {
        TestGetJMSCorrelationIDListener listener = new TestGetJMSCorrelationIDListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
        String correlationID = listener.result;
        // The received correlation ID must equal _correlationID from the parent fixture.
        assertEquals(_correlationID, correlationID);
    }

    class TestGetJMSTimestampListener implements MessageListener {
        public long result;

        public void onMessage(Message message) {
            try {
                result = message.getJMSTimestamp();
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    @Override
    public void testGetJMSTimestamp() throws JMSException {
        TestGetJMSTimestampListener listener = new TestGetJMSTimestampListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
        long timestamp = listener.result;
        // Strictly greater: with _timestamp 1000, a received timestamp of 1000 fails and 1001
        // passes.
        assertTrue(_timestamp < timestamp);
    }

    class TestGetJMSReplyToListener implements MessageListener {
        public Destination result;

        public void onMessage(Message message) {
            try {
                result = message.getJMSReplyTo();
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    /**
     * The reply-to destination is cleared in setUp, so none is expected on
     * the received message.
     */
    @Override
    public void testGetJMSReplyTo() throws JMSException {
        TestGetJMSReplyToListener listener = new TestGetJMSReplyToListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
        Destination replyTo = listener.result;
        // Null because setUp cleared reply-to on _message before the send.
        assertNull(replyTo);
    }

    class TestGetJMSTypeListener implements MessageListener {
        public String result;

        public void onMessage(Message message) {
            try {
                result = message.getJMSType();
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    /**
     * The received type should match the type set on the sent message.
     */    
    @Override
    public void testGetJMSType() throws JMSException {
        TestGetJMSTypeListener listener = new TestGetJMSTypeListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
        String type = listener.result;
        // Compared with equals, so an equal string passes even if it is a different object.
        assertEquals(_type, type);
    }

    class TestGetJMSRedeliveredListener implements MessageListener {
        public boolean result;

        public void onMessage(Message message) {
            try {
                result = message.getJMSRedelivered();
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    @Override
    public void testGetJMSRedelivered() throws JMSException {
        TestGetJMSRedeliveredListener listener = new TestGetJMSRedeliveredListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
        boolean redelivered = listener.result;
        // A message delivered for the first time and not rolled back should not be marked
        // redelivered.
        assertEquals(false, redelivered);
    }

    /**
     * Setter listeners pass when the setter returns normally; a JMSException is recorded and
     * reported by tearDown, and nothing reads the set value back.
     */
    class TestSetJMSDeliveryModeListener implements MessageListener {
        public void onMessage(Message message) {
            try {
                message.setJMSDeliveryMode(DeliveryMode.PERSISTENT);
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    /**
     * Passes unless the listener records a failure; the wait only makes sure onMessage has
     * finished before tearDown checks _listenerFailure.
     */
    public void testSetJMSDeliveryMode() throws JMSException {
        TestSetJMSDeliveryModeListener listener = new TestSetJMSDeliveryModeListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
    }

    class TestSetJMSDestinationListener implements MessageListener {
        /**
         * Hides the outer _destination, so inside this listener the name means the destination
         * passed to the constructor, not the one the test sends to.
         */
        final Destination _destination;

        TestSetJMSDestinationListener(Destination destination) {
            _destination = destination;
        }

        public void onMessage(Message message) {
            try {
                // Sets the received message's destination to the looked-up destination, not the
                // one it was sent to.
                message.setJMSDestination(_destination);
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    public void testSetJMSDestination() throws JMSException, NamingException {
        // JNDI lookup through the parent's _context; the cast throws ClassCastException if the
        // bound object is not a Destination.
        Destination destination = (Destination) _context
                .lookup("UnitTestLib::UnitTestTopic");
        // Fails fast on the test thread when the lookup returns null, before any listener is
        // attached.
        assertNotNull(destination);
        TestSetJMSDestinationListener listener = new TestSetJMSDestinationListener(
                destination);
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
    }

    class TestSetJMSExpirationListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                // Changes only the received copy; no assertion reads the expiration back.
                message.setJMSExpiration(42L);
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    public void testSetJMSExpiration() throws JMSException {
        TestSetJMSExpirationListener listener = new TestSetJMSExpirationListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
    }

    class TestSetJMSPriorityListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                // 6 lies inside the JMS priority range of 0 to 9.
                message.setJMSPriority(6);
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    /**
     * Like the other setter tests, passes when the listener records no failure by the time
     * tearDown runs.
     */
    public void testSetJMSPriority() throws JMSException {
        TestSetJMSPriorityListener listener = new TestSetJMSPriorityListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
    }

    class TestSetJMSCorrelationIDListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                // Sets a string correlation ID on the received message; only whether the call
                // throws matters.
                message.setJMSCorrelationID("ID:123");
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    public void testSetJMSCorrelationID() throws JMSException {
        TestSetJMSCorrelationIDListener listener = new TestSetJMSCorrelationIDListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
    }

    class TestSetJMSMessageIDListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                // Overwrites the provider-assigned ID on the received message; only whether the
                // call throws matters.
                message.setJMSMessageID("ID:123");
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    public void testSetJMSMessageID() throws JMSException {
        TestSetJMSMessageIDListener listener = new TestSetJMSMessageIDListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
    }

    class TestSetJMSTimestampListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                // Changes only the received copy's timestamp; no assertion reads it back.
                message.setJMSTimestamp(42L);
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    public void testSetJMSTimestamp() throws JMSException {
        TestSetJMSTimestampListener listener = new TestSetJMSTimestampListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
    }

    class TestSetJMSReplyToListener implements MessageListener {
        /**
         * Hides the outer _destination in the same way as TestSetJMSDestinationListener, holding
         * the looked-up reply-to destination.
         */
        final Destination _destination;

        TestSetJMSReplyToListener(Destination destination) {
            _destination = destination;
        }

        public void onMessage(Message message) {
            try {
                message.setJMSReplyTo(_destination);
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    public void testSetJMSReplyTo() throws JMSException, NamingException {
        // Same JNDI name as testSetJMSDestination; a null result fails the test on the test thread
        // before the listener is set.
        Destination destination = (Destination) _context
                .lookup("UnitTestLib::UnitTestTopic");
        assertNotNull(destination);
        TestSetJMSReplyToListener listener = new TestSetJMSReplyToListener(
                destination);
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
    }

    class TestSetJMSTypeListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                // Sets a string type on the received message; only whether the call throws
                // matters.
                message.setJMSType("Foo");
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    public void testSetJMSType() throws JMSException {
        TestSetJMSTypeListener listener = new TestSetJMSTypeListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
    }

    class TestSetJMSRedeliveredListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                // Sets the redelivered flag on the received message; only whether the call throws
                // matters.
                message.setJMSRedelivered(true);
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    public void testSetJMSRedelivered() throws JMSException {
        TestSetJMSRedeliveredListener listener = new TestSetJMSRedeliveredListener();
        _consumer.setMessageListener(listener);
        synchronized (_lockObj) {
            // The send happens inside the lock, like the other single-wait tests, so the
            // listener's notify cannot be lost before the wait.
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw(new JMSException("Syncronization failed"));
            }
        }
    }


}
