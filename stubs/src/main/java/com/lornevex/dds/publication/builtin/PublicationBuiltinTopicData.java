// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication.builtin;

import com.lornevex.dds.infrastructure.GUID_t;
import com.lornevex.dds.infrastructure.LifespanQosPolicy;

/** What a reader knows about a matched publication. */
public class PublicationBuiltinTopicData {

    public LifespanQosPolicy lifespan = new LifespanQosPolicy();
    public GUID_t virtual_guid = new GUID_t();

    public PublicationBuiltinTopicData() {
    }
}
