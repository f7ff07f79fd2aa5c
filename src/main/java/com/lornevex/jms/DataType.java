package com.lornevex.jms;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.typecode.TypeCode;
import com.lornevex.jms.gen.JmsMessage;
import com.lornevex.jms.gen.KeyedJmsMessageTypeCode;
import com.lornevex.jms.gen.KeyedJmsMessageTypeSupport;
import com.lornevex.jms.gen.UnkeyedJmsMessageTypeCode;
import com.lornevex.jms.gen.UnkeyedJmsMessageTypeSupport;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
Represents a DDS data type, which is used by the JMS API wrapper
for marshalling and unmarshalling application-supplied messages.

A different process is used to fill each of the necessary properties
of a DataType object based on whether the data type is "default",
non-default non-keyed, or keyed.
*/
final class DataType {

    /**
    The default unkeyed data type.
    */
    private static DataType _defaultUnkeyedDataType = null;

    /**
    The default keyed data type.
    */
    private static DataType _defaultKeyedDataType = null;

    /**
    The data type class.
    */
    private Class<?> _typeClass;

    /**
    The data type support class.
    */
    private Class<?> _typeSupportClass;

    /**
    The name the type is registered with.
    */
    private String _registeredTypeName;

    /**
    The TypeCode of the type.
    */
    private TypeCode _typeCode;

    /**
    Whether or not the type is keyed.
    */
    private Boolean _isKeyed;

    /**
    Ctor.
    */
    public DataType(
    Class<?> typeSupportClass,
    String registeredTypeName,
    Boolean isKeyed) {
        // The type class is left null and resolved lazily from the registered name.
        this(null, typeSupportClass, registeredTypeName, isKeyed, null);
    }

    /**
    Ctor. The type or other immediately retrievable information may not
    be available, depending on the setup of the classpath.
    */
    public DataType(
    String typeClassName,
    String typeSupportClassName,
    String registeredTypeName,
    Boolean isKeyed) {
        // Names that do not load become null and are later resolved by convention or replaced by
        // the defaults.
        this(
            tryLoadClass(typeClassName),
            tryLoadClass(typeSupportClassName),
            registeredTypeName,
            isKeyed,
            null);
    }

    /**
     * Built on first use; later calls return the same instance.
     */
    public static DataType getDefaultUnkeyedDataType() {
        if (_defaultUnkeyedDataType == null) {
            _defaultUnkeyedDataType =
            new DataType(
                JmsMessage.class,
                UnkeyedJmsMessageTypeSupport.class,
                "JMS Message",
                Boolean.FALSE,
                UnkeyedJmsMessageTypeCode.VALUE);
        }
        return _defaultUnkeyedDataType;
    }

    public static DataType getDefaultKeyedDataType() {
        if (_defaultKeyedDataType== null) {
            _defaultKeyedDataType=
            new DataType(
                JmsMessage.class,
                KeyedJmsMessageTypeSupport.class,
                "Keyed JMS Message",
                Boolean.TRUE,
                KeyedJmsMessageTypeCode.VALUE);
        }
        return _defaultKeyedDataType;
    }

    /**
    Whether or not the data type is the default data type. This check does not
    depend on the ability to load the default data type class (using only the
    ready-to-use static property instances).
    */
    public boolean isDefaultType() {
        // Compares Class identity only, so it works even when the data type's own class could not
        // be loaded.
        Class<?> typeSupportClass = getTypeSupportClass();
        return typeSupportClass == getDefaultUnkeyedDataType()._typeSupportClass ||
        typeSupportClass == getDefaultKeyedDataType()._typeSupportClass;
    }

