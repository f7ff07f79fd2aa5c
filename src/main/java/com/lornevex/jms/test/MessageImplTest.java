/*
 * Tests a JMS message implementation through the standard javax.jms interfaces, using the JUnit 3
 * TestCase life cycle. Before each test, setUp looks up a connection factory by name in a naming
 * context whose provider URL is an XML resource path, then opens a connection, a session, a topic
 * and a fresh empty Message. tearDown releases them after each test, so no test sees another
 * test's changes. The tests check header defaults, accepted and rejected header values, typed
 * reads of unset property names, rejection of empty or null property names, and the special
 * handling of a few reserved property names. suite and main let the class run on its own in the
 * text runner.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Enumeration;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.NamingException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * TestSuite finds each public no-argument method whose name starts with test by reflection and
 * runs it on its own instance, with setUp before it and tearDown after it.
 */
public class MessageImplTest extends TestCase {

    /**
     * Created from the looked-up factory. tearDown casts it to RTIConnection, so if the factory
     * hands back any other Connection type, tearDown fails with ClassCastException.
     */
    private Connection _connection;
    /**
     * Non-transacted session that creates both the topic and the message under test; it is closed
     * before the connection is deleted.
     */
    private Session _session;
    /**
     * Topic named Foo, used only as a value for setJMSDestination and setJMSReplyTo; nothing is
     * sent to it.
     */
    private Destination _destination;
    /**
     * A plain Message with no typed body, rebuilt for every test so that header and property
     * defaults can be checked on an untouched instance.
     */
    private Message _message;

