/*
 * Checks that a newly created object message with no body returns null from getObject.
 */
package com.lornevex.jms.test;

import javax.jms.JMSException;

public class ObjectMessageEmptyTest
extends ObjectMessageImplTest {

    public void testGetObject()
    throws JMSException {
        assertNull(_message.getObject());
    }
}
