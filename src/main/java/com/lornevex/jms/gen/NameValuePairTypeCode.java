/*
 * Builds the type description of the two-member name/value struct once, at class initialization,
 * and exposes it as VALUE. Its value member reuses the union description, and its name is a string
 * with bound 255.
 */
package com.lornevex.jms.gen;

public class  NameValuePairTypeCode {
    public static final com.lornevex.dds.typecode.TypeCode VALUE = getTypeCode();
    private static com.lornevex.dds.typecode.TypeCode getTypeCode() {
        com.lornevex.dds.typecode.TypeCode tc = null;

        int i = 0;

        com.lornevex.dds.typecode.StructMember[] structMembers = null;

        /* Initialize structure members */
        structMembers = new com.lornevex.dds.typecode.StructMember[2];
        i = 0;

        // Referencing TypedValueTypeCode.VALUE initializes that class first.
        structMembers[i] =
            new com.lornevex.dds.typecode.StructMember(
            "value",
            false,
            (short) -1,
            false,
            TypedValueTypeCode.VALUE 
            );
        i++;


        structMembers[i] =
            new com.lornevex.dds.typecode.StructMember(
            "name",
            false,
            (short) -1,
            false,
            new com.lornevex.dds.typecode.TypeCode(com.lornevex.dds.typecode.TCKind.TK_STRING, 255) 
            );
        i++;

        tc = 
            com.lornevex.dds.typecode.TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
            "com::rti::jms::gen::NameValuePair",
            structMembers
            );

        return tc;
    }   
}
