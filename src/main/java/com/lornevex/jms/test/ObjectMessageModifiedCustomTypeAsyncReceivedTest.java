/*
 * Combines the modified asynchronous test with SimpleUnkeyedType bodies. The topic is configured
 * for that class, the initial body is a default instance, and the replacement set in testGetObject
 * is built here.
 */
package com.lornevex.jms.test;

import com.lornevex.dds.topic.test.SimpleUnkeyedType;

import java.io.Serializable;
import java.util.Properties;

public class ObjectMessageModifiedCustomTypeAsyncReceivedTest 
extends ObjectMessageModifiedAsyncReceivedTest
{
    /**
     * Setting x to 5 and y to 42 makes the replacement differ from the default body sent in setUp.
     */
    protected Serializable createNewMessageBody()
    {
        SimpleUnkeyedType newObj = new SimpleUnkeyedType();
        newObj.x = 5;
        newObj.y = 42;
        
        return newObj;
    }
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
