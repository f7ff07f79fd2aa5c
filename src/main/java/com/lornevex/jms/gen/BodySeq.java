package com.lornevex.jms.gen;

import com.lornevex.dds.infrastructure.Copyable;
import com.lornevex.dds.util.LoanableSequence;
import com.lornevex.dds.util.Sequence;

import java.util.Collection;

public final class BodySeq extends LoanableSequence implements Copyable {
    public BodySeq() {
        super(Body.class);
    }

    public BodySeq(int initialMaximum) {
        super(Body.class, initialMaximum);
    }

    public BodySeq(Collection elements) {
        super(Body.class, elements);
    }

    public Object copy_from(Object src) {

        Sequence typedSrc = (Sequence) src;
        int srcSize = typedSrc.size();
        int origSize = size();

        // Allocate sufficient space.

        if(getMaximum() < srcSize) {
            // Grows capacity once up front so the appends below stay within the maximum.
            setMaximum(srcSize);
        }

        // Destroy any existing elements that we will not use in the new
        // sequence:

        if(srcSize < origSize) {
            // Drops surplus tail elements first, so the loop below only visits indices both
            // sequences share.
            removeRange(srcSize, origSize);
        }

        // Copy all existing elements that we can reuse in the new sequence:
        for(int i = 0; (i < origSize) && (i < srcSize); ++i) {
            if(typedSrc.get(i) == null) {
                set(i, null);
            } else {
                // Reuses the existing Body where present; a fresh one is made only for a null
                // slot.
                if(get(i) == null) {
                    set(i, Body.create());
                }
                set(i, ((Copyable) get(i)).copy_from(typedSrc.get(i)));
            }
        }

        // Create and copy any new elements needed for the new sequence size:

        for(int i = origSize; i<srcSize; ++i) {
            // A null source element stays null here rather than becoming an empty Body.
            if(typedSrc.get(i) == null) {
                add(null);
            } else {
                add(Body.create());
                set(i, ((Copyable) get(i)).copy_from(typedSrc.get(i)));
            }
        }

        return this;
    }
    Sequence _loanedInfoSequence = null;
}
