// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Common supertype of the communication status classes; their public fields hold the values. */
public abstract class Status {

    /** Copies every public field of src (same class) into this status; handles are copied by value. */
    public Object copy_from(Object src) {
        if (src.getClass() != getClass()) {
            throw new RETCODE_BAD_PARAMETER("cannot copy " + src.getClass().getName()
                + " into " + getClass().getName());
        }
        try {
            for (Field f : getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                if (f.getType() == InstanceHandle_t.class) {
                    ((InstanceHandle_t) f.get(this)).copy_from(f.get(src));
                } else {
                    f.set(this, f.get(src));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
