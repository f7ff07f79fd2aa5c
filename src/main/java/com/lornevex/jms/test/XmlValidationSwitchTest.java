package com.lornevex.jms.test;

import com.lornevex.naming.InitialContext;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.xml.sax.SAXParseException;

/**
 * Schema validation of the XML configuration is on by default and can be switched off with
 * com.lornevex.naming.xml.validation.enabled=false.
 */
public class XmlValidationSwitchTest extends TestCase {

    /** Well-formed, but breaks the schema (keyed is neither true nor false). */
    private static final String SCHEMA_VIOLATION_FILE =
        "../resource/xml/test/SchemaViolationTest.xml";

    private static final String VALIDATION_ENABLED =
        "com.lornevex.naming.xml.validation.enabled";

    public void testValidationOnByDefault() {
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, SCHEMA_VIOLATION_FILE);
        try {
            new InitialContext(prop);
            fail("Should throw a NamingException");
        } catch (NamingException e) {
            // The parse succeeded, so the error comes from the validator.
            assertTrue(e.getRootCause() instanceof SAXParseException);
        }
    }

    public void testValidationOff() throws NamingException {
        Properties prop = new Properties();
        prop.setProperty(Context.PROVIDER_URL, SCHEMA_VIOLATION_FILE);
        prop.setProperty(VALIDATION_ENABLED, "false");
        assertNotNull(new InitialContext(prop));
    }

    public static TestSuite suite() {
        TestSuite testSuite = new TestSuite("XmlValidationSwitchTester");
        testSuite.addTestSuite(XmlValidationSwitchTest.class);
        return testSuite;
    }

    public static void main(String[] args) {
        TestRunner.run(suite());
    }
}
