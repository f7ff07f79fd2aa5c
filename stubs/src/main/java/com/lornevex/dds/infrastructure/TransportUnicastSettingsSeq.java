// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

import java.util.ArrayList;

/** Ordered sequence of {@link TransportUnicastSettings_t}. */
public class TransportUnicastSettingsSeq extends ArrayList<TransportUnicastSettings_t> {
}
