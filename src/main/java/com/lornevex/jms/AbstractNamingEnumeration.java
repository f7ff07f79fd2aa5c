/*
 * Adapts naming enumeration to plain Enumeration: subclasses supply hasMore and next, and the
 * final Enumeration methods delegate to them, converting the checked NamingException.
 */
package com.lornevex.jms;

import java.util.NoSuchElementException;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * An abstract NamingEnumeration.
 * 
 */
abstract class AbstractNamingEnumeration<T> implements NamingEnumeration<T> {
	
    /**
     * @see java.util.Enumeration#hasMoreElements()
     */
	public final boolean hasMoreElements() {
	    try {
	    	return hasMore();
	    } catch (NamingException e) {
	    	// A failure reads as exhausted, so hasMoreElements loops end quietly.
	    	return false;
	    }
	}	
		
	/**
	 * @see java.util.Enumeration#nextElement().
	 */
	public final T nextElement() {
	    try {
	    	return next();
	    } catch (NamingException nx) {
	    	final RuntimeException nsx = new NoSuchElementException(nx.getMessage());
	    	// Keeps the NamingException as the cause, so its stack trace survives.
	    	nsx.initCause(nx);
	    	throw nsx;
	    }
	}
	
	/**
	 * @see javax.naming.NamingEnumeration#close()
	 */
	public void close() {
		//Nothing to do.
	}	
}
