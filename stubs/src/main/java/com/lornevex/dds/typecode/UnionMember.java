// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.typecode;

/** One branch of a union type code with its case labels. */
public class UnionMember {

    final String name;
    final boolean isPointer;
    final int[] labels;
    final TypeCode type;

    public UnionMember(String name, boolean isPointer, int[] labels, TypeCode type) {
        this.name = name;
        this.isPointer = isPointer;
        this.labels = labels.clone();
        this.type = type;
    }
}
