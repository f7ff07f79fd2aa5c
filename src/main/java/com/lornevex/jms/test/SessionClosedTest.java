/*
 * Reruns the SessionImplTest session tests against a session that setUp has already closed. Each
 * overriding test passes only when the call throws javax.jms.IllegalStateException, and fails if
 * the call returns normally. Most overrides delegate to the matching parent test; the two getter
 * tests call the session directly. testClose, testCommit and testRollback are inherited unchanged,
 * and the parent tearDown later calls close again on the closed session.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;

public class SessionClosedTest extends SessionImplTest {
    public void setUp() throws Exception {
        super.setUp();

        // The parent has built the connection and session by this point, so closing here puts
        // every test in the closed state.
        _session.close();
    }

    public void testCreateTopic() throws JMSException {
        // The catch names javax.jms.IllegalStateException in full because the bare name would
        // resolve to java.lang.IllegalStateException, a different type.
        try {
            super.testCreateTopic();
            // fail throws AssertionFailedError, which the catch does not match, so a call that
            // succeeds makes the test fail.
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException x) {
        }
    }

    public void testCreateMessage() throws JMSException {
        try {
            super.testCreateMessage();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException x) {
        }
    }

    public void testCreateTextMessage() throws JMSException {
        try {
            super.testCreateTextMessage();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException x) {
        }
    }

    public void testCreateTextMessageString() throws JMSException {
        try {
            super.testCreateTextMessageString();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException x) {
        }
    }

    public void testCreateStreamMessage() throws JMSException {
        try {
            super.testCreateStreamMessage();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException x) {
        }
    }

    public void testCreateMapMessage() throws JMSException {
        try {
            super.testCreateMapMessage();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException x) {
        }
    }

    public void testCreateBytesMessage() throws JMSException {
        try {
            super.testCreateBytesMessage();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException x) {
        }
    }

    public void testCreateTemporaryTopic() throws JMSException {
        try {
            super.testCreateTemporaryTopic();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException x) {
        }
    }
    
    public void testGetAcknowledgeMode() throws JMSException {
        try {
            _session.getAcknowledgeMode();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException x) {
        }
    }
    
    public void testGetTransacted() throws JMSException {
        try {
            _session.getTransacted();
            fail("Should throw an IllegalStateException");
        } catch (javax.jms.IllegalStateException x) {
        }
    }
	/* (non-Javadoc)
	 * @see com.lornevex.jms.test.SessionImplTest#testCoherentChanges()
	 */
	public void testCoherentChanges() throws JMSException {
		try {
			super.testCoherentChanges();
			fail("Should throw an IllegalStateException");
		}
		catch(javax.jms.IllegalStateException x) {}
	}

}
