package com.lornevex.jms;

import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.domain.DomainParticipantQos;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.subscription.SubscriberQos;

import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;

import org.w3c.dom.Node;

/**
 * Implements a JNDI descriptor for managed connection factories. A managed connection factory encapsulates a
 * DDS DomainParticipant, and the default Publisher and Subscriber that can be used within that Participant's
 * context.
 */
final class ConnectionFactoryDescriptor extends JndiObjectDescriptor {

    // /////////////////////////////////////////////////////////////////
    // Constants
    // /////////////////////////////////////////////////////////////////
    
    /**
     * Domain used when the configuration gives no <tt>domain_id</tt>.
     */
    private static final int DEFAULT_DOMAIN_ID = 0;

    /**
     * The suffixes are appended to the object name for DDS element lookups and to the profile name
     * for DDS profile lookups. For example, "lib::cf" becomes "lib::cf_DDS_JMS_ConnectionFactory".
     */
    private static final String CONNECTION_FACTORY_SUFFIX =
        "_DDS_JMS_ConnectionFactory";

    private static final String PUBLISHER_SUFFIX =
        "_DDS_JMS_Publisher";

    private static final String SUBSCRIBER_SUFFIC =
        "_DDS_JMS_Subscriber";

    private static final String DOMAIN_ID_ELEM = "domain_id";
    
    private static final String PARTICIPANT_QOS_ELEM = "participant_qos";

    // /////////////////////////////////////////////////////////////////
    // Private/protected members
    // /////////////////////////////////////////////////////////////////

    private final int _domainId;

    /**
     * The Context that this descriptor exists as child to.
     */
    private final Context _parentContext;

    // /////////////////////////////////////////////////////////////////
    // Public methods
    // /////////////////////////////////////////////////////////////////

    /**
     * Static factory method: Find descriptor specified by <tt>objectName</tt>.
     * 
     * @param xformer XML configuration context
     * @param objectName deferenced name of managed connection factory
     * @param libraryName QoS library within which descriptor is to be found
     * @param profileName QoS profile within specified library
     * @param parentContext the Context this descriptor belongs to
     * 
     * @return The descriptor, if found. <tt>null</tt> if not found.
     * @throws NamingException
     */
    public static ConnectionFactoryDescriptor lookup(
        final ConfigXmlTransformer xformer, final Name objectName,
        final String libraryName, final String profileName, 
        final Context parentContext) throws NamingException {

        // Look up XML element by name
        String connectionFactoryTarget = objectName + CONNECTION_FACTORY_SUFFIX;
        // Only the part of the name after "::" is matched, within the library given by
        // libraryName.
        Node currentObject = xformer.lookup(connectionFactoryTarget, libraryName);
        if (currentObject != null) {
            // The element found under this name must be participant_qos; any other tag means the
            // DDS document does not match what this class reads from it.
            if (!PARTICIPANT_QOS_ELEM.equals(currentObject.getNodeName())) {
                throw new ConfigurationException(
                    "internal translation error: inconsistent qos type");
            }
            return new ConnectionFactoryDescriptor(xformer, objectName,
                libraryName, profileName, parentContext);
        }
        // null means this library has no connection factory of that name.
        return null;
    }
    
    // /////////////////////////////////////////////////////////////////
    // Protected methods
    // /////////////////////////////////////////////////////////////////
    
