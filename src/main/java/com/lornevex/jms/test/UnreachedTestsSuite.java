/*
 * Gathers classes that no other suite adds into one flat JUnit 3 suite, so a single run covers
 * them. The bytes message classes come in five groups of ten, one class per value type, in the
 * order boolean, byte, bytes, char, double, float, int, long, short, String. The four classes at
 * the end are added the same way, by class. The holder class itself has only static members.
 */
package com.lornevex.jms.test;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Collects the test classes that no other suite reaches: the bytes message family, the three
 * InitialContextImplTest subclasses and MessageProducerWithClosedSessionTest. addTestSuite runs the
 * test methods of each class itself; the subclasses would otherwise run their parent's suite().
 */
public final class UnreachedTestsSuite {

    /**
     * JUnit 3 runners find this public static suite() by name when handed the class, and each call
     * builds a new suite.
     */
    public static Test suite() {
        // The name labels this suite in the runner's report.
        TestSuite testSuite = new TestSuite("UnreachedTests");

        // Bytes message with one value written on a new message
        testSuite.addTestSuite(BytesMessageBooleanTest.class);
        // Keep the ten types in the same order in every group, so a missing or doubled entry shows
        // when groups are compared.
        testSuite.addTestSuite(BytesMessageByteTest.class);
        testSuite.addTestSuite(BytesMessageBytesTest.class);
        testSuite.addTestSuite(BytesMessageCharTest.class);
        testSuite.addTestSuite(BytesMessageDoubleTest.class);
        testSuite.addTestSuite(BytesMessageFloatTest.class);
        testSuite.addTestSuite(BytesMessageIntTest.class);
        testSuite.addTestSuite(BytesMessageLongTest.class);
        testSuite.addTestSuite(BytesMessageShortTest.class);
        testSuite.addTestSuite(BytesMessageStringTest.class);
        // received messages
        testSuite.addTestSuite(BytesMessageReceivedBooleanTest.class);
        // Like each later group, this one has ten entries in the type order of the first group.
        testSuite.addTestSuite(BytesMessageReceivedByteTest.class);
        testSuite.addTestSuite(BytesMessageReceivedBytesTest.class);
        testSuite.addTestSuite(BytesMessageReceivedCharTest.class);
        testSuite.addTestSuite(BytesMessageReceivedDoubleTest.class);
        testSuite.addTestSuite(BytesMessageReceivedFloatTest.class);
        testSuite.addTestSuite(BytesMessageReceivedIntTest.class);
        testSuite.addTestSuite(BytesMessageReceivedLongTest.class);
        testSuite.addTestSuite(BytesMessageReceivedShortTest.class);
        testSuite.addTestSuite(BytesMessageReceivedStringTest.class);
        // asynchronously received messages
        testSuite.addTestSuite(BytesMessageAsyncReceivedBooleanTest.class);
        testSuite.addTestSuite(BytesMessageAsyncReceivedByteTest.class);
        testSuite.addTestSuite(BytesMessageAsyncReceivedBytesTest.class);
        testSuite.addTestSuite(BytesMessageAsyncReceivedCharTest.class);
        testSuite.addTestSuite(BytesMessageAsyncReceivedDoubleTest.class);
        testSuite.addTestSuite(BytesMessageAsyncReceivedFloatTest.class);
        testSuite.addTestSuite(BytesMessageAsyncReceivedIntTest.class);
        testSuite.addTestSuite(BytesMessageAsyncReceivedLongTest.class);
        testSuite.addTestSuite(BytesMessageAsyncReceivedShortTest.class);
        testSuite.addTestSuite(BytesMessageAsyncReceivedStringTest.class);
        // received messages that are modified
        testSuite.addTestSuite(BytesMessageModifiedReceivedBooleanTest.class);
        testSuite.addTestSuite(BytesMessageModifiedReceivedByteTest.class);
        testSuite.addTestSuite(BytesMessageModifiedReceivedBytesTest.class);
        testSuite.addTestSuite(BytesMessageModifiedReceivedCharTest.class);
        testSuite.addTestSuite(BytesMessageModifiedReceivedDoubleTest.class);
        testSuite.addTestSuite(BytesMessageModifiedReceivedFloatTest.class);
        testSuite.addTestSuite(BytesMessageModifiedReceivedIntTest.class);
        testSuite.addTestSuite(BytesMessageModifiedReceivedLongTest.class);
        testSuite.addTestSuite(BytesMessageModifiedReceivedShortTest.class);
        testSuite.addTestSuite(BytesMessageModifiedReceivedStringTest.class);
        // asynchronously received messages that are modified
        testSuite.addTestSuite(BytesMessageModifiedAsyncReceivedBooleanTest.class);
        testSuite.addTestSuite(BytesMessageModifiedAsyncReceivedByteTest.class);
        testSuite.addTestSuite(BytesMessageModifiedAsyncReceivedBytesTest.class);
        testSuite.addTestSuite(BytesMessageModifiedAsyncReceivedCharTest.class);
        testSuite.addTestSuite(BytesMessageModifiedAsyncReceivedDoubleTest.class);
        testSuite.addTestSuite(BytesMessageModifiedAsyncReceivedFloatTest.class);
        testSuite.addTestSuite(BytesMessageModifiedAsyncReceivedIntTest.class);
        testSuite.addTestSuite(BytesMessageModifiedAsyncReceivedLongTest.class);
        testSuite.addTestSuite(BytesMessageModifiedAsyncReceivedShortTest.class);
        testSuite.addTestSuite(BytesMessageModifiedAsyncReceivedStringTest.class);

        // Subclasses that inherit a suite() listing only their parent
        testSuite.addTestSuite(InitialContextExceptionTest.class);
        // addTestSuite collects each public no-argument method whose name starts with test; a
        // class without tests or without a usable public constructor becomes a single failing
        // warning test instead.
        testSuite.addTestSuite(InitialContextSpecialValuesTest.class);
        testSuite.addTestSuite(InitialContextXMLBaseTest.class);
        testSuite.addTestSuite(MessageProducerWithClosedSessionTest.class);

        // The suite holds fifty-four classes: fifty bytes message tests and four others.
        return testSuite;
    }

    public static void main(String[] args) {
        // Runs the suite in the text runner, which prints its results to standard output.
        TestRunner.run(suite());
    }

    /**
     * Private, so the class cannot be instantiated; only its static methods are used.
     */
    private UnreachedTestsSuite() {}
}
