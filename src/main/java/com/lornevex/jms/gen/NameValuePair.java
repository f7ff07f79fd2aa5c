/*
 * Holds one property entry: a TypedValue and a string name. Equality, hashing and copying all work
 * member by member. copy_from writes into the TypedValue this object already owns rather than
 * replacing it, so any reference held to value stays attached after a copy.
 */
package com.lornevex.jms.gen;

import com.lornevex.dds.cdr.CdrHelper;
import com.lornevex.dds.infrastructure.Copyable;

public class  NameValuePair implements Copyable {

    /**
     * Starts as a new TypedValue, whose constructor selects the boolean branch, so a fresh pair
     * holds false under an empty name.
     */
    public com.lornevex.jms.gen.TypedValue value = (com.lornevex.jms.gen.TypedValue) com.lornevex.jms.gen.TypedValue.create();
    public String name = "";

    public NameValuePair() {

    }
    public NameValuePair (NameValuePair other) {

        this();
        copy_from(other);        
    }

    public static Object create() {
        NameValuePair self;
        self = new NameValuePair();
        return self;

    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if(getClass() != o.getClass()) {
            return false;
        }

        NameValuePair otherObj = (NameValuePair)o;

        if(!value.equals(otherObj.value)) {
            return false;
        }
        if(!name.equals(otherObj.name)) {
            return false;
        }

        return true;
    }

    /**
     * Sum of the two member hashes, so pairs that are equal by equals also hash alike.
     */
    public int hashCode() {
        int result = 0;

        result += value.hashCode();
        result += name.hashCode();

        return result;
    }

    public Object copy_from(Object src) {

        // The cast throws ClassCastException when src is not a NameValuePair.
        NameValuePair typedSrc = (NameValuePair) src;
        NameValuePair typedDst = this;

        typedDst.value = (com.lornevex.jms.gen.TypedValue) typedDst.value.copy_from(typedSrc.value);
        // The name reference is shared; later edits cannot leak across, since Java strings are
        // immutable.
        typedDst.name  = typedSrc.name;

        return this;
    }

    public String toString(){
        return toString("", 0);
    }    
    public String toString(String desc, int indent) {
        StringBuffer strBuffer = new StringBuffer();        

        if (desc != null) {
            CdrHelper.printIndent(strBuffer, indent);
            strBuffer.append(desc).append(":\n");
        }

        // The value is printed one level deeper than the header under the label "value ", and the
        // name follows at that same depth.
        strBuffer.append(value.toString("value ", indent+1));

        CdrHelper.printIndent(strBuffer, indent+1);        
        strBuffer.append("name: ").append(name).append("\n");        
        return strBuffer.toString();
    }

}
