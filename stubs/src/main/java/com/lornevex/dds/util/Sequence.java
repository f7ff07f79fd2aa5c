// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.util;

import java.util.List;

/** A list of samples with a maximum (a capacity that grows on demand). */
public interface Sequence extends List<Object> {

    int getMaximum();

    void setMaximum(int max);
}
