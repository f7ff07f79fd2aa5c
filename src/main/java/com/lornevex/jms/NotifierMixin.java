package com.lornevex.jms;

import com.lornevex.dds.infrastructure.StatusKind;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;

/**
  * A mix-in that implements ExceptionListeners and asynchronous JMS/DDS
  * Status Notifications.
  */
abstract class NotifierMixin
{
  /** all DDS data notifications */
  public static final int STATUS_MASK_ONLY_DATA =
    StatusKind.DATA_ON_READERS_STATUS | StatusKind.DATA_AVAILABLE_STATUS;

  /** DDS status notifications, excluding data notifications and status bit 0x40000000 */
  public static final int STATUS_MASK_ALL_NO_DATA =
    ~0x40000600;

  /**
    * A non-public interface used as a callback to obtain a JMS ExceptionListener
    * from a parent when an asynchronous exception occurs.
    */
  public interface ExceptionListenerProvider
  {
    /**
      * Fetch a JMS ExceptionListener
      *
      * @return the ExceptionListener or null for none
      */
    ExceptionListener getExceptionListener() throws JMSException;
  }

  /** a noop ExceptionListenerProvider */
  private static final ExceptionListenerProvider _noopListener =
    new ExceptionListenerProvider() {
      // Returning null makes sendExceptionNotification drop every notification.
      public ExceptionListener getExceptionListener()
      {
        return null;
      }
    };

  private final ExceptionListenerProvider _exceptionListenerProvider;

  /** the listener mask used to enable notifications */
  private int _ddsListenerMask;

  /**
   * listenerProvider must not be null. Use getNoopExceptionListener when there is no listener.
   */
  protected NotifierMixin(ExceptionListenerProvider listenerProvider,
    int ddsListenerMask)
  {
    assert (listenerProvider != null);
    _exceptionListenerProvider = listenerProvider;
    _ddsListenerMask = ddsListenerMask;
  }

  /**
    * Get the underlying exception listener provider
    *
    * @return the exception listener provider
    */
  protected final ExceptionListenerProvider getExceptionListenerProvider()
  {
    return _exceptionListenerProvider;
  }

  protected static ExceptionListenerProvider getNoopExceptionListener()
  {
    return _noopListener;
  }

  /**************************************************************************
   * Callbacks
   **************************************************************************/

  /**
    * This method is called when a parent enables/disables message
    * notifications.
    *
    * @return the new status kind mask for the DDS listener
    */
  protected int setEnableMessageNotifications(boolean enable) throws JMSException
  {
    // Only the data bits change. Status bits set by setEnableStatusNotifications are kept.
    if (enable) {
      _ddsListenerMask |= STATUS_MASK_ONLY_DATA;
    } else {
      _ddsListenerMask &= ~STATUS_MASK_ONLY_DATA;
    }
    return _ddsListenerMask;
  }

  /**
    * This method is called when a parent enables/disables status
    * notifications.
    *
    * @return the new status kind mask for the DDS listener
    */
  protected int setEnableStatusNotifications(boolean enable) throws JMSException
  {
    // Only bits of STATUS_MASK_ALL_NO_DATA change. The data bits stay as
    // setEnableMessageNotifications left them as long as the two masks do not overlap.
    if (enable) {
      _ddsListenerMask |= STATUS_MASK_ALL_NO_DATA;
    } else {
      _ddsListenerMask &= ~STATUS_MASK_ALL_NO_DATA;
    }
    return _ddsListenerMask;
  }

  /**
    * Get the current mask for listening for data and status notifications
    *
    * @return the current listener mask
    */
  protected int getStatusListenerMask()
  {
    return _ddsListenerMask;
  }

  /**
    * Send a JMS exception notification to the current ExceptionListener.
    * If there is no listener, the notification is dropped. A cause that is
    * already a JMSException is passed on as is.
    *
    * @param message the notification message (may be null). If null, the cause's
    * message will be used as the message of the JMS message.
    * @param cause the underlying exception that caused the notification
    */
  protected final void sendExceptionNotification(String message, Exception cause)
  {
    // Exceptions from the provider or the listener are logged, not propagated, so a caller inside
    // a finally block keeps its own exception.
    try {
      final ExceptionListener listener = _exceptionListenerProvider.getExceptionListener();
      if (listener == null) {
        return;
      }
      // When both message and cause are null, the JMSException has a null message.
      if ((message == null) && (cause != null)) {
        message = cause.getMessage();
      }
      JMSException exception;
      // A JMSException cause is passed on unchanged, and the message argument is ignored.
      if (cause instanceof JMSException) {
        exception = (JMSException) cause;
      } else {
        exception = new JMSException(message);
        if (cause != null) {
          exception.setLinkedException(cause);
        }
      }
      listener.onException(exception);
    } catch (Exception ex) {
      JmsLogger.logStackTrace(this.getClass(), "NotifierMixin.sendExceptionNotification", ex);
    }
  }
}
