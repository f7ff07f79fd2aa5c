/*
 * Calls clearBody, setObject and getObject on the received message and expects the new body back.
 * Under JMS rules clearBody makes the body writable again, unlike the inherited testSetObject,
 * which expects setObject alone to be rejected.
 */
package com.lornevex.jms.test;

import java.io.Serializable;

import javax.jms.JMSException;

public class ObjectMessageModifiedReceivedTest
extends ObjectMessageReceivedTest {
    
    public void testGetObject()
    throws JMSException {
        _message.clearBody();
        Serializable strObject = createNewMessageBody();
        _message.setObject(strObject);
        
        Serializable strObject1 = _message.getObject();
        
        assertEquals(strObject,strObject1);

    }
}