    public String getRegisteredTypeName() {
        // The fallbacks below run only if get_type_name returns null; a support class without that
        // method throws instead. The name is still null here, so only a type class given at
        // construction is used.
        if (_registeredTypeName == null) {
            // First check for a TypeSupport.get_type_name() static method
            _registeredTypeName = getTypeNameFromTypeSupport();

            if (_registeredTypeName == null) {
                Class<?> typeClass = getTypeClass();
                if (typeClass != null) {
                    _registeredTypeName = typeClass.getName();

                    Package typePackage = typeClass.getPackage();
                    // For "a.b.Foo" the package "a.b" has length 3, plus the dot gives 4, leaving
                    // "Foo". A class in the default package keeps its whole name.
                    int packageNameLength = typePackage == null ? 0 : typePackage.getName().length();
                    if (packageNameLength > 0) {
                        packageNameLength++; // package dot separator
                    }

                    _registeredTypeName = _registeredTypeName.substring(packageNameLength);

                } else if (_isKeyed == Boolean.FALSE) {
                    _registeredTypeName = getDefaultUnkeyedDataType()._registeredTypeName;
                } else if (_isKeyed == Boolean.TRUE) {
                    _registeredTypeName = getDefaultKeyedDataType()._registeredTypeName;
                } else {
                    assert _isKeyed == null;
                    _registeredTypeName = getDefaultUnkeyedDataType()._registeredTypeName;
                    // Resolving to the default also records the type as unkeyed.
                    _isKeyed = Boolean.FALSE; // defaults to unkeyed
                }
            }
        }
        assert _registeredTypeName != null;
        return _registeredTypeName;
    }

    public int getMaxSerializedTypeCodeLength() {
        int maxSize = 0;
        TypeCode tc = getTypeCode();
        // maximum alignment to try
        final int MAX_ALIGNMENT = 8;
        // Serialized size depends on the starting alignment, so offsets 0 to 7 are all tried and
        // the largest size is kept.
        for (int i = 0; i < MAX_ALIGNMENT; ++i) {
            maxSize = Math.max(maxSize, tc.get_serialized_size(i));
        }
        return maxSize;
    }

    /** Registers <code>this</code> as a type with the specified DomainParticipant.
    */
    public void register(DomainParticipant withParticipant) {
        try {
            Method registerTypeMethod = getTypeSupportMethod(
                getTypeSupportClass(),
                "register_type",
                new Class[]{ DomainParticipant.class, String.class });
            // register_type must be static, since it is invoked with no receiver. An exception
            // thrown by it is wrapped in a RuntimeException.
            registerTypeMethod.invoke(null, withParticipant, getRegisteredTypeName());

        } catch (IllegalAccessException iax) {
            throw new IllegalStateException("TypeSupport implementation must " +
                "provide a public register_type(DomainParticipant, String) method",
                iax);
        } catch (InvocationTargetException itx) {
            throw new RuntimeException("Unexpected exception while registering type", itx);
        }
    }

    /**
    Creates a MessageFactory instance for this data type.
    */
    public MessageFactory createMessageFactory() {
        if (isDefaultType()) {
            // Default types always use DefaultMessageFactory, whatever their type class.
            return new DefaultMessageFactory();
        } else {
            return new SampleWrapperMessageFactory(getTypeClass());
        }
    }

