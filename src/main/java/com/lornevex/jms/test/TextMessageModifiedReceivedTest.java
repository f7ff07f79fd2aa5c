/*
 * Expects clearBody to make the received message's body writable again, so setText succeeds and
 * getText returns the new text.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;

public class TextMessageModifiedReceivedTest extends TextMessageReceivedTest
{
    public TextMessageModifiedReceivedTest()
    {
        super();
    }
    
    public void testGetText() throws JMSException {
        _message.clearBody();

        String  strText  = "Fooooo";
        _message.setText(strText);
        
        String strText1 = _message.getText();
        assertEquals("Fooooo", strText1);
    }
}
