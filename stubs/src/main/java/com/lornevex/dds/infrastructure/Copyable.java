// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** A value that can overwrite itself with a deep copy of another of its kind. */
public interface Copyable {

    /** Copies src into this object and returns this object. */
    Object copy_from(Object src);
}
