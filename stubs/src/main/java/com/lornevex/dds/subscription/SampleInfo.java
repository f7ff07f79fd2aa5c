// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import com.lornevex.dds.infrastructure.Copyable;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.SequenceNumber_t;
import com.lornevex.dds.infrastructure.Time_t;

/** What the reader knows about one sample it hands out. */
public class SampleInfo implements Copyable {

    /** Sample states. */
    public static final int READ_SAMPLE_STATE = 1 << 0;
    public static final int NOT_READ_SAMPLE_STATE = 1 << 1;
    /** View states. */
    public static final int NEW_VIEW_STATE = 1 << 0;
    public static final int NOT_NEW_VIEW_STATE = 1 << 1;
    /** Instance states. */
    public static final int ALIVE_INSTANCE_STATE = 1 << 0;

    /**
     * Only the alive instance state is defined in this stub; the DDS API also has the
     * not-alive-disposed and not-alive-no-writers instance states.
     */
    public int sample_state;
    public int view_state;
    public int instance_state;
    public Time_t source_timestamp = new Time_t();
    public Time_t reception_timestamp = new Time_t();
    public InstanceHandle_t instance_handle = new InstanceHandle_t();
    public InstanceHandle_t publication_handle = new InstanceHandle_t();
    public SequenceNumber_t publication_sequence_number = new SequenceNumber_t();
    public boolean valid_data;

    public SampleInfo() {
    }

    public Object copy_from(Object src) {
        SampleInfo s = (SampleInfo) src;
        sample_state = s.sample_state;
        view_state = s.view_state;
        instance_state = s.instance_state;
        source_timestamp.copy_from(s.source_timestamp);
        reception_timestamp.copy_from(s.reception_timestamp);
        instance_handle.copy_from(s.instance_handle);
        publication_handle.copy_from(s.publication_handle);
        publication_sequence_number.copy_from(s.publication_sequence_number);
        valid_data = s.valid_data;
        return this;
    }
}
