/*
 * Reruns the producer tests with a producer whose message ID and timestamp are disabled, whose
 * priority is 4 and whose time to live is 1000. setUp applies these settings, four getter tests
 * are overridden to expect them, and all other tests run as inherited.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;

public class MessageProducerModifiedTest extends MessageProducerImplTest {
	@Override
	public void setUp() throws Exception {
		super.setUp();
		_producer.setDisableMessageID(true);
		_producer.setDisableMessageTimestamp(true);
		_producer.setPriority(4);
		_producer.setTimeToLive(1000L);
	}

	@Override
	public void testGetDisableMessageID() throws JMSException {
		boolean value;
		
		value = _producer.getDisableMessageID();
		assertEquals(true, value);
	}

	@Override
	public void testGetDisableMessageTimestamp() throws JMSException {
		boolean value;
		
		value = _producer.getDisableMessageTimestamp();
		assertEquals(true, value);
	}

	@Override
	public void testGetPriority() throws JMSException {
		int priority;

		priority = _producer.getPriority();
		assertEquals(4, priority);
	}

	@Override
	public void testGetTimeToLive() throws JMSException {
		long ttl;

		ttl = _producer.getTimeToLive();
		assertEquals(1000L, ttl);
	}
}
