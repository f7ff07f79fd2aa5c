/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.lornevex.jms;

class MessageProducerImpl$1 {}
