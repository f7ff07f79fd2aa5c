/*
 * Holds the char constant 5 as VALUE; callers inline it at compile time.
 */
package com.lornevex.jms.gen;

public class DOUBLE_TYPE {
    public final static char VALUE =
    (char)5;
}
