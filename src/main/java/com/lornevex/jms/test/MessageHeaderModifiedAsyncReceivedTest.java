/*
 * Checks that a message delivered to a MessageListener accepts new header values. Each test
 * installs a listener that sets one header on the received message and reads it back into its
 * result field. The test thread sends while holding _lockObj and then waits on it; the listener
 * notifies under the same lock once its result is stored, and the test asserts on that result.
 * setUp creates the producer and consumer and starts the connection before any test sends, and
 * tearDown closes both, runs the inherited teardown, and only then reports a failure a listener
 * recorded.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.TopicImpl;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Topic;
import javax.naming.NamingException;

/**
 * JUnit Test Case
 * 
 */
public class MessageHeaderModifiedAsyncReceivedTest extends MessageHeaderTest {
    /**
     * Monitor shared by the test thread and the delivery thread. The test holds it from the send
     * until wait releases it, so a listener's notify cannot run before the test is waiting and be
     * lost.
     */
    private final Object _lockObj = new Object();

    /**
     * Producer and consumer both use the inherited _destination, so each sent message comes back
     * to this test's own listener; tearDown closes both and sets them to null.
     */
    private MessageProducer _producer;

    private MessageConsumer _consumer;

    /**
     * The failure a listener saw on the delivery thread, or null. A listener records it instead
     * of throwing, so that its notify still wakes the test thread, and tearDown reports it there.
     */
    private volatile String _listenerFailure;

    /**
     * Keeps only the latest message, so if several listener calls fail, tearDown reports the last
     * one.
     */
    void recordFailure(String message) {
        _listenerFailure = message;
    }

    public MessageHeaderModifiedAsyncReceivedTest() {
        // Empty
    }

