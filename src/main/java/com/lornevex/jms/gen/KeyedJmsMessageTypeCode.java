/*
 * Builds, once at class initialization, the type description of a six-member message struct and
 * publishes it in VALUE. Four bounded string members come first, then the body, whose description
 * is taken from BodyTypeCode, and then a bounded sequence of name/value pairs described by
 * NameValuePairTypeCode. Loading this class therefore initializes both of those classes first.
 */
package com.lornevex.jms.gen;

public class  KeyedJmsMessageTypeCode {
    /**
     * Set by getTypeCode while the class loads, so every reader sees the same finished description
     * object.
     */
    public static final com.lornevex.dds.typecode.TypeCode VALUE = getTypeCode();
    private static com.lornevex.dds.typecode.TypeCode getTypeCode() {
        com.lornevex.dds.typecode.TypeCode tc = null;

        int i = 0;

        com.lornevex.dds.typecode.StructMember[] structMembers = null;

        /* Initialize structure members */
        structMembers = new com.lornevex.dds.typecode.StructMember[6];
        i = 0;

        // This is the only member whose fourth argument is true; the other five members pass false
        // in that position.
        structMembers[i] =
            new com.lornevex.dds.typecode.StructMember(
            "JMS_RTIKey",
            false,
            (short) -1,
            true,
            new com.lornevex.dds.typecode.TypeCode(com.lornevex.dds.typecode.TCKind.TK_STRING, 255) 
            );
        i++;


        structMembers[i] =
            new com.lornevex.dds.typecode.StructMember(
            "JMSCorrelationID",
            false,
            (short) -1,
            false,
            new com.lornevex.dds.typecode.TypeCode(com.lornevex.dds.typecode.TCKind.TK_STRING, 255) 
            );
        i++;


        structMembers[i] =
            new com.lornevex.dds.typecode.StructMember(
            "JMSType",
            false,
            (short) -1,
            false,
            new com.lornevex.dds.typecode.TypeCode(com.lornevex.dds.typecode.TCKind.TK_STRING, 255) 
            );
        i++;


        structMembers[i] =
            new com.lornevex.dds.typecode.StructMember(
            "JMSReplyTo",
            false,
            (short) -1,
            false,
            new com.lornevex.dds.typecode.TypeCode(com.lornevex.dds.typecode.TCKind.TK_STRING, 255) 
            );
        i++;


        // Reuses the shared description held in BodyTypeCode.VALUE instead of building a new one.
        structMembers[i] =
            new com.lornevex.dds.typecode.StructMember(
            "body",
            false,
            (short) -1,
            false,
            BodyTypeCode.VALUE 
            );
        i++;


        /* Bounded sequence of at most 32 name/value pairs */
        structMembers[i] =
            new com.lornevex.dds.typecode.StructMember(
            "properties",
            false,
            (short) -1,
            false,
            new com.lornevex.dds.typecode.TypeCode(32, NameValuePairTypeCode.VALUE) 
            );
        i++;

        tc = 
            com.lornevex.dds.typecode.TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
            "com::rti::jms::gen::JmsMessage",
            structMembers
            );

        return tc;
    }   
}
