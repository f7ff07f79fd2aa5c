// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** A 16-byte global identifier; all zeros means not set. */
public class GUID_t {
    public byte[] value = new byte[16];
}