    /**
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    public void setUp() throws JMSException, NamingException {
        // get the initial context and connection factory
        Properties prop = new Properties();
        // The provider URL names an XML resource by a relative path, so the tests depend on the
        // directory they are run from.
        prop.setProperty(Context.PROVIDER_URL, "../resource/xml/test/DefaultFactoryTest.xml");
        // The helper receives the properties before the InitialContext is built from them,
        // together with the same factory name that the lookup below uses; keep the two names in
        // step.
        UtilitiesTest.initDomainId(prop, "DefaultFactoryTestLib::DefaultTestConnectionFactory");
        InitialContext context = new InitialContext(prop);
        // The lookup result is cast to the standard ConnectionFactory interface. A name bound to
        // some other type fails here with ClassCastException, before the null check runs.
        ConnectionFactory connFactory = (ConnectionFactory) context.lookup("DefaultFactoryTestLib::DefaultTestConnectionFactory");
        // A failed assertion or exception in setUp marks the test as failed before its body runs.
        assertNotNull(connFactory);
        this._connection = connFactory.createConnection();
        assertNotNull(this._connection);
        // false requests a non-transacted session, and DUPS_OK_ACKNOWLEDGE sets how received
        // messages are acknowledged; no message in these tests is received.
        this._session = this._connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        this._destination = _session.createTopic("Foo");

        // createMessage gives a message made only of headers and properties, so these tests cover
        // headers and properties rather than body content.
        this._message = this._session.createMessage();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    public void tearDown() throws JMSException {
        // The message and destination references are simply dropped. The session is closed before
        // the connection that created it is deleted, and each reference is nulled so a repeated
        // tearDown skips the released object.
        this._message = null;
        this._destination = null;
        if (this._session != null) {
            this._session.close();
            this._session = null;
        }
        // Release goes through the RTIConnection type's delete method, not the standard close.
        if (this._connection != null) {
            ((RTIConnection) this._connection).delete();
            this._connection = null;
        }
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.acknowledge()'
     */
    public void testAcknowledge() throws JMSException {
        // acknowledge is called on a message that was created locally rather than received; the
        // test passes as long as no exception is thrown.
        this._message.acknowledge();
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl.clearBody()'
     */
    public void testClearBody() throws JMSException {
        // No assertion; the test passes if clearBody on a fresh message throws nothing.
        this._message.clearBody();
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.clearProperties()'
     */
    public void testClearProperties() throws JMSException {
        // Clearing properties on a message that has none is expected to succeed quietly.
        this._message.clearProperties();
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getPropertyNames()'
     */
    public void testGetPropertyNames() throws JMSException {
        // Only non-null is checked. The enumeration is not walked, so its contents on a new
        // message are not pinned down.
        Enumeration<?> enumeration = this._message.getPropertyNames();
        assertNotNull(enumeration);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getBooleanProperty(String)'
     */
    public void testGetBooleanProperty() throws JMSException {
        // Reading an unset name as a boolean is expected to give false rather than an exception,
        // unlike the numeric getters below.
        boolean result = this._message.getBooleanProperty("Foo");
        assertEquals(false, result);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getByteProperty(String)'
     */
    public void testGetByteProperty() throws JMSException {
        // Reading an unset name as a number is expected to throw NumberFormatException. The catch
        // swallows only that type, so a JMSException escapes through the throws clause and errors
        // the test.
        try {
            this._message.getByteProperty("Foo");
            fail("Should throw a NumberFormatException");
        } catch (NumberFormatException ex) {
        }
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getDoubleProperty(String)'
     */
    public void testGetDoubleProperty() throws JMSException {
        // Same expectation for double: the unset name gives NumberFormatException, not 0.0.
        try {
            this._message.getDoubleProperty("Foo");
            fail("Should throw a NumberFormatException");
        } catch (NumberFormatException ex) {
        }
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getFloatProperty(String)'
     */
    public void testGetFloatProperty() throws JMSException {
        // Float follows the same rule as the other numeric reads.
        try {
            this._message.getFloatProperty("Foo");
            fail("Should throw a NumberFormatException");
        } catch (NumberFormatException ex) {
        }
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getIntProperty(String)'
     */
    public void testGetIntProperty() throws JMSException {
        try {
            this._message.getIntProperty("Foo");
            fail("Should throw a NumberFormatException");
        } catch (NumberFormatException ex) {
        }
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getLongProperty(String)'
     */
    public void testGetLongProperty() throws JMSException {
        try {
            this._message.getLongProperty("Foo");
            fail("Should throw a NumberFormatException");
        } catch (NumberFormatException ex) {
        }
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getShortProperty(String)'
     */
    public void testGetShortProperty() throws JMSException {
        try {
            this._message.getShortProperty("Foo");
            fail("Should throw a NumberFormatException");
        } catch (NumberFormatException ex) {
        }
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getStringProperty(String)'
     */
    public void testGetStringProperty() throws JMSException {
        // An unset name read as a String is expected to give null. JMS_RTIKey further down is the
        // exception, reading as an empty string.
        String result = this._message.getStringProperty("Foo");
        assertNull(result);
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl.propertyExists(String)'
     */
    public void testPropertyExists() throws JMSException {
        // propertyExists on the unset name must report false, which is consistent with the null
        // and false results above.
        assertEquals(false, this._message.propertyExists("Foo"));
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getJMSDeliveryMode()'
     */
    public void testGetJMSDeliveryMode() throws JMSException {
        int deliveryMode = this._message.getJMSDeliveryMode();
        // A new message is expected to report PERSISTENT before anything sets the mode.
        assertEquals(DeliveryMode.PERSISTENT, deliveryMode);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getJMSDestination()'
     */
    public void testGetJMSDestination() throws JMSException {
        Destination destination = this._message.getJMSDestination();
        // No destination is set on a created message, so null is expected.
        assertNull(destination);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getJMSExpiration()'
     */
    public void testGetJMSExpiration() throws JMSException {
        // An expiration of 0 is the expected default on a new message.
        long expiration = this._message.getJMSExpiration();
        assertEquals(0, expiration);
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getJMSPriority()'
     */
    public void testGetJMSPriority() throws JMSException {
        int priority = this._message.getJMSPriority();
        // 4 is the expected default priority. The priority tests further down accept 6 and reject
        // -1 and 10.
        assertEquals(4, priority);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getJMSMessageID()'
     */
    public void testGetJMSMessageID() throws JMSException {
        // The message ID is expected to stay null until something assigns one.
        String id = this._message.getJMSMessageID();
        assertNull(id);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getJMSTimestamp()'
     */
    public void testGetJMSTimestamp() throws JMSException {
        long timestamp = this._message.getJMSTimestamp();
        assertEquals(0, timestamp);

    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getJMSCorrelationID()'
     */
    public void testGetJMSCorrelationID() throws JMSException {
        String correlationID = this._message.getJMSCorrelationID();
        // The default correlation ID is expected as an empty string, not null, while the message
        // ID is expected as null. Changing either default breaks one of these two tests.
        assertEquals("", correlationID);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getJMSCorrelationIDAsBytes()'
     */
    public void testGetJMSCorrelationIDAsBytes() throws JMSException {
        // Only non-null is asserted; the length and contents of the returned array are not
        // checked.
        byte[] id = this._message.getJMSCorrelationIDAsBytes();
        assertNotNull(id);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getJMSReplyTo()'
     */
    public void testGetJMSReplyTo() throws JMSException {
        Destination destination = this._message.getJMSReplyTo();
        assertNull(destination);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getJMSType()'
     */
    public void testGetJMSType() throws JMSException {
        String type = this._message.getJMSType();
        // Like the correlation ID, the type header defaults to an empty string rather than null.
        assertEquals("", type);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.getJMSRedelivered()'
     */
    public void testGetJMSRedelivered() throws JMSException {
        boolean redelivered = this._message.getJMSRedelivered();
        // A new message is expected not to be flagged as redelivered.
        assertEquals(false, redelivered);
    }

    /*
     * Test method for
     * 'com.lornevex.jms.MessageImpl.setBooleanProperty(String, boolean)'
     */
    public void testSetBooleanProperty() throws JMSException {
        // A normal name with a true value is expected to be stored without error; the value is not
        // read back.
        this._message.setBooleanProperty("Foo", true);
    }
    
    public void testSetBooleanPropertyEmpty() throws JMSException {
        try {
            // An empty name must be rejected with IllegalArgumentException, a runtime exception,
            // not a JMSException. A JMSException here would propagate through the throws clause
            // and error the test instead of being caught.
            this._message.setBooleanProperty("", true);
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }    

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setByteProperty(String, byte)'
     */
    public void testSetByteProperty() throws JMSException {
        // The character literal is cast to byte, so the stored value is its character code, 42.
        this._message.setByteProperty("Foo", (byte) '*');
    }
    
    public void testSetBytePropertyEmpty() throws JMSException {
        try {
            this._message.setByteProperty("", (byte) '*');
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setDoubleProperty(String,
     * double)'
     */
    public void testSetDoubleProperty() throws JMSException {
        // Only acceptance is checked; the double value is never read back.
        this._message.setDoubleProperty("Foo", 3.14159265358979);
    }
    
    public void testSetDoublePropertyEmpty() throws JMSException {
        try {
            this._message.setDoubleProperty("", 3.14159265358979);
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }    

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setFloatProperty(String, float)'
     */
    public void testSetFloatProperty() throws JMSException {
        this._message.setFloatProperty("Foo", (float) Math.PI);
    }
    
    public void testSetFloatPropertyEmpty() throws JMSException {
        try {
            this._message.setFloatProperty("", (float) Math.PI);
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    } 

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setIntProperty(String, int)'
     */
    public void testSetIntProperty() throws JMSException {
        // The char literal widens to the int 42 without a cast. The long setter test below relies
        // on the same implicit widening.
        this._message.setIntProperty("Foo", '*');
    }
    
    public void testSetIntPropertyEmpty() throws JMSException {
        try {
            this._message.setIntProperty("", '*');
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setLongProperty(String, long)'
     */
    public void testSetLongProperty() throws JMSException {
        this._message.setLongProperty("Foo", '*');
    }
    
    public void testSetLongPropertyEmpty() throws JMSException {
        try {
            this._message.setLongProperty("", '*');
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setShortProperty(String, short)'
     */
    public void testSetShortProperty() throws JMSException {
        this._message.setShortProperty("Foo", (short) '*');
    }
    
    public void testSetShortPropertyEmpty() throws JMSException {
        try {
            this._message.setShortProperty("", (short) '*');
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setStringProperty(String,
     * String)'
     */
    public void testSetStringProperty() throws JMSException {
        this._message.setStringProperty("Foo", "Bar");
    }

    public void testSetStringPropertyEmpty() throws JMSException {
        try {
            this._message.setStringProperty("", "Bar");
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }        
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSDeliveryMode(int)'
     */
    public void testSetJMSDeliveryModePersistent() throws JMSException {
        // Both standard delivery modes are expected to be accepted; this test covers PERSISTENT
        // and the next covers NON_PERSISTENT.
        this._message.setJMSDeliveryMode(DeliveryMode.PERSISTENT);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSDeliveryMode(int)'
     */
    public void testSetJMSDeliveryModeNonPersistent() throws JMSException {
        this._message.setJMSDeliveryMode(DeliveryMode.NON_PERSISTENT);
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSDeliveryMode(int)'
     */
    public void testSetJMSDeliveryModeIllegal() {
        try {
            // 13 matches neither delivery-mode constant, so the setter is expected to reject it
            // with JMSException. The method declares no throws clause because every JMSException
            // is caught here.
            this._message.setJMSDeliveryMode(13);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSDestination(Destination)'
     */
    public void testSetJMSDestination() throws JMSException {
        // Uses the topic from setUp; no check is made that it reads back.
        this._message.setJMSDestination(this._destination);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSExpiration(long)'
     */
    public void testSetJMSExpiration() throws JMSException {
        // Only acceptance of a positive expiration is checked.
        this._message.setJMSExpiration(1000);
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSPriority(int)'
     */
    public void testSetJMSPriorityLessThanZero() {
        try {
            // -1 is just below, and 10 in the next test just above, the priority range of 0
            // through 9 that these tests treat as valid. Both must raise JMSException.
            this._message.setJMSPriority(-1);
            fail("Should throw a JMSException");
        }
        catch(JMSException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSPriority(int)'
     */
    public void testSetJMSPriorityGreaterThanNine() {
        try {
            this._message.setJMSPriority(10);
            fail("Should throw a JMSException");
        }
        catch(JMSException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSPriority(int)'
     */
    public void testSetJMSPriority() throws JMSException {
        // 6 lies inside the 0-to-9 range, so it must be accepted.
        this._message.setJMSPriority(6);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSMessageID(String)'
     */
    public void testSetJMSMessageID() throws JMSException {
        this._message.setJMSMessageID("Foo");
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSTimestamp(long)'
     */
    public void testSetJMSTimestamp() throws JMSException {
        // The L suffix is required because the literal is larger than the int range; without it
        // the code does not compile.
        this._message.setJMSTimestamp(1196373600000L);

    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSCorrelationID(String)'
     */
    public void testSetJMSCorrelationID() throws JMSException {
        this._message.setJMSCorrelationID("Foo");
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSCorrelationIDAsBytes(byte[])'
     */
    public void testSetJMSCorrelationIDAsBytes() throws JMSException {
        // A 64-byte array with default contents; only acceptance of a byte array of this length is
        // checked.
        byte[] buffer = new byte[64];
        this._message.setJMSCorrelationIDAsBytes(buffer);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSReplyTo(Destination)'
     */
    public void testSetJMSReplyTo() throws JMSException {
        this._message.setJMSReplyTo(this._destination);
    }

    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSType(String)'
     */
    public void testSetJMSType() throws JMSException {
        this._message.setJMSType("Foo");
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl.setJMSRedelivered(boolean)'
     */
    public void testSetJMSRedelivered() throws JMSException {
        this._message.setJMSRedelivered(true);
    }
    
    /*
     * Test method for 'MessageImpl.getStringProperty("JMSXGroupID")'
     */
    public void testGetJMSXGroupID() throws JMSException {
        // JMSXGroupID acts like an ordinary unset string property on a new message: the read gives
        // null, and a string write is accepted in the next test.
        String result = this._message.getStringProperty("JMSXGroupID");
        assertNull(result);
    }
    
    /*
     * Test method for 'MessageImpl.setStringProperty("JMSXGroupID", String)'
     */
    public void testSetJMSXGroupID() throws JMSException {
        this._message.setStringProperty("JMSXGroupID", "Foo");
    }
    
    /*
     * Test method for 'MessageImpl.getIntProperty("JMSXGroupSeq")'
     */
    public void testGetJMSXGroupSeq() throws JMSException {
        try {
            // An unset JMSXGroupSeq read as an int throws NumberFormatException, like an unset
            // ordinary name, even though the next test shows that an int write to it is allowed.
            this._message.getIntProperty("JMSXGroupSeq");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.setIntProperty("JMSXGroupSeq", int)'
     */
    public void testSetJMSXGroupSeq() throws JMSException {
        this._message.setIntProperty("JMSXGroupSeq", 1);
    }
    
    /*
     * Test method for 'MessageImpl.getLongProperty("JMSXRcvTimestamp")'
     */
    public void testGetJMSXRcvTimestamp() throws JMSException {
        try {
            // JMSXRcvTimestamp is unset on a message that was never received, so each typed read
            // below behaves like a read of an unknown name. Numeric reads give
            // NumberFormatException, the boolean read gives false and the String read gives null.
            this._message.getLongProperty("JMSXRcvTimestamp");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException ex) {

        }
    }
    
    /*
     * Test method for 'MessageImpl.getBooleanProperty("JMSXRcvTimestamp")'
     */
    public void testGetJMSXRcvTimestampAsBoolean() throws JMSException {
        // The boolean read of this unset reserved name gives false, matching the ordinary-name
        // case.
        boolean result = this._message.getBooleanProperty("JMSXRcvTimestamp");
        assertEquals(false, result);
    }
 
    /*
     * Test method for 'MessageImpl.getByteProperty("JMSXRcvTimestamp")'
     */
    public void testGetJMSXRcvTimestampAsByte() throws JMSException {
        try {
            this._message.getByteProperty("JMSXRcvTimestamp");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.getDoubleProperty("JMSXRcvTimestamp")'
     */
    public void testGetJMSXRcvTimestampAsDouble() throws JMSException {
        try {
            this._message.getDoubleProperty("JMSXRcvTimestamp");
            fail("Should throw a NumberFormatException");
        } 
        catch (NumberFormatException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.getFloatProperty("JMSXRcvTimestamp")'
     */
    public void testGetJMSXRcvTimestampAsFloat() throws JMSException {
        try {
            this._message.getFloatProperty("JMSXRcvTimestamp");
            fail("Should throw a NumberFormatException");
        } 
        catch (NumberFormatException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.getIntProperty("JMSXRcvTimestamp")'
     */
    public void testGetJMSXRcvTimestampAsInt() throws JMSException {
        try {
            this._message.getIntProperty("JMSXRcvTimestamp");
            fail("Should throw a NumberFormatException");
        } 
        catch (NumberFormatException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.getShortProperty("JMSXRcvTimestamp")'
     */
    public void testGetJMSXRcvTimestampAsShort() throws JMSException {
        try {
            this._message.getShortProperty("JMSXRcvTimestamp");
            fail("Should throw a NumberFormatException");
        } 
        catch (NumberFormatException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.getStringProperty("JMSXRcvTimestamp")'
     */
    public void testGetJMSXRcvTimestampAsString() throws JMSException {
        String result = this._message.getStringProperty("JMSXRcvTimestamp");
        assertNull(result);
    }
    
    /*
     * Test method for 'MessageImpl.setLongProperty("JMSXRcvTimestamp", long)'
     */
    public void testSetJMSXRcvTimestamp() {
        try {
            // Every typed setter on JMSXRcvTimestamp is expected to throw JMSException, whatever
            // the value type, so client code cannot write it. Compare JMSXGroupSeq, where an int
            // write is accepted.
            this._message.setLongProperty("JMSXRcvTimestamp", 0);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.setBooleanProperty("JMSXRcvTimestamp", boolean)'
     */
    public void testSetJMSXRcvTimestampAsBoolean() {
        try {
            this._message.setBooleanProperty("JMSXRcvTimestamp", true);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.setByteProperty("JMSXRcvTimestamp", byte)'
     */
    public void testSetJMSXRcvTimestampAsByte() {
        try {
            this._message.setByteProperty("JMSXRcvTimestamp", (byte) 0);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.setDoubleProperty("JMSXRcvTimestamp", double)'
     */
    public void testSetJMSXRcvTimestampAsDouble() {
        try {
            this._message.setDoubleProperty("JMSXRcvTimestamp", 0.0);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.setFloatProperty("JMSXRcvTimestamp", float)'
     */
    public void testSetJMSXRcvTimestampAsFloat() {
        try {
            this._message.setFloatProperty("JMSXRcvTimestamp", (float) 0.0);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.setIntProperty("JMSXRcvTimestamp", int)'
     */
    public void testSetJMSXRcvTimestampAsInt() {
        try {
            this._message.setIntProperty("JMSXRcvTimestamp", 0);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.setShortProperty("JMSXRcvTimestamp", short)'
     */
    public void testSetJMSXRcvTimestampAsShort() {
        try {
            this._message.setShortProperty("JMSXRcvTimestamp", (short) 0);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'MessageImpl.setStringProperty("JMSXRcvTimestamp", String)'
     */
    public void testSetJMSXRcvTimestampAsString() {
        try {
            // Even a String write is refused here, unlike JMSXGroupID.
            this._message.setStringProperty("JMSXRcvTimestamp", "0");
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (get)
     */    
    public void testGetJMS_RTIKeyProperty() throws JMSException {
        // JMS_RTIKey reads as an empty string on a new message, not null as unset names do, so it
        // behaves as if it were already set to an empty value.
        String prop = this._message.getStringProperty("JMS_RTIKey");
        assertEquals("", prop);
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (get)
     */    
    public void testGetJMS_RTIKeyPropertyAsBoolean() throws JMSException {
        // A boolean read of that empty value gives false.
        boolean result = this._message.getBooleanProperty("JMS_RTIKey");
        assertEquals(false, result);
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (get)
     */    
    public void testGetJMS_RTIKeyPropertyAsByte() throws JMSException {
        try {
            // Numeric reads of the empty value throw NumberFormatException, the same outcome as
            // for an unset name.
            this._message.getByteProperty("JMS_RTIKey");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (get)
     */    
    public void testGetJMS_RTIKeyPropertyAsDouble() throws JMSException {
        try {
            this._message.getDoubleProperty("JMS_RTIKey");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (get)
     */    
    public void testGetJMS_RTIKeyPropertyAsFloat() throws JMSException {
        try {
            this._message.getFloatProperty("JMS_RTIKey");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (get)
     */    
    public void testGetJMS_RTIKeyPropertyAsLong() throws JMSException {
        try {
            this._message.getLongProperty("JMS_RTIKey");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (get)
     */    
    public void testGetJMS_RTIKeyPropertyAsInt() throws JMSException {
        try {
            this._message.getIntProperty("JMS_RTIKey");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (get)
     */    
    public void testGetJMS_RTIKeyPropertyAsShort() throws JMSException {
        try {
            this._message.getShortProperty("JMS_RTIKey");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (set)
     */    
    public void testSetJMS_RTIKeyProperty() throws JMSException {
        // JMS_RTIKey accepts only String writes. This one succeeds, while each typed write in the
        // tests below is expected to throw JMSException.
        this._message.setStringProperty("JMS_RTIKey", "Foo");
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (set)
     */     
    public void testSetJMS_RTIKeyPropertyAsBoolean() {
        try {
            // A boolean write to the key name is refused with JMSException, not
            // IllegalArgumentException; the catch accepts only the former.
            this._message.setBooleanProperty("JMS_RTIKey", true);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (set)
     */     
    public void testSetJMS_RTIKeyPropertyAsByte() {
        try {
            this._message.setByteProperty("JMS_RTIKey", (byte) 0);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (set)
     */     
    public void testSetJMS_RTIKeyPropertyAsDouble() {
        try {
            this._message.setDoubleProperty("JMS_RTIKey", 0.0);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (set)
     */     
    public void testSetJMS_RTIKeyPropertyAsFloat() {
        try {
            this._message.setFloatProperty("JMS_RTIKey", (float) 0.0);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (set)
     */     
    public void testSetJMS_RTIKeyPropertyAsLong() {
        try {
            this._message.setLongProperty("JMS_RTIKey", 0);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (set)
     */     
    public void testSetJMS_RTIKeyPropertyAsInt() {
        try {
            this._message.setIntProperty("JMS_RTIKey", 0);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    /*
     * Test method for 'com.lornevex.jms.MessageImpl."JMS_RTIKey' (set)
     */     
    public void testSetJMS_RTIKeyPropertyAsShort() {
        try {
            this._message.setShortProperty("JMS_RTIKey", (short) 0);
            fail("Should throw a JMSException");
        }
        catch (JMSException ex) {
        }
    }
    
    // Null Tests ***************************************************//
    public void testSetBooleanPropertyNull() throws JMSException {
        try {
            // Null names are rejected with IllegalArgumentException, the same exception type used
            // for empty names.
            this._message.setBooleanProperty(null, true);
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }       
    
    public void testSetBytePropertyNull() throws JMSException {
        try {
            this._message.setByteProperty(null, (byte) '*');
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }
    
    public void testSetDoublePropertyNull() throws JMSException {
        try {
            this._message.setDoubleProperty(null, 3.14159265358979);
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }    
    
    public void testSetFloatPropertyNull() throws JMSException {
        try {
            this._message.setFloatProperty(null, (float) Math.PI);
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    } 
    
    public void testSetIntPropertyNull() throws JMSException {
        try {
            this._message.setIntProperty(null, '*');
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }
    
    public void testSetLongPropertyNull() throws JMSException {
        try {
            this._message.setLongProperty(null, '*');
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }
    
    public void testSetShortPropertyNull() throws JMSException {
        try {
            this._message.setShortProperty(null, (short) '*');
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }
    
    public void testSetStringPropertyNull() throws JMSException {
        try {
            this._message.setStringProperty(null, "Bar");
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }        
    }
    
    public void testSetStringPropertyValueNull() {
        try {
            // There is no fail call, so the test passes whether the null value is stored or
            // refused with JMSException; only other exception types, such as a runtime exception,
            // fail it.
            this._message.setStringProperty("Foo", null);
        }
        catch (JMSException ex) {
        }
    }
     
    public void testSetJMSReplyToNull() throws JMSException {
        // A null reply-to is expected to be accepted. The method lets any JMSException escape, so
        // throwing one errors the test.
        this._message.setJMSReplyTo(null);
    }
    
    public void testSetJMSCorrelationIDNull() {
        try {
            // As with the null string value, both acceptance and a JMSException let this test
            // pass.
            this._message.setJMSCorrelationID(null);
        }
        catch (JMSException ex) {
        }
    }
    
    public void testSetJMSTypeNull() {
        try {
            // A null type is treated the same way: either outcome short of a runtime exception
            // passes.
            this._message.setJMSType(null);
        }
        catch (JMSException ex) {
        }
    }
    
    public void testSetJMS_RTIKeyPropertyValueNull() throws JMSException {
        try {
            // Unlike a null value for an ordinary name, a null value for JMS_RTIKey is expected to
            // throw IllegalArgumentException.
            this._message.setStringProperty("JMS_RTIKey", null);
            fail("Should throw an IllegalArgumentException");
        }
        catch (IllegalArgumentException ex) {
        }
    }
    
    public void testToString() {
        // Output goes to standard output with no assertion; the test fails only if toString
        // throws.
        System.out.println("Testing message.toString():");
        System.out.println(this._message.toString());
    }
    
    /**
     * Program suite
     */
    public static TestSuite suite() {
        // The name is the label the runner shows for this suite; addTestSuite collects every test
        // method of the class by reflection.
        TestSuite testSuite = new TestSuite("MessageImplTester");
        testSuite.addTestSuite(MessageImplTest.class);
        return testSuite;
    }

    /**
     * Text runner
     */
    public static void main(String[] args) {
        // Runs the suite in the text runner, which prints results to standard output.
        TestRunner.run(suite());
    }

}
