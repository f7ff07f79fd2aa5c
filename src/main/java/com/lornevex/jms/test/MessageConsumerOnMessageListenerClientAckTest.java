/*
 * Checks client acknowledgement on the listener path, using ack mode 2, the app-ack topic profile
 * and a status notifier on the session. The inherited setUp delivers one message and cloned into
 * _message. testMessageListener then reads the producer destination's
 * "RTI.Status.ReliableProducerCacheChanged" status. It expects one unacknowledged sample before
 * _message.acknowledge() and zero after it, with 2 s waits around the call.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIMessage;
import com.lornevex.management.Status;
import com.lornevex.management.StatusNotifier;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.naming.NamingException;

public class MessageConsumerOnMessageListenerClientAckTest extends MessageConsumerOnMessageListenerTest {
    
    protected StatusNotifier statusNotifier;
    
	public void setUp() throws JMSException, NamingException 
	{
	    
	    setUp("../resource/xml/test/UnitTest.xml", "UnitTestLib::AppAckUnitTestTopic", 2);
	}
	
	protected void setUp(String cfgFile, String topicProfileName, int ackMode) throws JMSException, NamingException 
	{
	    // The 5000 is the base class's postCreateSleepMs, so the base setUp waits 5 s after
	    // starting the connection before it sends.
	    super.setUp(cfgFile, topicProfileName, ackMode, 5 * 1000);
	    // Created after super.setUp because _session exists only then, and by then the message has
	    // already been received.
	    statusNotifier = new StatusNotifier(_session);
	}
	
	public void onMessage(Message m) 
	{
	    super.onMessage(m);
	    // Re-clones the message, replacing the copy the base class stored; acknowledge() is later
	    // called on this copy.
	    _message = ((RTIMessage)m).clone();
	}
	
    public void testMessageListener() throws JMSException 
    {
        super.testMessageListener();
        
        // The order is wait, assert one unacknowledged sample, acknowledge, wait, then assert
        // zero.
        waitForAcknowledge();
        acknowledge();
        waitForAcknowledge();
        checkUnackSampleCountStatus(0);
    }
	
	protected void acknowledge() throws JMSException {
        checkUnackSampleCountStatus(1);
        _message.acknowledge();
	}
	
	protected void waitForAcknowledge() {
	    try {
            // A fixed 2 s pause for the status to update; an interruption is printed and the
            // method returns early.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
	}
	
	protected void checkUnackSampleCountStatus(int expected) throws JMSException {
	    Status cacheStatus = statusNotifier.getStatus(
	            _producer.getDestination(), 
                "RTI.Status.ReliableProducerCacheChanged");
	    int actual = cacheStatus.getIntAttribute("unacknowledgedSampleCount");
	    // A negative expected value reads the status without asserting.
	    if (expected > -1) {
	        assertEquals(expected, actual);
	    }
	}
}
