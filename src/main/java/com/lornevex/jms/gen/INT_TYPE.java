/*
 * Holds the char constant 7 as VALUE; callers inline it at compile time.
 */
package com.lornevex.jms.gen;

public class INT_TYPE {
    public final static char VALUE =
    (char)7;
}
