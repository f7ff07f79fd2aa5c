package com.lornevex.jms.gen;

import com.lornevex.dds.infrastructure.Copyable;
import com.lornevex.dds.util.LoanableSequence;
import com.lornevex.dds.util.Sequence;

import java.util.Collection;

public final class JmsMessageSeq extends LoanableSequence implements Copyable {

   Sequence _loanedInfoSequence = null;

    /**
     * Create a Sequence of  JmsMessage's with 0 elements.
     */
    public JmsMessageSeq() {
        super( JmsMessage.class);
    }

    /**
     * Create a Sequence of  JmsMessage's.
     *
     * @param initialMaximum the initial desired maximum number of elements
     */
    public JmsMessageSeq(int initialMaximum) {
        super( JmsMessage.class, initialMaximum);
    }

    /**
     * Create a Sequence of  JmsMessage's with the elements
     * taken from the input java Collection.
     *
     * @param elements a Collection of Object as specified above
     */
    public JmsMessageSeq(Collection elements) {
        super( JmsMessage.class, elements);
    }

    /**
     * Copies the value of the given sequence into this
     * sequence.
     * @param src The sequence to copy into this sequence.
     * @return this sequence.
     */

    public Object copy_from(Object src) {

        Sequence typedSrc = (Sequence) src;
        int srcSize = typedSrc.size();
        int origSize = this.size();

        if (this.getMaximum() < srcSize) {
            this.setMaximum(srcSize);
        }

        if (srcSize < origSize) {
            this.removeRange(srcSize, origSize);
        }

        for (int i = 0; i < origSize && i < srcSize; i++) {
            if (typedSrc.get(i) == null) {
                this.set(i, null);
            } else {
                if (this.get(i) == null) {
                    this.set(i,  JmsMessage.create());
                }
                this.set(i, ((Copyable)this.get(i)).copy_from(typedSrc.get(i)));
            }
        }

        for (int i = origSize; i < srcSize; ++i) {
            if (typedSrc.get(i) == null) {
                this.add(null);
            } else {
                this.add( JmsMessage.create());
                this.set(i, ((Copyable)this.get(i)).copy_from(typedSrc.get(i)));
            }
        }

        return this;
    }

}
