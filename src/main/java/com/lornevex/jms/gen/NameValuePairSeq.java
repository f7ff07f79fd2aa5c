/*
 * Turns this sequence of name/value pairs into an element-by-element copy of another sequence
 * while keeping the element objects it already holds. Extra trailing elements are removed,
 * existing ones are overwritten in place, and missing ones are appended as new pairs.
 */
package com.lornevex.jms.gen;

import com.lornevex.dds.infrastructure.Copyable;
import com.lornevex.dds.util.Sequence;

public final class  NameValuePairSeq extends com.lornevex.dds.util.LoanableSequence implements Copyable {

    Sequence _loanedInfoSequence = null;

    public NameValuePairSeq() {
        super(com.lornevex.jms.gen.NameValuePair.class);
    }

    public NameValuePairSeq(int initial_maximum) {
        super(com.lornevex.jms.gen.NameValuePair.class,initial_maximum);
    }

    public NameValuePairSeq(java.util.Collection elements) {
        super(com.lornevex.jms.gen.NameValuePair.class, elements);
    }

    public Object copy_from(Object srcParam) {
        Sequence typedSrc = (Sequence) srcParam;
        int srcSize = typedSrc.size();
        int origSize = size();

        // The maximum is raised before any append happens.
        if (getMaximum() < srcSize) {
            setMaximum(srcSize);
        }        

        // Example: five elements here and three in the source removes indexes 3 and 4. The next
        // loop then copies indexes 0 to 2, and the append loop does not run.
        if (srcSize < origSize) {
            removeRange(srcSize, origSize);
        }

        // A null source slot becomes null here. Otherwise a null slot is first filled with a new
        // pair and then copied into.
        for (int i = 0 ; i < origSize && i < srcSize ; ++i) {
            if (typedSrc.get(i) == null) {
                set(i, null);    
            } else {
                if (get(i) == null) {
                    set(i, com.lornevex.jms.gen.NameValuePair.create());
                }
                set(i, ((Copyable)get(i)).copy_from(typedSrc.get(i)));
            }

        }

        // Example: two elements here and four in the source appends copies at indexes 2 and 3.
        for (int i = origSize ; i < srcSize ; ++i) {
            if (typedSrc.get(i) == null) {
                add(null);    
            } else {
                add(com.lornevex.jms.gen.NameValuePair.create());
                set(i, ((Copyable)get(i)).copy_from(typedSrc.get(i)));
            }

        }

        return this;    
    }

}
