/*
 * Turns this sequence of TypedValue elements into an element-by-element copy of any Sequence while
 * keeping its own element objects. It trims the surplus, overwrites the shared prefix in place and
 * appends new values for the rest. Null source slots stay null.
 */
package com.lornevex.jms.gen;

import com.lornevex.dds.infrastructure.Copyable;
import com.lornevex.dds.util.Sequence;

public final class  TypedValueSeq extends com.lornevex.dds.util.LoanableSequence implements Copyable {

    Sequence _loanedInfoSequence = null;

    public TypedValueSeq() {
        super(com.lornevex.jms.gen.TypedValue.class);
    }

    public TypedValueSeq(int initial_maximum) {
        super(com.lornevex.jms.gen.TypedValue.class,initial_maximum);
    }

    public TypedValueSeq(java.util.Collection elements) {
        super(com.lornevex.jms.gen.TypedValue.class, elements);
    }

    public Object copy_from(Object srcParam) {
        Sequence typedSrc = (Sequence) srcParam;
        int srcSize = typedSrc.size();
        int origSize = size();

        if (getMaximum() < srcSize) {
            setMaximum(srcSize);
        }        

        // Example: four elements here and one in the source keeps only index 0, which the next
        // loop then overwrites.
        if (srcSize < origSize) {
            removeRange(srcSize, origSize);
        }

        for (int i = 0 ; i < origSize && i < srcSize ; ++i) {
            if (typedSrc.get(i) == null) {
                set(i, null);    
            } else {
                // A null slot gets a new TypedValue, which starts on the boolean branch, before
                // copy_from replaces its discriminator and value.
                if (get(i) == null) {
                    set(i, com.lornevex.jms.gen.TypedValue.create());
                }
                set(i, ((Copyable)get(i)).copy_from(typedSrc.get(i)));
            }

        }

        for (int i = origSize ; i < srcSize ; ++i) {
            if (typedSrc.get(i) == null) {
                add(null);    
            } else {
                // The appended element now sits at index i, so set(i, …) fills it from the source
                // element at that same index.
                add(com.lornevex.jms.gen.TypedValue.create());
                set(i, ((Copyable)get(i)).copy_from(typedSrc.get(i)));
            }

        }

        return this;    
    }

}
