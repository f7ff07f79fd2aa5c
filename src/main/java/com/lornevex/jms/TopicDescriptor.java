/*
 * Describes a topic defined in the translated JNDI configuration so that a `TopicImpl` can be
 * built from it later. `lookup` checks that a `topic_qos` entry exists under the object name plus
 * a fixed suffix, and only then creates a descriptor. The constructor reads the type attributes
 * once into `_type`. `createObject` loads QoS from profiles named by the same suffix scheme and
 * returns a new `TopicImpl`.
 */
package com.lornevex.jms;

import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.topic.TopicQos;

import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;

import org.w3c.dom.Node;

final class TopicDescriptor extends JndiObjectDescriptor {

    /**
     * Each suffix is added both to object names, for `xformer.lookup`, and to profile names, for
     * the factory QoS lookups; for example an object "Prices" is searched as
     * "Prices_DDS_JMS_Topic".
     */
    private static final String TOPIC_SUFFIX = "_DDS_JMS_Topic";
    private static final String DATAWRITER_SUFFIX = "_DDS_JMS_DataWriter";
    private static final String DATAREADER_SUFFIX = "_DDS_JMS_DataReader";
    private static final String KEYED_ELEM = "keyed";
    private static final String TOPIC_QOS_ELEM = "topic_qos";
    private static final String REGISTERED_TYPE_NAME_ATTRIB =
            "@registered_type_name";
    private static final String CLASS_NAME_ATTRIB = "@class_name";

    public static TopicDescriptor lookup(
            ConfigXmlTransformer xformer,
            Name objectName,
            String libraryName,
            String profileName,
            Context parentContext) throws NamingException {
        String topicTarget = objectName + TOPIC_SUFFIX;
        Node currentObject = xformer.lookup(topicTarget, libraryName);

        if (currentObject != null) {
            // A node under the topic target that is not a `topic_qos` element means the translated
            // configuration is inconsistent, so a `ConfigurationException` is raised instead of
            // building a descriptor.
            if (!TOPIC_QOS_ELEM.equals(currentObject.getNodeName())) {
                throw new ConfigurationException(
                        "internal translation error: inconsistent qos type");
            }

            return new TopicDescriptor(
                    xformer, objectName, libraryName, profileName, parentContext);

        } else {
            // Returning null, rather than throwing, is how the caller learns there is no topic
            // entry for this name.
            return null;
        }
    }

    private TopicDescriptor(
            ConfigXmlTransformer xformer,
            Name objectName,
            String libraryName,
            String profileName,
            Context parentContext) throws NamingException {
        super(xformer, objectName, libraryName, profileName);
        String registeredTypeName = xformer.findElement(
                objectName, "topic", REGISTERED_TYPE_NAME_ATTRIB);
        String className = xformer.findElement(
                objectName, "topic", CLASS_NAME_ATTRIB);

        // `keyed` is read from the same "topic" element as the two attributes above.
        String keyedStr = xformer.findElement(objectName, "topic", KEYED_ELEM);
        // Stays null when the element is absent, so the `DataType` gets no keyed setting.
        // `Boolean.valueOf` gives true only for "true" in any case, and false for any other text.
        Boolean isKeyed = null;
        if (keyedStr != null) {
            isKeyed = Boolean.valueOf(keyedStr);
        }

        // Built once here and shared by every `TopicImpl` that `createObject` returns.
        _type = new DataType(className, null, registeredTypeName, isKeyed);
    }

    @Override
    protected Object createObject(
            ConfigXmlTransformer xformer,
            Name objectName,
            String libraryName,
            String profileName) throws NamingException {

        DomainParticipantFactory factory =
                getParticipantFactoryWithXMLStringProfile(xformer);

        TopicImpl topic = null;
        try {
            TopicQos topicQos = new TopicQos();
            // Topic QoS is always loaded from the profile, whereas writer and reader QoS are
            // loaded only when their entries exist.
            String topicProfile =
                    profileName + TOPIC_SUFFIX;

            factory.get_topic_qos_from_profile(
                    topicQos, libraryName, topicProfile);

            // Stays null when no writer entry exists. `TopicImpl` then falls back to each
            // participant's default writer QoS, cached per participant.
            DataWriterQos dataWriterQos = null;
            String dataWriterTarget = objectName + DATAWRITER_SUFFIX;
            Node currentObject = xformer.lookup(dataWriterTarget, libraryName);

            if (currentObject != null) {
                String dataWriterProfile = profileName + DATAWRITER_SUFFIX;
                dataWriterQos = new DataWriterQos();
                factory.get_datawriter_qos_from_profile(
                        dataWriterQos, libraryName, dataWriterProfile);
            }

            DataReaderQos dataReaderQos = null;
            String dataReaderTarget = objectName + DATAREADER_SUFFIX;
            // Reuses `currentObject` for the reader entry; the reader QoS stays null when that
            // entry is absent, just as for the writer.
            currentObject = xformer.lookup(dataReaderTarget, libraryName);

            if (currentObject != null) {
                String dataReaderProfile = profileName + DATAREADER_SUFFIX;
                dataReaderQos = new DataReaderQos();
                factory.get_datareader_qos_from_profile(
                        dataReaderQos, libraryName, dataReaderProfile);
            }

            // The last name component becomes the topic name; for example "jms/Prices" gives
            // "Prices".
            Name topicName =
                    objectName.getSuffix(objectName.size() - 1);
            topic = new TopicImpl(
                    topicName.toString(),
                    _type,
                    topicQos,
                    dataWriterQos,
                    dataReaderQos,
                    NotifierMixin.getNoopExceptionListener());
        } catch (Exception e) {
            // Failures from the profile lookups or from construction reach the JNDI caller as a
            // `NamingException`.
            ContextUtilities.wrapAndThrowNamingException(e);
        }

        return topic;
    }

    private final DataType _type;
}
