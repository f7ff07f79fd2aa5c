// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import com.lornevex.dds.infrastructure.Condition;

/** A condition on a reader's samples (the stand-in never creates one). */
public interface ReadCondition extends Condition {
}
