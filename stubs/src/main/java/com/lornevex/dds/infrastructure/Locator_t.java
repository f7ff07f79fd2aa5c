// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Passed through listener and acknowledgment calls; the project reads nothing from it. */
public class Locator_t {

    public Locator_t() {
    }
}
