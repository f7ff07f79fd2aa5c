/*
 * Sends JMS messages through a DDS DataWriter that the constructor creates on the owning session's
 * publisher. A send resolves a writer (its own, or one looked up by topic name for another Topic),
 * takes the payload from the message, and writes it with the publisher lock released around the
 * write itself. Time-to-live maps to the writer's lifespan QoS; a per-call time-to-live changes
 * that lifespan for one write and then restores it. A null _writer marks the producer as closed.
 * Most members lock the publisher; paths that change QoS or close lock the participant first, then
 * the publisher.
 */
package com.lornevex.jms;

import com.lornevex.dds.domain.DomainParticipantImpl;
import com.lornevex.dds.infrastructure.Cookie_t;
import com.lornevex.dds.infrastructure.DurabilityQosPolicyKind;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.Locator_t;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.publication.AcknowledgmentInfo;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.DataWriterListener;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.publication.LivelinessLostStatus;
import com.lornevex.dds.publication.OfferedDeadlineMissedStatus;
import com.lornevex.dds.publication.OfferedIncompatibleQosStatus;
import com.lornevex.dds.publication.PublicationMatchedStatus;
import com.lornevex.dds.publication.Publisher;
import com.lornevex.dds.publication.PublisherImpl;
import com.lornevex.dds.publication.ReliableReaderActivityChangedStatus;
import com.lornevex.dds.publication.ReliableWriterCacheChangedStatus;
import com.lornevex.dds.topic.Topic;
import com.lornevex.jms.util.Composition;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

public final class MessageProducerImpl extends EndpointImpl implements RTIMessageProducer
{
  /**
   * Supplies the session whose publisher serves as both the DataWriter factory and the lock
   * object; close() also unregisters this producer through it.
   */
  private final Composition<SessionImpl,MessageProducerImpl> _sessionProvider;
  /**
   * Set to null by close(); every closed check tests this reference, and getDataWriter() returns
   * null after close.
   */
  private DataWriter _writer;
  /**
   * The same listener instance is given to create_datawriter and later to set_listener, so
   * changing the mask never replaces the callback object.
   */
  private DataWriterListener _notificationListener = new WriterNotificationForwarder();
  private boolean _disableMessageID;
  private boolean _disableMessageTimestamp;
  /**
   * Scratch QoS buffer shared by all methods. Each reader refills it with get_qos before using it,
   * because another call may have left stale values in it.
   */
  private final DataWriterQos _qos;
  /**
   * Fixed at construction: for a destination that is not the default type, only ObjectMessage is
   * accepted and its object is written as the sample.
   */
  private final boolean _sendObjectMessageObject;
  /**
   * Held only in this object; checkPriority enforces its range when it is set.
   */
  private int _priority = 4;

  MessageProducerImpl(Composition<SessionImpl,MessageProducerImpl> sessionProvider,
                      TopicImpl destination, Topic ddsTopic, DataWriterQos dataWriterQos,
                      StatusNotificationHandler statusListener, int statusListenerMask,
                      NotifierMixin.ExceptionListenerProvider listenerProvider) throws JMSException
  {
    super(destination, statusListener, statusListenerMask, listenerProvider);
    _sessionProvider = sessionProvider;
    _disableMessageID = false;
    _disableMessageTimestamp = false;
    _sendObjectMessageObject = (!destination.isDefaultType());
    _qos = new DataWriterQos();

    // The writer is created from the caller's dataWriterQos, not from _qos, with the caller's
    // status mask.
    Publisher publisher = _sessionProvider.parent().getPublisher();
    _writer = publisher.create_datawriter(ddsTopic, dataWriterQos,
      _notificationListener, statusListenerMask);
    // A null writer means creation failed, so the producer must never exist without a writer.
    if (_writer == null)
      throw new JMSException("datawriter creation failed");
  }

  private void verifyProducerIsNotClosed() throws JMSException
  {
    verifyProducerIsNotClosed(_writer);
  }

  private static void verifyProducerIsNotClosed(DataWriter writer)
    throws JMSException
  {
    if (writer == null) {
      throw new javax.jms.IllegalStateException("message producer closed");
    }
  }

  /**
   * Derives the mode from the writer's durability QoS. The QoS is re-read under the publisher lock
   * so the result reflects the writer's current settings.
   */
  public int getDeliveryMode() throws JMSException
  {
    PublisherImpl publisher = _sessionProvider.parent().getPublisher();
    LockManager.lock(publisher);
    try {
      verifyProducerIsNotClosed();
      _writer.get_qos(_qos);
      return getDeliveryModeFast();
    } finally {
      LockManager.unlock(publisher);
    }
  }

