/*
 * Replaces the fixture's message with one created holding "Foo" and checks that getText returns
 * it; the received-message subclasses send this message and expect the same text.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class TextMessageNonEmptyTest extends TextMessageImplTest
{
    public TextMessageNonEmptyTest()
    {
        super();
    }

    public void setUp() throws JMSException,NamingException {
        super.setUp();

        _message = _session.createTextMessage("Foo");
    }
    
    public void testGetText()
        throws JMSException
    {
        String string = _message.getText();
        assertEquals("Foo", string);   
    }
}
