/*
 * Checks that a message whose properties have been cleared accepts new properties of each
 * primitive and String type, and returns them through the typed getters under the JMS conversion
 * rules. setUp builds on the inherited fixture and then clears the shared _message, so each test
 * starts from an empty property set. Each test writes one property with a typed setter and reads
 * it back with a getter. Allowed conversions are checked with an assertion; forbidden ones must
 * throw MessageFormatException, and strings that cannot be parsed must throw
 * NumberFormatException. The int, long, short, String, property-name, JMSX and setter tests from
 * the parent are overridden with empty bodies, so in this class they check nothing.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.naming.NamingException;

/**
 * Takes its fixture and its full list of property tests from MessagePropertyReceivedTest. Every
 * method here overrides one of the parent's, so the parent's body for that name never runs against
 * this class.
 */
public class MessagePropertyModifiedReceivedTest extends MessagePropertyReceivedTest {
    /**
     * The parent's setUp has to run first because it supplies _message. Clearing afterwards keeps
     * anything the parent set from leaking into these tests.
     */
    @Override
    public void setUp() throws JMSException, NamingException{
        super.setUp();
        // Under JMS rules, clearProperties removes every property and leaves the property set
        // writable. That is what lets each test's setter succeed on this message instead of
        // throwing MessageNotWriteableException.
        _message.clearProperties();
    }

    /**
     * A boolean is written and read as boolean, so no conversion is involved and the stored value
     * must come back unchanged.
     */
    @Override
    public void testGetBooleanProperty() throws JMSException {
        // 0. Setup
        _message.setBooleanProperty("BooleanProperty", false);
        
        // test
        boolean foundProperty = _message.getBooleanProperty("BooleanProperty");
        
        assertEquals(false, foundProperty);
    }
    
