/*
 * Wraps each received sample object as the body of an ObjectMessageImpl tied to the owning
 * consumer. createMessage builds a new message per call. getMessage reinitializes the one message
 * made in setUp and dropped in tearDown, so each result is overwritten by the next call and is
 * usable only between those two calls.
 */
package com.lornevex.jms;

import com.lornevex.dds.subscription.SampleInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;

class SampleWrapperMessageFactory extends AbstractMessageFactory {

    private Class<?> _sequenceClass;
    private ObjectMessageImpl _reusableMessage = null;

    /** Constructor */
    public SampleWrapperMessageFactory(Class<?> sampleClass) {

        assert sampleClass != null;

        try {
            // Looks for a class named after the sample type plus "Seq" through this class's
            // loader; if none is found, ArrayList is used so createSampleList still yields a List.
            _sequenceClass = SampleWrapperMessageFactory.class.getClassLoader().loadClass(
                            sampleClass.getName()  + "Seq");
        } catch (ClassNotFoundException cnfx) {
            _sequenceClass = ArrayList.class;
        }

        assert _sequenceClass != null;
    }

    /** @see AbstractMessageFactory#setUp(MessageConsumerImpl) */
    public void setUp(MessageConsumerImpl owner) {
        super.setUp(owner);

        assert _reusableMessage == null;

        _reusableMessage = new ObjectMessageImpl(owner);
    }

    /** @see AbstractMessageFactory#tearDown() */
    public void tearDown() {
        assert _reusableMessage != null;

        _reusableMessage = null;

        super.tearDown();
    }

    public List<?> createSampleList() {
        try {
            // The class needs an accessible no-argument constructor; checked reflection failures
            // become IllegalStateException.
            return (List<?>)_sequenceClass.newInstance();
        } catch (RuntimeException rex) {
            throw rex;
        } catch (Exception ex) {
            throw new IllegalStateException("unexpeced exception", ex);
        }
    }

    public Message createMessage(Object ddsData, SampleInfo ddsInfo)
        throws JMSException
    {
        // No sample is passed, and the data object becomes the body; data that is not Serializable
        // fails here with ClassCastException.
        return new ObjectMessageImpl(
            _consumer,
            null,
            ddsInfo,
            (Serializable)ddsData);
    }

    public MessageImpl getMessage(Object ddsData, SampleInfo ddsInfo)
        throws JMSException
    {
        assert _reusableMessage != null;
        _reusableMessage.initialize(null, ddsInfo, (Serializable)ddsData);
        return _reusableMessage;
    }
}
