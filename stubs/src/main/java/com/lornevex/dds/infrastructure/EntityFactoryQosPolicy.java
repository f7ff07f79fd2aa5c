// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Whether created entities are enabled at once. */
public class EntityFactoryQosPolicy {
    public boolean autoenable_created_entities = true;
}
