package com.lornevex.jms.test;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.NamingException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * 
 * Unit tests for Message properties. This class tests a message created by the application in
 * the setup method; the related test classes in the suite check messages obtained by other
 * means (e.g. received messages).
 * 
 */
public class MessagePropertyTest extends TestCase {

	/**
	 * setUp assigns these fields before each test, and tearDown clears them afterwards.
	 */
	protected InitialContext       _context;
	protected Connection           _connection;
	protected Session              _session;
	protected Destination          _destination;
	protected Message              _message;

	/**
	 * This list must name every property setUp assigns, plus JMSXRcvTimestamp. Adding or renaming
	 * a property in setUp without updating this list makes testGetPropertyNames fail on a missing
	 * or an extra name. Order here does not matter.
	 */
	protected static final String[]  PROPERTY_NAMES = {
		"BooleanProperty",
		"ByteProperty",
		"DoubleProperty",
		"FloatProperty",
		"IntProperty",
		"LongProperty",
		"ShortProperty",
		"StringProperty",
		"EmptyStringProperty",
		"NonNumericStringProperty",
		"PosByteOverflowStringProperty",
		"NegByteOverflowStringProperty",
		"PosDoubleOverflowStringProperty",
		"NegDoubleOverflowStringProperty",
		"DoubleUnderflowStringProperty",
		"PosFloatOverflowStringProperty",
		"NegFloatOverflowStringProperty",
		"FloatUnderflowStringProperty",
		"PosIntOverflowStringProperty",
		"NegIntOverflowStringProperty",
		"PosLongOverflowStringProperty",
		"NegLongOverflowStringProperty",
		"PosShortOverflowStringProperty",
		"NegShortOverflowStringProperty",
		"JMS_RTIKey",
		"JMSXRcvTimestamp" };

	@Override
	public void setUp() throws JMSException, NamingException {

		Properties prop = new Properties();
		// The provider URL is a relative path, resolved against the working directory the tests
		// are started from.
		prop.setProperty("java.naming.provider.url", "../resource/xml/test/UnitTest.xml");
		// prop is passed here before the InitialContext is built from it.
		UtilitiesTest.initDomainId(prop, "UnitTestLib::UnitTestConnectionFactory");
		_context = new InitialContext(prop);
		ConnectionFactory connFactory = (ConnectionFactory) _context
				.lookup("UnitTestLib::UnitTestConnectionFactory");

		assertNotNull(connFactory);

		_connection = connFactory.createConnection();
		assertNotNull(_connection);

		// This session is non-transacted with DUPS_OK_ACKNOWLEDGE. The message created from it is
		// never sent by this class.
		_session = _connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);

		// The cast requires the looked-up object to be a Topic; anything else fails setUp with
		// ClassCastException.
		_destination = (Topic) _context.lookup("UnitTestLib::UnitTestTopic");
		assertNotNull(_destination);

		// setUp runs before every test method, so each test gets a fresh message.
		// testClearProperties emptying it does not affect the other tests.
		_message = _session.createMessage();

		// Each typed property holds 1 (true for the boolean), so every allowed conversion can be
		// checked against 1, "1" or 1.0. The comparisons with a delta of 0.0 hold because 1.0 is
		// exact in both float and double.
		_message.setBooleanProperty("BooleanProperty", true);
		_message.setByteProperty("ByteProperty", (byte) 1);
		_message.setDoubleProperty("DoubleProperty", (double) 1);
		_message.setFloatProperty("FloatProperty", (float) 1);
		_message.setIntProperty("IntProperty", 1);
		_message.setLongProperty("LongProperty", 1L);
		_message.setShortProperty("ShortProperty", (short) 1);
		_message.setStringProperty("StringProperty", "1");

		// Empty and non-numeric strings keep the two string outcomes apart: numeric getters throw
		// NumberFormatException for them, while getBooleanProperty returns false.
		_message.setStringProperty("EmptyStringProperty", "");
		_message.setStringProperty("NonNumericStringProperty", "Foo");

		// Byte operands are promoted to int, so 127 + 1 gives "128" without wrapping, one past the
		// byte range.
		String moreThanMax = Integer.toString(Byte.MAX_VALUE + 1);
		_message.setStringProperty("PosByteOverflowStringProperty", moreThanMax);

		// -128 - 1 in int arithmetic gives "-129", one below the byte range.
		String lessThanMin = Integer.toString(Byte.MIN_VALUE - 1);
		_message.setStringProperty("NegByteOverflowStringProperty", lessThanMin);

