package com.lornevex.jms;

import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.Time_t;

import java.util.regex.Pattern;

import javax.jms.JMSException;
import javax.jms.MessageEOFException;

/**
 * Contains useful helpers such as setting exception causes.
 */
public final class Utilities {

    private Utilities() {
    }
	/**
     * Helper method to create a JMSException using the given Exception's
     * Message as an argument. The arg Exception is then set as the cause of
     * the JMSException. The JMSException is then thrown.
     *
     * <pre>
     * try {
     *   throw new RuntimeException();
     * } catch (Exception e) {
     *   Utilities.wrapAndThrowJMSException(e);
     * }
     * </pre>
     * <pre>
     * try {
     *     throw new RuntimeException();
     * } catch (Exception e) {
     *     Utilities.wrapAndThrowJMSException(e, "runtime exception");
     * }
     * </pre>
     * @param e Exception to use as the cause of the newly created
     *          JMSException.
     * @exception JMSException the JMSException constructed from <code>e</code>.
     */
    public static void wrapAndThrowJMSException(
    		Exception e) throws JMSException {
    	// The message may be null if e has none. This method always throws; callers still need a
    	// return after it to satisfy the compiler.
    	JMSException jmsException = new JMSException(e.getMessage());
    	jmsException.initCause(e);
    	
    	throw jmsException;
    }
    
    /**
     * Similar to
     * {@link #wrapAndThrowJMSException(Exception)} but allows the customization
     * of the Exception message
     */
    public static void wrapAndThrowJMSException(Exception e, String message
            ) throws JMSException {
        JMSException jmsException = new JMSException(message);
        jmsException.initCause(e);
    
        throw jmsException;
    }
    
    /**
     * Helper method to create MessageEOFException using the given message.
     * The arg Exception is then set as the cause of the MessageEOFException
     * and returned.
     * @param e IllegalStateExcpetion to be linked to.
     * @param msg the message to be used.
     * @return MessageEOFException the linked exception object.
     */
    static MessageEOFException linkAndGetMessageEOFException(
    		IllegalStateException e,
    		String msg) {
    	// Unlike the wrap helpers, this returns the exception so the caller can throw it.
    	MessageEOFException msgEOFException = new MessageEOFException(msg);
    	msgEOFException.initCause(e);
    	return msgEOFException;    	
    }

    /**
     * Returns the value of a Duration_t in milliseconds.
     *
     * @param d a Duration_t.
     * @return the value of <code>d</code> in milliseconds.
     */
    static long durationToMilliseconds(
            Duration_t d) {
        // The casts to long come before the multiply, so a large sec value cannot overflow int.
        // e.g. sec 2 and nanosec 500000000 give 2500 ms; sub-millisecond nanoseconds are dropped.
        return (long)d.sec * 1000 + (long)d.nanosec / 1000000;
    }

    /**
     * Returns the value of a Time_t in milliseconds.
     *
     * @param t a Time_t.
     * @return the value of <code>t</code> in milliseconds.
     */
    static long timeToMilliseconds(
            Time_t t) {
        return (long)t.sec * 1000 + (long)t.nanosec / 1000000;
    }

    /**
     * Converts the specified millisecond parameter into a Duration_t.
     * Zero and Long.MAX_VALUE are mapped to an infinite duration.
     *
     * @param duration Duration_t receiving the value.
     * @param milliseconds millisecond representation of <code>duration</code>.
     */
    static void setDurationFromMillis(
            Duration_t duration,
            long milliseconds) {                                             
        // Negative input is not handled below; callers are expected to check it first, e.g. with
        // checkTimeValue.
        assert milliseconds >= 0;                                            

        // Both zero and Long.MAX_VALUE mean "no limit", stored as Integer.MAX_VALUE in both
        // fields.
        if (milliseconds == 0 || milliseconds == Long.MAX_VALUE) {           
            duration.sec = Integer.MAX_VALUE;                            
            duration.nanosec = Integer.MAX_VALUE;                       
        } else {                                                             
            // e.g. 1500 ms gives sec 1 and nanosec 500000000.
            duration.sec = (int) (milliseconds / 1000);                    
            duration.nanosec = (int) ((milliseconds % 1000) * 1000000);  

            // A second count that wraps negative in the int cast is also treated as infinite.
            if (duration.sec < 0) {                                          
                duration.sec = Integer.MAX_VALUE;                        
                duration.nanosec = Integer.MAX_VALUE;                   
            }                                                                
        }                                                                    
    }
    
    /**
     * Appends a hex value representation of the provided long to
     * <code>strBuffer</code> If the length of the hex representation is less
     * than <code>minLength</code>, extra '0's are prepended to match
     * <code>minLength</code>. No truncation will occur.
     * @param strBuffer string buffer receiving the hex value string.
     * @param value long value to be converted to a hex value
     * @param minLength minimum length of the hex value.
     */
    static void appendHexValue(
    		StringBuilder strBuffer, long value, int minLength) {
    	// Negative values print as two's complement, e.g. -1 gives 16 'f's. With value 255 and
    	// minLength 4, the result is "00ff".
    	String hexValueStr = Long.toHexString(value);
    	if (hexValueStr.length() < minLength) {
    		for (int i = 0; i < minLength - hexValueStr.length(); i++) {
    			strBuffer.append("0");
    		}   		    	
    	}
    	
    	strBuffer.append(hexValueStr);    	
    }

    /**
     * Appends a hex value representation of the provided integer to
     * <code>strBuffer</code> If the length of the hex representation is less
     * than <code>minLength</code>, extra '0's are prepended to match
     * <code>minLength</code>. No truncation will occur.
     * @param strBuffer string buffer receiving the hex value string.
     * @param value integer value to be converted to a hex value
     * @param minLength minimum length of the hex value.
     */
    static void appendHexValue(
    		StringBuilder strBuffer, int value, int minLength) {
    	// Negative values give eight hex digits, e.g. -1 gives "ffffffff".
    	String hexValueStr = Integer.toHexString(value);
    	if (hexValueStr.length() < minLength) {
    		for (int i = 0; i < minLength - hexValueStr.length(); i++) {
    			strBuffer.append("0");
    		}   		    	
    	}
    	
    	strBuffer.append(hexValueStr);    	
    }
    
    /**
     * Returns true if the topic name specified as a parameter is a temporary
     * topic.
     * @param topicName
     * @return true if <code>topicName</code> is temporary, false otherwise.
     */
    static boolean isTemporaryTopicType(String topicName) {
        // The whole name must match: "TemporaryTopic-", one or more runs of 24 hex digits, "-",
        // then at least 16 hex digits.
        return Pattern.matches(
                "TemporaryTopic-([0-9a-fA-F]{24})+-([0-9a-fA-F]){16,}+",
                topicName);
    }
    
    /**
     * Checks the value of a time variable in milliseconds to see if it can be
     * converted to seconds by dividing by 1000 and casting to int. If
     * conversion to int cannot be performed, throws an
     * IllegalArgumentException. Also, if the value is negative the exception
     * is thrown.
     * 
     * @param timeValue to check
     * @param isTimeToLive is true if the <param>timeValue</param>
     * belongs to a message's lifeTime, false if it belongs to a timeout.
     * This parameter is used to customize the exception message.
     */
    static void checkTimeValue(long timeValue, boolean isTimeToLive) {
        if (timeValue < 0 ) {
            throw new IllegalArgumentException("illegal time value");
        } else if ((timeValue / 1000) > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(isTimeToLive
                    ? "invalid value for message's life time. Maximum exceeded"
                    : "invalid value for timeout. Maximum exceeded");
        }
    }
}
