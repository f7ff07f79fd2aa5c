// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Entity name and role name. */
public class EntityNameQosPolicy {
    public String name = "";
    public String role_name = "";
}
