// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

/** Listener type of a publisher (the stand-in accepts only null). */
public interface PublisherListener extends DataWriterListener {
}
