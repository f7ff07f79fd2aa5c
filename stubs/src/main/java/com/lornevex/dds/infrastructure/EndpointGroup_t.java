// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Names a group of endpoints (a durable subscription) and how many of them must acknowledge. */
public class EndpointGroup_t {

    public String role_name;
    public int quorum_count;

    public EndpointGroup_t() {
    }

    public EndpointGroup_t(String role_name, int quorum_count) {
        this.role_name = role_name;
        this.quorum_count = quorum_count;
    }
}