  /**
   * Reads _qos without refreshing it, so callers must call get_qos first. PERSISTENT durability
   * maps to DeliveryMode.PERSISTENT; every other durability kind maps to NON_PERSISTENT.
   */
  private int getDeliveryModeFast()
  {
    return
      (_qos.durability.kind == DurabilityQosPolicyKind.PERSISTENT_DURABILITY_QOS) ?
      DeliveryMode.PERSISTENT : DeliveryMode.NON_PERSISTENT;
  }

  @Override
  public javax.jms.Topic getTopic() throws JMSException
  {
    PublisherImpl publisher = _sessionProvider.parent().getPublisher();
    LockManager.lock(publisher);
    try {
      verifyProducerIsNotClosed();
      return super.getTopic();
    } finally {
      LockManager.unlock(publisher);
    }
  }

  public Destination getDestination() throws JMSException
  {
    return getTopic();
  }

  public boolean getDisableMessageID() throws JMSException
  {
    PublisherImpl publisher = _sessionProvider.parent().getPublisher();
    LockManager.lock(publisher);
    try {
      verifyProducerIsNotClosed();
      return _disableMessageID;
    } finally {
      LockManager.unlock(publisher);
    }
  }

  public boolean getDisableMessageTimestamp() throws JMSException
  {
    PublisherImpl publisher = _sessionProvider.parent().getPublisher();
    LockManager.lock(publisher);
    try {
      verifyProducerIsNotClosed();
      return _disableMessageTimestamp;
    } finally {
      LockManager.unlock(publisher);
    }
  }

  /**
   * Unlike the other accessors, this takes no lock because it reads only a local field.
   */
  public int getPriority() throws JMSException
  {
    verifyProducerIsNotClosed();
    return _priority;
  }

  /**
   * Reports the lifespan QoS in milliseconds. An infinite lifespan is returned as 0, which JMS
   * treats as "never expires".
   */
  public long getTimeToLive() throws JMSException
  {
    PublisherImpl publisher = _sessionProvider.parent().getPublisher();
    LockManager.lock(publisher);
    try {
      verifyProducerIsNotClosed();
      try {
        _writer.get_qos(_qos);
      } catch (RETCODE_ERROR e) {
        Utilities.wrapAndThrowJMSException(e);
      }
      if (_qos.lifespan.duration.is_infinite()) {
        return 0;
      } else {
        return Utilities.durationToMilliseconds(_qos.lifespan.duration);
      }
    } finally {
      LockManager.unlock(publisher);
    }
  }

  public void publish(javax.jms.Topic destination, Message message) throws JMSException
  {
    send(destination, message);
  }

  public void send(Destination destination, Message message)
    throws JMSException
  {
    validateDestination(destination);
    // This is a reference comparison, so a distinct Topic object for the same topic takes the
    // lookup path, which resolves by topic name.
    if (destination != super.getTopic()) {
      PublisherImpl publisher = _sessionProvider.parent().getPublisher();
      verifyProducerIsNotClosed();
      // Another destination is served only by a DataWriter that already exists on this publisher
      // for that topic name.
      DataWriter writer = getDataWriterForDestination(publisher, destination);
      MessageImpl messageImpl = (MessageImpl) message;
      doSend(messageImpl, getSample(messageImpl), writer, destination, publisher);
      
    } else {
      send(message);
    }
  }

  public void publish(javax.jms.Topic destination, Message message, int deliveryMode, int priority,
    long timeToLive) throws JMSException
  {
    send(destination, message, deliveryMode, priority, timeToLive);
  }

  public void send(Destination destination, Message message, int deliveryMode,
    int priority, long timeToLive) throws JMSException
  {
    validateDestination(destination);
    // The closed check for this path runs inside doSend, under both locks, after the writer
    // lookup.
    if (destination != super.getTopic()) {
      PublisherImpl publisher = _sessionProvider.parent().getPublisher();
      DataWriter writer = getDataWriterForDestination(publisher, destination);
      MessageImpl messageImpl = (MessageImpl) message;
      doSend(messageImpl, getSample(messageImpl), deliveryMode, priority,
        timeToLive, writer, destination, publisher);
    } else {
      send(message, deliveryMode, priority, timeToLive);
    }
  }

