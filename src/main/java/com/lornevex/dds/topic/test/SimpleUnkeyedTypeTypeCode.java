/*
 * Builds the struct type code registered for SimpleUnkeyedType, two 32-bit members named x and y,
 * once during class initialization.
 */
package com.lornevex.dds.topic.test;

/**
 * The struct type code of SimpleUnkeyedType: two 32-bit members "x" and "y", no key.
 */
public class SimpleUnkeyedTypeTypeCode {
    /**
     * Computed once when the class loads and shared by SimpleUnkeyedTypeTypeSupport's constructor.
     */
    public static final com.lornevex.dds.typecode.TypeCode VALUE = getTypeCode();

    private static com.lornevex.dds.typecode.TypeCode getTypeCode() {
        com.lornevex.dds.typecode.TypeCode tc = null;

        int i = 0;

        com.lornevex.dds.typecode.StructMember[] structMembers = null;

        /* Initialize structure members */
        structMembers = new com.lornevex.dds.typecode.StructMember[2];
        i = 0;

        structMembers[i] =
            new com.lornevex.dds.typecode.StructMember(
            "x",
            false,
            (short) -1,
            false,
            com.lornevex.dds.typecode.TypeCode.TC_LONG);
        i++;

        structMembers[i] =
            new com.lornevex.dds.typecode.StructMember(
            "y",
            false,
            (short) -1,
            false,
            com.lornevex.dds.typecode.TypeCode.TC_LONG);
        i++;

        // The array order, x then y, sets the member order, and the type support writes and reads
        // the fields in that same order.
        tc =
            com.lornevex.dds.typecode.TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
            "SimpleUnkeyedType",
            structMembers);

        return tc;
    }
}
