/*
 * Runs the received object message tests with SimpleUnkeyedType bodies, configuring the unit test
 * topic through context properties that name that class and its registered type.
 */
package com.lornevex.jms.test;

import com.lornevex.dds.topic.test.SimpleUnkeyedType;

import java.io.Serializable;
import java.util.Properties;

public class ObjectMessageCustomTypeReceivedTest 
extends ObjectMessageReceivedTest 
{
    /**
     * Setting x to 5 and y to 42 makes the replacement differ from the default instance sent in
     * setUp; testSetObject then tries to set it on the read-only received copy.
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
