// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.util;

/** Base class of the generated unions; the discriminator lives in the subclasses. */
public abstract class Union {

    protected Union() {
    }
}