    /**
     * JMS allows no conversion from byte to boolean, so reading this byte property as boolean has
     * to fail even though its value is 0.
     */
    @Override
    public void testGetByteAsBooleanProperty() throws JMSException {
        //1. Test setByteProperty
        _message.setByteProperty("ByteProperty", (byte) 0);
        
        //2. But getBooleanProperty
        try {
            // Only MessageFormatException is the expected outcome. Any other JMSException escapes
            // through the throws clause and makes the test error rather than pass.
            _message.getBooleanProperty("ByteProperty");
            // Reached only if the getter returned normally, which would mean the forbidden
            // conversion was allowed.
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }
    
    /**
     * A double of 0.0 must not be read as false; numeric-to-boolean conversion is rejected for
     * floating-point types as well.
     */
    @Override
    public void testGetDoubleAsBooleanProperty() throws JMSException {
        //1. Test setDoubleProperty
        _message.setDoubleProperty("DoubleProperty", 0.0D);
        
        //2. Test getBooleanProperty
        try {
            _message.getBooleanProperty("DoubleProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }
    
    /**
     * The same rule holds for float: the value 0.0f gives no boolean reading.
     */
    @Override
    public void testGetFloatAsBooleanProperty() throws JMSException {
        //1. Test setFloatProperty
        _message.setFloatProperty("FloatProperty", 0.0f);
        
        //2. Test getBooleanProperty
        try {
            _message.getBooleanProperty("FloatProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * Int to boolean is rejected too, so 0 is not treated as false.
     */
    @Override
    public void testGetIntAsBooleanProperty() throws JMSException {
        //1. Test setIntProperty
        _message.setIntProperty("IntProperty", 0);
        
        //2. Test getBooleanProperty
        try {
            _message.getBooleanProperty("IntProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * Long to boolean is rejected in the same way as the other integer types.
     */
    @Override
    public void testGetLongAsBooleanProperty() throws JMSException {
        //1. Test setLongProperty
        _message.setLongProperty("LongProperty", 0L);
        
        //2. Test getBooleanProperty
        try {
            _message.getBooleanProperty("LongProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * Short to boolean is rejected, completing the numeric types that must not read as boolean.
     */
    @Override
    public void testGetShortAsBooleanProperty() throws JMSException {
        //1. Test setShortProperty
        _message.setShortProperty("ShortProperty", (short) 0);
        
        //2. Test getBooleanProperty
        try {
            _message.getBooleanProperty("ShortProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * String to boolean is a permitted conversion. The text is interpreted as Boolean.valueOf
     * does, so "false" gives false.
     */
    @Override
    public void testGetStringAsBooleanProperty() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("StringProperty", "false");
        
        //2. Test getBooleanProperty
        boolean foundProperty = _message.getBooleanProperty("StringProperty");
        assertEquals(false, foundProperty);
    }
    
    /**
     * Boolean.valueOf("") gives false rather than throwing, so the empty string reads as false
     * with no error, unlike the numeric getters further down.
     */
    @Override
    public void testGetEmptyStringAsBooleanProperty() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("EmptyStringProperty", "");
        
        //2. Test getBooleanProperty
        boolean foundProperty = _message.getBooleanProperty("EmptyStringProperty");
        assertEquals(false, foundProperty);
    }

    /**
     * Any text other than "true" (case ignored) converts to false, so "bla" reads as false instead
     * of raising an error.
     */
    @Override
    public void testGetNonBooleanStringAsBooleanProperty() throws JMSException {
        // 1. Test setStringProperty 
        _message.setStringProperty("NonBooleanStringProperty", "bla");
                        
        // 2. Test getBooleanProperty
        boolean foundProperty = _message.getBooleanProperty("NonBooleanStringProperty");
        assertEquals(false, foundProperty);
    }

    /**
     * A byte round trip with no conversion: 3 is written and must read back as 3.
     */
    @Override
    public void testGetByteProperty() throws JMSException {
        //1. Test setByteProperty
        _message.setByteProperty("ByteProperty", (byte) 3);
        
        //2. Test getByteProperty
        byte foundProperty = _message.getByteProperty("ByteProperty");
        // The byte result is widened to int here, so it is compared numerically with the literal
        // 3.
        assertEquals(3, foundProperty);
    }
    
    /**
     * Boolean to byte is not an allowed conversion, so reading false as a byte must fail.
     */
    @Override
    public void testGetBooleanAsByteProperty() throws JMSException {
        //1. Test setBooleanProperty
        _message.setBooleanProperty("BooleanProperty", false);
        
        //2. Test getByteProperty
        try {
            _message.getByteProperty("BooleanProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * Double to byte is rejected even though 3.0 would fit in a byte. The check depends on the
     * stored type, not on the value.
     */
    @Override
    public void testGetDoubleAsByteProperty() throws JMSException {
        //1. Test setDoubleProperty
        _message.setDoubleProperty("DoubleProperty", (double) 3);
        
        //2. Test getByteProperty
        try {
            _message.getByteProperty("DoubleProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }
    
    /**
     * Float to byte is rejected in the same way, whatever the value.
     */
    @Override
    public void testGetFloatAsByteProperty() throws JMSException {
        //1. Test setFloatProperty
        _message.setFloatProperty("FloatProperty", (float) 3);
        
        //2. Test getByteProperty
        try {
            _message.getByteProperty("FloatProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * Int to byte is a narrowing conversion, which JMS rejects even when the value (here 3) lies
     * inside the byte range -128..127.
     */
    @Override
    public void testGetIntAsByteProperty() throws JMSException {
        //1. Test setIntProperty
        _message.setIntProperty("IntProperty", 3);
        
        //2. Test getByteProperty
        try {
            _message.getByteProperty("IntProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }
    
    /**
     * Long to byte is narrowing as well and must fail even for 3.
     */
    @Override
    public void testGetLongAsByteProperty() throws JMSException {
        //1. Test setLongProperty
        _message.setLongProperty("LongProperty", (long) 3);
        
        //2. Test getByteProperty
        try {
            _message.getByteProperty("LongProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }
    
    /**
     * Short to byte is the narrowest rejected case; a short that holds 3 still cannot be read as a
     * byte.
     */
    @Override
    public void testGetShortAsByteProperty() throws JMSException {
        //1. Test setShortProperty
        _message.setShortProperty("ShortProperty", (short)3);
        
        //2. Test getByteProperty
        try {
            _message.getByteProperty("ShortProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * String to byte is allowed and parsed as by Byte.valueOf, so "3" gives the byte 3.
     */
    @Override
    public void testGetStringAsByteProperty() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("StringProperty", "3");
        
        //2. Test getByteProperty
        byte foundProperty = _message.getByteProperty("StringProperty");
        assertEquals(3, foundProperty);
    }
    
    /**
     * Byte.valueOf("") throws NumberFormatException. Because that exception is unchecked, it is
     * caught here without being declared, and it is not a MessageFormatException.
     */
    @Override
    public void testGetEmptyStringAsByteProperty() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("EmptyStringProperty","");
        
        //2. Test getByteProperty
        try {
            _message.getByteProperty("EmptyStringProperty");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException e) {}

    }
    
    /**
     * "bla" contains no digits, so parsing fails with NumberFormatException rather than producing
     * a default.
     */
    @Override
    public void testGetNonNumericStringAsByteProperty() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("NonNumericStringProperty", "bla");
        
        //2. Test getByteProperty
        try {
            _message.getByteProperty("NonNumericStringProperty");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException e) {}
    }
    
    /**
     * 300 is above the byte maximum of 127, so parsing must reject it instead of wrapping to 44
     * (300 − 256).
     */
    @Override
    public void testGetStringAsBytePropertyPosOverflow() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("PosByteOverflowStringProperty", "300");
        
        //2. Test getByteProperty
        try {
            _message.getByteProperty("PosByteOverflowStringProperty");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException e) {}
    }

    /**
     * -1002 is below the byte minimum of -128, so parsing throws instead of wrapping around.
     */
    @Override
    public void testGetStringAsBytePropertyNegOverflow() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("NegByteOverflowStringProperty", "-1002");
        
        //2. Test getByteProperty
        try {
            _message.getByteProperty("NegByteOverflowStringProperty");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException e) {}
    }

    /**
     * A delta of 0.0 demands exact equality. That holds because the double is stored and returned
     * without any conversion.
     */
    @Override
    public void testGetDoubleProperty() throws JMSException {
         //1. Test setDoubleProperty
        _message.setDoubleProperty("DoubleProperty", 2.1);
        
        //2. Test getDoubleProperty
        double foundProperty = _message.getDoubleProperty("DoubleProperty");
        assertEquals(2.1D, foundProperty, 0.0D);

    }
    
    /**
     * Boolean to double is not allowed, so false cannot be read as a numeric value.
     */
    @Override
    public void testGetBooleanAsDoubleProperty() throws JMSException {
        //1. Test setBooleanProperty
        _message.setBooleanProperty("BooleanProperty", false);
        
        //2. Test getDoubleProperty
        try {
            _message.getDoubleProperty("BooleanProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }
    
    /**
     * JMS does not let byte be read as double, even though Java would widen it, so the byte 80
     * must still fail.
     */
    @Override
    public void testGetByteAsDoubleProperty() throws JMSException {
        //1. Test setByteProperty
        _message.setByteProperty("ByteProperty", (byte) 80);
        
        //2. Test getDoubleProperty
        try {
            _message.getDoubleProperty("ByteProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * Float to double is the only conversion into double that this class accepts apart from
     * String.
     */
    @Override
    public void testGetFloatAsDoubleProperty() throws JMSException {
        //1. Test setFloatProperty
        _message.setFloatProperty("FloatProperty",2.1f);
        
        //2. Test getDoubleProperty
        double foundProperty = _message.getDoubleProperty("FloatProperty");
        // 2.1f is not exactly 2.1. Widened to double it is about 2.0999999046, which differs from
        // 2.1D by roughly 9.5e-8, so an exact comparison would fail while this 1e-6 tolerance
        // passes.
        double epsilon = 0.000001D;
        assertTrue(Math.abs(2.1D-foundProperty) < epsilon);
        
    }

    /**
     * Int to double is rejected even for a small value like 2.
     */
    @Override
    public void testGetIntAsDoubleProperty() throws JMSException {
        //1. Test setIntProperty
        _message.setIntProperty("IntProperty",2);
        
        //2. Test getDoubleProperty
        try {
            _message.getDoubleProperty("IntProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }
    
    /**
     * Long to double is rejected in the same way as int.
     */
    @Override
    public void testGetLongAsDoubleProperty() throws JMSException {
        //1. Test setLongProperty
        _message.setLongProperty("LongProperty",2L);
        
        //2. Test getDoubleProperty
        try {
            _message.getDoubleProperty("LongProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * Short to double is rejected too; among the numeric types only float may be read as double.
     */
    @Override
    public void testGetShortAsDoubleProperty() throws JMSException {
        //1. Test setShortProperty
        _message.setShortProperty("ShortProperty",(short)2);

        //2. Test getDoubleProperty
        try {
            _message.getDoubleProperty("ShortProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }
    
    /**
     * "2.1" is parsed as by Double.valueOf into the same double as the literal 2.1D, so the exact
     * comparison on the next assertion is sound.
     */
    @Override
    public void testGetStringAsDoubleProperty() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("StringProperty","2.1");
        
        //2. Test getDoubleProperty
        double foundProperty = _message.getDoubleProperty("StringProperty");
        assertEquals(2.1D, foundProperty, 0.0D);
    }

    /**
     * Double.valueOf("") throws NumberFormatException; an empty string does not read as zero.
     */
    @Override
    public void testGetEmptyStringAsDoubleProperty() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("EmptyStringProperty","");
        
        //2. Test getDoubleProperty
        try{
            _message.getDoubleProperty("EmptyStringProperty");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException e) {}
    }
    
    /**
     * "bla" is not a floating-point literal, so parsing fails.
     */
    @Override
    public void testGetNonNumericStringAsDoubleProperty() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("NonNumericStringProperty", "bla");
        
        //2. Test getDoubleProperty
        try {
            _message.getDoubleProperty("NonNumericStringProperty");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException e) {}
    }

    // Cannot overflow a double with a string
    @Override
    public void testGetStringAsDoublePropertyPosOverflow() throws JMSException {
    }
    
    // Cannot overflow a double with a string
    @Override
    public void testGetStringAsDoublePropertyNegOverflow() throws JMSException {
    }
    
    // Cannot underflow a double with a string
    @Override
    public void testGetStringAsDoublePropertyUnderflow() throws JMSException {
    }
    
    /**
     * 4.5 has an exact binary float representation, so comparing with a delta of 0.0 after a plain
     * round trip is safe from rounding.
     */
    @Override
    public void testGetFloatProperty() throws JMSException {
         //1. Test setFloatProperty
        _message.setFloatProperty("FloatProperty", (float) 4.5);
        
        //2. Test getFloatProperty
        float foundProperty = _message.getFloatProperty("FloatProperty");
        assertEquals(4.5f, foundProperty, 0.0F);

    }

    /**
     * Boolean to float is rejected just as boolean to double is.
     */
    @Override
    public void testGetBooleanAsFloatProperty() throws JMSException {
        //1. Test setBooleanProperty
        _message.setBooleanProperty("BooleanProperty", false);
        
        //2. Test getFloatProperty
        try {
            _message.getFloatProperty("BooleanProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * Byte to float is rejected, matching the byte-to-double case above.
     */
    @Override
    public void testGetByteAsFloatProperty() throws JMSException {
        //1. Test setByteProperty
        _message.setByteProperty("ByteProperty", (byte) 4);
        
        //2. Test getFloatProperty
        try {
            _message.getFloatProperty("ByteProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * Double to float is narrowing and rejected, even though 4.5 fits exactly in a float.
     */
    @Override
    public void testGetDoubleAsFloatProperty() throws JMSException {
        //1. Test setDoubleProperty
        _message.setDoubleProperty("DoubleProperty", 4.5);
        
        // The getter itself must throw; the fail call only runs if it returns a value.
        try {
            _message.getFloatProperty("DoubleProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * Int to float is rejected even for 4.
     */
    @Override
    public void testGetIntAsFloatProperty() throws JMSException {
        //1. Test setIntProperty
        _message.setIntProperty("IntProperty", 4);
        
        //2. Test getFloatProperty
        try {
            _message.getFloatProperty("IntProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }
    
    /**
     * Long to float is rejected in the same way.
     */
    @Override
    public void testGetLongAsFloatProperty() throws JMSException {
        //1. Test setLongProperty
        _message.setLongProperty("LongProperty",4L);
        
        //2. Test getFloatProperty
        try {
            _message.getFloatProperty("LongProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }

    /**
     * Short to float is rejected; only float itself and String may be read as float.
     */
    @Override
    public void testGetShortAsFloatProperty() throws JMSException {
        //1. Test setShortProperty
        _message.setShortProperty("ShortProperty",(short)4);
        
        //2. Test getFloatProperty
        try {
            _message.getFloatProperty("ShortProperty");
            fail("Should throw a MessageFormatException");
        }
        catch (MessageFormatException e) {}
    }
    
    /**
     * "4.5" parses to exactly 4.5F, so the assertion below can use a delta of 0.0.
     */
    @Override
    public void testGetStringAsFloatProperty() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("StringProperty","4.5");
        
        //2. Test getFloatProperty
        float foundProperty = _message.getFloatProperty("StringProperty");
        assertEquals(4.5F, foundProperty, 0.0F);
        
    }

    /**
     * The empty string cannot be parsed as a float, so NumberFormatException is expected here as
     * well.
     */
    @Override
    public void testGetEmptyStringAsFloatProperty() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("EmptyStringProperty","");
        
        //2. Test getFloatProperty
        try {
            _message.getFloatProperty("EmptyStringProperty");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException e) {}
    }
    
    /**
     * "bla" is not a float literal, so parsing fails.
     */
    @Override
    public void testGetNonNumericStringAsFloatProperty() throws JMSException {
        //1. Test setStringProperty
        _message.setStringProperty("NonNumericStringProperty","bla");
        
        //2. Test getFloatProperty
        try {
            _message.getFloatProperty("NonNumericStringProperty");
            fail("Should throw a NumberFormatException");
        }
        catch (NumberFormatException e) {}
        
    }
    // Cannot overflow a float with a string
    @Override
    public void testGetStringAsFloatPropertyPosOverflow() throws JMSException {
    }
    
   // Cannot overflow or underflow a float with a string
    @Override
    public void testGetStringAsFloatPropertyNegOverflow() throws JMSException {
    }
    /**
     * Left empty because a very small decimal string parsed as a float rounds toward zero instead
     * of throwing, which leaves no failure to assert.
     */
    @Override
    public void testGetStringAsFloatPropertyUnderflow() throws JMSException {
    }
    
    /**
     * From here on every body is empty. Each one replaces the inherited test of the same name, so
     * this class makes no int getter checks on a cleared message.
     */
    @Override
    public void testGetIntProperty() throws JMSException {
    }
    
    @Override
    public void testGetBooleanAsIntProperty() throws JMSException {
    }

    @Override
    public void testGetByteAsIntProperty() throws JMSException {
    }

    /**
     * Double to int is not checked here, so the narrowing rule for int is not exercised in this
     * class.
     */
    @Override
    public void testGetDoubleAsIntProperty() throws JMSException {
    }

    @Override
    public void testGetFloatAsIntProperty() throws JMSException {
    }

    @Override
    public void testGetLongAsIntProperty() throws JMSException {
    }

    @Override
    public void testGetShortAsIntProperty() throws JMSException {
    }

    @Override
    public void testGetStringAsIntProperty() throws JMSException {
    }
    
    /**
     * The empty-string and non-numeric cases for int are also replaced by empty bodies.
     */
    @Override
    public void testGetEmptyStringAsIntProperty() throws JMSException {
    }

    @Override
    public void testGetNonNumericStringAsIntProperty() throws JMSException{
    }
    
    /**
     * No int range check runs here, unlike the byte overflow tests above, which use 300 and -1002.
     */
    @Override
    public void testGetStringAsIntPropertyPosOverflow() throws JMSException {
    }

    @Override
    public void testGetStringAsIntPropertyNegOverflow() throws JMSException {
    }
    
    /**
     * The long getter tests are all empty overrides, so no long conversions are verified after
     * clearing.
     */
    @Override
    public void testGetLongProperty() throws JMSException {
    }
    
    @Override
    public void testGetBooleanAsLongProperty() throws JMSException {
    }

    @Override
    public void testGetByteAsLongProperty() throws JMSException {
    }

    @Override
    public void testGetDoubleAsLongProperty() throws JMSException {
    }

    @Override
    public void testGetFloatAsLongProperty() throws JMSException {
    }

    @Override
    public void testGetIntAsLongProperty() throws JMSException {
    }

    @Override
    public void testGetShortAsLongProperty() throws JMSException {
    }

    /**
     * String to long is not exercised here, although byte, double and float string parsing are
     * covered above.
     */
    @Override
    public void testGetStringAsLongProperty() throws JMSException {
    }

    @Override
    public void testGetEmptyStringAsLongProperty() throws JMSException {
    }

    @Override
    public void testGetNonNumericStringAsLongProperty() throws JMSException {
    }

    /**
     * The long overflow cases are also replaced by empty bodies.
     */
    @Override
    public void testGetStringAsLongPropertyPosOverflow() throws JMSException {
    }

    @Override
    public void testGetStringAsLongPropertyNegOverflow() throws JMSException {
    }

    /**
     * The short getter tests are empty overrides in the same way as the int and long groups.
     */
    @Override
    public void testGetShortProperty() throws JMSException {
    }
    
    @Override
    public void testGetBooleanAsShortProperty() throws JMSException {
    }

    @Override
    public void testGetByteAsShortProperty() throws JMSException {
    }

    @Override
    public void testGetDoubleAsShortProperty() throws JMSException {
    }

    @Override
    public void testGetFloatAsShortProperty() throws JMSException {
    }

    @Override
    public void testGetIntAsShortProperty() throws JMSException {
    }

    @Override
    public void testGetLongAsShortProperty() throws JMSException {
    }

    /**
     * String to short is not exercised in this class.
     */
    @Override
    public void testGetStringAsShortProperty() throws JMSException {
    }

    @Override
    public void testGetEmptyStringAsShortProperty() throws JMSException {
    }

    @Override
    public void testGetNonNumericStringAsShortProperty() throws JMSException {
    }

    @Override
    public void testGetStringAsShortPropertyPosOverflow() throws JMSException {
    }

    @Override
    public void testGetStringAsShortPropertyNegOverflow() throws JMSException {
    }

    /**
     * The String getter tests are empty, so reading typed properties back as text is not checked
     * after clearing.
     */
    @Override
    public void testGetStringProperty() throws JMSException {
    }
    
    @Override
    public void testGetBooleanAsStringProperty() throws JMSException {
    }

    @Override
    public void testGetByteAsStringProperty() throws JMSException {
    }

    @Override
    public void testGetDoubleAsStringProperty() throws JMSException {
    }

    @Override
    public void testGetFloatAsStringProperty() throws JMSException {
    }

    @Override
    public void testGetIntAsStringProperty() throws JMSException {
    }

    @Override
    public void testGetLongAsStringProperty() throws JMSException {
    }

    @Override
    public void testGetShortAsStringProperty() throws JMSException {
    }
    
    /**
     * Empty override, so the property names present after clearing and setting are not inspected
     * here.
     */
    @Override
    public void testGetPropertyNames() throws JMSException {
    }
    
    /**
     * The JMSXRcvTimestamp read tests that follow are all empty overrides.
     */
    @Override
    public void testGetJMSXRcvTimestamp() throws JMSException {
    }

    @Override
    public void testGetJMSXRcvTimestampAsBoolean() throws JMSException {
    }
    
    @Override
    public void testGetJMSXRcvTimestampAsByte() throws JMSException {
    }
    
    @Override
    public void testGetJMSXRcvTimestampAsDouble() throws JMSException {
    }
    
    @Override
    public void testGetJMSXRcvTimestampAsFloat() throws JMSException {
    }
    
    @Override
    public void testGetJMSXRcvTimestampAsInt() throws JMSException {
    }
    
    @Override
    public void testGetJMSXRcvTimestampAsShort() throws JMSException {
    }
    
    /**
     * Declared without throws JMSException. Java lets an override drop a checked exception, and
     * this empty body throws nothing.
     */
    @Override
    public void testGetJMSXRcvTimestampAsString() {
    }
    
    /**
     * The JMS_RTIKey read tests are empty overrides and check nothing in this class.
     */
    @Override
    public void testGetJMS_RTIKey() throws JMSException {
    }
    
    @Override
    public void testGetJMS_RTIKeyAsBoolean() throws JMSException {
    }
    
    @Override
    public void testGetJMS_RTIKeyAsByte() throws JMSException {
    }
    
    @Override
    public void testGetJMS_RTIKeyAsDouble() throws JMSException {
    }
    
    @Override
    public void testGetJMS_RTIKeyAsFloat() throws JMSException {
    }
    
    @Override
    public void testGetJMS_RTIKeyAsInt() throws JMSException {
    }
    
    @Override
    public void testGetJMS_RTIKeyAsLong() throws JMSException {
    }
    
    @Override
    public void testGetJMS_RTIKeyAsShort() throws JMSException {
    }

    /**
     * The tests for reading absent JMSX properties are empty, so the default returned for a
     * missing name after clearing is not checked here.
     */
    @Override
    public void testGetNonExistingBooleanJMSXProperty() throws JMSException {
    }    
 
    @Override
    public void testGetNonExistingByteJMSXProperty() throws JMSException{
    }    

    @Override
    public void testGetNonExistingDoubleJMSXProperty() throws JMSException{
    }    

    @Override
    public void testGetNonExistingFloatJMSXProperty() throws JMSException{
    }    
    
    @Override
    public void testGetNonExistingIntJMSXProperty() throws JMSException{
    }    
    
    @Override
    public void testGetNonExistingLongJMSXProperty() throws JMSException{
    }    
    
    @Override
    public void testGetNonExistingShortJMSXProperty() throws JMSException{
    }    

    /**
     * Like the other String-returning cases above, this override declares no throws clause because
     * its body is empty.
     */
    @Override
    public void testGetNonExistingStringJMSXProperty() {
    }    
    
    /**
     * The setter tests are empty. Setters are exercised only as the first step of each getter test
     * above.
     */
    @Override
    public void testSetBooleanProperty() throws JMSException{
    }
    
    @Override
    public void testSetByteProperty() throws JMSException {
    }

    @Override
    public void testSetDoubleProperty() throws JMSException {
    }

    @Override
    public void testSetFloatProperty() throws JMSException {
    }

    @Override
    public void testSetIntProperty() throws JMSException {
    }

    @Override
    public void testSetLongProperty() throws JMSException {
    }

    @Override
    public void testSetShortProperty() throws JMSException {
    }

    @Override
    public void testSetStringProperty() throws JMSException {
    }

    /**
     * The setter tests for the named JMSX and JMS_RTIKey properties are empty overrides as well.
     */
    @Override
    public void testSetJMSXRcvTimestamp() {
    }
    
    @Override
    public void testSetJMS_RTIKey() throws JMSException {
    }  
    
    @Override
    public void testSetJMSXGroupID() throws JMSException {
    }
    
    /**
     * The last empty override; nothing about JMSXGroupSeq is checked on a cleared message.
     */
    @Override
    public void testSetJMSXGroupSeq() throws JMSException {
    }    
}
