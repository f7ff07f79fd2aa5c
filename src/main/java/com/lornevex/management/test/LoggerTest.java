/*
 * Each test drives the library into logging an error by unsubscribing the durable subscription
 * while its subscriber is still open, then searches a temporary log file for the expected text.
 * setUp first records every category's verbosity and the current output file, then points the
 * Logger at a fresh temporary file. It then builds a connection, a session and a durable
 * subscriber from the XML naming file. tearDown closes the subscriber before unsubscribing. In a
 * finally block it puts the output file and every verbosity back, so other tests see the Logger as
 * it was.
 */
package com.lornevex.management.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.jms.test.UtilitiesTest;
import com.lornevex.management.Logger;
import com.lornevex.naming.InitialContext;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

import junit.framework.TestCase;

/**
 * Checks that an error the library logs (unsubscribing a durable subscription whose subscriber is
 * still open) reaches the Logger's output file only when the verbosity lets errors through.
 */
public class LoggerTest extends TestCase {

    /**
     * One name is shared by setUp's createDurableSubscriber, the failing unsubscribe and
     * tearDown's successful unsubscribe.
     */
    private static final String SUBSCRIPTION = "loggerTestSub";
    private static final String LOGGED_TEXT = "topicSubscriber is not closed yet";

    private final Map<Logger.Category, Logger.Verbosity> _savedVerbosity =
        new EnumMap<Logger.Category, Logger.Verbosity>(Logger.Category.class);
    private File _savedOutputFile;
    private File _logFile;
    private Connection _connection;
    private Session _session;
    private TopicSubscriber _subscriber;

    public void testErrorIsWrittenAtErrorVerbosity() throws Exception {
        Logger.setVerbosity(Logger.Verbosity.ERROR);
        unsubscribeWhileOpen();
        assertTrue(readLog().contains(LOGGED_TEXT));
    }

    public void testErrorIsNotWrittenWhenItsCategoryIsSilent() throws Exception {
        // The library's messages belong to the API category; every other category stays verbose.
        Logger.setVerbosity(Logger.Verbosity.STATUS_ALL);
        Logger.setVerbosityByCategory(Logger.Category.API, Logger.Verbosity.SILENT);
        unsubscribeWhileOpen();
        assertFalse(readLog().contains(LOGGED_TEXT));
    }

    /**
     * fail() throws an AssertionFailedError, which is not a JMSException, so it escapes the catch
     * and the test fails if unsubscribe unexpectedly succeeds.
     */
    private void unsubscribeWhileOpen() {
        try {
            _session.unsubscribe(SUBSCRIPTION);
            fail("Expected JMSException while the subscriber is open");
        } catch (JMSException expected) {
        }
    }

    /**
     * The whole file is read as UTF-8 after the failing call, so the assertions see everything the
     * Logger wrote during the test.
     */
    private String readLog() throws Exception {
        return new String(Files.readAllBytes(_logFile.toPath()), StandardCharsets.UTF_8);
    }

    @Override protected void setUp() throws Exception {
        super.setUp();
        // The snapshot is taken before any verbosity changes, so tearDown replays the values that
        // were in force before the test.
        for (Logger.Category category : Logger.Category.values()) {
            _savedVerbosity.put(category, Logger.getVerbosityByCategory(category));
        }
        _savedOutputFile = Logger.getOutputFile();
        // createTempFile gives a new empty file, so any text found in it was written during this
        // test.
        _logFile = File.createTempFile("LoggerTest", ".log");
        Logger.setOutputFile(_logFile);

        Properties prop = new Properties();
        // The path is relative, so these tests only find the XML when run from a working directory
        // where it resolves.
        prop.setProperty("java.naming.provider.url", "../resource/xml/test/UnitTest.xml");
        UtilitiesTest.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");
        InitialContext context = new InitialContext(prop);
        ConnectionFactory connFactory =
            (ConnectionFactory) context.lookup("UnitTestLib::UnitTestConnectionFactory");
        _connection = connFactory.createConnection();
        _session = _connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        Topic topic = (Topic) context.lookup("UnitTestLib::UnitTestTopic");
        // Leaving this subscriber open is the precondition that makes unsubscribeWhileOpen throw.
        _subscriber = _session.createDurableSubscriber(topic, SUBSCRIPTION);
    }

    @Override protected void tearDown() throws Exception {
        try {
            // Closing the subscriber first lets this unsubscribe succeed, so the durable
            // subscription does not outlive the test.
            if (_subscriber != null) {
                _subscriber.close();
                _session.unsubscribe(SUBSCRIPTION);
            }
            if (_session != null) {
                _session.close();
            }
            if (_connection != null) {
                _connection.close();
                ((RTIConnection) _connection).delete();
            }
        } finally {
            // This runs in finally, so the Logger is restored even when closing the subscriber,
            // session or connection throws.
            Logger.setOutputFile(_savedOutputFile);
            for (Map.Entry<Logger.Category, Logger.Verbosity> e : _savedVerbosity.entrySet()) {
                Logger.setVerbosityByCategory(e.getKey(), e.getValue());
            }
            _logFile.delete();
        }
        super.tearDown();
    }
}
