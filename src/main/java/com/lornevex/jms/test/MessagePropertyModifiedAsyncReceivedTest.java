/*
 * Runs inherited message property tests against a message that arrives asynchronously. Each test
 * installs a listener on the consumer, sends the inherited message and blocks until the listener
 * has done its work on the delivery thread. The listener clears the received message's properties,
 * writes one typed property and reads it back through a typed getter, which checks a JMS type
 * conversion on a received message. Test thread and listener meet on one monitor: the test sends
 * and waits while holding it, and the listener notifies under it after a delay; the test then
 * asserts on a result field the listener filled. Listeners report a wrong outcome by storing a
 * failure message rather than throwing, and tearDown turns that message into a test failure after
 * closing the producer and consumer, so setUp must have run first.
 */
package com.lornevex.jms.test;

import java.util.Enumeration;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageFormatException;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.naming.NamingException;

public class MessagePropertyModifiedAsyncReceivedTest extends MessagePropertyTest {

    /**
     * Monitor shared by every test method and its listener. The test holds it across send and
     * wait, and the listener must take it before notifying, so the notify cannot fire before the
     * test thread is waiting.
     */
    private final Object _lockObj = new Object();
    /**
     * Created in setUp on the inherited destination, then closed and set to null in tearDown. Each
     * test sends the inherited message through it exactly once.
     */
    private MessageProducer _producer;
    /**
     * Created before the connection starts and before any send, so the message a test sends is
     * delivered to the listener that test installs.
     */
    private MessageConsumer _consumer;

    /**
     * The failure a listener saw on the delivery thread, or null. A listener records it instead
     * of throwing, so that its notify still wakes the test thread, and tearDown reports it there.
     */
    private volatile String _listenerFailure;

    /**
     * Called by listeners on the delivery thread and by one test method on the test thread. Each
     * call replaces the previous message, so when several failures happen, only the last one
     * reaches tearDown.
     */
    void recordFailure(String message) {
        _listenerFailure = message;
    }

    /**
     * Order matters here. The inherited setUp must first supply the session, destination, message
     * and connection used below. The connection is started last, after the consumer exists,
     * because JMS holds back delivery on a connection until start is called.
     */
    @Override
    public void setUp() throws JMSException, NamingException {
        super.setUp();

        // clear reply to
        _message.setJMSReplyTo(null);
        
        // The producer and consumer share one session, and the asynchronous listeners installed by
        // the tests run on that same session.
        _producer = _session.createProducer(_destination);
        _consumer = _session.createConsumer(_destination);

        // start connection to enable reception of the message
        _connection.start();
    }

    /**
     * Closes the producer and consumer before the inherited tearDown, and only then checks for a
     * listener failure, so a failing test still releases its resources. Setting the fields to null
     * means a second call skips the close instead of closing twice.
     */
    @Override
    public void tearDown() throws JMSException {

        if (_producer != null) {
            _producer.close();
            _producer = null;
        }

        if (_consumer != null) {
            _consumer.close();
            _consumer = null;
        }

        // Runs before the failure check, so the inherited cleanup happens whether or not a
        // listener recorded a failure.
        super.tearDown();

        // A failure recorded by a listener fails the test here, on the test thread.
        if (_listenerFailure != null) {
            fail(_listenerFailure);
        }
    }


    /**
     * Stores the constructor's boolean under BooleanProperty on the received message and reads it
     * straight back with getBooleanProperty. Same-type round trip: no conversion is involved, so a
     * correct provider returns exactly the stored value.
     */
    class TestGetBooleanPropertyListener implements MessageListener {

        private final boolean _value;

        /**
         * Written on the delivery thread before the synchronized notify. The test thread reads it
         * after wait returns, and that monitor handoff is what makes this plain field's value
         * visible. If the listener fails, it keeps its default of false.
         */
        public boolean result; 

        public TestGetBooleanPropertyListener(boolean value) {
            _value = value;
        }

        /**
         * Runs on the JMS delivery thread, not on the test thread. A JMSException here is
         * recorded as a failure that tearDown reports on the test thread.
         */
        public void onMessage(Message message) {
            try {
                // JMS makes a received message's properties read-only. clearProperties removes
                // them and makes them writable again; without it, the set call below would throw
                // MessageNotWriteableException.
                message.clearProperties();
                message.setBooleanProperty("BooleanProperty", _value);
                this.result = message.getBooleanProperty("BooleanProperty");
            } catch (JMSException e) {
                // If this branch runs, result keeps its default false, which equals the value the
                // test expects. The assertion alone would then pass, and only the check in
                // tearDown fails the test.
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();

            // Reached after both the success path and the JMSException path, so the waiting test
            // thread is woken either way.
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Installs the listener before sending so the message goes to it, then blocks until notified.
     * The listener is given false, and the test asserts that false came back.
     */
    @Override
    public void testGetBooleanProperty() throws JMSException {

        TestGetBooleanPropertyListener listener = new TestGetBooleanPropertyListener(false);

        _consumer.setMessageListener(listener);

        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            // Sending inside the synchronized block prevents a lost wake-up. The listener cannot
            // enter its own synchronized block to notify until wait releases the monitor, so even
            // a very fast delivery waits for this thread.
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                // An interrupt during the wait becomes a JMSException, so it leaves through the
                // method's throws clause and fails the test.
                throw new JMSException("Syncronization failed");
            }
        }
        // Read after wait returns, which happens only once the monitor is reacquired. The listener
        // wrote result before taking that monitor, so this thread sees the stored value.
        boolean property= listener.result;
        assertEquals(false, property);
    }


    /**
     * Stores byte 42 and reads it with getBooleanProperty. The JMS conversion table lets a byte be
     * read only as byte, short, int, long or String, so the expected outcome is a
     * MessageFormatException, which the empty catch accepts.
     */
    class TestGetByteAsBooleanPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();

                String PROPERTY = "ByteProperty";
                byte SAVED_VALUE= (byte)42;

                message.setByteProperty(PROPERTY, SAVED_VALUE);
                // The returned value is discarded: the only thing under test is whether this call
                // throws.
                message.getBooleanProperty(PROPERTY);

