/*
 * Creates the message with a body from createMessageBody and checks that getObject returns an
 * equal object, calling the hook again to get a fresh expected value.
 */
package com.lornevex.jms.test;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

public class ObjectMessageNonEmptyTest
extends ObjectMessageImplTest {


    protected ObjectMessage createMessage()
    throws JMSException {
        return _session.createObjectMessage(createMessageBody());
    }

    public void testGetObject()
    throws JMSException {
        Serializable string = _message.getObject();
        assertEquals(createMessageBody(),string);
    }
}