    /**
     * Creates a connection factory.
     */
    @Override
    protected Object createObject(final ConfigXmlTransformer xformer,
                                  final Name objectName,
                                  final String libraryName,
                                  final String profileName)
        throws NamingException {

        final DomainParticipantFactory factory =
            getParticipantFactoryWithXMLStringProfile(xformer);
        ConnectionFactoryImpl impl = null;
        try {
            // Find participant QoS to use for this connection
            DomainParticipantQos participantQos = new DomainParticipantQos();
            // Profile names come from profileName, while the element lookups below use objectName.
            String factoryProfile = profileName + CONNECTION_FACTORY_SUFFIX;
            factory.get_participant_qos_from_profile(participantQos,
                libraryName, factoryProfile);

            // Make sure the participant can carry the type codes of the
            // default data types
            int minMaxTypeCodeLength = getMaxSerializedTypeCodeLength();
            // The limit is only ever raised, never lowered. With a profile value of 256 and
            // default types needing 1024, 1024 is used; a profile value of 4096 is kept.
            if (participantQos.resource_limits.type_code_max_serialized_length
                    < minMaxTypeCodeLength) {
                participantQos.resource_limits.type_code_max_serialized_length
                    = minMaxTypeCodeLength;
            }

            // Find default publisher QoS
            String publisherTarget = objectName + PUBLISHER_SUFFIX;
            Node currentObject = xformer.lookup(
                publisherTarget, libraryName);
            PublisherQos publisherQos;
            // Publisher QoS is loaded only if the DDS document defines it; otherwise null is
            // passed on.
            if (currentObject != null) {
                String publisherProfile =
                    profileName + PUBLISHER_SUFFIX;
                publisherQos = new PublisherQos();
                factory.get_publisher_qos_from_profile(
                    publisherQos, libraryName, publisherProfile);
            } else {
                publisherQos = null;
            }
    
            // Find default subscriber QoS
            String subscriberTarget = objectName + SUBSCRIBER_SUFFIC;
            currentObject = xformer.lookup(subscriberTarget, libraryName);
            SubscriberQos subscriberQos;
            // Subscriber QoS follows the same rule: it is loaded only if defined, else null.
            if (currentObject != null) {
                subscriberQos = new SubscriberQos();
                String subscriberProfile =
                    profileName + SUBSCRIBER_SUFFIC;
                factory.get_subscriber_qos_from_profile(
                    subscriberQos, libraryName, subscriberProfile);
            } else {
                subscriberQos = null;
            }

            // JMS connection factory implementation
            impl = new ConnectionFactoryImpl(_domainId, participantQos,
                                             publisherQos, subscriberQos,
                                             _parentContext,
                                             getQosProfileSnapshot());
        } catch (Exception e) {
            // DDS and profile errors are wrapped into a NamingException carrying this message.
            ContextUtilities.wrapAndThrowNamingException(e, "failed to create connection");
        }

        return impl;
    }
    
    // /////////////////////////////////////////////////////////////////
    // Private methods
    // /////////////////////////////////////////////////////////////////

    /**
     * Reads the domain id of the connection factory from the configuration.
     * 
     * @param xformer XML representation of Java Naming Service configuration
     * @param objectName name of object to be configured
     * @param libraryName QoS library containing specified configuration settings 
     * @param profileName QoS parent profile for specified child profile
     * @param parentContext the Context this descriptor belongs to
     */
    private ConnectionFactoryDescriptor(final ConfigXmlTransformer xformer,
                                        final Name objectName,
                                        final String libraryName, 
                                        final String profileName,
                                        final Context parentContext)
        throws NamingException {

        // The base descriptor is built before the domain id is read.
        super(xformer, objectName, libraryName, profileName);
        _parentContext = parentContext;

        try {
            // Lookup domain
            String domainIdStr = xformer.findElement(objectName,
                ConfigXmlTransformer.CONNECTION_FACTORY_ELEM,
                DOMAIN_ID_ELEM);
            if (domainIdStr != null) {
                // The domain id may be inherited through the base_name chain. Non-numeric text is
                // reported as a NamingException.
                _domainId = Integer.parseInt(domainIdStr);
            } else {
                // Default domain
                _domainId = DEFAULT_DOMAIN_ID;
            }
    
        } catch (NumberFormatException e) {
            ContextUtilities.wrapAndThrowNamingException(e);
            // Lets the compiler treat _domainId as definitely assigned.
            throw new AssertionError("unreachable");
        }
    }

    /**
     * Find the maximum possible type code for any of the types managed by
     * this closure. We need to set the maximum type code length in order to
     * set resource limits.
     */
    private static int getMaxSerializedTypeCodeLength() {
        // Takes the larger of the two default types: unkeyed 300 and keyed 420 give 420.
        int maxSize = 0;
        maxSize = Math.max(maxSize, DataType
                .getDefaultUnkeyedDataType()
                .getMaxSerializedTypeCodeLength());
        maxSize = Math.max(maxSize, DataType
                .getDefaultKeyedDataType()
                .getMaxSerializedTypeCodeLength());
        return maxSize;
    }
}
