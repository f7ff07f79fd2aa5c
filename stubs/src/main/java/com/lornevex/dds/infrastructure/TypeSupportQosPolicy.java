// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Opaque data handed to the type plugin; null by default. */
public class TypeSupportQosPolicy {
    public Object plugin_data;
}
