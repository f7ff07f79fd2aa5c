/*
 * Adapts a DDS data reader into a JMS message consumer. The constructor creates the reader on the
 * session's subscriber and builds a wait set that holds the reader's status condition and a guard
 * condition used to wake blocked receivers. Synchronous receive calls take one sample at a time
 * under the subscriber lock, release that lock only while blocked on the wait set, and turn
 * samples into messages through a factory supplied by the destination. With a message listener
 * installed, the inner listener takes every available sample on each data callback and pushes it
 * to the listener. Closing locks the participant and then the subscriber, wakes any blocked
 * receiver through the guard condition and a one-permit semaphore handoff, and then tears
 * everything down.
 */
package com.lornevex.jms;

import com.lornevex.dds.domain.DomainParticipantImpl;
import com.lornevex.dds.infrastructure.ConditionSeq;
import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.GuardCondition;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.RETCODE_NO_DATA;
import com.lornevex.dds.infrastructure.RETCODE_TIMEOUT;
import com.lornevex.dds.infrastructure.StatusCondition;
import com.lornevex.dds.infrastructure.WaitSet;
import com.lornevex.dds.publication.builtin.PublicationBuiltinTopicData;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.DataReaderListener;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.subscription.LivelinessChangedStatus;
import com.lornevex.dds.subscription.RequestedDeadlineMissedStatus;
import com.lornevex.dds.subscription.RequestedIncompatibleQosStatus;
import com.lornevex.dds.subscription.SampleInfo;
import com.lornevex.dds.subscription.SampleInfoSeq;
import com.lornevex.dds.subscription.SampleLostStatus;
import com.lornevex.dds.subscription.SampleRejectedStatus;
import com.lornevex.dds.subscription.SubscriberImpl;
import com.lornevex.dds.subscription.SubscriptionMatchedStatus;
import com.lornevex.dds.topic.ContentFilteredTopic;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.jms.util.Composition;

import java.util.List;
import java.util.concurrent.Semaphore;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Topic;

/**
 * The real implementation of {@link RTIMessageConsumer}, built on top of a
 * DDS DataReader.
 */
