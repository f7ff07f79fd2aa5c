/*
 * Replaces the fixture's message with a text message created without text and expects getText to
 * return the empty string rather than null.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class TextMessageEmptyTest extends TextMessageImplTest
{
    public TextMessageEmptyTest()
    {
        super();
    }

    public void setUp() throws JMSException,NamingException {
        super.setUp();

        _message = _session.createTextMessage();
    }
    
    public void testGetText()
        throws JMSException
    {
        String string = _message.getText();
        assertEquals("", string);   
    }

}
