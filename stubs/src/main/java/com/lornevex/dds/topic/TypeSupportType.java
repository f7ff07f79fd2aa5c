// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

/** Whether a generated type is a struct or a union. */
public enum TypeSupportType {
    TST_STRUCT, TST_UNION
}
