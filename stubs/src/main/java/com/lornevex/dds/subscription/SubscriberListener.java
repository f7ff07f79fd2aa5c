// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

/** Listener type of a subscriber (the stand-in accepts only null). */
public interface SubscriberListener extends DataReaderListener {
}
