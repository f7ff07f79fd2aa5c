/*
 * After the async receive, clears and rewrites the sent _message, which stays writable because the
 * received copy lives only in _text, and expects the new text back.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;

public class TextMessageModifiedAsyncReceivedTest extends TextMessageAsyncReceivedTest
{
    public TextMessageModifiedAsyncReceivedTest()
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
