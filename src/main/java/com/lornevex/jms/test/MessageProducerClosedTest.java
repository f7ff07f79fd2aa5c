/*
 * Runs the producer test methods against producers that are already closed, and expects each
 * getter, setter, send and publish call to fail with javax.jms.IllegalStateException. The
 * inherited setUp builds the connection, session, two producers on different topics and a message,
 * and this class then closes both producers. In each overridden test the call sits in a try block
 * followed by fail, and catching IllegalStateException is the passing path. Any other exception
 * either fails the test explicitly or reaches JUnit as an error.
 */
package com.lornevex.jms.test;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

public class MessageProducerClosedTest extends MessageProducerImplTest {
	@Override
	public void setUp() throws Exception {
		super.setUp();
		// Both producers are closed because the Diff destination tests read _producer2's
		// destination. The inherited tearDown calls _producer.close() again after every test, so
		// this fixture depends on a second close being harmless.
		_producer.close();
		_producer2.close();
	}

	@Override
	public void testClose() throws JMSException {
		// Passes only if closing an already closed producer returns without throwing, because
		// there is nothing else to assert.
		_producer.close();
		_producer2.close();
	}

	@Override
	public void testGetDestination() throws JMSException {
		// Even reading the destination is expected to be refused once the producer is closed,
		// unlike the base version, which compares the destination with _topic.
		try {
			_producer.getDestination();
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testGetDeliveryMode() throws JMSException {
		try {
			_producer.getDeliveryMode();
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testGetDisableMessageID() throws JMSException {
		try {
			_producer.getDisableMessageID();
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testGetDisableMessageTimestamp() throws JMSException {
		try {
			_producer.getDisableMessageTimestamp();
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testGetPriority() throws JMSException {
		try {
			_producer.getPriority();
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testGetTimeToLive() throws JMSException {
		try {
			_producer.getTimeToLive();
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testSend() throws JMSException {
		try {
			_producer.send(_message);		
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testSendWithSameDestination() throws JMSException {
		try {
			// _producer.getDestination() is itself expected to throw (see testGetDestination), so
			// the IllegalStateException may come from that call before send is reached. The test
			// passes either way.
			_producer.send(_producer.getDestination(), _message);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testSendWithDiffDestination() throws JMSException {
		try {
			// _producer2 was also closed in setUp, so the destination lookup on it is expected to
			// throw before send runs.
			_producer.send(_producer2.getDestination(), _message);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testSendWithQoS() throws JMSException {
		try {
			// These arguments succeed in the base test, so only the closed state can raise the
			// expected exception.
			_producer.send(_message, DeliveryMode.NON_PERSISTENT,
					       Message.DEFAULT_PRIORITY, 1000);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testSendWithQoSWithSameDestination() throws JMSException {
		try {
			_producer.send(_producer.getDestination(), _message,
				           DeliveryMode.NON_PERSISTENT,
				           Message.DEFAULT_PRIORITY,
				           1000);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testSendWithQoSWithDiffDestination() throws JMSException {
		try {
			_producer.send(_producer2.getDestination(), _message,
				           DeliveryMode.NON_PERSISTENT,
				           Message.DEFAULT_PRIORITY, 1000);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	/**
	 * This test is declared only here and not in the base class, so it runs for this class and the
	 * classes that extend it. Unlike the other send tests, it takes its destination from an open
	 * producer.
	 */
	public void testSendToOpenProducersDestination() throws JMSException {
		try {
			// Another producer still writes this topic, so only the closed state of _producer can
			// refuse this send.
			Topic openTopic = _session.createTopic("OpenTopic");
			_session.createProducer(openTopic);
			_producer.send(openTopic, _message);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testSendTimeToLiveZero() throws JMSException {
		try {
			// A time to live of 0 is accepted in the base test, but here it must still be refused
			// because the producer is closed.
			_producer.send(_message, DeliveryMode.NON_PERSISTENT,
					       Message.DEFAULT_PRIORITY, 0);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testSetDeliveryMode() {
		try {
			_producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {
		} catch (JMSException ex) {
			// javax.jms.IllegalStateException extends JMSException, so it is caught first. Any
			// other JMSException lands in this branch and fails the test with the same message.
			fail("Should throw an IllegalStateException");
		}
	}

	@Override
	public void testSetDeliveryModePersistent() {
		try {
			_producer.setDeliveryMode(DeliveryMode.PERSISTENT);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {
		} catch (JMSException ex) {
			fail("Should throw an IllegalStateException");
		}
	}

	@Override
	public void testSetDeliveryModeIllegal() {
		try {
			// 666 is not a valid delivery mode, and the base test expects an
			// IllegalArgumentException for it. Here the closed check must come first, because an
			// IllegalArgumentException is not caught and would end the test as an error.
			_producer.setDeliveryMode(666);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {
		} catch (JMSException ex) {
			fail("Should throw an IllegalStateException");
		}
	}

	@Override
	public void testSetDisableMessageID() throws JMSException {
		try {
			_producer.setDisableMessageID(true);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {
		} catch (JMSException ex) {
			fail("Should throw an IllegalStateException");
		}
	}

	@Override
	public void testSetDisableMessageTimestamp() throws JMSException {
		try {
			_producer.setDisableMessageTimestamp(true);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {
		} catch (JMSException ex) {
			fail("Should throw an IllegalStateException");
		}
	}

	@Override
	public void testSetPriority() throws JMSException {
		try {
			// Priority 4 is accepted by the open producer in the base test, so the exception can
			// come only from the closed state.
			_producer.setPriority(4);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {
		} catch (JMSException ex) {
			fail("Should throw an IllegalStateException");
		}
	}

	@Override
	public void testSetPriorityTooHigh() {
		try {
			// The base test rejects 10 with IllegalArgumentException, so the closed state has to
			// be reported before any range check.
			_producer.setPriority(10);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {
		} catch (JMSException ex) {
			fail("Should throw an IllegalStateException");
		}
	}

	@Override
	public void testSetPriorityTooLow() {
		try {
			// As with 10, the out-of-range value -1 must not reach the argument check before the
			// closed check.
			_producer.setPriority(-1);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {
		} catch (JMSException ex) {
			fail("Should throw an IllegalStateException");
		}
	}

	@Override
	public void testSetTimeToLive() throws JMSException {
		try {
			// Only IllegalStateException is caught here. Any other JMSException propagates through
			// the throws clause, and JUnit reports it as an error rather than a failure.
			_producer.setTimeToLive(1000L);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testSetTimeToLiveZero() throws JMSException {
		try {
			_producer.setTimeToLive(0L);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testSetTimeToLiveIllegal() {
		try {
			// On an open producer, -1 gives an IllegalArgumentException, so the closed state must
			// take precedence for this test to pass.
			_producer.setTimeToLive(-1);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {
		} catch (JMSException ex) {
			fail("Should throw an IllegalStateException");
		}
	}

	@Override
	public void testPublish() throws JMSException {
		// The cast requires the producer object to also implement TopicPublisher. Otherwise a
		// ClassCastException ends the test as an error instead of a pass.
		try {
			((TopicPublisher)_producer).publish(_message);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testPublishWithSameDestination() throws JMSException {
		// The destination read inside the publish arguments is expected to throw first, as in
		// testSendWithSameDestination.
		try {
			((TopicPublisher)_producer).publish(
					(Topic)_producer.getDestination(), _message);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testPublishWithDiffDestination() throws JMSException {
		try {
			((TopicPublisher)_producer).publish(
					(Topic)_producer2.getDestination(), _message);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testPublishWithQoS() throws JMSException {
		try {
			((TopicPublisher)_producer).publish(_message,
					   DeliveryMode.NON_PERSISTENT,
					   Message.DEFAULT_PRIORITY, 1000);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}

	@Override
	public void testPublishWithQoSWithSameDestination() throws JMSException {
		try {
			((TopicPublisher)_producer).publish(
					(Topic)_producer.getDestination(), _message,
					DeliveryMode.NON_PERSISTENT,
					Message.DEFAULT_PRIORITY,
					1000);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {
		}
	}

	@Override
	public void testPublishWithQoSWithDiffDestination() throws JMSException {
		// _producer2 is closed too, so the exception can come from _producer2.getDestination()
		// before publish is called.
		try {
			((TopicPublisher)_producer).publish(
					(Topic)_producer2.getDestination(), _message,
					DeliveryMode.NON_PERSISTENT,
					Message.DEFAULT_PRIORITY, 1000);
			fail("Should throw an IllegalStateException");
		} catch (javax.jms.IllegalStateException ex) {}
	}
}
