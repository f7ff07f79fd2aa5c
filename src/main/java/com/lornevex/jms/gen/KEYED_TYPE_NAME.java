/*
 * Holds a string constant that callers inline at compile time.
 */
package com.lornevex.jms.gen;

public class KEYED_TYPE_NAME {
    public final static String VALUE =
    "Keyed JMS Message";
}