    /* Overrides Object equals. */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DataType)) {
            return false;
        }
        DataType otherType = (DataType) other;
        // Compares the lazily resolved values, so this may load classes and cache defaults. Two
        // instances built differently but resolving to the same values are equal. hashCode sums
        // the same three values, so it stays consistent with equals.
        return com.lornevex.dds.util.Utilities.equalsNullSafe(getTypeClass(), otherType.getTypeClass()) &&
        com.lornevex.dds.util.Utilities.equalsNullSafe(getTypeSupportClass(), otherType.getTypeSupportClass()) &&
        com.lornevex.dds.util.Utilities.equalsNullSafe(getRegisteredTypeName(), otherType.getRegisteredTypeName());
    }

    /** Overrides Object hashCode. */
    public int hashCode() {
        return com.lornevex.dds.util.Utilities.hashCodeNullSafe(getTypeClass()) +
        com.lornevex.dds.util.Utilities.hashCodeNullSafe(getTypeSupportClass()) +
        com.lornevex.dds.util.Utilities.hashCodeNullSafe(getRegisteredTypeName());
    }

    private DataType(
    Class<?> typeClass,
    Class<?> typeSupportClass,
    String registeredTypeName,
    Boolean isKeyed,
    TypeCode typeCode) {
        _typeClass = typeClass;
        _typeSupportClass = typeSupportClass;
        _registeredTypeName = registeredTypeName;
        _isKeyed = isKeyed;
        _typeCode = typeCode;
    }

    private static Class<?> tryLoadClass(String name) {
        Class<?> clazz = null;
        if (name != null) {
            try {
                // Uses this class's loader. A null or unloadable name yields null instead of an
                // exception.
                clazz = DataType.class.getClassLoader().loadClass(name);
            } catch (ClassNotFoundException cnfx) {
                // left null; callers fall back to the defaults
                clazz = null;
            }
        }
        return clazz;
    }

    private static Method getTypeSupportMethod(Class<?> clazz, String name,
                                               Class<?>[] paramTypes) {
        try {
            return clazz.getMethod(name, paramTypes);
        } catch (NoSuchMethodException nsmx) {
            throw new IllegalStateException(
                    "TypeSupport implementation must provide a public method " + name,
                    nsmx);
        }
    }

    private String getTypeNameFromTypeSupport() {
        try {
            Method getTypeNameMethod = getTypeSupportMethod(
                getTypeSupportClass(), "get_type_name", null);

            return (String) getTypeNameMethod.invoke(null, (Object[]) null);
        } catch (IllegalAccessException iax) {
            throw new IllegalStateException(
                "TypeSupport implementation must provide a public get_type_name() method",
                iax);
        } catch (InvocationTargetException itx) {
            throw new RuntimeException("Unexpected exception while retrieving type name", itx);
        }
    }

    private Class<?> getTypeSupportClass() {
        if (_typeSupportClass == null) {
            Class<?> typeClass = getTypeClass();
            if (typeClass != null) {
                // By convention the support class is the type class name plus "TypeSupport", e.g.
                // a.b.Foo gives a.b.FooTypeSupport.
                _typeSupportClass = tryLoadClass(typeClass.getName() + "TypeSupport");
            }
            if (_typeSupportClass == null) {
                if (_isKeyed == Boolean.FALSE) {
                    _typeSupportClass = getDefaultUnkeyedDataType()._typeSupportClass;
                } else if (_isKeyed == Boolean.TRUE) {
                    _typeSupportClass = getDefaultKeyedDataType()._typeSupportClass;
                } else {
                    assert _isKeyed == null;
                    // Even if the data type isn't found, register it under an unkeyed
                    // data type
                    _typeSupportClass = getDefaultUnkeyedDataType()._typeSupportClass;
                    // defaults to unkeyed
                    _isKeyed = Boolean.FALSE;
                }
            }
        }
        return _typeSupportClass;
    }

    private Class<?> getTypeClass() {
        if (_typeClass == null && _registeredTypeName != null) {
            // The registered name is loaded as a fully qualified class name. A simple name that
            // matches no class leaves this null.
            _typeClass = tryLoadClass(_registeredTypeName);
        }
        return _typeClass;
    }

    private TypeCode getTypeCode() {
        if (_typeCode == null) {
            Class<?> typeClass = getTypeClass();
            if (typeClass != null) {
                // By convention, a class named after the type plus "TypeCode" exposes the TypeCode
                // in a public static VALUE field. A class without that field throws instead of
                // falling back.
                Class<?> typeCodeClass = tryLoadClass(typeClass.getName() + "TypeCode");
                if (typeCodeClass != null) {
                    try {
                        Field valueField = typeCodeClass.getField("VALUE");
                        _typeCode = (TypeCode) valueField.get(null);
                    } catch (NoSuchFieldException nsfx) {
                        throw new IllegalStateException(
                                "TypeCode implementation must provide a public VALUE field", nsfx);
                    } catch (IllegalAccessException iax) {
                        throw new IllegalStateException(
                                "TypeCode implementation must provide a public VALUE field", iax);
                    }
                }
            }
            if (_typeCode == null) {
                if (_isKeyed == Boolean.FALSE) {
                    _typeCode = getDefaultUnkeyedDataType()._typeCode;
                } else if (_isKeyed == Boolean.TRUE) {
                    _typeCode = getDefaultKeyedDataType()._typeCode;
                } else {
                    assert _isKeyed == null;
                    // Even if the data type isn't found, register it under an unkeyed
                    // data type
                    _typeCode = getDefaultUnkeyedDataType()._typeCode;
                    // defaults to unkeyed
                    _isKeyed = Boolean.FALSE;
                }
            }
        }
        return _typeCode;
    }
}
