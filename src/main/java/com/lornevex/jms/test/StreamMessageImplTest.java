package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageNotReadableException;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.naming.NamingException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests the functionality of the stream message implementation.
 * <p>
 * In addition to demonstrating this implementation's capabilities, this
 * testcase tests how the API and specification handle some further
 * encounters(for instance, writing boolean information to a stream message that
 * previously contained string data).
 *
 * @see StreamMessageTypeTest
 * @see StreamMessageBooleanTest
 * @see StreamMessageBytesTest
 * @see StreamMessageByteTest
 * @see StreamMessageCharTest
 * @see StreamMessageDoubleTest
 * @see StreamMessageFloatTest
 * @see StreamMessageIntTest
 * @see StreamMessageLongTest
 * @see StreamMessageResetTest
 * @see StreamMessageShortTest
 * @see StreamMessageStringTest
 * @see StreamMessageReceivedTypeTest
 * @see StreamMessageReceivedBooleanTest
 * @see StreamMessageReceivedBytesTest
 * @see StreamMessageReceivedByteTest
 * @see StreamMessageReceivedCharTest
 * @see StreamMessageReceivedDoubleTest
 * @see StreamMessageReceivedFloatTest
 * @see StreamMessageReceivedIntTest
 * @see StreamMessageReceivedLongTest
 * @see StreamMessageReceivedShortTest
 * @see StreamMessageReceivedStringTest
 * @see StreamMessageModifiedReceivedBooleanTest
 * @see StreamMessageModifiedReceivedBytesTest
 * @see StreamMessageModifiedReceivedByteTest
 * @see StreamMessageModifiedReceivedCharTest
 * @see StreamMessageModifiedReceivedDoubleTest
 * @see StreamMessageModifiedReceivedFloatTest
 * @see StreamMessageModifiedReceivedIntTest
 * @see StreamMessageModifiedReceivedLongTest
 * @see StreamMessageModifiedReceivedShortTest
 * @see StreamMessageModifiedReceivedStringTest
 */
