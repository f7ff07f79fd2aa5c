/*
 * Asynchronous variant that clears the sent message, sets a new string body and expects getObject
 * to return an equal object. This works because _message here is the sent copy, not a received
 * one.
 */
package com.lornevex.jms.test;

import java.io.Serializable;

import javax.jms.JMSException;

public class ObjectMessageModifiedAsyncReceivedTest
extends ObjectMessageAsyncReceivedTest {
    
    public void testGetObject()
    throws JMSException {
        _message.clearBody();
        Serializable strObject = createNewMessageBody();
        _message.setObject(strObject);
        
        Serializable strObject1 = _message.getObject();
        
        assertEquals(strObject,strObject1);

    }
    protected Serializable createNewMessageBody()
    {
        return "Fooooo";
    }
}
