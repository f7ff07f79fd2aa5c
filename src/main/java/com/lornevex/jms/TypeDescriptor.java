package com.lornevex.jms;

import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.typecode.TypeCode;

import javax.naming.Name;
import javax.naming.NamingException;

/**
 * Descriptor for a type code taken from the XML type library.
 */
final class TypeDescriptor extends JndiObjectDescriptor {
    /**
     * Create a new descriptor for the type.
     *
     * @param xformer transformer
     * @param objectName name of the type
     * @param libraryName library
     * @param typeName type
     *             
     * @return descriptor, or null if the type is not found
     * @throws NamingException exception 
     */
    public static TypeDescriptor lookup(
            ConfigXmlTransformer xformer,
            Name objectName, 
            String libraryName,
            String typeName) throws NamingException {
        // The factory has to hold the XML configuration before the type library can be searched.
        DomainParticipantFactory factory = 
                getParticipantFactoryWithXMLStringProfile(xformer);
        
        TypeCode tc = factory.get_typecode_from_type_library(
                libraryName, typeName);
        
        // A type not in the library gives null rather than an exception, so the caller can try
        // other lookups.
        if (tc == null) {
            return null;
        } else {
            return new TypeDescriptor(
                    xformer,
                    objectName, 
                    libraryName,
                    typeName,
                    tc);
        }
    }
    
    /**
     * Delete method to null the TypeCode.
     */
    @Override
    public void delete() {
        // After delete, createObject returns null instead of the old type code.
        _typeCode = null;
        super.delete();
    }

    /**
     * Return the type code.
     * 
     * @param xformer
     * @param objectName
     * @param libraryName
     * @param typeName
     */
    @Override
    protected Object createObject(
            ConfigXmlTransformer xformer,
            Name objectName,
            String libraryName,
            String typeName) throws NamingException {
        
        // No new object is built; every call returns the same type code found at lookup.
        return _typeCode;
    }

    private TypeDescriptor(
            ConfigXmlTransformer xformer,
            Name objectName, 
            String libraryName,
            String typeName,
            TypeCode typeCode) {
        // The type name takes the slot other descriptors use for the profile name.
        super(xformer, objectName, libraryName, typeName);
        assert typeCode != null;
        _typeCode = typeCode;
    }
    
    private TypeCode _typeCode;
}
