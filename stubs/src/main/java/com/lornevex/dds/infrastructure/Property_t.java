// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** One name/value property. */
public class Property_t {
    public String name = "";
    public String value = "";
    public boolean propagate;
}