    public void setUp() throws JMSException, NamingException {
        super.setUp();

        // The message is sent without a reply-to, so the reply-to test starts from a null header.
        _message.setJMSReplyTo(null);
        _producer = _session.createProducer(_destination);
        // The consumer exists before any test sends, so it is already subscribed when the message
        // is published.
        _consumer = _session.createConsumer(_destination);
        // Messages are not delivered to a consumer until the connection starts; without this no
        // listener is called and each test's wait blocks.
        _connection.start();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws JMSException {
        // The null checks let tearDown run even when setUp failed before creating the producer or
        // consumer.
        if(_producer != null) {
            _producer.close();
            _producer = null;
        }
        if(_consumer != null) {
            _consumer.close();
            _consumer = null;
        }
        super.tearDown();

        // A failure recorded by a listener fails the test here, on the test thread.
        if (_listenerFailure != null) {
            // Placed after the inherited teardown, so that teardown still runs before fail throws
            // out of tearDown.
            fail(_listenerFailure);
        }
    }

    /**
     * Listener for the correlation-ID test: _id is the value written onto the received message,
     * and result holds what the message then reports.
     */
    class TestGetJMSCorrelationIDListener implements MessageListener {
        private final String _id;

        public String result;

        public TestGetJMSCorrelationIDListener(String id) {
            _id = id;
        }

        /**
         * Runs on the delivery thread. The write to result happens before the synchronized block,
         * so releasing _lockObj after notify makes it visible to the test thread once wait
         * returns. A JMSException leaves result null and records a failure, and the notify still
         * runs so the test thread is not left blocked.
         */
        public void onMessage(Message message) {
            try {
                message.setJMSCorrelationID(_id);
                result = message.getJMSCorrelationID();
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }

            // The pause comes after result is stored and before the test thread is woken.
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSCorrelationID()
     */
    public void testGetJMSCorrelationID() throws JMSException {
        // The listener sets "Bar" on the received message, so result must read back "Bar"; if the
        // set threw, result stays null, the assertion fails, and tearDown also reports the
        // recorded failure.
        final String correlationID = "Bar";
        TestGetJMSCorrelationIDListener listener = new
        TestGetJMSCorrelationIDListener(correlationID);
        // The listener is registered before the send, so it is the one that receives the message.
        _consumer.setMessageListener(listener);


        // The send sits inside the lock: the listener cannot enter its own synchronized block
        // until wait releases the lock, so the notify cannot come before the wait starts.
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // wait for a notification from listener
                _lockObj.wait();
            } catch (InterruptedException e) {
                // An interrupt while waiting ends the test with a JMSException, since result may
                // not have been set.
                throw new JMSException("Syncronization failed");
            }
        }

        String receivedCorrelationID = listener.result;        
        assertEquals(correlationID, receivedCorrelationID);
    }

    /**
     * Same pattern for the delivery mode; result is an int, so a failed set leaves it 0 and the
     * assertion against PERSISTENT fails.
     */
    class TestGetJMSDeliveryModeListener implements MessageListener {
        private final int _deliveryMode;

        public int result;

        public TestGetJMSDeliveryModeListener(int deliveryMode) {
            _deliveryMode = deliveryMode;
        }

        public void onMessage(Message message) {
            try {
                message.setJMSDeliveryMode(_deliveryMode);
                result = message.getJMSDeliveryMode();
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
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSDeliveryMode()
     */
    public void testGetJMSDeliveryMode() throws JMSException {
        final int deliveryMode = DeliveryMode.PERSISTENT;
        TestGetJMSDeliveryModeListener listener = new
        TestGetJMSDeliveryModeListener(deliveryMode);
        _consumer.setMessageListener(listener);


        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // wait for a notification from listener
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        int receivedDeliveryMode = listener.result;        
        assertEquals(DeliveryMode.PERSISTENT, receivedDeliveryMode);
    }

    /**
     * Destination listener; result stays null if setJMSDestination throws.
     */
    class TestGetJMSDestinationListener implements MessageListener {
        private final Destination _destination;

        public Destination result;

        public TestGetJMSDestinationListener(Destination destination) {
            _destination = destination;
        }

        public void onMessage(Message message) {
            try {
                message.setJMSDestination(_destination);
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

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSDestination()
     */
    public void testGetJMSDestination() throws JMSException {
        // A new topic named "Bar" from this session is the value written; the assertion relies on
        // the destination's equals.
        Destination destination = _session.createTopic ("Bar");
        TestGetJMSDestinationListener listener = new
        TestGetJMSDestinationListener(destination);
        _consumer.setMessageListener(listener);


        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // wait for a notification from listener
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        Destination receivedDestination = listener.result;        
        assertEquals(destination, receivedDestination);
        destination = null;
    }

    /**
     * Expiration listener; a failed set leaves result at 0.
     */
    class TestGetJMSExpirationListener implements MessageListener {
        private final long _expiration;

        public long result;

        public TestGetJMSExpirationListener(long expiration) {
            _expiration = expiration;
        }

        public void onMessage(Message message) {
            try {
                message.setJMSExpiration(_expiration);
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

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSExpiration()
     */
    public void testGetJMSExpiration() throws JMSException {
        // The expiration inherited from MessageHeaderTest is the value the listener writes onto
        // the received message and must read back.
        TestGetJMSExpirationListener listener = new
        TestGetJMSExpirationListener(_expiration);
        _consumer.setMessageListener(listener);


        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // wait for a notification from listener
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        long expiration = listener.result;        
        assertEquals(_expiration, expiration);
    }

    /**
     * Message-ID listener; result stays null on failure.
     */
    class TestGetJMSMessageIDListener implements MessageListener {
        private final String _id;

        public String result;

        public TestGetJMSMessageIDListener(String id) {
            _id = id;
        }

        public void onMessage(Message message) {
            try {
                message.setJMSMessageID(_id);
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

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSMessageID()
     */
    public void testGetJMSMessageID() throws JMSException {
        // Passes only if the received message reports the inherited _messageID exactly as the
        // listener wrote it.
        TestGetJMSMessageIDListener listener = new
        TestGetJMSMessageIDListener(_messageID);
        _consumer.setMessageListener(listener);


        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // wait for a notification from listener
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        String messageID = listener.result;        
        assertEquals(_messageID, messageID);
    }

    /**
     * Priority listener; a failed set leaves result at 0.
     */
    class TestGetJMSPriorityListener implements MessageListener {
        private final int _priority;

        public int result;

        public TestGetJMSPriorityListener(int priority) {
            _priority = priority;
        }

        public void onMessage(Message message) {
            try {
                message.setJMSPriority(_priority);
                result = message.getJMSPriority();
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
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSPriority()
     */
    public void testGetJMSPriority() throws JMSException {
        TestGetJMSPriorityListener listener = new
        TestGetJMSPriorityListener(_priority);
        _consumer.setMessageListener(listener);


        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // wait for a notification from listener
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        int priority = listener.result;        
        assertEquals(_priority, priority);
    }

    /**
     * Reply-to listener; a failed set leaves result null.
     */
    class TestGetJMSReplyToListener implements MessageListener {
        private final Destination _destination;

        public Destination result;

        public TestGetJMSReplyToListener(Destination destination) {
            _destination = destination;
        }

        public void onMessage(Message message) {
            try {
                message.setJMSReplyTo(_destination);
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
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSReplyTo()
     */
    public void testGetJMSReplyTo() throws JMSException {
        // The reply-to written on the received message is a new topic "Bar", replacing the null
        // reply-to the message was sent with.
        Topic topic = _session.createTopic ("Bar");
        TestGetJMSReplyToListener listener = new
        TestGetJMSReplyToListener(topic);
        _consumer.setMessageListener(listener);


        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // wait for a notification from listener
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        Destination replyTo = listener.result;        
        // Topic names are compared instead of the objects. Both are cast to TopicImpl, so a
        // reply-to of another Destination type throws ClassCastException, and a null result throws
        // NullPointerException.
        assertEquals(((TopicImpl)topic).getTopicName(), ((TopicImpl)replyTo).getTopicName());
        topic = null;
        replyTo = null;
    }

    /**
     * Timestamp listener; a failed set leaves result at 0.
     */
    class TestGetJMSTimestampListener implements MessageListener {
        private final long _timestamp;

        public long result;

        public TestGetJMSTimestampListener(long timestamp) {
            _timestamp = timestamp;
        }

        public void onMessage(Message message) {
            try {
                message.setJMSTimestamp(_timestamp);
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

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSTimestamp()
     */
    public void testGetJMSTimestamp() throws JMSException {
        // The inherited _timestamp is written onto the received message and must come back
        // unchanged.
        TestGetJMSTimestampListener listener = new
        TestGetJMSTimestampListener(_timestamp);
        _consumer.setMessageListener(listener);


        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // wait for a notification from listener
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        long timestamp = listener.result;        
        assertEquals(_timestamp, timestamp);
    }

    /**
     * Type listener; result stays null on failure.
     */
    class TestGetJMSTypeListener implements MessageListener {
        private final String _type;

        public String result;

        public TestGetJMSTypeListener(String type) {
            _type = type;
        }

        public void onMessage(Message message) {
            try {
                message.setJMSType(_type);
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
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSType()
     */
    public void testGetJMSType() throws JMSException {
        final String type = "Foo";
        TestGetJMSTypeListener listener = new
        TestGetJMSTypeListener(type);
        _consumer.setMessageListener(listener);


        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // wait for a notification from listener
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        String receivedType = listener.result;        
        assertEquals(type, receivedType);
    }

    /**
     * Redelivered listener; a failed set leaves result false.
     */
    class TestGetJMSRedeliveredListener implements MessageListener {
        private final boolean _redelivered;

        public boolean result;

        public TestGetJMSRedeliveredListener(boolean redelivered) {
            _redelivered = redelivered;
        }

        public void onMessage(Message message) {
            try {
                message.setJMSRedelivered(_redelivered);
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

    /**
     * @see com.lornevex.jms.test.MessageHeaderTest#testGetJMSRedelivered()
     */
    public void testGetJMSRedelivered() throws JMSException {
        // With true as the value, a listener whose set failed leaves result false and the
        // assertion fails.
        final boolean redelivered = true;
        TestGetJMSRedeliveredListener listener = new
        TestGetJMSRedeliveredListener(redelivered);
        _consumer.setMessageListener(listener);


        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // wait for a notification from listener
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        boolean receivedRedelivered = listener.result;        
        assertEquals(redelivered, receivedRedelivered);
    }
}
