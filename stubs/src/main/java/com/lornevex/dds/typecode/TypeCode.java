// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.typecode;

import com.lornevex.dds.cdr.CdrPrimitiveType;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;

/**
 * A description of a data type. Its serialized form (see get_serialized_size) is plain CDR:
 * the kind as an int, then per kind: string/sequence bound, sequence element type, names,
 * member lists with their flags and labels, nested type codes written out in full.
 */
public class TypeCode {

    public static final TypeCode TC_CHAR = new TypeCode(TCKind.TK_CHAR);
    public static final TypeCode TC_OCTET = new TypeCode(TCKind.TK_OCTET);
    public static final TypeCode TC_BOOLEAN = new TypeCode(TCKind.TK_BOOLEAN);
    public static final TypeCode TC_SHORT = new TypeCode(TCKind.TK_SHORT);
    public static final TypeCode TC_LONG = new TypeCode(TCKind.TK_LONG);
    public static final TypeCode TC_LONGLONG = new TypeCode(TCKind.TK_LONGLONG);
    public static final TypeCode TC_FLOAT = new TypeCode(TCKind.TK_FLOAT);
    public static final TypeCode TC_DOUBLE = new TypeCode(TCKind.TK_DOUBLE);

    private final TCKind kind;
    private String name;
    private int bound;
    /** Sequence element, alias original or union discriminator type. */
    private TypeCode content;
    private boolean isPointer;
    private int defaultIndex;
    private StructMember[] structMembers;
    private UnionMember[] unionMembers;

    private TypeCode(TCKind kind) {
        this.kind = kind;
    }

    /** A bounded string. */
    public TypeCode(TCKind kind, int bound) {
        this(kind);
        if (kind != TCKind.TK_STRING) {
            throw new RETCODE_BAD_PARAMETER("not a string kind: " + kind);
        }
        this.bound = bound;
    }

    /** A bounded sequence of elementType. */
    public TypeCode(int bound, TypeCode elementType) {
        this(TCKind.TK_SEQUENCE);
        this.bound = bound;
        this.content = elementType;
    }

    static TypeCode struct(String name, StructMember[] members) {
        TypeCode tc = new TypeCode(TCKind.TK_STRUCT);
        tc.name = name;
        tc.structMembers = members;
        return tc;
    }

    static TypeCode union(String name, TypeCode discriminatorType, int defaultIndex,
                          UnionMember[] members) {
        TypeCode tc = new TypeCode(TCKind.TK_UNION);
        tc.name = name;
        tc.content = discriminatorType;
        tc.defaultIndex = defaultIndex;
        tc.unionMembers = members;
        return tc;
    }

    static TypeCode alias(String name, TypeCode originalType, boolean isPointer) {
        TypeCode tc = new TypeCode(TCKind.TK_ALIAS);
        tc.name = name;
        tc.content = originalType;
        tc.isPointer = isPointer;
        return tc;
    }

    /** Octets of this type code's serialized form when it starts at the given alignment. */
    public int get_serialized_size(int alignment) {
        return (int) (end(alignment) - alignment);
    }

    /** The alignment just after this type code when it starts at a. */
    private long end(long a) {
        a += CdrPrimitiveType.INT.getMaxSizeSerialized(a);
        switch (kind) {
        case TK_STRING:
            a += CdrPrimitiveType.INT.getMaxSizeSerialized(a);
            break;
        case TK_SEQUENCE:
            a += CdrPrimitiveType.INT.getMaxSizeSerialized(a);
            a = content.end(a);
            break;
        case TK_ALIAS:
            a += CdrPrimitiveType.getStringSerializedSize(a, name);
            a += CdrPrimitiveType.BOOLEAN.getMaxSizeSerialized(a);
            a = content.end(a);
            break;
        case TK_STRUCT:
            a += CdrPrimitiveType.getStringSerializedSize(a, name);
            a += CdrPrimitiveType.INT.getMaxSizeSerialized(a);
            for (StructMember m : structMembers) {
                a += CdrPrimitiveType.getStringSerializedSize(a, m.name);
                a += CdrPrimitiveType.BOOLEAN.getMaxSizeSerialized(a);
                a += CdrPrimitiveType.SHORT.getMaxSizeSerialized(a);
                a += CdrPrimitiveType.BOOLEAN.getMaxSizeSerialized(a);
                a = m.type.end(a);
            }
            break;
        case TK_UNION:
            a += CdrPrimitiveType.getStringSerializedSize(a, name);
            a = content.end(a);
            a += CdrPrimitiveType.INT.getMaxSizeSerialized(a);
            a += CdrPrimitiveType.INT.getMaxSizeSerialized(a);
            for (UnionMember m : unionMembers) {
                a += CdrPrimitiveType.getStringSerializedSize(a, m.name);
                a += CdrPrimitiveType.BOOLEAN.getMaxSizeSerialized(a);
                a += CdrPrimitiveType.INT.getMaxSizeSerialized(a);
                for (int i = 0; i < m.labels.length; i++) {
                    a += CdrPrimitiveType.INT.getMaxSizeSerialized(a);
                }
                a = m.type.end(a);
            }
            break;
        default:
            break;
        }
        return a;
    }
}