  public void publish(Message message) throws JMSException
  {
    send(message);
  }

  /**
   * Uses the producer's own writer and its current lifespan. A closed producer is detected in
   * doWrite, where the writer reference is null.
   */
  public void send(Message message) throws JMSException
  {
    MessageImpl messageImpl = (MessageImpl) message;
    doSend(messageImpl, getSample(messageImpl), _writer, super.getTopic(),
      _sessionProvider.parent().getPublisher());
  }

  public void publish(Message message, int deliveryMode, int priority, long timeToLive)
    throws JMSException
  {
    send(message, deliveryMode, priority, timeToLive);
  }

  public void send(Message message, int deliveryMode, int priority, long timeToLive)
    throws JMSException
  {
    MessageImpl messageImpl = (MessageImpl) message;
    doSend(messageImpl, getSample(messageImpl), deliveryMode, priority, timeToLive,
      _writer, super.getTopic(), _sessionProvider.parent().getPublisher());
  }

  /**
   * Cannot change the mode; it only accepts the value implied by the writer's durability and
   * throws IllegalArgumentException for any other.
   */
  public void setDeliveryMode(int deliveryMode) throws JMSException
  {
    PublisherImpl publisher = _sessionProvider.parent().getPublisher();
    LockManager.lock(publisher);
    try {
      verifyProducerIsNotClosed();
      _writer.get_qos(_qos);
      checkDeliveryMode(deliveryMode);
    } finally {
      LockManager.unlock(publisher);
    }
  }

  public void setDisableMessageID(boolean value) throws JMSException
  {
    PublisherImpl publisher = _sessionProvider.parent().getPublisher();
    LockManager.lock(publisher);
    try {
      verifyProducerIsNotClosed();
      _disableMessageID = value;
    } finally {
      LockManager.unlock(publisher);
    }
  }

  public void setDisableMessageTimestamp(boolean value) throws JMSException
  {
    PublisherImpl publisher = _sessionProvider.parent().getPublisher();
    LockManager.lock(publisher);
    try {
      verifyProducerIsNotClosed();
      _disableMessageTimestamp = value;
    } finally {
      LockManager.unlock(publisher);
    }
  }

  public void setPriority(int priority) throws JMSException
  {
    verifyProducerIsNotClosed();
    checkPriority(priority);
    _priority = priority;
  }

  /**
   * Locks the participant and then the publisher, the same order doSend and close use. The new
   * lifespan persists on the writer for later sends.
   */
  public void setTimeToLive(long timeToLive) throws JMSException
  {
    PublisherImpl publisher = _sessionProvider.parent().getPublisher();
    DomainParticipantImpl participant =
      (DomainParticipantImpl) publisher.get_participant();
    LockManager.lock(participant);
    try {
      LockManager.lock(publisher);
      try {
        verifyProducerIsNotClosed();
        Utilities.checkTimeValue(timeToLive, true);
        try {
          _writer.get_qos(_qos);
        } catch (RETCODE_ERROR e) {
          Utilities.wrapAndThrowJMSException(e);
        }
        Utilities.setDurationFromMillis(_qos.lifespan.duration, timeToLive);
        try {
          _writer.set_qos(_qos);
        } catch (RETCODE_ERROR e) {
          Utilities.wrapAndThrowJMSException(e);
        }
      } finally {
        LockManager.unlock(publisher);
      }
    } finally {
      LockManager.unlock(participant);
    }
  }

  public void flush() throws JMSException
  {
    verifyProducerIsNotClosed();
    try {
      _writer.flush();
    } catch (RETCODE_ERROR e) {
      Utilities.wrapAndThrowJMSException(e);
    }
    // flush() runs without the publisher lock, so this second check reports a close that happened
    // while the flush was running.
    verifyProducerIsNotClosed();
  }

  private Object getSample(MessageImpl message) throws JMSException
  {
    // A null message passes through as a null sample.
    if (message == null) {
      return null;
    }
    Object sample;
    if (_sendObjectMessageObject) {
      if (!(message instanceof ObjectMessage)) {
        throw new UnsupportedOperationException("unsupported message type: " +
          message.getClass().getName() + "; this producer only supports " +
          "ObjectMessage");
      }
      sample = ((ObjectMessage) message).getObject();
    } else {
      sample = message.getSample();
    }
    // Rejects a message that exists but carries no payload, whichever way the payload was obtained
    // above.
    if (sample == null) {
      throw new JMSException("Message has no data: forget to clone a message " +
        "received in onMessage()?");
    }
    return sample;
  }

