// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.typecode;

/** The kinds of type code; only the string kind is named by callers. */
public enum TCKind {
    TK_SHORT, TK_LONG, TK_FLOAT, TK_DOUBLE, TK_BOOLEAN, TK_CHAR, TK_OCTET, TK_STRUCT, TK_UNION,
    TK_STRING, TK_SEQUENCE, TK_ALIAS, TK_LONGLONG
}
