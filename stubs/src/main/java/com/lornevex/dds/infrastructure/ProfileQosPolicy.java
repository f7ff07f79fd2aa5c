// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Where the factory reads QoS profiles from. */
public class ProfileQosPolicy {
    public StringSeq string_profile = new StringSeq();
    public boolean ignore_user_profile;
    public boolean ignore_environment_profile;
    public boolean ignore_resource_profile;
}
