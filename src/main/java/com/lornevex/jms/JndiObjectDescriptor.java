/*
 * Describes one JNDI entry by its name, QoS library and profile, and builds the object lazily
 * through the subclass's createObject on the first getObject call. That object is cached until
 * delete drops the reference. A QoS profile snapshot of the transformer's DDS XML is also built
 * once, on demand. The static helper restores that XML before fetching the DDS participant factory
 * singleton, which subclasses can then use to create entities.
 */
package com.lornevex.jms;

import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;

import javax.naming.Name;
import javax.naming.NamingException;

abstract class JndiObjectDescriptor {

    private final ConfigXmlTransformer _xformer;
    private final Name _objectName;
    private final String _libraryName;
    private final String _profileName;

    private QosProfileSnapshot _qosProfileSnapshot = null;
    private Object _jndiObject = null;

    public final Object getObject() throws NamingException {

        // Later calls return the cached object; after delete, the next call builds a new one.
        if (_jndiObject == null) {
            _jndiObject = createObject(
                _xformer, 
                _objectName, 
                _libraryName, 
                _profileName);
            assert (_jndiObject != null);
        }

        return _jndiObject;
    }

    public final QosProfileSnapshot getQosProfileSnapshot() {

        if (_qosProfileSnapshot == null) {
            // Built once and kept; delete does not clear it.
            _qosProfileSnapshot = new QosProfileSnapshot(_xformer.getDdsXmlString());
        }

        return _qosProfileSnapshot;
    }

    public void delete() {
        _jndiObject = null;
    }

    protected JndiObjectDescriptor(
        final ConfigXmlTransformer xformer,
        final Name objectName,
        final String libraryName,
        final String profileName) {

        _xformer = xformer;
        _objectName = objectName;
        _libraryName = libraryName;
        _profileName = profileName;
    }

    protected abstract Object createObject(
        final ConfigXmlTransformer xformer,
        final Name objectName,
        final String libraryName,
        final String profileName) throws NamingException;


    protected static DomainParticipantFactory
        getParticipantFactoryWithXMLStringProfile(
            final ConfigXmlTransformer xformer
    )   throws NamingException {
        
        final DomainParticipantFactory pDdsParticipantFactory;

        // The XML is restored before get_instance is called; a RETCODE_ERROR is handed to
        // ContextUtilities.wrapAndThrowNamingException.
        try {
            QosProfileSnapshot.restore(xformer.getDdsXmlString());
        } catch (final RETCODE_ERROR e) {
            ContextUtilities.wrapAndThrowNamingException(e);
        }

        pDdsParticipantFactory = DomainParticipantFactory.get_instance();

        return pDdsParticipantFactory;
    }

}