final public class MessageConsumerImpl
extends EndpointImpl
implements RTIMessageConsumer
{
    /**
     * Selector text is only reported back and checked on close; a non-empty selector means the
     * reader's topic description is a content-filtered topic that close must delete.
     */
    private final String _messageSelector;
    /**
     * Link to the owning session: parent() gives the session whose subscriber lock guards nearly
     * every method, and close calls removeChild on it.
     */
    private final Composition<SessionImpl, MessageConsumerImpl> _sessionProvider;

    /**
     * Null before construction succeeds and after close, so every closed-consumer check tests this
     * field.
     */
    private DataReader _reader;
    /**
     * The wait set gets exactly two conditions in the constructor: the reader's status condition
     * and _closeUnblocker, so a blocked receive wakes on data, on close or on timeout.
     */
    private final WaitSet _waitSet = new WaitSet();
    /**
     * Filled by each wait with the conditions that fired, and cleared right after so it never
     * carries entries into the next loop pass.
     */
    private final ConditionSeq _conditions = new ConditionSeq();
    /**
     * Reused timeout, refilled from the remaining milliseconds before every wait.
     */
    private final Duration_t _waitDuration = new Duration_t();
    /**
     * The reader's status condition; resetDataAvailableUnblocking switches its enabled statuses so
     * that waiting receivers wake on data only while message notifications are enabled.
     */
    private StatusCondition _dataAvailableUnblocker;
    /**
     * Triggered by close so that a receiver blocked in _waitSet returns at once.
     */
    private final GuardCondition _closeUnblocker = new GuardCondition();

    /*
     * The primary purpose of the receive-close handoff is to protect the
     * globals that are accessed in doReceiveMessage from being accessed in
     * close while they are also being accessed by doReceiveMessage. For
     * example, this insures that _messageSeq is not cleared while it is
     * still being used by doReceiveMessage.
     */
    private Semaphore _closeReceiveHandoff = new Semaphore(1);

    /**
     * Turns DDS samples into messages; set up with this consumer in the constructor, then torn
     * down and nulled on close.
     */
    private MessageFactory _msgFactory;

    /**
     * Sample infos loaned by take_untyped alongside _messageSeq; every take must be followed by
     * return_loan_untyped before the next one.
     */
    private final SampleInfoSeq _infoSeq = new SampleInfoSeq();
    /**
     * Sample list made by the factory; receive and on_data_available both take into it, so they
     * depend on the loan being returned after each take.
     */
    private List<?> _messageSeq;

    /**
     * While this is null, getStatusListenerMask strips the data statuses, so the reader raises no
     * data callbacks and samples stay queued for receive.
     */
    private MessageListener _messageListener = null;

    /**
     * A single listener instance, passed to the reader at creation and again on every set_listener
     * call.
     */
    private final DataReaderListener _notificationListener =
        new ReaderNotificationForwarder();

    /**
     * Scratch buffer filled by get_matched_publication_data; the lifespan and ID lookups share it,
     * and both hold the subscriber lock while using it.
     */
    private final PublicationBuiltinTopicData _publicationData =
        new PublicationBuiltinTopicData();

    private static final String ID = "ID:";
    private static final String DASH_SEPARATOR = "-";
    /**
     * Set by close before it triggers the guard condition; a woken receive checks it so that it
     * returns null instead of throwing on the now-closed consumer.
     */
    private boolean _isForcedUnblock = false;

    MessageConsumerImpl(
        Composition<SessionImpl, MessageConsumerImpl> sessionProvider,
        TopicImpl destination,
        TopicDescription topicDesc,
        DataReaderQos dataReaderQos,
        StatusNotificationHandler statusListener,
        int statusListenerMask,
        NotifierMixin.ExceptionListenerProvider exceptionListener,
        String messageSelector)
    throws JMSException
    {
        // The base class keeps the destination and the notification settings that the mask methods
        // read later.
        super(
            destination,
            statusListener,
            statusListenerMask,
            exceptionListener);

        _sessionProvider = sessionProvider;
        _messageSelector = messageSelector;
        
        // The reader belongs to the session's subscriber, and the same subscriber is used to
        // delete it on failure or close.
        SubscriberImpl subscriber = sessionProvider.parent().getSubscriber();
        try {
            // _messageListener is still null here, so the mask passed in has the data statuses
            // removed.
            _reader = subscriber.create_datareader(
                topicDesc,
                dataReaderQos,
                _notificationListener,
                getStatusListenerMask());
            // A null reader becomes an exception so that the cleanup path below runs.
            if(_reader == null) {
                throw new JMSException("datareader creation failed");
            }

            // Both conditions must be attached before receive can wait; the status condition is
            // then limited to the data statuses the base mask enables.
            _dataAvailableUnblocker = _reader.get_statuscondition();
            _waitSet.attach_condition(_dataAvailableUnblocker);
            _waitSet.attach_condition(_closeUnblocker);

            resetDataAvailableUnblocking();

            // The factory depends on the destination, is set up with this consumer, and supplies
            // the sample list that take_untyped fills.
            _msgFactory = destination.createMessageFactory();
            _msgFactory.setUp(this);
            _messageSeq = _msgFactory.createSampleList();

        } catch(Exception e) {
            // Any failure undoes what was built so far; a reader deletion error is only logged so
            // the rest of the cleanup still runs.
            if(_reader != null) {
                try {
                    subscriber.delete_datareader(_reader);
                } catch(RETCODE_ERROR retCodeError) {
                    JmsLogger.log(
                    	1, getClass(), "MessageConsumerImpl.init",
                    	retCodeError.getMessage());
                }
                _reader = null;
            }
            _conditions.clear();
            _conditions.destroy();
            _waitSet.delete();
            _dataAvailableUnblocker = null;
            _closeUnblocker.delete();
            // Null checks are needed because the failure may come before the list or the factory
            // exists.
            if(_messageSeq != null) {
                _messageSeq.clear();
                _messageSeq = null;
            }
            _infoSeq.clear();
            if(_msgFactory != null) {
                _msgFactory.tearDown();
                _msgFactory = null;
            }
            // A JMSException is rethrown as is; any other exception is wrapped.
            if(e instanceof JMSException) {
                throw (JMSException) e;
            }
            Utilities.wrapAndThrowJMSException(e);
        }
    }

    private void verifyConsumerIsNotClosed()
    throws JMSException
    {
        // A null reader is the closed state set by close or by a failed constructor.
        if(_reader == null) {
            // consumer closed
            throw new javax.jms.IllegalStateException("message consumer closed");
        }
    }

    /**
     * returns the lifespan duration (in ms) of the matched publication;
     * this will be 0 if the publication has an infinite lifespan.
     */
    protected long getMatchedProducerLifespan(SampleInfo info)
    throws JMSException
    {
        assert _reader != null : "Object _reader is null";

        // The publication is found from the sample's publication handle, under the subscriber lock
        // because _publicationData is a shared buffer.
        SubscriberImpl subscriber = getSession().getSubscriber();
        LockManager.lock(subscriber);

        try {

            try {
                _reader.get_matched_publication_data(
                    _publicationData,
                    info.publication_handle);
            } catch(RETCODE_ERROR e) {
                Utilities.wrapAndThrowJMSException(e);
            }

            // An infinite lifespan maps to 0; any finite lifespan is converted to milliseconds.
            long lifespan = _publicationData.lifespan.duration.is_infinite()
                ? 0
                : Utilities.durationToMilliseconds(_publicationData.lifespan.duration);

            return lifespan;
            
        } finally {        
            LockManager.unlock(subscriber);
        }
    }

    /**
     * returns the string representing the JMSMessageID:
     * "ID:", the hex digits of the publication's virtual GUID, a dash,
     * and the hex digits of the publication sequence number (high, low).
     */
    protected String createMessageID(SampleInfo info)
    throws JMSException
    {
        // The same locked lookup as for the lifespan; the virtual GUID comes from the matched
        // publication, and the sequence number from the sample info.
        SubscriberImpl subscriber = getSession().getSubscriber();
        LockManager.lock(subscriber);

        try {
            try {
                _reader.get_matched_publication_data(
                    _publicationData,
                    info.publication_handle);
            } catch(RETCODE_ERROR e) {
                Utilities.wrapAndThrowJMSException(e);
            }

            final StringBuilder idBuffer = new StringBuilder();
            idBuffer.append(ID);
            // Minimum widths passed to appendHexValue: two hex digits for each GUID byte and eight
            // for each half of the sequence number, so each part has a fixed minimum length.
            final int minSizeGuidValueStr = 2;
            final int minSizeSequenceNumber = 8;
            for(int i = 0; i < _publicationData.virtual_guid.value.length; ++i) {
                // Masking turns the signed Java byte into 0..255, so a byte of -1 is written as
                // 255 and not as a negative value.
                int unsignedValue = _publicationData.virtual_guid.value[i] & 0xFF;
                Utilities.appendHexValue(
                    idBuffer,
                    unsignedValue,
                    minSizeGuidValueStr);
            }

            idBuffer.append(DASH_SEPARATOR);

            Utilities.appendHexValue(
                idBuffer,
                info.publication_sequence_number.high,
                minSizeSequenceNumber);

            Utilities.appendHexValue(
                idBuffer,
                info.publication_sequence_number.low,
                minSizeSequenceNumber);

            return idBuffer.toString();
            
        } finally {        
            LockManager.unlock(subscriber);
        }
    }

    protected int setEnableMessageNotifications(boolean value)
    throws JMSException
    {
        // The base class updates the mask first; then both the reader listener and the status
        // condition are rebuilt, so listener delivery and blocking receive both follow the new
        // setting.
        super.setEnableMessageNotifications(value);
        
        int listenerMask = resetDataReaderListener();
        resetDataAvailableUnblocking();
        return listenerMask;
    }

    protected int setEnableStatusNotifications(boolean value)
    throws JMSException
    {
        // Status notifications affect only the listener mask, not the wait set.
        super.setEnableStatusNotifications(value);
        return resetDataReaderListener();
    }

    protected int getStatusListenerMask()
    {
        // Starts from the base mask and may drop the data bits; the base mask itself is left
        // unchanged.
        int mask = super.getStatusListenerMask();
        if (_messageListener == null) {
            /*
             * If the application doesn't have a message listener
             * installed, then we don't care about message notifications,
             * so we use a listener mask which disables the data
             * notification statuses (0x600)
             */
            mask &= ~0x600;
        }
        return mask;
    }

    private int resetDataReaderListener()
    throws JMSException
    {
        // Only valid while the consumer is open, because set_listener is called on the reader.
        assert _reader != null;

        // Reinstalls the shared listener with the current mask and returns that mask to the
        // caller.
        int newMask = getStatusListenerMask();
        try {
            _reader.set_listener(_notificationListener, newMask);
        } catch(RETCODE_ERROR e) {
            Utilities.wrapAndThrowJMSException(e);
        }

        return newMask;
    }

    private void resetDataAvailableUnblocking()
    {
        // Uses the base mask rather than this class's override, so receive can still wake on data
        // when no message listener is installed.
        int enabledStatuses =
            super.getStatusListenerMask() & 0x600;
        _dataAvailableUnblocker.set_enabled_statuses(enabledStatuses);
    }

    private boolean isEnableMessageNotifications()
    {
        // True only when both data bits are set; a single bit counts as disabled.
        return (super.getStatusListenerMask() &
                0x600) ==
            0x600;
    }

    // --------------------------------------------------------------------
    // MessageConsumer interface methods
    // --------------------------------------------------------------------

    public boolean getNoLocal()
    throws JMSException
    {
        // Note, this always returns false.
        
        verifyConsumerIsNotClosed();
        return false;
    }

    public Topic getTopic()
    throws JMSException
    {
        // The closed check comes first, so a closed consumer throws instead of returning the
        // destination.
        verifyConsumerIsNotClosed();
        return super.getTopic();
    }

    public MessageListener getMessageListener()
    throws JMSException
    {
        // Read under the subscriber lock so that it sees the value written by setMessageListener.
        SubscriberImpl subscriber = getSession().getSubscriber();
        LockManager.lock(subscriber);
        
        try {
            verifyConsumerIsNotClosed();
            return _messageListener;
        } finally {        
            LockManager.unlock(subscriber);
        }
    }

    public void setMessageListener(MessageListener listener)
    throws JMSException
    {
        SubscriberImpl subscriber = getSession().getSubscriber();
        LockManager.lock(subscriber);

        try {
            // Changing the listener adds or removes the data bits in the mask, so the reader
            // listener is reinstalled under the same lock.
            verifyConsumerIsNotClosed();
            _messageListener = listener;
            resetDataReaderListener();
        } finally {
            LockManager.unlock(subscriber);
        }
    }

    public String getMessageSelector()
    throws JMSException
    {
        SubscriberImpl subscriber = getSession().getSubscriber();
        LockManager.lock(subscriber);

        try {
            // Same closed check as verifyConsumerIsNotClosed, done while holding the lock.
            if(_reader == null) {
                // consumer closed
                throw new javax.jms.IllegalStateException("message consumer closed");
            }

            return _messageSelector;

        } finally {
            LockManager.unlock(subscriber);
        }
    }

    public Message receive()
    throws JMSException
    {
        SubscriberImpl subscriber = getSession().getSubscriber();
        LockManager.lock(subscriber);

        try {
            // Long.MAX_VALUE is the block-forever value that doReceiveMessage expects.
            return doReceiveMessage(subscriber, Long.MAX_VALUE);

        } finally {
            LockManager.unlock(subscriber);
        }
    }

    public Message receive(long timeout)
    throws JMSException
    {
        // Validates the timeout first; JMS treats 0 as waiting forever, so 0 is mapped to
        // Long.MAX_VALUE, while receiveNoWait passes 0 to mean no wait at all.
        Utilities.checkTimeValue(timeout, false);

        if(timeout == 0L) {
            timeout = Long.MAX_VALUE;
        }

        SubscriberImpl subscriber = getSession().getSubscriber();
        LockManager.lock(subscriber);

        try {
            return doReceiveMessage(subscriber, timeout);

        } finally {
            LockManager.unlock(subscriber);
        }
    }

    public Message receiveNoWait()
    throws JMSException
    {
        SubscriberImpl subscriber = getSession().getSubscriber();
        LockManager.lock(subscriber);

        try {
            return doReceiveMessage(subscriber, 0);

        } finally {
            LockManager.unlock(subscriber);
        }
    }

    /**
     * The caller holds the subscriber lock. The lock is released only around the wait and taken
     * back before returning, and the method returns null on timeout, on no data in no-wait mode,
     * on forced unblock by close, or on interrupt.
     */
    private Message doReceiveMessage(
        SubscriberImpl subscriber,
        long waitTimeMillis)
    throws JMSException
    {
        /*
         * the overloaded receive() methods should have normalized
         * block-forever, no-block and block-for timeouts 
         */

        assert waitTimeMillis >= 0L;
        verifyConsumerIsNotClosed();

        try {
            // With no wait, endTime 0 and lastMeasuredTime Long.MAX_VALUE make the loop condition
            // false, so one pass ends the call even when the sample taken had no valid data.
            long endTime = 0L;
            long lastMeasuredTime = Long.MAX_VALUE;

            if(waitTimeMillis > 0L) {                
                lastMeasuredTime = System.currentTimeMillis();
                // Example: now plus Long.MAX_VALUE overflows to a negative value, and clamping to
                // Long.MAX_VALUE keeps the loop from ending early.
                endTime = lastMeasuredTime + waitTimeMillis;
                if(endTime < 0L) {
                    /*
                     * By detecting wraparound, we guarantee the loop below
                     * will not end due to (now >= endTime)
                     */
                    endTime = Long.MAX_VALUE;
                }
            }

            do {
                try {
                    // With notifications off, nothing is taken, and the status condition has no
                    // enabled statuses, so a blocking receive just waits for timeout or close.
                    if(!isEnableMessageNotifications()) {
                        /*
                         * If message notifications are disabled, we bypass
                         * the use of take_untyped() and behave as if no
                         * data were available
                         */
                        throw new RETCODE_NO_DATA("don't take DDS data yet");
                    }
                    
                    // take one sample in any sample, view and instance state
                    _reader.take_untyped(
                            _messageSeq, _infoSeq, 1,
                            65535,
                            65535,
                            65535);

                    try {
                        assert _messageSeq.size() == 1;
                        assert _infoSeq.size() == 1;
                        
                        SampleInfo info = (SampleInfo) _infoSeq.get(0);
                        // continue jumps to the loop condition after the finally returns the loan,
                        // so another take is tried at once without waiting.
                        if(!info.valid_data) {
                            // info.instance_state is not ALIVE; continue
                            // blocking
                            continue;
                        }
                        
                        Object ddsData = _messageSeq.get(0);
                        @SuppressWarnings("unchecked")
                        Message message =
                            _msgFactory.createMessage(ddsData, info);
                        return message;
                    } finally {
                        // The loan is returned on every path: a returned message, a skipped
                        // sample, or a failure in createMessage.
                        _reader.return_loan_untyped(_messageSeq, _infoSeq);
                    }
                } catch(RETCODE_NO_DATA e) {
                    // No data without a wait returns null through the break; a blocking call falls
                    // through to the wait.
                    if(waitTimeMillis <= 0L) {
                        // no data and not blocking
                        break;
                    }
                }
               
                // Holding the single permit while the subscriber lock is released tells close that
                // a receiver is inside the wait; close's acquire blocks until this thread has
                // woken and released it.
                _closeReceiveHandoff.acquire();
                LockManager.unlock(subscriber);

                try {
                    // Example: Long.MAX_VALUE divided by 1000 is still far above
                    // Integer.MAX_VALUE, so any such wait is treated as forever.
                    if(waitTimeMillis/1000 > Integer.MAX_VALUE) {
                        // the wait in seconds doesn't fit in an int
                        waitTimeMillis = Long.MAX_VALUE;
                    }

                    Utilities.setDurationFromMillis(
                            _waitDuration, waitTimeMillis);
                    // Returns when the data status or the guard condition fires, or throws
                    // RETCODE_TIMEOUT.
                    _waitSet.wait(_conditions, _waitDuration);
                    assert !_conditions.isEmpty();
                    _conditions.clear();
                    // Close sets this flag before triggering the guard, so a wake caused by close
                    // ends the loop.
                    if (_isForcedUnblock) {
                        break;
                    }
                } catch (RETCODE_TIMEOUT timeOutException) {
                    break;
                } finally {
                    // The permit is released before the subscriber lock is retaken, because close
                    // holds that lock while it acquires the permit; the reverse order would
                    // deadlock both threads.
                    _closeReceiveHandoff.release();
                    LockManager.lock(subscriber);
                    // After a forced unblock _reader is null, so the check is skipped and null is
                    // returned instead of an exception.
                    if (!_isForcedUnblock) {
                        // could have been closed
                        verifyConsumerIsNotClosed();
                    }
                }
                if (_isForcedUnblock) {
                    break;
                }
                // Example: with a 1000 ms timeout, a wake at 300 ms that yields no valid sample
                // leaves 700 ms, and the loop goes on while lastMeasuredTime is before endTime.
                long newTime = System.currentTimeMillis();
                
                /*
                 * Adjust waiting time
                 */
                long elapsedTime = newTime - lastMeasuredTime;
                assert elapsedTime >= 0L;
                lastMeasuredTime = newTime;
                waitTimeMillis -= elapsedTime;
                if(waitTimeMillis < 0L) {
                    waitTimeMillis = 0L;
                }
            } while(lastMeasuredTime < endTime);                

        } catch(RETCODE_ERROR ddsEx) {
            // A DDS error from take, loan return or wait is turned into a JMSException.
            Utilities.wrapAndThrowJMSException(ddsEx);
            return null;
        } catch(InterruptedException ix) {
            // Restores the interrupt flag, and receive returns null.
            Thread.currentThread().interrupt();
            return null;
        }

        return null;
    }

    SessionImpl getSession()
    {
        return _sessionProvider.parent();
    }

    /*
     * Returns the underlying datareader
     */
     public DataReader getDataReader()
     {
         // Null once the consumer is closed.
         return _reader;
     }

    public void close()
    throws JMSException
    {
        // Returning early makes a second close, including the one from finalize, do nothing.
        if (_reader == null) {
            // Already closed
            return;
        }
        
        /*
         * Need to do this for two reasons:
         * 1) We need to lock the DomainParticipant to be able to call
         *    delete_contentfilteredtopic(), but we can't acquire the
         *    DomainParticipant lock if we hold Subscriber lock (as per our
         *    lock-ordering rules).
         * 2) Before we delete _reader below, we need to be sure another
         *    Java thread isn't waiting on _reader using _waitSet.
         */
        SubscriberImpl subscriber = getSession().getSubscriber();
        DomainParticipantImpl participant =
            (DomainParticipantImpl) subscriber.get_participant();
        // The participant is locked before the subscriber to follow the lock order, because
        // deleting the content-filtered topic needs the participant lock.
        LockManager.lock(participant);

        try {

            LockManager.lock(subscriber);
            
            try {            
                // Base-class close runs before anything here is torn down.
                super.close();

                   /* Indicate that the
                    * unblock is forced which means
                    * that the call to close has
                    * triggered a forced wake up of a
                    * blocked receive call. See
                    * MessageConsumerImpl.doReceiveMessage()
                    */
                   _isForcedUnblock =  true;
                   
                   /*
                    * Its important to set the trigger value to true and not
                    * to false.
                    */
                   try {
                       // If triggering fails, the flag is reset so that a later receive is not
                       // taken as force-unblocked.
                       _closeUnblocker.set_trigger_value(true);
                   } catch (RETCODE_ERROR retCode) {
                       _isForcedUnblock =  false;  /* Reset cause of exception */
                        throw retCode;
                   }

                   /*
                    * Will return right away if unnecessary, but if a receive
                    * call is blocked on dds, it will be resumed by the
                    * _closeUnblocker guard condition. Receive call may then
                    * process the close request.
                    */

                   try {
                       // Acquiring and releasing at once only waits for a blocked receiver to give
                       // up the permit, and returns immediately if none is waiting; such a
                       // receiver then blocks on the subscriber lock until teardown is done.
                       _closeReceiveHandoff.acquire();
                       _closeReceiveHandoff.release();
                   } catch (InterruptedException ix) {
                       Utilities.wrapAndThrowJMSException(ix);
                   }
    
                   // The shared sequences and factory are torn down only after no receiver can
                   // still be using them.
                   _conditions.clear();
                   _infoSeq.clear();
                   _messageSeq.clear();
                   _msgFactory.tearDown();
                   _msgFactory = null;
                   _waitSet.delete();
                   /*
                    * Get the TopicDescription before deleting the datareader
                    * so the ContentFilteredTopic used for message selection
                    * can be deleted afterwards
                    */
                   TopicDescription topicDesc =
                       _reader.get_topicdescription();
                   if (topicDesc == null) {
                       // should never happen
                       throw new JMSException(
                           "getting the TopicDescription associated with the " +
                           "DataReader failed");
                   }
       
                   // Entities contained in the reader are deleted before the reader itself.
                   _reader.delete_contained_entities();
        
                   subscriber.delete_datareader(_reader);
                   // Nulling the reader marks the consumer closed for every later call.
                   _reader = null;
                   _dataAvailableUnblocker = null;
                   _conditions.destroy();
                   _closeUnblocker.delete();
                   _messageSeq = null;
    
                   // Only a non-empty selector means the description is a content-filtered topic
                   // that the participant must delete.
                   if ((_messageSelector != null) &&
                           (_messageSelector.length() > 0)) {
                       ContentFilteredTopic contentFilteredTopic =
                           (ContentFilteredTopic) topicDesc;
                       participant.delete_contentfilteredtopic(contentFilteredTopic);
                   }
                   topicDesc = null;
                   // Detaches this consumer from its session once teardown has succeeded.
                   _sessionProvider.removeChild(this);
            } catch(RETCODE_ERROR e) {
                // DDS errors during teardown become a JMSException, and both locks are still
                // released.
                Utilities.wrapAndThrowJMSException(e);
            } finally {        
                LockManager.unlock(subscriber);
            }

        } finally {
            LockManager.unlock(participant);
        }
    }

    protected void finalize()
    throws Throwable
    {
        // Runs close, which does nothing if the consumer is already closed.
        close();
        super.finalize();
    }

    // --------------------------------------------------------------------
    // DataReaderListener implementation
    // --------------------------------------------------------------------

    /**
     * Inner class that implements the DataReaderListener callback
     * interface.
     */
    private class ReaderNotificationForwarder
    implements DataReaderListener
    {
        /**
         * Called on the reader's notification thread, without taking the subscriber lock in this
         * method.
         */
        public void on_data_available(DataReader reader)
        {           
            // A callback that comes after close, when the reader is gone, is ignored.
            if(_reader == null) {
                return;
            }
            // Also covers a callback that arrives after the listener was cleared; the samples stay
            // in the reader for receive.
            if(_messageListener == null) {
                // no listener to deliver to; leave the data for receive()
                return;
            }

            MessageImpl precreatedMessage = null;

            try {
                // take all available samples in any sample, view and
                // instance state
                _reader.take_untyped(
                    _messageSeq,
                    _infoSeq,
                    -1,
                    65535,
                    65535,
                    65535);

                int nMessages = _messageSeq.size();
                for(int i = 0; i < nMessages; ++i) {
                    SampleInfo info = (SampleInfo) _infoSeq.get(i);

                    // Samples without valid data are skipped and never reach the listener.
                    if(info.valid_data) {
                        Object rawMessage = _messageSeq.get(i);                       

                        try {
                            // A JMSException here is turned into a runtime exception, because the
                            // callback cannot throw checked exceptions.
                            precreatedMessage =
                                _msgFactory.getMessage(rawMessage, info);
                        } catch(JMSException jmsx) {
                            // intended to be unreachable; we throw a runtime
                            // exception
                            throw new IllegalStateException(
                                "unexpected exception", jmsx);
                        }

                        /*
                         * A RuntimeException thrown by the MessageListener is
                         * treated as a failed delivery: the message is
                         * delivered once more with JMSRedelivered set to
                         * true.
                         */
                        try {
                            _messageListener.onMessage(precreatedMessage);
                        } catch(RuntimeException err) {
                            // If the second delivery also fails, the original runtime exception is
                            // sent to the exception listener.
                            try {
                                precreatedMessage.setJMSRedelivered(true);
                                _messageListener.onMessage(precreatedMessage);
                            }
                            catch(Exception ex){
                                sendExceptionNotification(
                                    "failed to deliver message to MessageListener",
                                    err);
                            }
                        }

                    }
                }
            } catch(RETCODE_NO_DATA noData) {
                // nothing to take
            } finally {
                // Tears down the state of the most recently created message, if one was created.
                if(precreatedMessage != null) {
                    precreatedMessage.tearDownState();
                }
                // A failed loan return is reported to the exception listener instead of thrown out
                // of the callback.
                try {
                    _reader.return_loan_untyped(_messageSeq, _infoSeq);
                } catch(RETCODE_ERROR e) {
                    sendExceptionNotification("failed to return loan", e);
                }
            }
        }

        public void on_liveliness_changed(
            DataReader reader,
            LivelinessChangedStatus status)
        {
            // Status callbacks forward the status object unchanged, tagged with its notification
            // kind.
            sendStatusNotification(
                status,
                StatusNotificationHandler.NotificationKind.LIVELINESS_CHANGED);
        }

        public void on_requested_deadline_missed(
            DataReader reader,
            RequestedDeadlineMissedStatus status)
        {
            sendStatusNotification(
                status,
                StatusNotificationHandler.NotificationKind.REQUESTED_DEADLINE_MISSED);
        }

        public void on_requested_incompatible_qos(
            DataReader reader,
            RequestedIncompatibleQosStatus status)
        {
            sendStatusNotification(
                status,
                StatusNotificationHandler.NotificationKind.REQUESTED_INCOMPATIBLE_QOS);
        }

        public void on_sample_lost(
            DataReader reader,
            SampleLostStatus status)
        {
            // A lost sample is reported with the MESSAGE_LOST kind.
            sendStatusNotification(
                status,
                StatusNotificationHandler.NotificationKind.MESSAGE_LOST);
        }

        public void on_sample_rejected(
            DataReader reader,
            SampleRejectedStatus status)
        {
            // A rejected sample is reported with the MESSAGE_REJECTED kind.
            sendStatusNotification(
                status,
                StatusNotificationHandler.NotificationKind.MESSAGE_REJECTED);
        }

        public void on_subscription_matched(
            DataReader reader,
            SubscriptionMatchedStatus status)
        {
            sendStatusNotification(
                status,
                StatusNotificationHandler.NotificationKind.SUBSCRIPTION_MATCHED);
        }
    }
}
