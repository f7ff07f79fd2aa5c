// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.Status;

/** A matched writer became alive or not alive. */
public class LivelinessChangedStatus extends Status {

    public int alive_count;
    public int not_alive_count;
    public int alive_count_change;
    public int not_alive_count_change;
    public InstanceHandle_t last_publication_handle = new InstanceHandle_t();

    public LivelinessChangedStatus() {
    }
}
