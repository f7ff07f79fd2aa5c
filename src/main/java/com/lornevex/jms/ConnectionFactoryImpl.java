/*
 * Keeps the domain id, participant, publisher and subscriber QoS, naming context and QoS profile
 * snapshot fixed at construction, and passes them to every new connection. Every public creation
 * method ends in the no-argument createTopicConnection, which restores the snapshot and then
 * builds a ConnectionImpl. User name and password are accepted but never passed on or checked.
 */
package com.lornevex.jms;

import com.lornevex.dds.domain.DomainParticipantQos;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.subscription.SubscriberQos;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.naming.Context;

public final class ConnectionFactoryImpl implements RTIConnectionFactory {

    private final DomainParticipantQos _participantQos;
    
    private final PublisherQos _publisherQos;
    
    private final SubscriberQos _subscriberQos;
    
    private final int _domainId;
    
    private final Context _context;
    
    /** Profile referenced to create this participant QoS.  */
    private final QosProfileSnapshot _qosProfileSnapshot;
    
    /**
     * Creates connection factory.
     *
     * @param domainId
     * @param participantQos
     * @param publisherQos
     * @param subscriberQos
     * @param context
     * @param qosProfileSnapshot
     */
    ConnectionFactoryImpl(final int domainId,
            final DomainParticipantQos participantQos,
            final PublisherQos publisherQos,
            final SubscriberQos subscriberQos,
            final Context context,
            final QosProfileSnapshot qosProfileSnapshot) {
        
        _domainId = domainId;
        // Participant QoS is required, but publisher and subscriber QoS may be null when the
        // configuration has no default publisher or subscriber profile for this factory.
        assert participantQos != null;
        _participantQos = participantQos;
        _publisherQos = publisherQos;
        _subscriberQos = subscriberQos;
        _context = context;
        // Must be non-null, because createTopicConnection calls restore on it without checking.
        assert qosProfileSnapshot != null;
        _qosProfileSnapshot = qosProfileSnapshot;
    }

    // -----------------------------------------------------------------
    // Public Methods
    // -----------------------------------------------------------------

    /* (non-Javadoc)
     * @see com.lornevex.jms.RTIConnectionFactory#createTopicConnection()
     */
    public TopicConnection createTopicConnection()
        throws JMSException {

        // The snapshot is restored on each call before the connection is built, and the same
        // snapshot object is shared by all connections from this factory.
        _qosProfileSnapshot.restore();
        return new ConnectionImpl(_domainId, _participantQos,
                                  _publisherQos, _subscriberQos,
                                  _context, _qosProfileSnapshot);
    }

    /* (non-Javadoc)
     * @see com.lornevex.jms.RTIConnectionFactory#createConnection()
     */
    public Connection createConnection() throws JMSException {
        return this.createTopicConnection();
    }

    /* (non-Javadoc)
     * @see com.lornevex.jms.RTIConnectionFactory#createTopicConnection(String, String)
     */
    public TopicConnection createTopicConnection(
        final String userName, final String password) throws JMSException {

        return this.createTopicConnection();
    }

    /* (non-Javadoc)
     * @see com.lornevex.jms.RTIConnectionFactory#createConnection(String, String)
     */
    public Connection createConnection(
        final String userName, final String password) throws JMSException {

        // Goes through the credential overload, which drops both arguments, so every overload
        // yields the same kind of connection.
        return this.createTopicConnection(userName, password);
    }
}
