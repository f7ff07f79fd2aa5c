/*
 * Runs the modified received tests with the topic configured for SimpleUnkeyedType and a default
 * instance as the sent body. createNewMessageBody is not overridden, so the replacement used in
 * testGetObject is still the string from ObjectMessageReceivedTest.
 */
package com.lornevex.jms.test;

import com.lornevex.dds.topic.test.SimpleUnkeyedType;

import java.io.Serializable;
import java.util.Properties;

public class ObjectMessageModifiedCustomTypeReceivedTest 
extends ObjectMessageModifiedReceivedTest 
{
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