		// This text is just above Double.MAX_VALUE (about 1.7976931348623157E308), so its test
		// expects +Infinity rather than an exception. The trailing D is a Java type suffix that
		// Double.parseDouble accepts, so the string is still a valid number.
		_message.setStringProperty("PosDoubleOverflowStringProperty", "1.7976931348623157E+309D");
		// The magnitude is about a tenth of Double.MIN_VALUE (4.9E-324), below the smallest
		// subnormal double, so its test expects it to round to 0.0 rather than fail.
		_message.setStringProperty("NegDoubleOverflowStringProperty", "4.9406564584124654E-325D");

		// An exponent of 3080 is far beyond the double range, so its test expects +Infinity.
		_message.setStringProperty("DoubleUnderflowStringProperty", "1E+3080D");

		// 3.402823E39 is about ten times Float.MAX_VALUE (about 3.4028235E38), so its test expects
		// +Infinity. The F suffix is accepted by Float.parseFloat.
		_message.setStringProperty("PosFloatOverflowStringProperty", "3.402823E+039F");
		// 1.401298E-46 is about a tenth of Float.MIN_VALUE (about 1.4E-45), so its test expects it
		// to round to 0.0f.
		_message.setStringProperty("NegFloatOverflowStringProperty", "1.401298E-046F");

		// An exponent of 380 is far beyond the float range, so its test expects +Infinity.
		_message.setStringProperty("FloatUnderflowStringProperty", "3.402823E+0380F");

		// The 1L forces long arithmetic, giving "2147483648". Done in int, Integer.MAX_VALUE + 1
		// would wrap to -2147483648, and the string would parse as a valid int.
		moreThanMax = Long.toString(Integer.MAX_VALUE + 1L);
		_message.setStringProperty("PosIntOverflowStringProperty", moreThanMax);

		// Computed in long, this gives "-2147483649", one below Integer.MIN_VALUE, instead of
		// wrapping to 2147483647.
		lessThanMin = Long.toString(Integer.MIN_VALUE - 1L);
		_message.setStringProperty("NegIntOverflowStringProperty", lessThanMin);

		// Appending the digit 0 multiplies the text by ten, so the value leaves the long range
		// while staying all digits: "9223372036854775807" becomes "92233720368547758070". Adding
		// one to Long.MAX_VALUE would wrap to Long.MIN_VALUE instead, so arithmetic cannot produce
		// this value.
		moreThanMax = (Long.toString(Long.MAX_VALUE + 0L) + 0);
		_message.setStringProperty("PosLongOverflowStringProperty", moreThanMax);

		// The same approach on the negative side: "-9223372036854775808" becomes
		// "-92233720368547758080", ten times below Long.MIN_VALUE.
		lessThanMin = (Long.toString(Long.MIN_VALUE + 0L) + 0);
		_message.setStringProperty("NegLongOverflowStringProperty", lessThanMin);

		// int arithmetic gives "32768" here and "-32769" below, each just outside the short range.
		moreThanMax = Integer.toString(Short.MAX_VALUE + 1);
		_message.setStringProperty("PosShortOverflowStringProperty", moreThanMax);

		lessThanMin = Integer.toString(Short.MIN_VALUE - 1);
		_message.setStringProperty("NegShortOverflowStringProperty", lessThanMin);