                // Reaching this line means the read succeeded when it should have been refused.
                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // MessageFormatException is a subclass of JMSException, so its handler has to come
                // first. Any other JMSException lands here and counts as the wrong outcome.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * There is no assertion in this method. Its outcome is whatever the listener recorded, which
     * tearDown reports once the listener has notified and this method has returned.
     */
    @Override
    public void testGetByteAsBooleanProperty() throws JMSException {
        TestGetByteAsBooleanPropertyListener listener = new TestGetByteAsBooleanPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores double 42.0 under DoubleProperty and tries a boolean read. A double property may be
     * read only as double or String, so success means a MessageFormatException.
     */
    class TestGetDoubleAsBooleanPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();

                String PROPERTY = "DoubleProperty";
                double SAVED_VALUE= 42.0;

                message.setDoubleProperty(PROPERTY, SAVED_VALUE);
                // Any normal return from this getter means the provider accepted a conversion JMS
                // forbids; the next line records that.
                message.getBooleanProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // Catches JMS failures other than the expected format error, for example from
                // clearProperties or the setter, and records them with the same message.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Passes or fails only through the failure recorded by the listener, since this listener has
     * no result field to assert on.
     */
    @Override
    public void testGetDoubleAsBooleanProperty() throws JMSException {

        TestGetDoubleAsBooleanPropertyListener listener = new TestGetDoubleAsBooleanPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Same refusal pattern with float 42.0F. A float property may be read as float, double or
     * String only, so the boolean getter is expected to reject it.
     */
    class TestGetFloatAsBooleanPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();

                String PROPERTY = "FloatProperty";
                float SAVED_VALUE= 42.0F;

                message.setFloatProperty(PROPERTY, SAVED_VALUE);
                // A MessageFormatException from here is swallowed by the empty handler, and that
                // is the passing path.
                message.getBooleanProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // Records JMS errors other than MessageFormatException, including any thrown
                // before the getter runs.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the float-as-boolean listener and relies on tearDown to report what it found.
     */
    @Override
    public void testGetFloatAsBooleanProperty() throws JMSException {

        TestGetFloatAsBooleanPropertyListener listener = new TestGetFloatAsBooleanPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores int 42 and reads it as a boolean, which JMS refuses: an int widens only to long and
     * converts to String.
     */
    class TestGetIntAsBooleanPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();

                String PROPERTY = "IntProperty";
                int SAVED_VALUE= 42;

                message.setIntProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw MessageFormatException, leaving _listenerFailure untouched.
                message.getBooleanProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // Any other JMSException is recorded so tearDown can fail the test.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Outcome comes only from the listener's recorded failure; the test thread only synchronizes.
     */
    @Override
    public void testGetIntAsBooleanProperty() throws JMSException {

        TestGetIntAsBooleanPropertyListener listener = new TestGetIntAsBooleanPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores long 42L and reads it as a boolean. A long may be read only as long or String, so
     * MessageFormatException is the passing outcome.
     */
    class TestGetLongAsBooleanPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();

                String PROPERTY = "LongProperty";
                long SAVED_VALUE= 42L;

                message.setLongProperty(PROPERTY, SAVED_VALUE);
                // The value read, if any, is ignored; only an exception or a normal return
                // matters.
                message.getBooleanProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // Other JMS failures are recorded with the same text as a successful, wrongly
                // accepted read.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion here. Pass or fail is decided in tearDown from what the listener recorded.
     */
    @Override
    public void testGetLongAsBooleanProperty() throws JMSException {

        TestGetLongAsBooleanPropertyListener listener = new TestGetLongAsBooleanPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores short 42 and reads it as a boolean. A short widens only to int and long and converts
     * to String, so the read must fail with MessageFormatException.
     */
    class TestGetShortAsBooleanPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();

                String PROPERTY = "ShortProperty";
                short SAVED_VALUE= (short)42;

                message.setShortProperty(PROPERTY, SAVED_VALUE);
                // A normal return here leads to the failure recorded on the next line.
                message.getBooleanProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // Reports any JMS error other than the expected format error.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Synchronizes with the short-as-boolean listener; there is nothing to assert on this thread.
     */
    @Override
    public void testGetShortAsBooleanProperty() throws JMSException {

        TestGetShortAsBooleanPropertyListener listener = new TestGetShortAsBooleanPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores the constructor text as a String property and reads it as a boolean. JMS converts
     * String to boolean as Boolean.valueOf does, which gives true only for "true" (ignoring case)
     * and false for anything else, without throwing.
     */
    class TestGetStringAsBooleanPropertyListener implements MessageListener {

        private final String _value;

        /**
         * Holds the converted boolean for the test thread and defaults to false when the listener
         * fails.
         */
        public boolean result; 

        public TestGetStringAsBooleanPropertyListener(String value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "StringProperty";
        
                message.setStringProperty(PROPERTY, _value);
                // For "false" this yields false. The test cannot tell that apart from the default,
                // so a JMSException shows up only through tearDown.
                this.result= message.getBooleanProperty(PROPERTY);
            } catch (JMSException e) {
                // Because a String always converts to some boolean, only a JMSException is treated
                // as failure here.
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Passes "false" and asserts false came back through the String-to-boolean conversion.
     */
    @Override
    public void testGetStringAsBooleanProperty() throws JMSException {

        TestGetStringAsBooleanPropertyListener listener = new TestGetStringAsBooleanPropertyListener("false");
    
        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        boolean property= listener.result;
        // Also passes when the listener failed and result kept its default; that case is failed by
        // tearDown instead.
        assertEquals(false, property);
    }


    /**
     * Stores an empty string and reads it as a boolean. Under the Boolean.valueOf rule an empty
     * string converts to false rather than throwing, so no exception is expected.
     */
    class TestGetEmptyStringAsBooleanPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "");
                // The converted value is not checked; the test only requires that the read does
                // not throw a JMSException.
                message.getBooleanProperty(PROPERTY);
            } catch (JMSException e) {
                // Only a JMSException is recorded; a normal return, whatever boolean it gives,
                // counts as passing.
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Has no assertion; the empty-string conversion passes unless the listener recorded a JMS
     * failure.
     */
    @Override
    public void testGetEmptyStringAsBooleanProperty() throws JMSException {

        TestGetEmptyStringAsBooleanPropertyListener listener = new TestGetEmptyStringAsBooleanPropertyListener();
        
        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores "Foo" and reads it as a boolean. Any text other than "true" converts to false, so
     * this read is expected to succeed.
     */
    class TestGetNonBooleanStringAsBooleanPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "Foo");
                // Result discarded; "Foo" is expected to convert to false without an exception.
                message.getBooleanProperty(PROPERTY);
            } catch (JMSException e) {
                // The only failure this listener reports is a JMSException.
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Passes unless the listener recorded a JMS failure for the non-boolean text.
     */
    @Override
    public void testGetNonBooleanStringAsBooleanProperty() throws JMSException {

        TestGetNonBooleanStringAsBooleanPropertyListener listener = new TestGetNonBooleanStringAsBooleanPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }



    /**
     * Round trip of one byte: the constructor value is stored under ByteProperty and read back
     * with getByteProperty into result.
     */
    class TestGetBytePropertyListener implements MessageListener {

        private byte _value;

        /**
         * Defaults to 0 if the listener fails. The test expects 42, so such a failure also breaks
         * the assertion.
         */
        public byte result; 

        public TestGetBytePropertyListener(byte value) {
            _value = value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "ByteProperty";

                message.setByteProperty(PROPERTY, _value);
                // Same-type read, so the stored byte comes back unchanged: (byte)42 in, 42 out.
                this.result= message.getByteProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Sends once with a listener built for (byte)42 and asserts the byte read back on the delivery
     * thread.
     */
    @Override
    public void testGetByteProperty() throws JMSException {

        TestGetBytePropertyListener listener = new TestGetBytePropertyListener((byte)42);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        byte property= listener.result;
        // The cast makes both arguments bytes, so the comparison is between byte values.
        assertEquals((byte)42, property);
    }


    /**
     * Stores boolean false and reads it as a byte. A boolean may be read only as boolean or
     * String, so MessageFormatException is the expected outcome.
     */
    class TestGetBooleanAsBytePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "BooleanProperty";
                boolean SAVED_VALUE= false;
                
                message.setBooleanProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw before anything is returned.
                message.getByteProperty(PROPERTY);
                
                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // Records JMS failures other than the expected format error.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the boolean-as-byte listener; tearDown decides the outcome.
     */
    @Override
    public void testGetBooleanAsByteProperty() throws JMSException {

        TestGetBooleanAsBytePropertyListener listener = new TestGetBooleanAsBytePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores double 42.0 and reads it as a byte. JMS never narrows, and a double may be read only
     * as double or String, so the read must be refused.
     */
    class TestGetDoubleAsBytePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "DoubleProperty";
                double SAVED_VALUE= 42.0;

                message.setDoubleProperty(PROPERTY, SAVED_VALUE);
                // Would narrow 42.0 to a byte if accepted; MessageFormatException is expected
                // instead.
                message.getByteProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // Other JMS errors are recorded so tearDown can fail the test.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Outcome comes from the double-as-byte listener's recorded failure, if any.
     */
    @Override
    public void testGetDoubleAsByteProperty() throws JMSException {

        TestGetDoubleAsBytePropertyListener listener = new TestGetDoubleAsBytePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores float 42.0F and reads it as a byte, which the conversion table forbids since a float
     * reads only as float, double or String.
     */
    class TestGetFloatAsBytePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "FloatProperty";
                float SAVED_VALUE= 42.0F;

                message.setFloatProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw MessageFormatException and return nothing.
                message.getByteProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // Any other JMSException is recorded here.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Synchronizes with the float-as-byte listener; no assertion on this thread.
     */
    @Override
    public void testGetFloatAsByteProperty() throws JMSException {

        TestGetFloatAsBytePropertyListener listener = new TestGetFloatAsBytePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores int 42 and reads it as a byte. Even though 42 fits in a byte, JMS refuses any
     * narrowing read, so MessageFormatException is expected.
     */
    class TestGetIntAsBytePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "IntProperty";
                int SAVED_VALUE= 42;

                message.setIntProperty(PROPERTY, SAVED_VALUE);
                // The check is on the stored type, not the value: 42 would fit in a byte, yet the
                // read must still fail.
                message.getByteProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // Records JMS errors other than MessageFormatException.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Outcome rests with the int-as-byte listener; nothing is asserted here.
     */
    @Override
    public void testGetIntAsByteProperty() throws JMSException {

        TestGetIntAsBytePropertyListener listener = new TestGetIntAsBytePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores long 42L and reads it as a byte, a narrowing read JMS forbids whatever the value.
     */
    class TestGetLongAsBytePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "LongProperty";
                long SAVED_VALUE= 42L;

                message.setLongProperty(PROPERTY, SAVED_VALUE);
                // MessageFormatException is expected even though 42 is within byte range.
                message.getByteProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // Other JMS errors are recorded for tearDown.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the long-as-byte listener and leaves the verdict to tearDown.
     */
    @Override
    public void testGetLongAsByteProperty() throws JMSException {

        TestGetLongAsBytePropertyListener listener = new TestGetLongAsBytePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores short 42 and reads it as a byte. A short widens to int and long only, so this
     * narrowing read is expected to be refused.
     */
    class TestGetShortAsBytePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "ShortProperty";
                short SAVED_VALUE= 42;

                message.setShortProperty(PROPERTY, SAVED_VALUE);
                // The short literal 42 fits in a byte, but the read must fail on type alone.
                message.getByteProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // Reports JMS failures other than the expected format error.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the short-as-byte listener records any wrong outcome.
     */
    @Override
    public void testGetShortAsByteProperty() throws JMSException {

        TestGetShortAsBytePropertyListener listener = new TestGetShortAsBytePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores the constructor text as a String property and reads it as a byte. JMS converts a
     * String to byte as Byte.valueOf does, so decimal text within -128..127 parses and anything
     * else throws NumberFormatException.
     */
    class TestGetStringAsBytePropertyListener implements MessageListener {

        private final String _value;

        /**
         * Defaults to 0 when the listener fails, which differs from the expected 42.
         */
        public byte result; 

        public TestGetStringAsBytePropertyListener(String value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, _value);
                // With "42", Byte.valueOf-style parsing gives (byte)42.
                this.result= message.getByteProperty(PROPERTY);
            } catch (JMSException exc) {
                // Only JMSException is caught here; a NumberFormatException from unparsable text
                // would propagate out of onMessage instead.
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Passes "42" and asserts the parsed byte equals (byte)42.
     */
    @Override
    public void testGetStringAsByteProperty() throws JMSException {

        TestGetStringAsBytePropertyListener listener = new TestGetStringAsBytePropertyListener("42");

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        byte property= listener.result;
        // Byte comparison of the expected 42 against the value parsed on the delivery thread.
        assertEquals((byte)42, property);
    }


    /**
     * Stores an empty string and reads it as a byte. Empty text cannot be parsed as a number, so
     * NumberFormatException is the expected outcome.
     */
    class TestGetEmptyStringAsBytePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "");
                // NumberFormatException is unchecked and not a JMSException, so the two handlers
                // below cannot overlap and their order does not matter.
                message.getByteProperty(PROPERTY);
            
                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                // Records JMS errors; a successful parse is recorded by the line before the
                // handlers.
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the empty-string-as-byte listener; nothing to assert here.
     */
    @Override
    public void testGetEmptyStringAsByteProperty() throws JMSException {

        TestGetEmptyStringAsBytePropertyListener listener = new TestGetEmptyStringAsBytePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores "Foo" and reads it as a byte. The text is not a decimal number, so parsing is
     * expected to throw NumberFormatException.
     */
    class TestGetNonNumericStringAsBytePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "Foo");
                // Expected to fail while parsing, before any value is returned.
                message.getByteProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                // Records JMS errors; the expected NumberFormatException is swallowed by the
                // handler above this one.
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Outcome comes from the non-numeric-as-byte listener through tearDown.
     */
    @Override
    public void testGetNonNumericStringAsByteProperty() throws JMSException {

        TestGetNonNumericStringAsBytePropertyListener listener = new TestGetNonNumericStringAsBytePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Checks the upper bound of String-to-byte parsing: text one above Byte.MAX_VALUE must be
     * rejected with NumberFormatException instead of wrapping around.
     */
    class TestGetStringAsBytePropertyPosOverflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "StringProperty";
                /* This value is set to whatever will be used to 
                  represent the maximun positive byte value plus one. */
                String moreThanMax = Integer.toString(((int) Byte.MAX_VALUE) + 1);

                // moreThanMax is "128", which is 127 plus one, computed in int arithmetic so the
                // sum is not wrapped back into byte range. Parsing "128" as a byte is expected to
                // throw.
                message.setStringProperty(PROPERTY, moreThanMax);
                message.getByteProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                // Other JMS errors are recorded here.
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the positive-overflow listener records whether parsing was rejected.
     */
    @Override
    public void testGetStringAsBytePropertyPosOverflow() throws JMSException {

        TestGetStringAsBytePropertyPosOverflowListener listener = new TestGetStringAsBytePropertyPosOverflowListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Checks the lower bound of String-to-byte parsing: text one below Byte.MIN_VALUE must throw
     * NumberFormatException.
     */
    class TestGetStringAsBytePropertyNegOverflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "StringProperty";
                /* This value is set to whatever will be used to 
                  represent the minimum negative byte value minus one. */
                String lessThanMin= Integer.toString(((int) Byte.MIN_VALUE) - 1);

                // lessThanMin is "-129", which is -128 minus one, computed as an int.
                message.setStringProperty(PROPERTY, lessThanMin);
                message.getByteProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // Delays the notify like the other listeners, keeping the same timing between delivery
            // and the test thread's resumption.
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the negative-overflow listener; tearDown reports any recorded failure.
     */
    @Override
    public void testGetStringAsBytePropertyNegOverflow() throws JMSException {

        TestGetStringAsBytePropertyNegOverflowListener listener = new TestGetStringAsBytePropertyNegOverflowListener();

        _consumer.setMessageListener(listener);

        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Round trip of one double: the constructor value is stored under DoubleProperty and read back
     * with getDoubleProperty.
     */
    class TestGetDoublePropertyListener implements MessageListener {

        private final double _value;

        public double result;

        public TestGetDoublePropertyListener(double value) {
            _value = value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "DoubleProperty";

                message.setDoubleProperty(PROPERTY, _value);
                // Same-type read, so 42.0 is returned exactly.
                this.result= message.getDoubleProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * The int literal 42 passed here widens to 42.0 before it reaches the listener, and the test
     * asserts 42.0 with zero tolerance.
     */
    @Override
    public void testGetDoubleProperty() throws JMSException {

        TestGetDoublePropertyListener listener = new TestGetDoublePropertyListener(42);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        double property= listener.result;
        // A delta of 0.0 demands exact equality. A failed listener leaves result at 0.0, which
        // also fails this assertion.
        assertEquals(42.0, property, 0.0);
    }


    /**
     * Stores boolean false and reads it as a double; a boolean converts only to String, so
     * MessageFormatException is expected.
     */
    class TestGetBooleanAsDoublePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "BooleanProperty";
                boolean SAVED_VALUE= false;

                message.setBooleanProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw before a value is returned.
                message.getDoubleProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // Records JMS failures other than the expected format error.
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Outcome decided by the boolean-as-double listener through tearDown.
     */
    @Override
    public void testGetBooleanAsDoubleProperty() throws JMSException {

        TestGetBooleanAsDoublePropertyListener listener = new TestGetBooleanAsDoublePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores byte 42 and reads it as a double. JMS lets an integral property widen only to wider
     * integral types, so MessageFormatException is expected.
     */
    class TestGetByteAsDoublePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "ByteProperty";
                byte SAVED_VALUE= (byte)42;

                message.setByteProperty(PROPERTY, SAVED_VALUE);
                // Refused on type even though 42 is exactly representable as a double.
                message.getDoubleProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the byte-as-double listener; no assertion on this thread.
     */
    @Override
    public void testGetByteAsDoubleProperty() throws JMSException {

        TestGetByteAsDoublePropertyListener listener = new TestGetByteAsDoublePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores the constructor's float under FloatProperty and reads it as a double, the one
     * widening JMS allows for a float.
     */
    class TestGetFloatAsDoublePropertyListener implements MessageListener {

        private final float _value;
        public double result;

        /**
         * Package-private, unlike most listener constructors here; it is only called from within
         * this class.
         */
        TestGetFloatAsDoublePropertyListener(float value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "FloatProperty";

                message.setFloatProperty(PROPERTY, _value);
                // Widens float to double: 42.0F becomes exactly 42.0, because 42 is exactly
                // representable in a float.
                result = message.getDoubleProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Checks that a float property can be read as a double with its value unchanged.
     */
    @Override
    public void testGetFloatAsDoubleProperty() throws JMSException {

        // The int literal 42 widens to float 42.0F when the constructor is called.
        TestGetFloatAsDoublePropertyListener listener = new TestGetFloatAsDoublePropertyListener(42);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        double property= listener.result;        
        // Zero tolerance works here because 42.0F widens to 42.0 exactly.
        assertEquals(42.0, property, 0.0);
    }


    /**
     * Stores int 42 and reads it as a double. An int converts only to long or String, so
     * MessageFormatException is expected.
     */
    class TestGetIntAsDoublePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "IntProperty";
                int SAVED_VALUE= 42;

                message.setIntProperty(PROPERTY, SAVED_VALUE);
                // A normal return would mean the provider accepted an int-to-double read.
                message.getDoubleProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the int-as-double listener records any wrong outcome.
     */
    @Override
    public void testGetIntAsDoubleProperty() throws JMSException {

        TestGetIntAsDoublePropertyListener listener = new TestGetIntAsDoublePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores long 42L and reads it as a double. A long converts only to String, so the read must
     * be refused.
     */
    class TestGetLongAsDoublePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "LongProperty";
                long SAVED_VALUE= 42L;

                message.setLongProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw MessageFormatException.
                message.getDoubleProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the long-as-double listener; tearDown reports the result.
     */
    @Override
    public void testGetLongAsDoubleProperty() throws JMSException {

        TestGetLongAsDoublePropertyListener listener = new TestGetLongAsDoublePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores short 42 and reads it as a double. A short widens only to int and long, so
     * MessageFormatException is expected.
     */
    class TestGetShortAsDoublePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "ShortProperty";
                short SAVED_VALUE= 42;

                message.setShortProperty(PROPERTY, SAVED_VALUE);
                // Refused on type; the value 42 plays no part.
                message.getDoubleProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Outcome comes only from the short-as-double listener's recorded failure.
     */
    @Override
    public void testGetShortAsDoubleProperty() throws JMSException {

        TestGetShortAsDoublePropertyListener listener = new TestGetShortAsDoublePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores the constructor text as a String property and reads it as a double, which JMS
     * converts as Double.valueOf does.
     */
    class TestGetStringAsDoublePropertyListener implements MessageListener {

        private final String _value;

        public double result;

        TestGetStringAsDoublePropertyListener(String value) {
            _value = value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "StringProperty";
                
                message.setStringProperty(PROPERTY, _value);
                // For "42.0" this yields exactly 42.0.
                result = message.getDoubleProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Passes "42.0" and asserts the parsed double exactly.
     */
    @Override
    public void testGetStringAsDoubleProperty() throws JMSException {

        TestGetStringAsDoublePropertyListener listener = new TestGetStringAsDoublePropertyListener("42.0");

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        double property= listener.result;
        // Exact comparison: the decimal text parses to a double equal to 42.0.
        assertEquals(42.0, property, 0.0);
    }


    /**
     * Stores an empty string and reads it as a double. Empty text has no number to parse, so
     * NumberFormatException is expected.
     */
    class TestGetEmptyStringAsDoublePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "");
                // Expected to throw during parsing.
                message.getDoubleProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                // Records JMS failures; the expected NumberFormatException is handled separately.
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the empty-string-as-double listener records the outcome.
     */
    @Override
    public void testGetEmptyStringAsDoubleProperty() throws JMSException {

        TestGetEmptyStringAsDoublePropertyListener listener = new TestGetEmptyStringAsDoublePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores "Foo" and reads it as a double. The text is not numeric, so NumberFormatException is
     * expected.
     */
    class TestGetNonNumericStringAsDoublePropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "Foo");
                // A normal return leads to the failure recorded on the line after it.
                message.getDoubleProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the non-numeric-as-double listener; tearDown decides pass or fail.
     */
    @Override
    public void testGetNonNumericStringAsDoubleProperty() throws JMSException {

        TestGetNonNumericStringAsDoublePropertyListener listener = new TestGetNonNumericStringAsDoublePropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }



    /**
     * Stores the text in moreThanMax and reads it as a double. Unlike the integral overflow
     * listeners, it does not inspect the value read and records nothing for a normal return.
     */
    class TestGetStringAsDoublePropertyPosOverflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";
                String moreThanMax = "1.7976931348623157E+309D";

                message.setStringProperty(PROPERTY, moreThanMax);
                // The value returned is discarded; only a JMSException from these calls is
                // recorded.
                message.getDoubleProperty(PROPERTY);
            } catch (JMSException exc) {
                // Catches JMSException only, so this is the single way this listener reports a
                // failure.
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Passes unless the listener recorded a JMS failure; the parsed value is not checked anywhere.
     */
    @Override
    public void testGetStringAsDoublePropertyPosOverflow() throws JMSException {

        TestGetStringAsDoublePropertyPosOverflowListener listener = new TestGetStringAsDoublePropertyPosOverflowListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Same shape as the positive double case with the text in lessThanMin: it reads the property
     * as a double and records only a JMSException.
     */
    class TestGetStringAsDoublePropertyNegOverflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "StringProperty"; 
                String lessThanMin = "4.9406564584124654E-325D"; 

                message.setStringProperty(PROPERTY, lessThanMin);
                // The value read is not stored or compared.
                message.getDoubleProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Outcome depends only on whether the listener recorded a JMS failure.
     */
    @Override
    public void testGetStringAsDoublePropertyNegOverflow() throws JMSException {

        TestGetStringAsDoublePropertyNegOverflowListener listener = new TestGetStringAsDoublePropertyNegOverflowListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Reads the text in underMin as a double. As in the other two double boundary listeners, only
     * a JMSException is recorded.
     */
    class TestGetStringAsDoublePropertyUnderflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";
                String underMin = "1E+3080D";
              
                message.setStringProperty(PROPERTY, underMin);
                // Result ignored; a normal return leaves no failure.
                message.getDoubleProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; passes unless a JMS failure was recorded.
     */
    @Override
    public void testGetStringAsDoublePropertyUnderflow() throws JMSException {

        TestGetStringAsDoublePropertyUnderflowListener listener = new TestGetStringAsDoublePropertyUnderflowListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Round trip of one float: the constructor value is stored under FloatProperty and read back
     * with getFloatProperty.
     */
    class TestGetFloatPropertyListener implements MessageListener {

        private final float _value;
        public float result;

        TestGetFloatPropertyListener(float value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "FloatProperty";

                message.setFloatProperty(PROPERTY, _value);
                // Same-type read, so 42.0F comes back exactly.
                result = message.getFloatProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * The int literal 42 widens to 42.0F at the constructor call; the test then asserts exactly
     * that value.
     */
    @Override
    public void testGetFloatProperty() throws JMSException {

        TestGetFloatPropertyListener listener = new TestGetFloatPropertyListener(42);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        float property= listener.result;
        // Zero float tolerance means exact equality. A failed listener leaves 0.0F, which fails
        // here.
        assertEquals(42.0F, property, 0.0F);
    }


    /**
     * Stores boolean false and reads it as a float; a boolean converts only to String, so
     * MessageFormatException is expected.
     */
    class TestGetBooleanAsFloatPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "BooleanProperty";
                boolean SAVED_VALUE= false;

                message.setBooleanProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw before returning.
                message.getFloatProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the boolean-as-float listener; tearDown reports any recorded failure.
     */
    @Override
    public void testGetBooleanAsFloatProperty() throws JMSException {

        TestGetBooleanAsFloatPropertyListener listener = new TestGetBooleanAsFloatPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores byte 42 and reads it as a float. An integral property never converts to a floating
     * type, so the read must be refused.
     */
    class TestGetByteAsFloatPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "ByteProperty";
                byte SAVED_VALUE= (byte)42;

                message.setByteProperty(PROPERTY, SAVED_VALUE);
                // A normal return would mean byte-to-float was accepted; the next line records
                // that.
                message.getFloatProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; outcome comes from the byte-as-float listener.
     */
    @Override
    public void testGetByteAsFloatProperty() throws JMSException {

        TestGetByteAsFloatPropertyListener listener = new TestGetByteAsFloatPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores double 42.0 and reads it as a float. JMS refuses narrowing from double to float, so
     * MessageFormatException is expected.
     */
    class TestGetDoubleAsFloatPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "DoubleProperty";
                double SAVED_VALUE= 42.0;

                message.setDoubleProperty(PROPERTY, SAVED_VALUE);
                // Refused on type even though 42.0 fits a float exactly.
                message.getFloatProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the double-as-float listener and leaves the verdict to tearDown.
     */
    @Override
    public void testGetDoubleAsFloatProperty() throws JMSException {

        TestGetDoubleAsFloatPropertyListener listener = new TestGetDoubleAsFloatPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores int 42 and reads it as a float, which JMS does not allow.
     */
    class TestGetIntAsFloatPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "IntProperty";
                int SAVED_VALUE= 42;

                message.setIntProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw MessageFormatException.
                message.getFloatProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the int-as-float listener records any wrong outcome.
     */
    @Override
    public void testGetIntAsFloatProperty() throws JMSException {

        TestGetIntAsFloatPropertyListener listener = new TestGetIntAsFloatPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores long 42L and reads it as a float; a long converts only to String, so the read must
     * fail.
     */
    class TestGetLongAsFloatPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "LongProperty";
                long SAVED_VALUE= 42L;

                message.setLongProperty(PROPERTY, SAVED_VALUE);
                // A normal return leads to the failure recorded on the next line.
                message.getFloatProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Outcome decided by the long-as-float listener's recorded failure.
     */
    @Override
    public void testGetLongAsFloatProperty() throws JMSException {

        TestGetLongAsFloatPropertyListener listener = new TestGetLongAsFloatPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores short 42 and reads it as a float, which is refused because a short widens only to int
     * and long.
     */
    class TestGetShortAsFloatPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "ShortProperty";
                short SAVED_VALUE= (short)42;

                message.setShortProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw MessageFormatException.
                message.getFloatProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the short-as-float listener; nothing asserted here.
     */
    @Override
    public void testGetShortAsFloatProperty() throws JMSException {

        TestGetShortAsFloatPropertyListener listener = new TestGetShortAsFloatPropertyListener();

        _consumer.setMessageListener(listener);
      
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores the constructor text as a String property and reads it as a float, which JMS converts
     * as Float.valueOf does.
     */
    class TestGetStringAsFloatPropertyListener implements MessageListener {
        private final String _value;
        public float result;

        public TestGetStringAsFloatPropertyListener(String value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, _value);
                // For "42.0" this yields exactly 42.0F.
                result= message.getFloatProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Passes "42.0" and asserts the float parsed on the delivery thread.
     */
    @Override
    public void testGetStringAsFloatProperty() throws JMSException {

        TestGetStringAsFloatPropertyListener listener = new TestGetStringAsFloatPropertyListener("42.0");

        _consumer.setMessageListener(listener);
      
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        float property= listener.result;
        // Exact comparison, since "42.0" parses to a float equal to 42.0F.
        assertEquals(42.0F, property, 0.0F);
    }


    /**
     * Stores an empty string and reads it as a float; nothing can be parsed, so
     * NumberFormatException is expected.
     */
    class TestGetEmptyStringAsFloatPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "");
                // Expected to throw during parsing.
                message.getFloatProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the empty-string-as-float listener records the outcome.
     */
    @Override
    public void testGetEmptyStringAsFloatProperty() throws JMSException {

        TestGetEmptyStringAsFloatPropertyListener listener = new TestGetEmptyStringAsFloatPropertyListener();

        _consumer.setMessageListener(listener);
      
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores "Foo" and reads it as a float; the text is not numeric, so NumberFormatException is
     * expected.
     */
    class TestGetNonNumericStringAsFloatPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "Foo");
                // A normal return leads to the failure recorded next.
                message.getFloatProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the non-numeric-as-float listener; tearDown decides pass or fail.
     */
    @Override
    public void testGetNonNumericStringAsFloatProperty() throws JMSException {

        TestGetNonNumericStringAsFloatPropertyListener listener = new TestGetNonNumericStringAsFloatPropertyListener();

        _consumer.setMessageListener(listener);
      
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Reads the text in moreThanMax as a float without checking what comes back; only a
     * JMSException is recorded.
     */
    class TestGetStringAsFloatPropertyPosOverflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";
                String moreThanMax = "3.402823E+039F";

                message.setStringProperty(PROPERTY, moreThanMax);
                // The value read is discarded.
                message.getFloatProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Passes unless the listener recorded a JMS failure.
     */
    @Override
    public void testGetStringAsFloatPropertyPosOverflow() throws JMSException {

        TestGetStringAsFloatPropertyPosOverflowListener listener= new TestGetStringAsFloatPropertyPosOverflowListener();

        _consumer.setMessageListener(listener);
      
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Reads the text in lessThanMin as a float. As with the other float boundary listeners, only a
     * JMSException is treated as failure.
     */
    class TestGetStringAsFloatPropertyNegOverflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";
                String lessThanMin = "1.401298E-046F";
                message.setStringProperty(PROPERTY, lessThanMin);
                // Result not stored or compared.
                message.getFloatProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; outcome rests on whether a JMS failure was recorded.
     */
    @Override
    public void testGetStringAsFloatPropertyNegOverflow() throws JMSException {

        TestGetStringAsFloatPropertyNegOverflowListener listener = new TestGetStringAsFloatPropertyNegOverflowListener();

        _consumer.setMessageListener(listener);
      
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Reads the text in underMin as a float and records only a JMSException.
     */
    class TestGetStringAsFloatPropertyUnderflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";
                String underMin = "3.402823E+0380F";

                message.setStringProperty(PROPERTY, underMin);
                // The returned float is ignored.
                message.getFloatProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Passes unless the listener recorded a JMS failure.
     */
    @Override
    public void testGetStringAsFloatPropertyUnderflow() throws JMSException {

        TestGetStringAsFloatPropertyUnderflowListener listener = new TestGetStringAsFloatPropertyUnderflowListener();

        _consumer.setMessageListener(listener);
      
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Round trip of one int: the constructor value is stored under IntProperty and read back with
     * getIntProperty.
     */
    class TestGetIntPropertyListener implements MessageListener {

        private final int _value;
        public int result;

        public TestGetIntPropertyListener(int value) {
            _value = value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "IntProperty";

                message.setIntProperty(PROPERTY, _value);
                // Same-type read, so 42 is returned unchanged.
                this.result= message.getIntProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Builds the listener with 42 and asserts 42 was read back.
     */
    @Override
    public void testGetIntProperty() throws JMSException {

        TestGetIntPropertyListener listener = new TestGetIntPropertyListener(42);

        _consumer.setMessageListener(listener);
      
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        int property= listener.result;
        // A failed listener leaves result at 0, so this assertion also fails in that case.
        assertEquals(42, property);
    }


    /**
     * Stores boolean false and reads it as an int; a boolean converts only to String, so
     * MessageFormatException is expected.
     */
    class TestGetBooleanAsIntPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "BooleanProperty";
                boolean SAVED_VALUE= false;

                message.setBooleanProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw before returning.
                message.getIntProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the boolean-as-int listener; tearDown reports any recorded failure.
     */
    @Override
    public void testGetBooleanAsIntProperty() throws JMSException {

        TestGetBooleanAsIntPropertyListener listener = new TestGetBooleanAsIntPropertyListener();

        _consumer.setMessageListener(listener);
      
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }

    
    /**
     * Stores the constructor byte under ByteProperty and reads it as an int, a widening read the
     * JMS conversion table allows.
     */
    class TestGetByteAsIntPropertyListener implements MessageListener {

        private final byte _value;
        public int result;

        public TestGetByteAsIntPropertyListener(byte value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "ByteProperty";

                message.setByteProperty(PROPERTY, _value);
                // Widens byte to int: (byte)42 becomes 42 with no change in value.
                result = message.getIntProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Checks byte-to-int widening by storing (byte)42 and asserting 42 comes back as an int.
     */
    @Override
    public void testGetByteAsIntProperty() throws JMSException {

        TestGetByteAsIntPropertyListener listener = new TestGetByteAsIntPropertyListener((byte)42);

        _consumer.setMessageListener(listener);
      
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        int property= listener.result;
        // Compares ints; a failed listener leaves 0 and fails here.
        assertEquals(42, property);
    }


    /**
     * Stores double 42.0 and reads it as an int. A floating property never converts to an integral
     * type, so MessageFormatException is expected.
     */
    class TestGetDoubleAsIntPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();

                String PROPERTY= "DoubleProperty";
                double SAVED_VALUE= 42.0;

                message.setDoubleProperty(PROPERTY, SAVED_VALUE);
                // Refused on type even though 42.0 has no fractional part.
                message.getIntProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }        


    /**
     * No assertion; the double-as-int listener records any wrong outcome.
     */
    @Override
    public void testGetDoubleAsIntProperty() throws JMSException {

        TestGetDoubleAsIntPropertyListener listener = new TestGetDoubleAsIntPropertyListener();

        _consumer.setMessageListener(listener);
        
      
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores float 42.0F and reads it as an int, which JMS refuses.
     */
    class TestGetFloatAsIntPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();

                String PROPERTY= "FloatProperty";
                float SAVED_VALUE= 42.0F;

                message.setFloatProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw MessageFormatException.
                message.getIntProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the float-as-int listener; nothing to assert on this thread.
     */
    @Override
    public void testGetFloatAsIntProperty() throws JMSException {

        TestGetFloatAsIntPropertyListener listener = new TestGetFloatAsIntPropertyListener();

        _consumer.setMessageListener(listener);

        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores long 42L and reads it as an int. Narrowing from long is refused whatever the value,
     * so MessageFormatException is expected.
     */
    class TestGetLongAsIntPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();

                String PROPERTY= "LongProperty";
                long SAVED_VALUE= 42L;

                message.setLongProperty(PROPERTY, SAVED_VALUE);
                // A normal return means the narrowing read was accepted, and the next line records
                // that.
                message.getIntProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Outcome decided by the long-as-int listener through tearDown.
     */
    @Override
    public void testGetLongAsIntProperty() throws JMSException {

        TestGetLongAsIntPropertyListener listener = new TestGetLongAsIntPropertyListener();

        _consumer.setMessageListener(listener);

        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores the constructor short under ShortProperty and reads it as an int, a widening read JMS
     * allows.
     */
    class TestGetShortAsIntPropertyListener implements MessageListener {

        private final short _value;
        public int result;

        public TestGetShortAsIntPropertyListener(short value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "ShortProperty";

                message.setShortProperty(PROPERTY, _value);
                // Widens short to int: (short)42 becomes 42.
                result= message.getIntProperty(PROPERTY);
            } catch (JMSException e) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Stores (short)42 and asserts the int read back equals 42.
     */
    @Override
    public void testGetShortAsIntProperty() throws JMSException {

        TestGetShortAsIntPropertyListener listener = new TestGetShortAsIntPropertyListener((short)42);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        int property= listener.result;
        assertEquals(42, property);
    }

    
    /**
     * Stores the constructor text as a String property and reads it as an int, which JMS converts
     * as Integer.valueOf does, so only decimal text within int range parses.
     */
    class TestGetStringAsIntPropertyListener implements MessageListener {

        private final String _value;
        public int result;

        public TestGetStringAsIntPropertyListener(String value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, _value);
                // For "42" this yields 42.
                result= message.getIntProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

                    
    /**
     * Passes "42" and asserts the parsed int.
     */
    @Override
    public void testGetStringAsIntProperty() throws JMSException {

        TestGetStringAsIntPropertyListener listener = new TestGetStringAsIntPropertyListener("42");

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        int property= listener.result;
        assertEquals(42, property);
    }


    /**
     * Stores an empty string and reads it as an int; with no digits to parse,
     * NumberFormatException is expected.
     */
    class TestGetEmptyStringAsIntPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";
                message.setStringProperty(PROPERTY, "");
                // Expected to throw during parsing.
                message.getIntProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the empty-string-as-int listener records the outcome.
     */
    @Override
    public void testGetEmptyStringAsIntProperty() throws JMSException {

        TestGetEmptyStringAsIntPropertyListener listener = new TestGetEmptyStringAsIntPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores "Foo" and reads it as an int; the text is not numeric, so NumberFormatException is
     * expected.
     */
    class TestGetNonNumericStringAsIntPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "Foo");
                // A normal return leads to the failure recorded next.
                message.getIntProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    
    /**
     * Waits for the non-numeric-as-int listener; tearDown decides pass or fail.
     */
    @Override
    public void testGetNonNumericStringAsIntProperty() throws JMSException {
        TestGetNonNumericStringAsIntPropertyListener listener = new TestGetNonNumericStringAsIntPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Checks the upper bound of String-to-int parsing: text one above Integer.MAX_VALUE must be
     * rejected.
     */
    class TestGetStringAsIntPropertyPosOverflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";
                /* This value is set to the maximum positive integer
                   value plus one. */
                String moreThanMax = Long.toString(((long) Integer.MAX_VALUE) + 1);

                // moreThanMax is "2147483648". The long cast matters: in int arithmetic,
                // Integer.MAX_VALUE + 1 wraps to -2147483648, a valid int, and the read would then
                // succeed.
                message.setStringProperty(PROPERTY, moreThanMax);
                message.getIntProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the positive-overflow listener records whether the parse was rejected.
     */
    @Override
    public void testGetStringAsIntPropertyPosOverflow() throws JMSException {

        TestGetStringAsIntPropertyPosOverflowListener listener = new TestGetStringAsIntPropertyPosOverflowListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Checks the lower bound of String-to-int parsing: text one below Integer.MIN_VALUE must throw
     * NumberFormatException.
     */
    class TestGetStringAsIntPropertyNegOverflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "StringProperty";
                /* This value is set to whatever will be used to 
                   represent the minimum negative integer value minus one. */
                String lessThanMin= Long.toString(((long) Integer.MIN_VALUE) - 1);

                // lessThanMin is "-2147483649". The subtraction is done in long so it does not
                // wrap to 2147483647.
                message.setStringProperty(PROPERTY, lessThanMin);
                message.getIntProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }       


    /**
     * Waits for the negative-overflow listener; tearDown reports any recorded failure.
     */
    @Override
    public void testGetStringAsIntPropertyNegOverflow() throws JMSException {

        TestGetStringAsIntPropertyNegOverflowListener listener = new TestGetStringAsIntPropertyNegOverflowListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Round trip of one long: the constructor value is stored under LongProperty and read back
     * with getLongProperty.
     */
    class TestGetLongPropertyListener implements MessageListener {

        private final long _value;
        public long result;

        TestGetLongPropertyListener(long value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "LongProperty";

                message.setLongProperty(PROPERTY, _value);
                // Same-type read, so 42L is returned unchanged.
                result= message.getLongProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Builds the listener with 42L and asserts the long read back.
     */
    @Override
    public void testGetLongProperty() throws JMSException {

        TestGetLongPropertyListener listener = new TestGetLongPropertyListener(42L);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        long property= listener.result;
        assertEquals(42L, property);
    }


    /**
     * Stores boolean false and reads it as a long; a boolean converts only to String, so
     * MessageFormatException is expected.
     */
    class TestGetBooleanAsLongPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "BooleanProperty";
                boolean SAVED_VALUE= false;

                message.setBooleanProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw before returning.
                message.getLongProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the boolean-as-long listener records any wrong outcome.
     */
    @Override
    public void testGetBooleanAsLongProperty() throws JMSException {

        TestGetBooleanAsLongPropertyListener listener = new TestGetBooleanAsLongPropertyListener();

        _consumer.setMessageListener(listener);

        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores the constructor byte and reads it as a long, a widening read JMS allows.
     */
    class TestGetByteAsLongPropertyListener implements MessageListener {

        private final byte _value;
        public long result;

        public TestGetByteAsLongPropertyListener(byte value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "ByteProperty";

                message.setByteProperty(PROPERTY, _value);
                // Widens byte to long: (byte)42 becomes 42L.
                result= message.getLongProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Stores (byte)42 and asserts 42L comes back.
     */
    @Override
    public void testGetByteAsLongProperty() throws JMSException {

        TestGetByteAsLongPropertyListener listener = new TestGetByteAsLongPropertyListener((byte)42);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        long property = listener.result;
        assertEquals(42L, property);
    }


    /**
     * Stores double 42.0 and reads it as a long; a floating property never converts to an integral
     * type, so MessageFormatException is expected.
     */
    class TestGetDoubleAsLongPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "DoubleProperty";
                double SAVED_VALUE= 42.0;

                message.setDoubleProperty(PROPERTY, SAVED_VALUE);
                // Refused on type even though 42.0 is a whole number.
                message.getLongProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the double-as-long listener; tearDown decides the outcome.
     */
    @Override
    public void testGetDoubleAsLongProperty() throws JMSException {

        TestGetDoubleAsLongPropertyListener listener = new TestGetDoubleAsLongPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores float 42.0F and reads it as a long, which JMS refuses.
     */
    class TestGetFloatAsLongPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "FloatProperty";
                float SAVED_VALUE= 42.0F;

                message.setFloatProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw MessageFormatException.
                message.getLongProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; outcome comes from the float-as-long listener.
     */
    @Override
    public void testGetFloatAsLongProperty() throws JMSException {

        TestGetFloatAsLongPropertyListener listener = new TestGetFloatAsLongPropertyListener();
        
        _consumer.setMessageListener(listener);
        
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores the constructor int under IntProperty and reads it as a long, a widening read JMS
     * allows.
     */
    class TestGetIntAsLongPropertyListener implements MessageListener {

        private final int _value;
        public long result;

        public TestGetIntAsLongPropertyListener(int value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "IntProperty";

                message.setIntProperty(PROPERTY, _value);
                message.getLongProperty(PROPERTY);
                // result comes from this second read; 42 stored as an int widens to 42L.
                result= message.getLongProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Stores 42 as an int and asserts 42L is read back as a long.
     */
    @Override
    public void testGetIntAsLongProperty() throws JMSException {

        TestGetIntAsLongPropertyListener listener = new TestGetIntAsLongPropertyListener(42);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        long property= listener.result;
        assertEquals(42L, property);
    }


    /**
     * Stores the constructor short and reads it as a long, a widening read JMS allows.
     */
    class TestGetShortAsLongPropertyListener implements MessageListener {

        private final short _value;
        public long result;

        public TestGetShortAsLongPropertyListener(short value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "ShortProperty";

                message.setShortProperty(PROPERTY, _value);
                // Widens short to long: (short)42 becomes 42L.
                result= message.getLongProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Stores (short)42 and asserts the long read back.
     */
    @Override
    public void testGetShortAsLongProperty() throws JMSException {

        TestGetShortAsLongPropertyListener listener= new TestGetShortAsLongPropertyListener((short)42);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        long property= listener.result;
        assertEquals(42L, property);
    }


    /**
     * Stores the constructor text as a String property and reads it as a long, which JMS converts
     * as Long.valueOf does.
     */
    class TestGetStringAsLongPropertyListener implements MessageListener {

        private final String _value;
        public long result;

        TestGetStringAsLongPropertyListener(String value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, _value);
                // For "42" this yields 42L.
                result= message.getLongProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Passes "42" and asserts 42L.
     */
    @Override
    public void testGetStringAsLongProperty() throws JMSException {

        TestGetStringAsLongPropertyListener listener = new TestGetStringAsLongPropertyListener("42");

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        long property= listener.result;
        assertEquals(42L, property);
    }


    /**
     * Stores an empty string and reads it as a long; with nothing to parse, NumberFormatException
     * is expected.
     */
    class TestGetEmptyStringAsLongPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "");
                // Expected to throw during parsing.
                message.getLongProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the empty-string-as-long listener records the outcome.
     */
    @Override
    public void testGetEmptyStringAsLongProperty() throws JMSException {

        TestGetEmptyStringAsLongPropertyListener listener = new TestGetEmptyStringAsLongPropertyListener();
        
        _consumer.setMessageListener(listener);
        
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores "Foo" and reads it as a long; non-numeric text is expected to throw
     * NumberFormatException.
     */
    class TestGetNonNumericStringAsLongPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "Foo");
                // A normal return leads to the failure recorded next.
                message.getLongProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the non-numeric-as-long listener; tearDown decides pass or fail.
     */
    @Override
    public void testGetNonNumericStringAsLongProperty() throws JMSException {

        TestGetNonNumericStringAsLongPropertyListener listener = new TestGetNonNumericStringAsLongPropertyListener();
        
        _consumer.setMessageListener(listener);
        
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Checks that String-to-long parsing rejects a value above Long.MAX_VALUE. With no wider
     * primitive to add one in, the text is built by appending a digit.
     */
    class TestGetStringAsLongPropertyPosOverflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "StringProperty";
                /* This value is larger than the maximum positive
                   long value. */
                String moreThanMax = Long.toString(Long.MAX_VALUE)+"0";
                // Appending "0" multiplies the magnitude by ten: "9223372036854775807" becomes
                // "92233720368547758070", far outside long range.
                message.setStringProperty(PROPERTY, moreThanMax);
                message.getLongProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }
                    
    
    /**
     * A JMSException from installing the listener, from send, or from an interrupted wait is
     * caught at the end and reported as a test failure, which is also why the method declares no
     * throws clause.
     */
    @Override
    public void testGetStringAsLongPropertyPosOverflow() {
        try {
            // Unlike the other tests, JMS errors raised here go to recordFailure on the test
            // thread, so they surface in tearDown rather than as an exception thrown by this
            // method.
            TestGetStringAsLongPropertyPosOverflowListener listener = new TestGetStringAsLongPropertyPosOverflowListener();

            _consumer.setMessageListener(listener);
       
            // wait for asynchronous message to be received
            synchronized (_lockObj) {
                _producer.send(_message);
                try {
                    _lockObj.wait();
                } catch (InterruptedException e) {
                    // This JMSException is caught by the outer handler a few lines below, so an
                    // interrupt is also recorded and reported by tearDown.
                    throw new JMSException("Syncronization failed");
                }
            }
        } catch (JMSException exc) {
            /* JMS failures fail this test. */
            recordFailure("JMS failure: " + exc.getMessage());
        }
    }


    /**
     * Checks that String-to-long parsing rejects a value below Long.MIN_VALUE, using the same
     * append-a-digit construction.
     */
    class TestGetStringAsLongPropertyNegOverflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                // Uses its own property name rather than StringProperty. After clearProperties
                // this makes no difference, because the same name is both written and read.
                String PROPERTY= "NegLongOverflowStringProperty";
                /* This value is smaller than the minimum negative
                   long value. */
                String lessThanMin = Long.toString(Long.MIN_VALUE)+"0";
                // lessThanMin is "-92233720368547758080": Long.MIN_VALUE "-9223372036854775808"
                // with a trailing zero, ten times its magnitude.
                message.setStringProperty(PROPERTY, lessThanMin);
                message.getLongProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the negative-overflow listener records whether the parse was rejected.
     */
    @Override
    public void testGetStringAsLongPropertyNegOverflow() throws JMSException {

        TestGetStringAsLongPropertyNegOverflowListener listener = new TestGetStringAsLongPropertyNegOverflowListener();
        
        _consumer.setMessageListener(listener);
        
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Round trip of one short: the constructor value is stored under ShortProperty and read back
     * with getShortProperty.
     */
    class TestGetShortPropertyListener implements MessageListener {
        private final short _value;
        public short result; 

        public TestGetShortPropertyListener(short value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "ShortProperty";

                message.setShortProperty(PROPERTY, _value);
                // Same-type read, so (short)42 comes back unchanged.
                this.result= message.getShortProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

                    
    /**
     * Builds the listener with (short)42 and asserts the short read back.
     */
    @Override
    public void testGetShortProperty()  throws JMSException {  

        TestGetShortPropertyListener listener = new TestGetShortPropertyListener((short)42);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        short property= listener.result;
        assertEquals((short)42, property);
    }


    /**
     * Stores boolean false and reads it as a short; a boolean converts only to String, so
     * MessageFormatException is expected.
     */
    class TestGetBooleanAsShortPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "BooleanProperty";
                boolean SAVED_VALUE= false;

                message.setBooleanProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw before returning.
                message.getShortProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the boolean-as-short listener; tearDown reports any recorded failure.
     */
    @Override
    public void testGetBooleanAsShortProperty() throws JMSException {

        TestGetBooleanAsShortPropertyListener listener = new TestGetBooleanAsShortPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores the constructor byte and reads it as a short, the only conversion to short that JMS
     * allows besides String.
     */
    class TestGetByteAsShortPropertyListener implements MessageListener {
        private final byte _value;
        public short result; 

        public TestGetByteAsShortPropertyListener(byte value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "ByteProperty";

                message.setByteProperty(PROPERTY, _value);
                // Widens byte to short: (byte)42 becomes (short)42.
                this.result= message.getShortProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Stores (byte)42 and asserts (short)42 comes back.
     */
    @Override
    public void testGetByteAsShortProperty() throws JMSException {

        TestGetByteAsShortPropertyListener listener = new TestGetByteAsShortPropertyListener((byte)42);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        short property= listener.result;
        assertEquals((short)42, property);
    }


    /**
     * Stores double 42.0 and reads it as a short, which JMS refuses because floating values never
     * convert to integral types.
     */
    class TestGetDoubleAsShortPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "DoubleProperty";
                double SAVED_VALUE= 42.0;

                message.setDoubleProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw MessageFormatException.
                message.getShortProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the double-as-short listener records any wrong outcome.
     */
    @Override
    public void testGetDoubleAsShortProperty() throws JMSException {

        TestGetDoubleAsShortPropertyListener listener = new TestGetDoubleAsShortPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores float 42.0F and reads it as a short, which is refused.
     */
    class TestGetFloatAsShortPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "FloatProperty";
                float SAVED_VALUE= 42.0F;

                message.setFloatProperty(PROPERTY, SAVED_VALUE);
                // A normal return leads to the failure recorded next.
                message.getShortProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the float-as-short listener; tearDown decides the outcome.
     */
    @Override
    public void testGetFloatAsShortProperty() throws JMSException {

        TestGetFloatAsShortPropertyListener listener = new TestGetFloatAsShortPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores int 42 and reads it as a short. Narrowing from int is refused whatever the value, so
     * MessageFormatException is expected.
     */
    class TestGetIntAsShortPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "IntProperty";
                int SAVED_VALUE= 42;

                message.setIntProperty(PROPERTY, SAVED_VALUE);
                // Refused on type even though 42 fits in a short.
                message.getShortProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; outcome comes from the int-as-short listener.
     */
    @Override
    public void testGetIntAsShortProperty() throws JMSException {

        TestGetIntAsShortPropertyListener listener = new TestGetIntAsShortPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores long 42L and reads it as a short, a narrowing read JMS forbids.
     */
    class TestGetLongAsShortPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY = "LongProperty";
                long SAVED_VALUE= 42L;

                message.setLongProperty(PROPERTY, SAVED_VALUE);
                // Expected to throw MessageFormatException.
                message.getShortProperty(PROPERTY);

                recordFailure("Should throw a MessageFormatException");
            } catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a MessageFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Waits for the long-as-short listener; nothing asserted here.
     */
    @Override
    public void testGetLongAsShortProperty() throws JMSException {

        TestGetLongAsShortPropertyListener listener = new TestGetLongAsShortPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores the constructor text as a String property and reads it as a short, which JMS converts
     * as Short.valueOf does, so only text within -32768..32767 parses.
     */
    class TestGetStringAsShortPropertyListener implements MessageListener {

        private final String _value;
        public short result;

        public TestGetStringAsShortPropertyListener(String value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, _value);
                // For "42" this yields (short)42.
                result = message.getShortProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Passes "42" and asserts (short)42.
     */
    @Override
    public void testGetStringAsShortProperty() throws JMSException {

        TestGetStringAsShortPropertyListener listener = new TestGetStringAsShortPropertyListener("42");

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        short property= listener.result;
        assertEquals((short)42, property);
    }


    /**
     * Stores an empty string and reads it as a short; nothing can be parsed, so
     * NumberFormatException is expected.
     */
    class TestGetEmptyStringAsShortPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "");
                // Expected to throw during parsing.
                message.getShortProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the empty-string-as-short listener records the outcome.
     */
    @Override
    public void testGetEmptyStringAsShortProperty() throws JMSException {

        TestGetEmptyStringAsShortPropertyListener listener = new TestGetEmptyStringAsShortPropertyListener();
        
        _consumer.setMessageListener(listener);
        
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Stores "Foo" and reads it as a short; non-numeric text is expected to throw
     * NumberFormatException.
     */
    class TestGetNonNumericStringAsShortPropertyListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, "Foo");
                // A normal return leads to the failure recorded next.
                message.getShortProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    
    /**
     * Waits for the non-numeric-as-short listener; tearDown decides pass or fail.
     */
    @Override
    public void testGetNonNumericStringAsShortProperty() throws JMSException {

        TestGetNonNumericStringAsShortPropertyListener listener = new TestGetNonNumericStringAsShortPropertyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Checks the upper bound of String-to-short parsing: text one above Short.MAX_VALUE must be
     * rejected.
     */
    class TestGetStringAsShortPropertyPosOverflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";
                /* This value is set to whatever will be used to 
                   represent the maximum positive short value plus
                   one. */
                String moreThanMax = Integer.toString(((int) Short.MAX_VALUE) + 1);

                // moreThanMax is "32768", which is 32767 plus one, computed as an int.
                message.setStringProperty(PROPERTY, moreThanMax);
                message.getShortProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

                    
    /**
     * No assertion; the positive-overflow listener records whether the parse was rejected.
     */
    @Override
    public void testGetStringAsShortPropertyPosOverflow() throws JMSException {

        TestGetStringAsShortPropertyPosOverflowListener listener = new TestGetStringAsShortPropertyPosOverflowListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Checks the lower bound of String-to-short parsing: text one below Short.MIN_VALUE must throw
     * NumberFormatException.
     */
    class TestGetStringAsShortPropertyNegOverflowListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";
                /* This value is set to whatever will be used to 
                   represent the minimum negative short value minus
                   one. */
                String lessThanMin = Integer.toString(((int) Short.MIN_VALUE) - 1);

                // lessThanMin is "-32769", which is -32768 minus one, computed as an int.
                message.setStringProperty(PROPERTY, lessThanMin);
                message.getShortProperty(PROPERTY);

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

                    
    /**
     * Waits for the negative-overflow listener; tearDown reports any recorded failure.
     */
    @Override
    public void testGetStringAsShortPropertyNegOverflow() throws JMSException {

        TestGetStringAsShortPropertyNegOverflowListener listener = new TestGetStringAsShortPropertyNegOverflowListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Round trip of one String: the constructor text is stored under StringProperty and read back
     * with getStringProperty.
     */
    class TestGetStringPropertyListener implements MessageListener {

        private final String _value;
        public String result;

        public TestGetStringPropertyListener(String value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";

                message.setStringProperty(PROPERTY, _value);
                // Same-type read, so "Foo" comes back as "Foo".
                this.result = message.getStringProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

                    
    /**
     * Builds the listener with "Foo" and asserts that text came back. A failed listener leaves
     * null, which also fails the assertion.
     */
    @Override
    public void testGetStringProperty()  throws JMSException {

        TestGetStringPropertyListener listener = new TestGetStringPropertyListener("Foo");

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        String property= listener.result;
        assertEquals("Foo", property);
    }


    /**
     * Stores the constructor boolean and reads it as a String, a conversion every property type
     * allows.
     */
    class TestGetBooleanAsStringPropertyListener implements MessageListener {

        private final boolean _value;
        public String result;

        public TestGetBooleanAsStringPropertyListener(boolean value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "BooleanProperty";
         
                message.setBooleanProperty(PROPERTY, _value);
                // Converts as the boolean's string form: true gives "true".
                result= message.getStringProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Stores true and asserts the text "true" came back.
     */
    @Override
    public void testGetBooleanAsStringProperty() throws JMSException {

        TestGetBooleanAsStringPropertyListener listener = new TestGetBooleanAsStringPropertyListener(true);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        String property = listener.result;
        // Expects the lower-case form that Boolean's string conversion produces.
        assertEquals("true", property);
    }


    /**
     * Stores the constructor byte and reads it as a String.
     */
    class TestGetByteAsStringPropertyListener implements MessageListener {

        private final byte _value;
        public String result;

        public TestGetByteAsStringPropertyListener(byte value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "ByteProperty";
         
                message.setByteProperty(PROPERTY, _value);
                // Converts to decimal text: (byte)42 gives "42".
                result= message.getStringProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Stores (byte)42 and asserts "42".
     */
    @Override
    public void testGetByteAsStringProperty() throws JMSException {

        TestGetByteAsStringPropertyListener listener = new TestGetByteAsStringPropertyListener((byte)42);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        String property = listener.result;
        assertEquals("42", property);
    }


    /**
     * Stores the constructor double and reads it as a String.
     */
    class TestGetDoubleAsStringPropertyListener implements MessageListener {

        private final double _value;
        public String result;

        TestGetDoubleAsStringPropertyListener(double value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "DoubleProperty";
                
                message.setDoubleProperty(PROPERTY, _value);
                // Converts using the double's string form, so 42.0 gives "42.0" with a trailing
                // ".0".
                result = message.getStringProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Stores 42.0 and asserts the text "42.0".
     */
    @Override
    public void testGetDoubleAsStringProperty() throws JMSException {

        TestGetDoubleAsStringPropertyListener listener = new TestGetDoubleAsStringPropertyListener(42.0);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        String property= listener.result;
        // The expected text keeps the ".0" that Double's string form always writes for a
        // whole-number value.
        assertEquals("42.0", property);
    }


    /**
     * Stores the constructor float and reads it as a String.
     */
    class TestGetFloatAsStringPropertyListener implements MessageListener {

        private final float _value;
        public String result;

        TestGetFloatAsStringPropertyListener(float value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "FloatProperty";

                message.setFloatProperty(PROPERTY, _value);
                // Converts using the float's string form, so 42.0F gives "42.0" with no "F"
                // suffix.
                result = message.getStringProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Stores 42.0F and asserts the text "42.0".
     */
    @Override
    public void testGetFloatAsStringProperty() throws JMSException {

        TestGetFloatAsStringPropertyListener listener = new TestGetFloatAsStringPropertyListener(42.0F);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        String property= listener.result;
        // Same expected text as the double case, because Float's string form also writes a whole
        // number as "42.0".
        assertEquals("42.0", property);
    }


    /**
     * Stores the constructor int and reads it as a String.
     */
    class TestGetIntAsStringPropertyListener implements MessageListener {

        private final int _value;
        public String result;

        public TestGetIntAsStringPropertyListener(int value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "IntProperty";
                
                message.setIntProperty(PROPERTY, _value);
                // Converts to decimal text: 42 gives "42".
                result= message.getStringProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Stores 42 as an int and asserts "42".
     */
    @Override
    public void testGetIntAsStringProperty() throws JMSException {

        TestGetIntAsStringPropertyListener listener = new TestGetIntAsStringPropertyListener(42);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        String property = listener.result;
        assertEquals("42", property);

    }


    /**
     * Stores the constructor long and reads it as a String.
     */
    class TestGetLongAsStringPropertyListener implements MessageListener {

        private final long _value;
        public String result;

        public TestGetLongAsStringPropertyListener(long value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "LongProperty";
                
                message.setLongProperty(PROPERTY, _value);
                // Converts to decimal text with no "L" suffix: 42L gives "42".
                result = message.getStringProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Stores 42L and asserts "42".
     */
    @Override
    public void testGetLongAsStringProperty() throws JMSException {

        TestGetLongAsStringPropertyListener listener = new TestGetLongAsStringPropertyListener(42L);

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        String property = listener.result;
        assertEquals("42", property);
    }


    /**
     * The constructor text is parsed and stored as a short property, which is then read back as a
     * String, so the short to string conversion is exercised.
     */
    class TestGetShortAsStringPropertyListener implements MessageListener {

        private final String _value;
        public String result;

        public TestGetShortAsStringPropertyListener(String value) {
            _value= value;
        }

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "StringProperty";
                
                // Short.parseShort turns "42" into (short)42 before it is stored. Text that is not
                // a valid short would throw NumberFormatException at this point rather than a
                // JMSException.
                message.setShortProperty(PROPERTY, Short.parseShort(_value));
                result = message.getStringProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Hands the value over as text, so the round trip is parse to short, store, then read back as
     * "42".
     */
    @Override
    public void testGetShortAsStringProperty() throws JMSException {

        TestGetShortAsStringPropertyListener listener = new TestGetShortAsStringPropertyListener("42");

        _consumer.setMessageListener(listener);

        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        String property= listener.result;
        assertEquals("42", property);
    }


    /**
     * Clears the received message's properties and captures the property name enumeration that
     * remains.
     */
    class TestGetPropertyNamesListener implements MessageListener {

        /**
         * Raw Enumeration, as returned by getPropertyNames. It stays null if the listener fails.
         */
        public Enumeration result;

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                // Called right after clearProperties, so the test expects an enumeration with no
                // names in it.
                result= message.getPropertyNames();
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }
            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Asserts that no property names remain after clearProperties on the received message.
     */
    @Override
    public void testGetPropertyNames() throws JMSException {

        TestGetPropertyNamesListener listener = new TestGetPropertyNamesListener();

        _consumer.setMessageListener(listener);

       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        Enumeration result = listener.result;
        // If the listener failed, result is still null, and this line throws NullPointerException
        // instead of reaching the assertion.
        assertFalse(result.hasMoreElements());
    }


    /**
     * Clears the properties and then reads JMSXRcvTimestamp as a long. The listener expects
     * NumberFormatException, the outcome JMS gives when a numeric getter reads a property with no
     * value.
     */
    class TestGetJMSXRcvTimestampListener implements MessageListener {

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                // The property was just removed by clearProperties, so there is no value to
                // convert. JMS treats this like Long.valueOf(null), which throws
                // NumberFormatException.
                message.getLongProperty("JMSXRcvTimestamp");

                recordFailure("Should throw a NumberFormatException");
            } catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure("Should throw a NumberFormatException");
            }
            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * No assertion; the listener records whether the read of the missing property threw as
     * expected.
     */
    @Override
    public void testGetJMSXRcvTimestamp() throws JMSException {

        TestGetJMSXRcvTimestampListener  listener = new TestGetJMSXRcvTimestampListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
    }


    /**
     * Sets a property named JMS_RTIKey to "Bar" after clearing, and reads it back as a String.
     */
    class TestGetJMS_RTIKeyListener implements MessageListener {

        public String result; 

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "JMS_RTIKey";

                /* if the key is set, it can be retrieved */
                message.setStringProperty(PROPERTY, "Bar");
                // Returns the text just stored, so the test expects "Bar".
                this.result = message.getStringProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    /**
     * Asserts that the JMS_RTIKey value written on the delivery thread reads back as "Bar".
     */
    @Override
    public void testGetJMS_RTIKey() throws JMSException {

        TestGetJMS_RTIKeyListener listener = new TestGetJMS_RTIKeyListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }
        String key= listener.result;
        assertEquals("Bar", key);
    }

    /**
     * Sets JMSXGroupID to "Foo" on the cleared received message and reads it back as a String.
     */
    class TestGetJMSXGroupIDListener implements MessageListener {

        public String result; 

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "JMSXGroupID";

                /* if the GroupID is set, it can be retrieved */
                message.setStringProperty(PROPERTY,"Foo");
                // Reads back the just-written "Foo", which the test asserts.
                this.result = message.getStringProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }


    public void testGetJMSXGroupID() throws JMSException {

        TestGetJMSXGroupIDListener listener = new TestGetJMSXGroupIDListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        String property = listener.result;
        assertEquals("Foo", property);
    }


    /**
     * Sets JMSXGroupSeq to the int 42 on the cleared received message and reads it back as an int.
     */
    class TestGetJMSXGroupSeqListener implements MessageListener {

        public int result; 

        public void onMessage(Message message) {
            try {
                message.clearProperties();
                String PROPERTY= "JMSXGroupSeq";

                /* if the GroupSeq is set, it can be retrieved */
                message.setIntProperty(PROPERTY, 42);
                // Same-type read of the int just stored, so 42 is expected.
                result = message.getIntProperty(PROPERTY);
            } catch (JMSException exc) {
                recordFailure("onMessage failed");
            }

            // To avoid side effect, we need to delay the notify
            UtilitiesTest.delayAfterAsyncMessageReceived();
            synchronized (_lockObj) {
                _lockObj.notify();
            }
        }
    }

    public void testGetJMSXGroupSeq() throws JMSException {

        TestGetJMSXGroupSeqListener listener= new TestGetJMSXGroupSeqListener();

        _consumer.setMessageListener(listener);
       
        // wait for asynchronous message to be received
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
               _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException("Syncronization failed");
            }
        }

        int property= listener.result;
        assertEquals(42, property);
    }

}
