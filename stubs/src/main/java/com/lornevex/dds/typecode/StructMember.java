// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.typecode;

/** One member of a struct type code. Names are taken as given, empty ones included. */
public class StructMember {

    final String name;
    final boolean isPointer;
    final short bits;
    final boolean isKey;
    final TypeCode type;

    public StructMember(String name, boolean isPointer, short bits, boolean isKey, TypeCode type) {
        this.name = name;
        this.isPointer = isPointer;
        this.bits = bits;
        this.isKey = isKey;
        this.type = type;
    }
}