		// This is set as the String "Foo", so its getters behave like those for
		// NonNumericStringProperty: false for boolean and NumberFormatException for numbers.
		_message.setStringProperty("JMS_RTIKey", "Foo");

	}

	@Override
	public void tearDown() throws JMSException {

		_message = null;
		_destination = null;

		// The null checks let tearDown run even after a setUp that failed before the session or
		// connection was assigned.
		if (_session != null) {
			_session.close();
			_session = null;
		}

		// The connection is released through RTIConnection.delete, so the factory must return
		// RTIConnection instances or the cast throws ClassCastException. The session is closed
		// first, the reverse of creation order.
		if (_connection != null) {
			((RTIConnection) _connection).delete();
			_connection = null;
		}

		_context = null;

	}

	public void testClearProperties() throws JMSException {
		Message message = _message;
		// This passes as long as clearProperties throws nothing; the emptied message is not
		// inspected.
		message.clearProperties();
	}

	public void testGetBooleanProperty() throws JMSException {
		Message message = _message;
		boolean property = message.getBooleanProperty("BooleanProperty");
		assertEquals(true, property);
	}

	/**
	 * The typed getters in this class follow one rule. A value may be read as its own type, as a
	 * String, or as a wider type of the same kind: byte to short, int or long; short to int or
	 * long; int to long; float to double. Every other pairing must throw MessageFormatException.
	 */
	public void testGetByteAsBooleanProperty() throws JMSException {
		Message message = _message;
		try {
			message.getBooleanProperty("ByteProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetDoubleAsBooleanProperty() throws JMSException {
		Message message = _message;
		try {
			message.getBooleanProperty("DoubleProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetFloatAsBooleanProperty() throws JMSException {
		Message message = _message;
		try {
			message.getBooleanProperty("FloatProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetIntAsBooleanProperty() throws JMSException {
		Message message = _message;
		try {
			message.getBooleanProperty("IntProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetLongAsBooleanProperty() throws JMSException {
		Message message = _message;
		try {
			message.getBooleanProperty("LongProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetShortAsBooleanProperty() throws JMSException {
		Message message = _message;
		try {
			message.getBooleanProperty("ShortProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetStringAsBooleanProperty() throws JMSException {
		Message message = _message;
		// Only the text "true", in any case, converts to true. "1" therefore reads as false rather
		// than raising an exception.
		boolean property = message.getBooleanProperty("StringProperty");
		assertEquals(false, property);
	}

	public void testGetEmptyStringAsBooleanProperty() throws JMSException {
		Message message = _message;
		boolean property = message.getBooleanProperty("EmptyStringProperty");
		assertEquals(false, property);
	}

	public void testGetNonBooleanStringAsBooleanProperty() throws JMSException {
		Message message = _message;
		boolean property = message.getBooleanProperty("NonNumericStringProperty");
		assertEquals(false, property);
	}

	public void testGetByteProperty() throws JMSException {
		Message message = _message;
		byte property = message.getByteProperty("ByteProperty");
		assertEquals(1, property);
	}

	public void testGetBooleanAsByteProperty() throws JMSException {
		Message message = _message;
		try {
			message.getByteProperty("BooleanProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetDoubleAsByteProperty() throws JMSException {
		Message message = _message;
		try {
			message.getByteProperty("DoubleProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetFloatAsByteProperty() throws JMSException {
		Message message = _message;
		try {
			message.getByteProperty("FloatProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetIntAsByteProperty() throws JMSException {
		Message message = _message;
		try {
			message.getByteProperty("IntProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetLongAsByteProperty() throws JMSException {
		Message message = _message;
		try {
			message.getByteProperty("LongProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetShortAsByteProperty() throws JMSException {
		Message message = _message;
		try {
			message.getByteProperty("ShortProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetStringAsByteProperty() throws JMSException {
		Message message = _message;
		byte property = message.getByteProperty("StringProperty");
		assertEquals(1, property);
	}

	public void testGetEmptyStringAsByteProperty() throws JMSException {
		Message message = _message;
		try {
			// An empty string is a String that fails to parse, so the exception is
			// NumberFormatException. Wrongly typed values raise MessageFormatException instead.
			message.getByteProperty("EmptyStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetNonNumericStringAsByteProperty() throws JMSException {
		Message message = _message;
		try {
			message.getByteProperty("NonNumericStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetStringAsBytePropertyPosOverflow() throws JMSException {
		Message message = _message;
		try {
			message.getByteProperty("PosByteOverflowStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetStringAsBytePropertyNegOverflow() throws JMSException {
		Message message = _message;
		try {
			message.getByteProperty("NegByteOverflowStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetDoubleProperty() throws JMSException {
		Message message = _message;
		double property = message.getDoubleProperty("DoubleProperty");
		assertEquals(1.0, property, 0.0);
	}

	public void testGetBooleanAsDoubleProperty() throws JMSException {
		Message message = _message;
		try {
			message.getDoubleProperty("BooleanProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetByteAsDoubleProperty() throws JMSException {
		Message message = _message;
		try {
			message.getDoubleProperty("ByteProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	/**
	 * float to double is the only widening conversion allowed for floating-point values, so this
	 * read succeeds.
	 */
	public void testGetFloatAsDoubleProperty() throws JMSException {
		Message message = _message;
		double property = message.getDoubleProperty("FloatProperty");
		assertEquals(1.0, property, 0.0);
	}

	public void testGetIntAsDoubleProperty() throws JMSException {
		Message message = _message;
		try {
			message.getDoubleProperty("IntProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetLongAsDoubleProperty() throws JMSException {
		Message message = _message;
		try {
			message.getDoubleProperty("LongProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetShortAsDoubleProperty() throws JMSException {
		Message message = _message;
		try {
			message.getDoubleProperty("ShortProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetStringAsDoubleProperty() throws JMSException {
		Message message = _message;
		double property = message.getDoubleProperty("StringProperty");
		assertEquals(1.0, property, 0.0);
	}

	public void testGetEmptyStringAsDoubleProperty() throws JMSException {
		Message message = _message;
		try {
			message.getDoubleProperty("EmptyStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetNonNumericStringAsDoubleProperty() throws JMSException {
		Message message = _message;
		try {
			message.getDoubleProperty("NonNumericStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	// The Double will be set to +Infinity
	public void testGetStringAsDoublePropertyPosOverflow() throws JMSException {
		// For floating-point getters, an out-of-range string saturates to infinity or zero. For
		// integer getters, the same kind of string throws NumberFormatException.
		Message message = _message;
		double property = message.getDoubleProperty("PosDoubleOverflowStringProperty");
		assertTrue(Double.isInfinite(property));
	}

	// The Double will be set to +0.0
	public void testGetStringAsDoublePropertyNegOverflow() throws JMSException {
		Message message = _message;
		double property = message.getDoubleProperty("NegDoubleOverflowStringProperty");
		assertEquals(0.0, property, 0.0);
	}

	// The Double will be set to +Infinity
	public void testGetStringAsDoublePropertyUnderflow() throws JMSException {
		Message message = _message;
		double property = message.getDoubleProperty("DoubleUnderflowStringProperty");
		assertTrue(Double.isInfinite(property));
	}

	public void testGetFloatProperty() throws JMSException {
		Message message = _message;
		float property = message.getFloatProperty("FloatProperty");
		assertEquals((float) 1.0, property, (float) 0.0);
	}

	public void testGetBooleanAsFloatProperty() throws JMSException {
		Message message = _message;
		try {
			message.getFloatProperty("BooleanProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetByteAsFloatProperty() throws JMSException {
		Message message = _message;
		try {
			message.getFloatProperty("ByteProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetDoubleAsFloatProperty() throws JMSException {
		Message message = _message;
		try {
			message.getFloatProperty("DoubleProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetIntAsFloatProperty() throws JMSException {
		Message message = _message;
		try {
			message.getFloatProperty("IntProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetLongAsFloatProperty() throws JMSException {
		Message message = _message;
		try {
			message.getFloatProperty("LongProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetShortAsFloatProperty() throws JMSException {
		Message message = _message;
		try {
			message.getFloatProperty("ShortProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetStringAsFloatProperty() throws JMSException {
		Message message = _message;
		float property = message.getFloatProperty("StringProperty");
		assertEquals((float) 1.0, property, (float) 0.0);
	}

	public void testGetEmptyStringAsFloatProperty() throws JMSException {
		Message message = _message;
		try {
			message.getFloatProperty("EmptyStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetNonNumericStringAsFloatProperty() throws JMSException {
		Message message = _message;
		try {
			message.getFloatProperty("NonNumericStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	// The float will be set to +Infinity
	public void testGetStringAsFloatPropertyPosOverflow() throws JMSException {
		Message message = _message;
		float property = message.getFloatProperty("PosFloatOverflowStringProperty");
		assertTrue(Float.isInfinite(property));
	}

	// The float will be set to +0.0
	public void testGetStringAsFloatPropertyNegOverflow() throws JMSException {
		Message message = _message;
		float property = message.getFloatProperty("NegFloatOverflowStringProperty");
		assertEquals(0.0F, property, 0.0F);
	}

	// The float will be set to +Infinity
	public void testGetStringAsFloatPropertyUnderflow() throws JMSException {
		Message message = _message;
		float property = message.getFloatProperty("FloatUnderflowStringProperty");
		assertTrue(Float.isInfinite(property));
	}

	public void testGetIntProperty() throws JMSException {
		Message message = _message;
		int property = message.getIntProperty("IntProperty");
		assertEquals(1, property);
	}

	public void testGetBooleanAsIntProperty() throws JMSException {
		Message message = _message;
		try {
			message.getIntProperty("BooleanProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	/**
	 * byte widens to int, so this read succeeds and returns 1.
	 */
	public void testGetByteAsIntProperty() throws JMSException {
		Message message = _message;
		int property = message.getIntProperty("ByteProperty");
		assertEquals(1, property);
	}

	public void testGetDoubleAsIntProperty() throws JMSException {
		Message message = _message;
		try {
			message.getIntProperty("DoubleProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetFloatAsIntProperty() throws JMSException {
		Message message = _message;
		try {
			message.getIntProperty("FloatProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	/**
	 * long to int would narrow, so this must fail even though the value 1 fits.
	 */
	public void testGetLongAsIntProperty() throws JMSException {
		Message message = _message;
		try {
			message.getIntProperty("LongProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	/**
	 * short widens to int, so this read succeeds.
	 */
	public void testGetShortAsIntProperty() throws JMSException {
		Message message = _message;
		int property = message.getIntProperty("ShortProperty");
		assertEquals(1, property);
	}

	public void testGetStringAsIntProperty() throws JMSException {
		Message message = _message;
		int property = message.getIntProperty("StringProperty");
		assertEquals(1, property);
	}

	public void testGetEmptyStringAsIntProperty() throws JMSException {
		Message message = _message;
		try {
			message.getIntProperty("EmptyStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetNonNumericStringAsIntProperty() throws JMSException {
		Message message = _message;
		try {
			message.getIntProperty("NonNumericStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * "2147483648" is one past the int range, so integer parsing must reject it.
	 */
	public void testGetStringAsIntPropertyPosOverflow() throws JMSException {
		Message message = _message;
		try {
			message.getIntProperty("PosIntOverflowStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetStringAsIntPropertyNegOverflow() throws JMSException {
		Message message = _message;
		try {
			message.getIntProperty("NegIntOverflowStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetLongProperty() throws JMSException {
		Message message = _message;
		long property = message.getLongProperty("LongProperty");
		assertEquals(1L, property);
	}

	public void testGetBooleanAsLongProperty() throws JMSException {
		Message message = _message;
		try {
			message.getLongProperty("BooleanProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetByteAsLongProperty() throws JMSException {
		Message message = _message;
		long property = message.getLongProperty("ByteProperty");
		assertEquals(1L, property);
	}

	public void testGetDoubleAsLongProperty() throws JMSException {
		Message message = _message;
		try {
			message.getLongProperty("DoubleProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetFloatAsLongProperty() throws JMSException {
		Message message = _message;
		try {
			message.getLongProperty("FloatProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	/**
	 * int widens to long, so this read succeeds.
	 */
	public void testGetIntAsLongProperty() throws JMSException {
		Message message = _message;
		long property = message.getLongProperty("IntProperty");
		assertEquals(1L, property);
	}

	public void testGetShortAsLongProperty() throws JMSException {
		Message message = _message;
		long property = message.getLongProperty("ShortProperty");
		assertEquals(1L, property);
	}

	public void testGetStringAsLongProperty() throws JMSException {
		Message message = _message;
		long property = message.getLongProperty("StringProperty");
		assertEquals(1L, property);
	}

	public void testGetEmptyStringAsLongProperty() throws JMSException {
		Message message = _message;
		try {
			message.getLongProperty("EmptyStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetNonNumericStringAsLongProperty() throws JMSException {
		Message message = _message;
		try {
			message.getLongProperty("NonNumericStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * "92233720368547758070" exceeds the long range, so parsing must reject it.
	 */
	public void testGetStringAsLongPropertyPosOverflow() throws JMSException {
		Message message = _message;
		try {
			message.getLongProperty("PosLongOverflowStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetStringAsLongPropertyNegOverflow() throws JMSException {
		Message message = _message;
		try {
			message.getLongProperty("NegLongOverflowStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetShortProperty() throws JMSException {
		Message message = _message;
		short property = message.getShortProperty("ShortProperty");
		assertEquals((short) 1, property);
	}

	public void testGetBooleanAsShortProperty() throws JMSException {
		Message message = _message;
		try {
			message.getShortProperty("BooleanProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetByteAsShortProperty() throws JMSException {
		Message message = _message;
		short property = message.getShortProperty("ByteProperty");
		assertEquals((short) 1, property);
	}

	public void testGetDoubleAsShortProperty() throws JMSException {
		Message message = _message;
		try {
			message.getShortProperty("DoubleProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetFloatAsShortProperty() throws JMSException {
		Message message = _message;
		try {
			message.getShortProperty("FloatProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	/**
	 * int to short would narrow, so this must fail even though the value 1 fits.
	 */
	public void testGetIntAsShortProperty() throws JMSException {
		Message message = _message;
		try {
			message.getShortProperty("IntProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetLongAsShortProperty() throws JMSException {
		Message message = _message;
		try {
			message.getShortProperty("LongProperty");
			fail("Should throw a MessageFormatException");
		} catch (MessageFormatException e) {
		}
	}

	public void testGetStringAsShortProperty() throws JMSException {
		Message message = _message;
		short property = message.getShortProperty("StringProperty");
		assertEquals((short) 1, property);
	}

	public void testGetEmptyStringAsShortProperty() throws JMSException {
		Message message = _message;
		try {
			message.getShortProperty("EmptyStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetNonNumericStringAsShortProperty() throws JMSException {
		Message message = _message;
		try {
			message.getShortProperty("NonNumericStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetStringAsShortPropertyPosOverflow() throws JMSException {
		Message message = _message;
		try {
			message.getShortProperty("PosShortOverflowStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetStringAsShortPropertyNegOverflow() throws JMSException {
		Message message = _message;
		try {
			message.getShortProperty("NegShortOverflowStringProperty");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	public void testGetStringProperty() throws JMSException {
		Message message = _message;
		String property = message.getStringProperty("StringProperty");
		assertEquals("1", property);
	}

	public void testGetBooleanAsStringProperty() throws JMSException {
		Message message = _message;
		String property = message.getStringProperty("BooleanProperty");
		assertEquals(Boolean.toString(true), property);
	}

	public void testGetByteAsStringProperty() throws JMSException {
		Message message = _message;
		String property = message.getStringProperty("ByteProperty");
		assertEquals(Byte.toString((byte) 1), property);
	}

	public void testGetDoubleAsStringProperty() throws JMSException {
		Message message = _message;
		String property = message.getStringProperty("DoubleProperty");

		double doubleValue = 1.0;

		assertEquals(Double.toString(doubleValue), property);
	}

	public void testGetFloatAsStringProperty() throws JMSException {
		Message message = _message;
		String property = message.getStringProperty("FloatProperty");

		float floatValue = (float) 1.0;

		// The float is widened to double before conversion, and Double.toString gives "1.0", the
		// text the float 1.0f also yields.
		assertEquals(Double.toString(floatValue), property);
	}

	public void testGetIntAsStringProperty() throws JMSException {
		Message message = _message;
		String property = message.getStringProperty("IntProperty");
		assertEquals("1", property);
	}

	public void testGetLongAsStringProperty() throws JMSException {
		Message message = _message;
		String property = message.getStringProperty("LongProperty");
		assertEquals("1", property);
	}

	public void testGetShortAsStringProperty() throws JMSException {
		Message message = _message;
		String property = message.getStringProperty("ShortProperty");
		assertEquals("1", property);
	}

	/**
	 * Tests the {@link Message#getPropertyNames() getPropertyNames} method to verify that it is
	 * returning the expected property names (defined in {@link #PROPERTY_NAMES}). The receive
	 * timestamp property is not expected in the Enumeration.
	 * 
	 * @throws JMSException
	 */
	public void testGetPropertyNames() throws JMSException {
		// The message has not been received, so JMSXRcvTimestamp must not appear among its names.
		Message message = _message;
		Enumeration<?> names = message.getPropertyNames();
		testGetPropertyNames(names, false);
	}

	/**
	 * Tests {@link Message#getLongProperty(java.lang.String) getLongProperty} for the
	 * JMSXRcvTimestamp. It is not set for the message, so it is a null value. Since a long cannot
	 * hold a null value, a NumberFormatException is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMSXRcvTimestamp() throws JMSException {
		Message message = _message;

		try {
			message.getLongProperty("JMSXRcvTimestamp");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getBooleanProperty(java.lang.String) getBooleanProperty} for the
	 * JMSXRcvTimestamp. It is not set for the message, so it is a null value. Since a boolean
	 * cannot hold a null value, it is set to false.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMSXRcvTimestampAsBoolean() throws JMSException {
		Message message = _message;

		boolean result = message.getBooleanProperty("JMSXRcvTimestamp");
		assertFalse(result);
	}

	/**
	 * Tests {@link Message#getByteProperty(java.lang.String) getByteProperty} for the
	 * JMSXRcvTimestamp. It is not set for the message, so it is a null value. Since a byte cannot
	 * hold a null value, a NumberFormatException is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMSXRcvTimestampAsByte() throws JMSException {
		Message message = _message;

		try {
			message.getByteProperty("JMSXRcvTimestamp");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}

	}

	/**
	 * Tests {@link Message#getDoubleProperty(java.lang.String) getDoubleProperty} for the
	 * JMSXRcvTimestamp. It is not set for the message, so it is a null value. Since a double
	 * cannot hold a null value, a NumberFormatException is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMSXRcvTimestampAsDouble() throws JMSException {
		Message message = _message;

		try {
			message.getDoubleProperty("JMSXRcvTimestamp");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getFloatProperty(java.lang.String) getFloatProperty} for the
	 * JMSXRcvTimestamp. It is not set for the message, so it is a null value. Since a float
	 * cannot hold a null value, a NumberFormatException is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMSXRcvTimestampAsFloat() throws JMSException {
		Message message = _message;

		try {
			message.getFloatProperty("JMSXRcvTimestamp");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getIntProperty(java.lang.String) getIntProperty} for the
	 * JMSXRcvTimestamp. It is not set for the message, so it is a null value. Since an int cannot
	 * hold a null value, a NumberFormatException is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMSXRcvTimestampAsInt() throws JMSException {
		Message message = _message;

		try {
			message.getIntProperty("JMSXRcvTimestamp");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getShortProperty(java.lang.String) getShortProperty} for the
	 * JMSXRcvTimestamp. It is not set for the message, so it is a null value. Since a short
	 * cannot hold a null value, a NumberFormatException is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMSXRcvTimestampAsShort() throws JMSException {
		Message message = _message;

		try {
			message.getShortProperty("JMSXRcvTimestamp");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getStringProperty(java.lang.String) getStringProperty} for the
	 * JMSXRcvTimestamp. It is not set for the message, so it is a null value. Since a string can
	 * hold a null value, no exception is expected and we expect the resulting string to be null.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMSXRcvTimestampAsString() throws JMSException {
		Message message = _message;

		String result = message.getStringProperty("JMSXRcvTimestamp");
		assertNull(result);
	}

	/**
	 * Tests {@link Message#getStringProperty(java.lang.String) getStringProperty} for the
	 * JMS_RTIKey. The test case sets the property to "Foo" and expects the getter method to
	 * return the same.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMS_RTIKey() throws JMSException {
		Message message = _message;
		String result = message.getStringProperty("JMS_RTIKey");
		assertEquals("Foo", result);
	}

	/**
	 * Tests {@link Message#getBooleanProperty(java.lang.String) getBooleanProperty} for the
	 * JMS_RTIKey. The test case sets the property to "Foo". Since a boolean cannot hold "Foo"
	 * value, it is set to false.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMS_RTIKeyAsBoolean() throws JMSException {
		Message message = _message;
		boolean property = message.getBooleanProperty("JMS_RTIKey");
		assertEquals(false, property);
	}

	/**
	 * Tests {@link Message#getByteProperty(java.lang.String) getByteProperty} for the JMS_RTIKey.
	 * The test case sets the property to "Foo". Since a byte cannot hold "Foo" value, numberformat
	 * exception is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMS_RTIKeyAsByte() throws JMSException {
		Message message = _message;

		try {
			message.getByteProperty("JMS_RTIKey");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getDoubleProperty(java.lang.String) getDoubleProperty} for the
	 * JMS_RTIKey. The test case sets the property to "Foo". Since a double cannot hold "Foo"
	 * value, numberformat exception is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMS_RTIKeyAsDouble() throws JMSException {
		Message message = _message;

		try {
			message.getDoubleProperty("JMS_RTIKey");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getFloatProperty(java.lang.String) getFloatProperty} for the
	 * JMS_RTIKey. The test case sets the property to "Foo". Since a float cannot hold "Foo"
	 * value, numberformat exception is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMS_RTIKeyAsFloat() throws JMSException {
		Message message = _message;

		try {
			message.getFloatProperty("JMS_RTIKey");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getIntProperty(java.lang.String) getIntProperty} for the JMS_RTIKey.
	 * The test case sets the property to "Foo". Since a int cannot hold "Foo" value, numberformat
	 * exception is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMS_RTIKeyAsInt() throws JMSException {
		Message message = _message;

		try {
			message.getIntProperty("JMS_RTIKey");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getLongProperty(java.lang.String) getLongProperty} for the JMS_RTIKey.
	 * The test case sets the property to "Foo". Since a long cannot hold "Foo" value, numberformat
	 * exception is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMS_RTIKeyAsLong() throws JMSException {
		Message message = _message;

		try {
			message.getLongProperty("JMS_RTIKey");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getShortProperty(java.lang.String) getShortProperty} for the
	 * JMS_RTIKey. The test case sets the property to "Foo". Since a short cannot hold "Foo"
	 * value, numberformat exception is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetJMS_RTIKeyAsShort() throws JMSException {
		Message message = _message;

		try {
			message.getShortProperty("JMS_RTIKey");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getBooleanProperty(java.lang.String) getBooleanProperty} for the
	 * non-existing JMSXProperty. Since a boolean cannot hold a null value, it is set to false.
	 * 
	 * @throws JMSException
	 */
	public void testGetNonExistingBooleanJMSXProperty() throws JMSException {
		Message message = _message;
		// "JMSXFoo" is never set. An absent JMSX-prefixed name follows the same null rules as
		// JMSXRcvTimestamp: false for boolean, NumberFormatException for numbers, null for String.
		boolean result = message.getBooleanProperty("JMSXFoo");

		// Expect boolean value to be false
		assertFalse(result);
	}

	/**
	 * Tests {@link Message#getByteProperty(java.lang.String) getByteProperty} for the non-existing
	 * JMSXProperty. Since a byte cannot hold a null value, a NumberFormatException is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetNonExistingByteJMSXProperty() throws JMSException {
		Message message = _message;

		try {
			message.getByteProperty("JMSXFoo");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getDoubleProperty(java.lang.String) getDoubleProperty} for the
	 * non-existing JMSXProperty. Since a double cannot hold a null value, a NumberFormatException
	 * is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetNonExistingDoubleJMSXProperty() throws JMSException {
		Message message = _message;

		try {
			message.getDoubleProperty("JMSXFoo");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getFloatProperty(java.lang.String) getFloatProperty} for the
	 * non-existing JMSXProperty. Since a float cannot hold a null value, a NumberFormatException is
	 * thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetNonExistingFloatJMSXProperty() throws JMSException {
		Message message = _message;

		try {
			message.getFloatProperty("JMSXFoo");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getIntProperty(java.lang.String) getIntProperty} for the non-existing
	 * JMSXProperty. Since a int cannot hold a null value, a NumberFormatException is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetNonExistingIntJMSXProperty() throws JMSException {
		Message message = _message;

		try {
			message.getIntProperty("JMSXFoo");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getLongProperty(java.lang.String) getLongProperty} for the non-existing
	 * JMSXProperty. Since a long cannot hold a null value, a NumberFormatException is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetNonExistingLongJMSXProperty() throws JMSException {
		Message message = _message;

		try {
			message.getLongProperty("JMSXFoo");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getShortProperty(java.lang.String) getShortProperty} for the non-existing
	 * JMSXProperty. Since a short cannot hold a null value, a NumberFormatException is thrown.
	 * 
	 * @throws JMSException
	 */
	public void testGetNonExistingShortJMSXProperty() throws JMSException {
		Message message = _message;

		try {
			message.getShortProperty("JMSXFoo");
			fail("Should throw a NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * Tests {@link Message#getStringProperty(java.lang.String) getStringProperty} for the
	 * non-existing JMSXProperty. Since a string can hold a null value, no exception is expected and
	 * we expect the resulting string to be null.
	 * 
	 * @throws JMSException
	 */
	public void testGetNonExistingStringJMSXProperty() throws JMSException {
		Message message = _message;

		String result = message.getStringProperty("JMSXFoo");
		assertNull(result);
	}

	public static TestSuite suite() {
		// The suite runs this class first and then the four related classes. Each test in each
		// class gets its own setUp and tearDown.
		TestSuite testSuite = new TestSuite("MessagePropertyTester");
		testSuite.addTestSuite(MessagePropertyTest.class);
		testSuite.addTestSuite(MessagePropertyAsyncReceivedTest.class);
		testSuite.addTestSuite(MessagePropertyModifiedAsyncReceivedTest.class);
		testSuite.addTestSuite(MessagePropertyReceivedTest.class);
		testSuite.addTestSuite(MessagePropertyModifiedReceivedTest.class);
		return testSuite;
	}

	public static void main(String[] args) {
		// Running from the command line executes the whole suite, not only this class.
		TestRunner.run(suite());
	}

	/**
	 * Checks that the given property names are exactly the expected ones from
	 * {@link #PROPERTY_NAMES}.
	 * 
	 * @param names           - Enumeration of property names in a message
	 * @param timeStampAvail  - whether the JMSXRcvTimestamp property is expected
	 */
	protected static void testGetPropertyNames(Enumeration<?> names, boolean timeStampAvail) {
		// The set makes the check independent of order, since getPropertyNames may return names in
		// any order. Each expected name is removed as soon as it is seen.
		Set<String> expectedProperties = new HashSet<String>(Arrays.asList(PROPERTY_NAMES));

		// JMSXRcvTimestamp is in PROPERTY_NAMES but setUp never sets it, so it is dropped from the
		// expected set unless the caller says the message carries one. Passing true for a message
		// without it makes nextElement run out and fail.
		if (!(timeStampAvail))
			expectedProperties.remove("JMSXRcvTimestamp");

		// Exactly as many names are pulled as are expected. If the enumeration runs short,
		// nextElement throws NoSuchElementException. A name outside the set, or one returned
		// twice, fails the contains check, because a seen name has already been removed.
		while (!expectedProperties.isEmpty()) {
			// The cast assumes every element is a String; any other element type fails with
			// ClassCastException rather than with an assertion.
			String prop = (String) names.nextElement();
			assertTrue(expectedProperties.contains(prop));
			expectedProperties.remove(prop);
		}

		// Once every expected name has been consumed, anything left is an extra property, so this
		// checks for an exact match, not a subset.
		assertFalse(names.hasMoreElements());
	}

}
