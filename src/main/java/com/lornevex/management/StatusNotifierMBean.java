package com.lornevex.management;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Topic;
import javax.management.NotificationEmitter;

/**
 * Provides insight into the use of RTI Data Distribution Service.
 * Applications can 
 * <ul>
 * <li> register for status change notifications
 * <li> query status of notification type and topic
 * </ul>
 */
public interface StatusNotifierMBean extends NotificationEmitter {

    /**
     * <p>Retrieves the current status of a certain notification type for 
     * the given destination.</p>
     * @param destination the JMS destination for which to get the 
     * topic status.  Must be an instance of javax.jms.Topic.
     * @param notificationType the type of notification.
     * @return a status of the type specified.  Cannot be null.
     * @throws javax.jms.JMSException If the status cannot be retrieved.
     */
    public Status getStatus(Destination destination, 
            String notificationType)
    throws JMSException;

    /**
     * <p>Retrieves the current status of a certain notification type for 
     * the given topic.</p>
     * @param topic the JMS topic for which to get the status.
     * @param notificationType the type of notification.
     * @return a status.  Cannot be null.
     * @throws javax.jms.JMSException If the status cannot be retrieved.
     */
    public Status getStatus(Topic topic, 
            String notificationType)
    throws JMSException;

    /**
     * Cleans up this notifier.  After this method is called, this
     * notifier will never
     * receive notifications.
     * @throws javax.jms.JMSException If there was a problem unregistering 
     * the internal notification handler from
     * the corresponding com.lornevex.jms.SessionImpl.
     */
    public void delete()
    throws JMSException;
}
