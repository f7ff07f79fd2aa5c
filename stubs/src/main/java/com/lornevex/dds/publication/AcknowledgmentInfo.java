// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

/** Parameter type of DataWriterListener.on_application_acknowledgment (never delivered by the stand-in). */
public class AcknowledgmentInfo {
}