  private static DataWriter getDataWriterForDestination(PublisherImpl publisher,
    Destination destination) throws JMSException
  {
    // The cast holds because validateDestination has already rejected anything that is not a
    // Topic.
    final DataWriter writer = publisher.lookup_datawriter(((javax.jms.Topic) destination).getTopicName());
    if (writer == null) {
      throw new JMSException("Could not find a MessageProducer for the " +
        "specified destination");
    }
    return writer;
  }

  private static void validateDestination(Destination destination)
  {
    // A null destination also fails this instanceof test and is rejected.
    if (! (destination instanceof javax.jms.Topic)) {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Default-settings path: it takes only the publisher lock and leaves priority and lifespan
   * untouched.
   */
  private static void doSend(MessageImpl message, Object sample,
    DataWriter messageWriter, Destination destination, PublisherImpl publisher)
    throws JMSException
  {
    LockManager.lock(publisher);
    try {
      doWrite(message, sample, messageWriter, destination, publisher);
    } finally {
      LockManager.unlock(publisher);
    }
  }

  /**
   * Per-call path. Priority and time-to-live are validated before any lock is taken. The writer's
   * lifespan is saved, replaced for this one write, and restored afterwards. For example, a writer
   * lifespan of 10 s with timeToLive 2000 writes under a 2 s lifespan, then sec=10 and nanosec=0
   * are written back.
   */
  private void doSend(MessageImpl message, Object sample, int deliveryMode, int priority,
    long timeToLive, DataWriter messageWriter, Destination destination, PublisherImpl publisher)
    throws JMSException
  {
    checkPriority(priority);
    Utilities.checkTimeValue(timeToLive, true);
    DomainParticipantImpl participant =
      (DomainParticipantImpl) publisher.get_participant();
    LockManager.lock(participant);
    try {
      LockManager.lock(publisher);
      try {
        verifyProducerIsNotClosed();
        // Reads the QoS of the target writer, which may belong to another destination, so the
        // delivery-mode check compares against that writer's durability.
        messageWriter.get_qos(_qos);
        checkDeliveryMode(deliveryMode);
        int _durationSec = _qos.lifespan.duration.sec;
        int _durationNanoSec = _qos.lifespan.duration.nanosec;
        Utilities.setDurationFromMillis(_qos.lifespan.duration, timeToLive);
        messageWriter.set_qos(_qos);
        try {
          doWrite(message, sample, messageWriter, destination, publisher);
        } finally {
          // restore the original lifespan even if the write failed
          try {
            // QoS is re-read before restoring, so only the lifespan is reverted and any other
            // current values are kept. A failed restore goes to the exception listener rather than
            // hiding the write's own outcome.
            messageWriter.get_qos(_qos);
            _qos.lifespan.duration.sec = _durationSec;
            _qos.lifespan.duration.nanosec = _durationNanoSec;
            messageWriter.set_qos(_qos);
          } catch (RETCODE_ERROR e) {
            sendExceptionNotification("Unable to restore producer QoS", e);
          }
        }
      } finally {
        LockManager.unlock(publisher);
      }
    } finally {
      LockManager.unlock(participant);
    }
  }

  /**
   * The caller must hold the publisher lock. It is released only for the write and re-taken in
   * finally, so the caller's own unlock stays balanced even when the write throws.
   */
  private static void doWrite(MessageImpl messageImpl, Object sample,
    DataWriter messageWriter, Destination destination, PublisherImpl publisher) throws JMSException
  {
    // The publisher lock is released during the write, so the writer
    // may have been closed in the meantime; check again afterwards.
    verifyProducerIsNotClosed(messageWriter);
    LockManager.unlock(publisher);
    try {
      messageWriter.write_untyped(sample, InstanceHandle_t.HANDLE_NIL);
    } catch (RETCODE_ERROR e) {
      Utilities.wrapAndThrowJMSException(e);
    } finally {
      LockManager.lock(publisher);
    }
    verifyProducerIsNotClosed(messageWriter);

    // Only a message carrying _pInfo has it cleared and is made read-only. The destination is set
    // only after a successful write.
    if (messageImpl._pInfo != null) {
      messageImpl._pInfo = null;
      messageImpl.setReadOnly();
    }
    messageImpl.setDestination(destination);
  }

  private void checkDeliveryMode(int deliveryMode)
  {
    // Depends on _qos having just been filled by get_qos for the relevant writer.
    if (deliveryMode != getDeliveryModeFast()) {
      throw new IllegalArgumentException("delivery mode cannot be changed");
    }
  }

  private static void checkPriority(int priority)
  {
    // Both bounds are inclusive and come from MessageImpl.
    if ((priority < MessageImpl.MIN_PRIORITY) || (priority > MessageImpl.MAX_PRIORITY)) {
      throw new IllegalArgumentException("illegal priority value");
    }
  }

  @Override
  protected int setEnableStatusNotifications(boolean value) throws JMSException
  {
    assert (_writer != null);
    // The base class computes the new mask, which is then pushed to the writer with the existing
    // listener.
    int newMask = super.setEnableStatusNotifications(value);
    try {
      _writer.set_listener(_notificationListener, newMask);
    } catch (RETCODE_ERROR e) {
      Utilities.wrapAndThrowJMSException(e);
    }
    return newMask;
  }

  public DataWriter getDataWriter()
  {
    return _writer;
  }

  @Override
  public void close() throws JMSException
  {
    // A second close finds _writer null and does nothing. If delete_datawriter fails, _writer
    // keeps its value and the producer stays registered with its session.
    if (_writer != null) {
      PublisherImpl publisher = _sessionProvider.parent().getPublisher();
      DomainParticipantImpl participant =
        (DomainParticipantImpl) publisher.get_participant();
      LockManager.lock(participant);
      try {
        LockManager.lock(publisher);
        try {
          super.close();
          publisher.delete_datawriter(_writer);
          _writer = null;
          _sessionProvider.removeChild(this);
        } catch (RETCODE_ERROR e) {
          Utilities.wrapAndThrowJMSException(e);
        } finally {
          LockManager.unlock(publisher);
        }
      } finally {
        LockManager.unlock(participant);
      }
    }
  }

  @Override
  protected void finalize() throws Throwable
  {
    // Finalization funnels into close(), so a producer that is never closed explicitly still
    // releases its writer.
    close();
    super.finalize();
  }

  /**
   * Only the six status callbacks at the end forward to sendStatusNotification; the other
   * callbacks do nothing, and on_data_request returns null.
   */
  private final class WriterNotificationForwarder implements DataWriterListener
  {
    WriterNotificationForwarder() {}
    public void on_application_acknowledgment(DataWriter writer,
      AcknowledgmentInfo ackInfo)
    {
    }
    public void on_destination_unreachable(DataWriter writer,
      InstanceHandle_t handle, Locator_t destination)
    {
    }
    public Object on_data_request(DataWriter writer, Cookie_t cookie)
    {
      return null;
    }
    public void on_data_return(DataWriter writer, Object instance_data, Cookie_t cookie)
    {
    }
    public void on_sample_removed(DataWriter writer, Cookie_t cookie)
    {
    }
    public void on_instance_replaced(DataWriter writer, InstanceHandle_t handle)
    {
    }
    public void on_liveliness_lost(DataWriter writer, LivelinessLostStatus status)
    {
      sendStatusNotification(status, StatusNotificationHandler.NotificationKind.LIVELINESS_LOST);
    }
    public void on_offered_deadline_missed(DataWriter writer, OfferedDeadlineMissedStatus status)
    {
      sendStatusNotification(status, StatusNotificationHandler.NotificationKind.OFFERED_DEADLINE_MISSED);
    }
    public void on_offered_incompatible_qos(DataWriter writer, OfferedIncompatibleQosStatus status)
    {
      sendStatusNotification(status, StatusNotificationHandler.NotificationKind.OFFERED_INCOMPATIBLE_QOS);
    }
    public void on_publication_matched(DataWriter writer, PublicationMatchedStatus status)
    {
      sendStatusNotification(status, StatusNotificationHandler.NotificationKind.PUBLICATION_MATCHED);
    }
    public void on_reliable_reader_activity_changed(DataWriter writer, ReliableReaderActivityChangedStatus status)
    {
      sendStatusNotification(status, StatusNotificationHandler.NotificationKind.RELIABLE_CONSUMER_ACTIVITY_CHANGED);
    }
    public void on_reliable_writer_cache_changed(DataWriter writer, ReliableWriterCacheChangedStatus status)
    {
      sendStatusNotification(status, StatusNotificationHandler.NotificationKind.RELIABLE_PRODUCER_CACHE_CHANGED);
    }
  }
}
