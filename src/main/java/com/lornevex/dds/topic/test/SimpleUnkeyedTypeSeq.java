package com.lornevex.dds.topic.test;

import com.lornevex.dds.util.LoanableSequence;

/**
 * A sequence of SimpleUnkeyedType samples, the sample list a consumer of the custom type takes
 * into.
 */
public final class SimpleUnkeyedTypeSeq extends LoanableSequence {

    /**
     * Create a Sequence of SimpleUnkeyedType's with 0 elements.
     */
    public SimpleUnkeyedTypeSeq() {
        super(SimpleUnkeyedType.class);
    }
}
