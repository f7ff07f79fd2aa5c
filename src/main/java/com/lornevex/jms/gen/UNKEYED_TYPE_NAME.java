package com.lornevex.jms.gen;

/**
* Type name of the unkeyed JMS message type.
*/
public class UNKEYED_TYPE_NAME {
	public static final String VALUE = "JMS Message";
}