public class StreamMessageImplTest extends TestCase
{

/**
 * Builds the context, factory, and message to be tested upon.
 *
 * @exception JMSException if a problem occurs with any of the JMS objects
 * @exception NamingException if a problem occurs with the connection factory
 *            lookup
 */
public void setUp() throws JMSException, NamingException {
	// The provider URL is a relative file path resolved against the working directory, so the
	// configuration is only found when the tests start from a directory where
	// ../resource/xml/test/UnitTest.xml exists.
	Properties prop = new Properties();
	prop.setProperty("java.naming.provider.url",
					 "../resource/xml/test/UnitTest.xml");
	// initDomainId runs before the InitialContext is built, so whatever it sets in prop is seen by
	// the context. It gets the same factory name that is looked up below.
	UtilitiesTest.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");
	_context = new InitialContext(prop);
	// The cast throws ClassCastException if the name is bound to something other than a
	// ConnectionFactory. The assertNotNull only catches a null lookup result.
	ConnectionFactory connFactory = (ConnectionFactory) 
	_context.lookup("UnitTestLib::UnitTestConnectionFactory");
	assertNotNull(connFactory);

	_connection = connFactory.createConnection();
	assertNotNull(_connection);
	// The session is non-transacted, so the second argument is the acknowledge mode in use. Each
	// test gets its own session from setUp.
	_session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
	// A newly created stream message has an empty body in write-only mode, and the read tests
	// below depend on that. Subclasses change it by writing a value and calling reset in their own
	// setUp.
	_message = _session.createStreamMessage();
}

/**
 * Clears out the context, connection, session, and message that were used for
 * testing.
 *
 * @see #_message
 * @see #_session
 * @see #_connection
 * @see #_context
 *
 * @exception JMSException if a problem occurs when cleaning up
 */
public void tearDown() throws JMSException {
	// JUnit 3 keeps every test instance alive until the whole suite has run, so the fields are
	// nulled to drop the JMS objects each test created.
	_message = null;
	// The session is closed before its connection is deleted. The null checks keep tearDown from
	// throwing when a field was never assigned.
	if (_session != null) {
		_session.close();
		_session = null;
	}
	if (_connection != null)  {
		((RTIConnection) _connection).delete();
		_connection = null;
	}
	_context = null;
}

/**
 * Verifies the functionality of the method prescribed by the JMS
 * specification.
 * <p>
 * A check is not performed to ensure that the body of the stream message is
 * not empty, because this may not always be the case.
 *
 * @see javax.jms.StreamMessage#clearBody()
 *
 * @exception JMSException if a problem occurs when trying to clear the
 *                         message's body
 */
public void testClearBody() throws JMSException {
	// The test passes as long as clearBody does not throw; the body is not inspected afterwards.
	_message.clearBody();
}

/**
 * Ensures that a MessageNotReadableException is thrown when the message is in
 * write-only mode.
 *
 * @see javax.jms.StreamMessage#readBoolean()
 * @see javax.jms.MessageNotReadableException
 *
 * @exception JMSException if a problem occurs upon reading a boolean
 */
public void testReadBoolean() throws JMSException {
	// This relies on the message still being in write-only mode from setUp. Any other JMSException
	// is not caught, so it reports the test as an error rather than a failure. Subclasses that
	// write and reset in setUp override this method with a positive read check.
	try {
		_message.readBoolean();
		fail("Should throw a MessageNotReadableException");
	} catch (MessageNotReadableException e) {
		// passed
	}
}

/**
 * Ensures that a MessageNotReadableException is thrown when the message is in
 * write-only mode.
 *
 * @see javax.jms.StreamMessage#readByte()
 * @see javax.jms.MessageNotReadableException
 *
 * @exception JMSException if a problem occurs upon reading a byte
 */
public void testReadByte() throws JMSException {
	// This has the same write-only precondition as testReadBoolean. Subclasses whose setUp leaves
	// a readable field override it.
	try {
		_message.readByte();
		fail("Should throw a MessageNotReadableException");
	} catch (MessageNotReadableException e) {
		// passed
	}
}

/**
 * Ensures that a MessageNotReadableException is thrown when the message is in
 * write-only mode.
 *
 * @see javax.jms.StreamMessage#readBytes(byte[])
 * @see javax.jms.MessageNotReadableException
 *
 * @exception JMSException if a problem occurs upon reading a byte array
 */
public void testReadBytes() throws JMSException {
	// A real, non-null buffer is passed so that write-only mode is the only reason for readBytes
	// to throw. Its size does not matter because nothing is read.
	final int bufferSize = 8;
	byte[] buffer = new byte[bufferSize];

	try {
		_message.readBytes(buffer);
		fail("Should throw a MessageNotReadableException");
	} catch (MessageNotReadableException e) {
		// passed
	}
}

/**
 * Ensures that a MessageNotReadableException is thrown when the message is in
 * write-only mode.
 *
 * @see javax.jms.StreamMessage#readChar()
 * @see javax.jms.MessageNotReadableException
 *
 * @exception JMSException if a problem occurs upon reading a char
 */
public void testReadChar() throws JMSException {
	try {
		_message.readChar();
		fail("Should throw a MessageNotReadableException");
	} catch (MessageNotReadableException e) {
		// passed
	}
}

/**
 * Ensures that a MessageNotReadableException is thrown when the message is in
 * write-only mode.
 *
 * @see javax.jms.StreamMessage#readDouble()
 * @see javax.jms.MessageNotReadableException
 *
 * @exception JMSException if a problem occurs upon reading a double
 */
public void testReadDouble() throws JMSException {
	try {
		_message.readDouble();
		fail("Should throw a MessageNotReadableException");
	} catch (MessageNotReadableException e) {
		// passed
	}
}

/**
 * Ensures that a MessageNotReadableException is thrown when the message is in
 * write-only mode.
 *
 * @see javax.jms.StreamMessage#readFloat()
 * @see javax.jms.MessageNotReadableException
 *
 * @exception JMSException if a problem occurs upon reading a float
 */
public void testReadFloat() throws JMSException {
	try {
		_message.readFloat();
		fail("Should throw a MessageNotReadableException");
	} catch (MessageNotReadableException e) {
		// passed
	}
}

/**
 * Ensures that a MessageNotReadableException is thrown when the message is in
 * write-only mode.
 *
 * @see javax.jms.StreamMessage#readInt()
 * @see javax.jms.MessageNotReadableException
 *
 * @exception JMSException if a problem occurs upon reading an int
 */
public void testReadInt() throws JMSException {
	try {
		_message.readInt();
		fail("Should throw a MessageNotReadableException");
	} catch (MessageNotReadableException e) {
		// passed
	}
}

/**
 * Ensures that a MessageNotReadableException is thrown when the message is in
 * write-only mode.
 *
 * @see javax.jms.StreamMessage#readLong()
 * @see javax.jms.MessageNotReadableException
 *
 * @exception JMSException if a problem occurs upon reading a long
 */
public void testReadLong() throws JMSException {
	try {
		_message.readLong();
		fail("Should throw a MessageNotReadableException");
	} catch (MessageNotReadableException e) {
		// passed
	}
}

/**
 * Ensures that a MessageNotReadableException is thrown when the message is in
 * write-only mode.
 *
 * @see javax.jms.StreamMessage#readShort()
 * @see javax.jms.MessageNotReadableException
 *
 * @exception JMSException if a problem occurs upon reading a short
 */
public void testReadShort() throws JMSException {
	try {
		_message.readShort();
		fail("Should throw a MessageNotReadableException");
	} catch (MessageNotReadableException e) {
		// passed
	}
}

/**
 * Ensures that a MessageNotReadableException is thrown when the message is in
 * write-only mode.
 *
 * @see javax.jms.StreamMessage#readString()
 * @see javax.jms.MessageNotReadableException
 *
 * @exception JMSException if a problem occurs upon reading a string
 */
public void testReadString() throws JMSException {
	try {
		_message.readString();
		fail("Should throw a MessageNotReadableException");
	} catch (MessageNotReadableException e) {
		// passed
	}
}

/**
 * Verifies the functionality of the method prescribed by the JMS
 * specification.
 *
 * @see javax.jms.StreamMessage#reset()
 *
 * @exception JMSException if a problem occurs when trying to reset the
 *                         message
 */
public void testReset() throws JMSException {
	// reset on an empty write-only body must not throw. It switches the message to read-only mode
	// at the first field, which is why subclasses call it after writing.
	_message.reset();
}

/**
 * Verifies that a stream message can be written to while in write-only mode.
 *
 * @see javax.jms.StreamMessage#writeBoolean(boolean)
 */
public void testWriteBoolean() throws JMSException {
	_message.writeBoolean(true);
}

/**
 * Verifies that a stream message can be written to while in write-only mode.
 *
 * @see javax.jms.StreamMessage#writeByte(byte)
 */
public void testWriteByte() throws JMSException {
	// Assigning the constant 42 to a byte narrows implicitly, which a method argument never does;
	// that is why other tests cast, as in writeByte((byte) 127).
	byte jmsByte = 42;
	_message.writeByte(jmsByte);
}

/**
 * Verifies that a stream message can be written to while in write-only mode.
 *
 * @see javax.jms.StreamMessage#writeBytes(byte[])
 */
public void testWriteBytes() throws JMSException {
	// The buffer holds 32 zero bytes; the content does not matter because only the absence of an
	// exception is checked.
	final int bufferSize = 32;
	byte buffer[] = new byte[bufferSize];

	_message.writeBytes(buffer);
}

/**
 * Verifies that a stream message can be written to while in write-only mode.
 *
 * @see javax.jms.StreamMessage#writeBytes(byte[], int, int)
 */
public void testWriteBytesPortion() throws JMSException {
	byte[] writeBytes = {(byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5,
						 (byte) 6, (byte) 7, (byte) 8, (byte) 9};
	// Offset 2 and length 4 write the elements at indexes 2 to 5, that is the values 3, 4, 5 and
	// 6. Offset plus length must stay within the 9 elements.
	_message.writeBytes(writeBytes, 2, 4);
}

/**
 * Verifies that a stream message can be written to while in write-only mode.
 *
 * @see javax.jms.StreamMessage#writeBytes(byte[])
 */
public void testWriteBytesEmptyArray() throws JMSException {
	// A zero-length array must be accepted without an exception.
	byte buffer[] = new byte[0];

	_message.writeBytes(buffer);
}

/**
 * Verifies that a stream message can be written to while in write-only mode.
 *
 * @see javax.jms.StreamMessage#writeChar(char)
 */
public void testWriteChar() throws JMSException {
	_message.writeChar('A');
}

/**
 * Verifies that a stream message can be written to while in write-only mode.
 *
 * @see javax.jms.StreamMessage#writeDouble(double)
 */
public void testWriteDouble() throws JMSException {
	_message.writeDouble(42.0);
}

/**
 * Verifies that a stream message can be written to while in write-only mode.
 *
 * @see javax.jms.StreamMessage#writeFloat(float)
 */
public void testWriteFloat() throws JMSException {
	// writeFloat takes a float, and a double literal is never narrowed implicitly as an argument,
	// hence the cast.
	_message.writeFloat((float) 42.0);
}

/**
 * Verifies that a stream message can be written to while in write-only mode.
 *
 * @see javax.jms.StreamMessage#writeInt(int)
 */
public void testWriteInt() throws JMSException {
	_message.writeInt(42);
}

/**
 * Verifies that a stream message can be written to while in write-only mode.
 *
 * @see javax.jms.StreamMessage#writeLong(long)
 */
public void testWriteLong() throws JMSException {
	_message.writeLong(42L);
}

/**
 * Verifies that a stream message can be written to while in write-only mode.
 *
 * @see javax.jms.StreamMessage#writeShort(short)
 */
public void testWriteShort() throws JMSException {
	short jmsShort = 42;
	_message.writeShort(jmsShort);
}

/**
 * Verifies that a stream message can be written to while in write-only mode.
 *
 * @see javax.jms.StreamMessage#writeString(String)
 */
public void testWriteString() throws JMSException {
	_message.writeString("Hello world!");
}

/**
 * Prints out a message as a string.
 */
public void testToString() {
	// Output only goes to standard output and nothing is asserted, so this test fails only if
	// toString throws.
	System.out.println("Testing message.toString():");
	System.out.println(_message.toString());
}

/**
 * Creates a TestSuite of all tests in this class, including the test suites of
 * all subclasses.
 *
 * @return a TestSuite composed of all tests in this class
 */
public static TestSuite suite() {
	// Each added class contributes every public test method it declares or inherits. Each one runs
	// on a fresh instance with that class's own setUp and tearDown.
	TestSuite testSuite = new TestSuite("StreamMessageImplTester");

	// This class is added directly, so its methods run here on the plain write-only message as
	// well as in any subclass that inherits them.
	testSuite.addTestSuite(StreamMessageImplTest.class);
	testSuite.addTestSuite(StreamMessageBooleanTest.class);
	testSuite.addTestSuite(StreamMessageBytesTest.class);
	testSuite.addTestSuite(StreamMessageByteTest.class);
	testSuite.addTestSuite(StreamMessageCharTest.class);
	testSuite.addTestSuite(StreamMessageDoubleTest.class);
	testSuite.addTestSuite(StreamMessageFloatTest.class);
	testSuite.addTestSuite(StreamMessageIntTest.class);
	testSuite.addTestSuite(StreamMessageLongTest.class);
	testSuite.addTestSuite(StreamMessageResetTest.class);
	testSuite.addTestSuite(StreamMessageShortTest.class);
	testSuite.addTestSuite(StreamMessageStringTest.class);
	testSuite.addTestSuite(StreamMessageReceivedBooleanTest.class);
	testSuite.addTestSuite(StreamMessageReceivedBytesTest.class);
	testSuite.addTestSuite(StreamMessageReceivedByteTest.class);
	testSuite.addTestSuite(StreamMessageReceivedCharTest.class);
	testSuite.addTestSuite(StreamMessageReceivedDoubleTest.class);
	testSuite.addTestSuite(StreamMessageReceivedFloatTest.class);
	testSuite.addTestSuite(StreamMessageReceivedIntTest.class);
	testSuite.addTestSuite(StreamMessageReceivedLongTest.class);
	testSuite.addTestSuite(StreamMessageReceivedShortTest.class);
	testSuite.addTestSuite(StreamMessageReceivedStringTest.class);
	testSuite.addTestSuite(StreamMessageModifiedReceivedBooleanTest.class);
	testSuite.addTestSuite(StreamMessageModifiedReceivedBytesTest.class);
	testSuite.addTestSuite(StreamMessageModifiedReceivedByteTest.class);
	testSuite.addTestSuite(StreamMessageModifiedReceivedCharTest.class);
	testSuite.addTestSuite(StreamMessageModifiedReceivedDoubleTest.class);
	testSuite.addTestSuite(StreamMessageModifiedReceivedFloatTest.class);
	testSuite.addTestSuite(StreamMessageModifiedReceivedIntTest.class);
	testSuite.addTestSuite(StreamMessageModifiedReceivedLongTest.class);
	testSuite.addTestSuite(StreamMessageModifiedReceivedShortTest.class);
	testSuite.addTestSuite(StreamMessageModifiedReceivedStringTest.class);
	testSuite.addTestSuite(StreamMessageAsyncReceivedBooleanTest.class);
	testSuite.addTestSuite(StreamMessageAsyncReceivedBytesTest.class);
	testSuite.addTestSuite(StreamMessageAsyncReceivedByteTest.class);
	testSuite.addTestSuite(StreamMessageAsyncReceivedCharTest.class);
	testSuite.addTestSuite(StreamMessageAsyncReceivedDoubleTest.class);
	testSuite.addTestSuite(StreamMessageAsyncReceivedFloatTest.class);
	testSuite.addTestSuite(StreamMessageAsyncReceivedIntTest.class);
	testSuite.addTestSuite(StreamMessageAsyncReceivedLongTest.class);
	testSuite.addTestSuite(StreamMessageAsyncReceivedShortTest.class);
	testSuite.addTestSuite(StreamMessageAsyncReceivedStringTest.class);
	testSuite.addTestSuite(StreamMessageModifiedAsyncReceivedBooleanTest.class);
	testSuite.addTestSuite(StreamMessageModifiedAsyncReceivedBytesTest.class);
	testSuite.addTestSuite(StreamMessageModifiedAsyncReceivedByteTest.class);
	testSuite.addTestSuite(StreamMessageModifiedAsyncReceivedCharTest.class);
	testSuite.addTestSuite(StreamMessageModifiedAsyncReceivedDoubleTest.class);
	testSuite.addTestSuite(StreamMessageModifiedAsyncReceivedFloatTest.class);
	testSuite.addTestSuite(StreamMessageModifiedAsyncReceivedIntTest.class);
	testSuite.addTestSuite(StreamMessageModifiedAsyncReceivedLongTest.class);
	testSuite.addTestSuite(StreamMessageModifiedAsyncReceivedShortTest.class);
	testSuite.addTestSuite(StreamMessageModifiedAsyncReceivedStringTest.class);

	return testSuite;
}

/**
 * Allows this testcase to be run from the command line.
 *
 * @param args an array of command-line arguments
 */
public static void main(String[] args) {
	// This runs the whole suite, not only this class, and prints the results as text.
	TestRunner.run(suite());
}

/**
 * These fields are protected so subclass setUp and test methods work on the same objects. setUp
 * creates all four anew for every test.
 */
protected InitialContext _context;
protected Connection _connection;
protected Session _session;
protected StreamMessage _message;

}
