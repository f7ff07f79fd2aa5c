// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

import java.util.ArrayList;

/** An unbounded sequence of strings. */
public class StringSeq extends ArrayList<String> implements Copyable {

    public StringSeq() {
    }

    public Object copy_from(Object src) {
        StringSeq other = (StringSeq) src;
        if (other != this) {
            clear();
            addAll(other);
        }
        return this;
    }
}
