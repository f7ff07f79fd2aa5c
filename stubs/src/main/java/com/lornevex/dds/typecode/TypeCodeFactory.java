// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.typecode;

/** Builds constructed type codes. Names are not validated: empty and repeated ones are kept. */
public class TypeCodeFactory {

    public static final TypeCodeFactory TheTypeCodeFactory = new TypeCodeFactory();

    private TypeCodeFactory() {
    }

    public TypeCode create_struct_tc(String name, StructMember[] members) {
        return TypeCode.struct(name, members.clone());
    }

    /** defaultIndex -1 means the union has no default branch. */
    public TypeCode create_union_tc(String name, TypeCode discriminatorType, int defaultIndex,
                                    UnionMember[] members) {
        return TypeCode.union(name, discriminatorType, defaultIndex, members.clone());
    }

    public TypeCode create_alias_tc(String name, TypeCode originalType, boolean isPointer) {
        return TypeCode.alias(name, originalType, isPointer);
    }
}
