/*
 * Exercises LockManager on a live DomainParticipant. setUp creates the participant in a domain
 * chosen by platform and keeps it as an EntityImpl, testLock locks and then unlocks it, and
 * tearDown deletes it after each test. suite() and main() let the class run on its own through the
 * JUnit text runner.
 */
package com.lornevex.jms.test;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.StatusKind;
import com.lornevex.jms.LockManager;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Relationship to JMS API: none. RTI-JMS internal test case.
 *
 * Test case for the {@link LockManager} special locking scheme.
 *
 */
@SuppressWarnings("deprecation")
public class LockManagerTest extends TestCase {

    /**
     * Set once when the class loads: 60 if the os.name property contains "Windows", 61 otherwise,
     * so "Linux" gives 61.
     */
    private static final int DOMAIN_ID;
    static {
        /* String to check whether or not we're running on Windows */
        String osName = System.getProperty("os.name");

        /*
         * Domain ID 60 on Windows, 61 on other platforms.
         */
        DOMAIN_ID = (osName.indexOf("Windows") != -1) ? 60 : 61;
    }

    private DomainParticipant _participant;
    private EntityImpl _entity;

    public void setUp() throws Exception {
        _participant = DomainParticipantFactory.get_instance()
                        .create_participant(DOMAIN_ID,
                                            DomainParticipantFactory.PARTICIPANT_QOS_DEFAULT,
                                            null, StatusKind.STATUS_MASK_NONE);
        // Throwing here stops the test before _entity could be left null for testLock.
        if (_participant == null) {
            throw(new Exception("DomainParticipantFactory.create_participant failed"));
        }
        // The cast requires the factory to return an EntityImpl; any other participant type throws
        // ClassCastException.
        _entity = (EntityImpl)_participant;
    }

    public void tearDown() throws Exception {
        // The field is null if setUp failed or the participant was already deleted. It is cleared
        // only after a successful delete, and a RETCODE_ERROR is rethrown as a plain Exception.
        if (_participant != null) {
            try {
                DomainParticipantFactory.get_instance().delete_participant(_participant);
                _participant=null;
            } catch (RETCODE_ERROR e) {
                throw(new Exception("DomainParticipantFactory.delete_participant failed"));
            }
        }
    }

    public void testLock() {
        try {
            LockManager.lock(_entity);
        } finally {
            LockManager.unlock(_entity);
        }
    }

    public static TestSuite suite() {
        TestSuite testSuite = new TestSuite("LockManagerTester");
        testSuite.addTestSuite(LockManagerTest.class);
        return testSuite;
    }

    public static void main(String[] args) {

        TestRunner.run(suite());
    }
}
