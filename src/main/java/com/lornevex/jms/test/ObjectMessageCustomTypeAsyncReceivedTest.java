/*
 * Runs the asynchronous object message tests with a SimpleUnkeyedType body instead of a string. It
 * adds topic properties naming that class and its registered type before the context is built, and
 * assertEquals compares the bodies with that type's equals.
 */
package com.lornevex.jms.test;

import com.lornevex.dds.topic.test.SimpleUnkeyedType;

import java.io.Serializable;
import java.util.Properties;

public class ObjectMessageCustomTypeAsyncReceivedTest 
extends ObjectMessageAsyncReceivedTest {
    
    protected void setUpProperties(Properties prop)
    {
        super.setUpProperties(prop);
        
        prop.put("com.lornevex.jms.qos:UnitTestLib::UnitTestTopic/@class_name",
                    "com.lornevex.dds.topic.test.SimpleUnkeyedType");
        prop.put (
          "com.lornevex.jms.qos:UnitTestLib::UnitTestTopic/@registered_type_name", 
          "SimpleUnkeyedType");
    }
    protected Serializable createMessageBody()
    {
        return new SimpleUnkeyedType();
    }
}
