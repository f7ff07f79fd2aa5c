/*
 * Builds the union type description for TypedValue once, at class initialization, and exposes it
 * as VALUE. Each of the ten members carries exactly one label, 1 to 10, with the same numbers that
 * TypedValue's setters store in _d. The discriminator's type comes from ValueKindTypeCode.
 */
package com.lornevex.jms.gen;

public class  TypedValueTypeCode {
    public static final com.lornevex.dds.typecode.TypeCode VALUE = getTypeCode();
    private static com.lornevex.dds.typecode.TypeCode getTypeCode() {
        com.lornevex.dds.typecode.TypeCode tc = null;

        int i = 0;

        com.lornevex.dds.typecode.UnionMember[] unionMembers = null;

        /* Initialize union members */
        unionMembers = new com.lornevex.dds.typecode.UnionMember[10];
        i = 0;

        unionMembers[i] =  
            new com.lornevex.dds.typecode.UnionMember(
            "booleanValue",
            false,
            new int[] {1} ,
            com.lornevex.dds.typecode.TypeCode.TC_BOOLEAN);
        i++;

        unionMembers[i] =  
            new com.lornevex.dds.typecode.UnionMember(
            "byteValue",
            false,
            new int[] {2} ,
            com.lornevex.dds.typecode.TypeCode.TC_OCTET);
        i++;

        unionMembers[i] =  
            new com.lornevex.dds.typecode.UnionMember(
            "bytesValue",
            false,
            new int[] {3} ,
            new com.lornevex.dds.typecode.TypeCode(255 , com.lornevex.dds.typecode.TypeCode.TC_OCTET 
            ));
        i++;

        unionMembers[i] =  
            new com.lornevex.dds.typecode.UnionMember(
            "charValue",
            false,
            new int[] {4} ,
            com.lornevex.dds.typecode.TypeCode.TC_CHAR);
        i++;

        unionMembers[i] =  
            new com.lornevex.dds.typecode.UnionMember(
            "doubleValue",
            false,
            new int[] {5} ,
            com.lornevex.dds.typecode.TypeCode.TC_DOUBLE);
        i++;

        unionMembers[i] =  
            new com.lornevex.dds.typecode.UnionMember(
            "floatValue",
            false,
            new int[] {6} ,
            com.lornevex.dds.typecode.TypeCode.TC_FLOAT);
        i++;

        unionMembers[i] =  
            new com.lornevex.dds.typecode.UnionMember(
            "intValue",
            false,
            new int[] {7} ,
            com.lornevex.dds.typecode.TypeCode.TC_LONG);
        i++;

        unionMembers[i] =  
            new com.lornevex.dds.typecode.UnionMember(
            "longValue",
            false,
            new int[] {8} ,
            com.lornevex.dds.typecode.TypeCode.TC_LONGLONG);
        i++;

        unionMembers[i] =  
            new com.lornevex.dds.typecode.UnionMember(
            "shortValue",
            false,
            new int[] {9} ,
            com.lornevex.dds.typecode.TypeCode.TC_SHORT);
        i++;

        unionMembers[i] =  
            new com.lornevex.dds.typecode.UnionMember(
            "stringValue",
            false,
            new int[] {10} ,
            new com.lornevex.dds.typecode.TypeCode(com.lornevex.dds.typecode.TCKind.TK_STRING, 255 ));
        i++;

        // ValueKindTypeCode.VALUE supplies the discriminator type, so loading this class
        // initializes that one first. If a label changes here but not in TypedValue's checks, the
        // two will disagree about which member is active.
        tc = 
            com.lornevex.dds.typecode.TypeCodeFactory.TheTypeCodeFactory.create_union_tc(
            "com::rti::jms::gen::TypedValue",
            ValueKindTypeCode.VALUE,
            (int)-1,
            unionMembers
            );

        return tc;
    }   
}
