/*
 * Runs the property tests inherited from MessagePropertyTest against a message that has passed
 * through a producer and a consumer on the same session, so every check sees the received copy and
 * not the one built locally. setUp sends the inherited message to the inherited destination, then
 * replaces _message with whatever the consumer returns when polled. tearDown closes the producer
 * and consumer before the superclass cleans up. The tests expect the receive timestamp to read
 * only as a long or a string, JMS_RTIKey to read as boolean false, numeric getters on it to throw
 * NumberFormatException, and every setter shown to be rejected.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;

public class MessagePropertyReceivedTest
extends MessagePropertyTest {

    /**
     * Created for each test in setUp and closed in tearDown; null means there is nothing to close.
     */
    private MessageProducer _producer;
    private MessageConsumer _consumer;

    public void setUp()
    throws javax.jms.JMSException, javax.naming.NamingException {

        super.setUp();

        // Both endpoints use the inherited _session and _destination, so the message sent below
        // comes back through this consumer.
        _producer = _session.createProducer(_destination);
        _consumer = _session.createConsumer(_destination);
        // receiveNoWait returns nothing until the connection is started; the consumer is created
        // before the send so it exists when the message is published.
        _connection.start();
        _producer.send(_message);

        // loop to make sure the message gets to the consumer
        _message = null;
        // Polls at most 100 times and stops at the first non-null result. Each poll, including the
        // successful one, is followed by UtilitiesTest.delayAfterConsumerReceive, so a message
        // found on the third poll leaves the loop after three delays.
        for (int i = 0; i < 100 && _message == null; ++i) {
            _message = _consumer.receiveNoWait();
            UtilitiesTest.delayAfterConsumerReceive();
        }
        // After 100 empty polls _message is still null, so setUp throws and every test in this
        // class fails, rather than tests dereferencing null.
        if (_message == null) {
            throw new javax.jms.JMSException("no messages");
        }
    }

    /**
     * Closes the endpoints created here before calling super.tearDown, and nulls each one so a
     * repeated call skips it.
     */
    public void tearDown()
    throws javax.jms.JMSException {
        if (_producer != null) {
            _producer.close();
            _producer = null;
        }
        if (_consumer != null) {
            _consumer.close();
            _consumer = null;
        }
        super.tearDown();
    }

    public void testGetPropertyNames()
    throws JMSException {
        testGetPropertyNames(_message.getPropertyNames(),true);
    }
    public void testGetJMSXRcvTimestamp()
    throws javax.jms.JMSException {
        // The test expects a receive timestamp that reads as a long. The assertion only checks
        // that it is above a fixed millisecond threshold, not that it is close to the current
        // time.
        long timestamp = _message.getLongProperty("JMSXRcvTimestamp");
        //For niceness, this is some long ago time
        assertTrue(1196373600000L < timestamp);
    }
    /**
     * The timestamp is a long property, so the boolean, byte, double, float, int and short getters
     * are each expected to throw MessageFormatException; reaching fail means the getter converted
     * the value instead.
     */
    public void testGetJMSXRcvTimestampAsBoolean()
    throws JMSException {
        try {
            _message.getBooleanProperty("JMSXRcvTimestamp");
            fail("Should throw a MessageFormatException");
        }catch (javax.jms.MessageFormatException e) {}
    }
    public void testGetJMSXRcvTimestampAsByte()
    throws JMSException {
        try {
            _message.getByteProperty("JMSXRcvTimestamp");
            fail("Should throw a MessageFormatException");
        }catch (javax.jms.MessageFormatException e) {}
    }
    public void testGetJMSXRcvTimestampAsDouble()
    throws JMSException {
        try {
            _message.getDoubleProperty("JMSXRcvTimestamp");
            fail("Should throw a MessageFormatException");
        }catch (javax.jms.MessageFormatException e) {}
    }
    public void testGetJMSXRcvTimestampAsFloat()
    throws JMSException {
        try {
            _message.getFloatProperty("JMSXRcvTimestamp");
            fail("Should throw a MessageFormatException");
        }catch (javax.jms.MessageFormatException e) {}
    }
    public void testGetJMSXRcvTimestampAsInt()
    throws JMSException {
        try {
            _message.getIntProperty("JMSXRcvTimestamp");
            fail("Should throw a MessageFormatException");
        }catch (javax.jms.MessageFormatException e) {}
    }
    public void testGetJMSXRcvTimestampAsShort()
    throws JMSException {
        try {
            _message.getShortProperty("JMSXRcvTimestamp");
            fail("Should throw a MessageFormatException");
        }catch (javax.jms.MessageFormatException e) {}
    }
    /**
     * Unlike the other getters, the string getter is expected to succeed, and Long.parseLong turns
     * the text back into a number; non-numeric text raises a NumberFormatException that is not
     * caught and errors the test.
     */
    public void testGetJMSXRcvTimestampAsString(){
        long timestamp = 0L;
        try
        {
            timestamp = Long.parseLong(_message.getStringProperty("JMSXRcvTimestamp"));
        }
        catch (javax.jms.JMSException e)
        {
            fail("Shouldn't throw a JMSException");
        }
        //For niceness, this is some long ago time
        assertTrue(1196373600000L < timestamp);
    }
    public void testGetJMS_RTIKey()
    throws JMSException {
        // Expects the received message to carry JMS_RTIKey with the text Foo, which the conversion
        // tests below depend on.
        String prop = _message.getStringProperty("JMS_RTIKey");
        assertEquals("Foo", prop);
    }
    public void testGetJMS_RTIKeyAsBoolean()
    throws JMSException {
        // String-to-boolean conversion follows Boolean.valueOf, so any text other than true,
        // ignoring case (for example Foo), reads as false instead of throwing.
        boolean result = _message.getBooleanProperty("JMS_RTIKey");
        assertFalse(result);
    }
    /**
     * The numeric getters parse the string, so Foo is expected to raise NumberFormatException, not
     * the MessageFormatException expected for the timestamp.
     */
    public void testGetJMS_RTIKeyAsByte()
    throws JMSException {
        try {
            _message.getByteProperty("JMS_RTIKey");
            fail("Should throw a NumberFormatException");
        }catch (NumberFormatException e) {}
    }
    public void testGetJMS_RTIKeyAsDouble()
    throws JMSException {
        try {
            _message.getDoubleProperty("JMS_RTIKey");
            fail("Should throw a NumberFormatException");
        }catch (NumberFormatException e) {}
    }
    public void testGetJMS_RTIKeyAsFloat()
    throws JMSException {
        try {
            _message.getFloatProperty("JMS_RTIKey");
            fail("Should throw a NumberFormatException");
        }catch (NumberFormatException e) {}
    }
    public void testGetJMS_RTIKeyAsInt()
    throws JMSException {
        try {
            _message.getIntProperty("JMS_RTIKey");
            fail("Should throw a NumberFormatException");
        }catch (NumberFormatException e) {}
    }
    public void testGetJMS_RTIKeyAsLong()
    throws JMSException {
        try {
            _message.getLongProperty("JMS_RTIKey");
            fail("Should throw a NumberFormatException");
        }catch (NumberFormatException e) {}
    }
    public void testGetJMS_RTIKeyAsShort()
    throws JMSException {
        try {
            _message.getShortProperty("JMS_RTIKey");
            fail("Should throw a NumberFormatException");
        }catch (NumberFormatException e) {}
    }
    /**
     * Properties of a received message are read-only, so each setter test below expects
     * MessageNotWriteableException whatever the name or type.
     */
    public void testSetBooleanProperty()
    throws JMSException {
        try
        {
            _message.setBooleanProperty("BooleanProperty", true);
            fail("Should throw a MessageNotWriteableException");
        }catch (javax.jms.MessageNotWriteableException e){}
    }
    public void testSetByteProperty()
    throws JMSException {
        try
        {
            _message.setByteProperty("ByteProperty", (byte)42);
            fail("Should throw a MessageNotWriteableException");
        }catch (javax.jms.MessageNotWriteableException e){}
    }
    public void testSetDoubleProperty()
    throws JMSException {
        try
        {
            _message.setDoubleProperty("DoubleProperty", 42.0);
            fail("Should throw a MessageNotWriteableException");
        }catch (javax.jms.MessageNotWriteableException e){}
    }
    public void testSetFloatProperty()
    throws JMSException {
        try
        {
            _message.setFloatProperty("FloatProperty", 42.0F);
            fail("Should throw a MessageNotWriteableException");
        }catch (javax.jms.MessageNotWriteableException e){}
    }
    public void testSetIntProperty()
    throws JMSException {
        try
        {
            _message.setIntProperty("IntProperty", 42);
            fail("Should throw a MessageNotWriteableException");
        }catch (javax.jms.MessageNotWriteableException e){}
    }
    public void testSetLongProperty()
    throws JMSException {
        try
        {
            _message.setLongProperty("LongProperty", 42L);
            fail("Should throw a MessageNotWriteableException");
        }catch (javax.jms.MessageNotWriteableException e){}
    }
    public void testSetShortProperty()
    throws JMSException {
        try
        {
            _message.setShortProperty("ShortProperty", (short)42);
            fail("Should throw a MessageNotWriteableException");
        }catch (javax.jms.MessageNotWriteableException e){}
    }
    public void testSetStringProperty()
    throws JMSException {
        try
        {
            _message.setStringProperty("StringProperty", "Foo");
            fail("Should throw a MessageNotWriteableException");
        }catch (javax.jms.MessageNotWriteableException e){}
    }
    /**
     * Only this setter test accepts any JMSException, so either a read-only error or a rejection
     * of the JMSX name passes it; the method declares no throws because the catch covers
     * JMSException.
     */
    public void testSetJMSXRcvTimestamp(){
        try
        {
            _message.setLongProperty("JMSXRcvTimestamp", 42L);
            fail("Should throw a JMSException");
        }catch (javax.jms.JMSException e){}
    }
    public void testSetJMS_RTIKey()
    throws JMSException {
        try
        {
            _message.setStringProperty("JMS_RTIKey", "Bar");
            fail("Should throw a MessageNotWriteableException");
        }catch (javax.jms.MessageNotWriteableException e) {}
    }
    /**
     * The JMSX group properties are expected to be refused on a received message just like
     * ordinary names.
     */
    public void testSetJMSXGroupID()
    throws JMSException {
        try
        {
            _message.setStringProperty("JMSXGroupID", "Foo");
            fail("Should throw a MessageNotWriteableException");
        }catch (javax.jms.MessageNotWriteableException e){}
    }
    public void testSetJMSXGroupSeq()
    throws JMSException {
        try
        {
            _message.setIntProperty("JMSXGroupSeq", 1);
            fail("Should throw a MessageNotWriteableException");
        }catch (javax.jms.MessageNotWriteableException e){}
    }
}
