// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The base of the generated sample sequences: an ArrayList whose maximum is at least its size
 * and can be raised ahead of time. Equality compares the elements.
 */
public abstract class LoanableSequence extends ArrayList<Object> implements Sequence {

    private int maximum;

    protected LoanableSequence(Class elementType) {
    }

    protected LoanableSequence(Class elementType, int initialMaximum) {
        setMaximum(initialMaximum);
    }

    protected LoanableSequence(Class elementType, Collection elements) {
        super(elements);
    }

    public int getMaximum() {
        return Math.max(maximum, size());
    }

    public void setMaximum(int max) {
        if (max < size()) {
            throw new IllegalArgumentException("maximum " + max + " below size " + size());
        }
        ensureCapacity(max);
        maximum = max;
    }
}
