// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import java.util.ArrayList;

/** The infos that go with the samples of a read or take, index for index. */
public class SampleInfoSeq extends ArrayList<SampleInfo> {

    public SampleInfoSeq() {
    }
}
