package com.lornevex.jms.test;

import java.util.Map;

import javax.jms.JMSException;

/** 
 * Test utilities.
 */
public final class UtilitiesTest {
	
	/**
     * Used in onMessage test case to ensure it has time to execute before being unblocked.
     */
	private static final short ON_MESSAGE_DELAY = 1000;
	
	/**
     * Used in tests for consumer's receive methods.
     */
	private static final short RECEIVE_DELAY = 100;
	
	/**
	 * In milliseconds, this is the time allowed for a topic created on another connection to be
	 * discovered. 3000 fits a short, whose limit is 32767.
	 */
	private static final short TOPIC_DISCOVERY_DELAY = 3000;
	
	/** The number of times a test case should attempt to received a message. */
	public static final int RECEIVE_MAX_RETRY = 100;
	
	/** The configuration file used to test JMS Topic functionality. */
	public static final String UNIT_TEST_FILE = "../resource/xml/test/UnitTest.xml";
	
	/** The configuration profile used to test JMS Topic functionality. */
	public static final String CONNECTION_FACTORY_PROFILE_NAME = "UnitTestLib::UnitTestConnectionFactory";
	
	/** The topic profile used to test JMS Topic functionality. */
	public static final String TOPIC_PROFILE_NAME =  "UnitTestLib::UnitTestTopic";
	
	/**
	 * The configuration file used to test JMS connection factory functionality.
	 */
	public static final String DEFAULT_FACTORY_TEST_FILE = "../resource/xml/test/DefaultFactoryTest.xml";
	
	/**
	 * The profile name used to test JMS connection factory functionality.
	*/
	public static final String DEFAULT_FACTORY_PROFILE_NAME = "DefaultFactoryTestLib::DefaultTestConnectionFactory";
	
	/** Default message priority. */
	public static final int DEFAULT_MESSAGE_PRIORITY = 4;
	
	/** Used in tests where a consumer is set up with an asyncronous receive. */ 
	public static void delayAfterAsyncMessageReceived() {
		// An interrupt is swallowed, so the caller continues as if the full delay had passed.
		try {
			Thread.sleep(ON_MESSAGE_DELAY);
		} 
		catch (InterruptedException e) {
		}
	}
	
	/** Used in tests where a consumer attempts to receive a message. */ 
	public static void delayAfterConsumerReceive() throws JMSException {
		try {
			Thread.sleep(RECEIVE_DELAY);
		} 
		catch (InterruptedException e) {
			// An interrupt becomes a JMSException here and in delayRemoteTopicDiscovery, so the
			// test fails instead of continuing early.
			throw new JMSException("Failed to receive message for test");
		}
	}
	
	/** Used in tests where a remote topic is introduced. */
	public static void delayRemoteTopicDiscovery() throws JMSException {
		try {
			Thread.sleep(TOPIC_DISCOVERY_DELAY);
		} 
		catch (InterruptedException e) {
			throw new JMSException("Failed to receive message for test");
		}
	}
	
	/**
	 * environment is a Map<Object, Object>, so a Properties instance can be passed directly.
	 */
	public static void initDomainId(Map<Object, Object> environment, String connFactoryName) {
		// The value is passed on as a string and is never parsed.
		String domainIdStr = System.getProperty("com.lornevex.domain");
		if (domainIdStr == null) {
			// generate a warning here
    		System.err.println("WARNING: no domain ID specified; using default");
		} else {
			// With the property "5" and the factory "UnitTestLib::UnitTestConnectionFactory", the
			// key is "com.lornevex.jms.qos:UnitTestLib::UnitTestConnectionFactory/domain_id" and the
			// value is "5".
			environment.put("com.lornevex.jms.qos:" + connFactoryName + "/domain_id", domainIdStr);
		}
	}

	/* This can not be instantiated. */
	private UtilitiesTest() {}
}
