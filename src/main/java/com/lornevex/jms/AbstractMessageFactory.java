package com.lornevex.jms;

/**
 * An abstract MessageFactory
 * 
 */
public abstract class AbstractMessageFactory implements MessageFactory {
    protected MessageConsumerImpl _consumer = null;

    /**
     * MessageFactory interface setUp method.
     * 
     * Sets up the MessageFactory so that it can be used by the owner.
     * 
     */
    public void setUp(MessageConsumerImpl owner) {
        // The assertion runs only with assertions enabled; otherwise a null owner is stored
        // without complaint.
        assert owner != null;

        _consumer = owner;
    }

    /**
     * MessageFactory interface tearDown method.
     * 
     * Tears down the MessageFactory, releasing its owner.
     * 
     */
    public void tearDown() {
        // The owner must be set again through setUp before this factory is reused.
        _consumer = null;
    }
}
