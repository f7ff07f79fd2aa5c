/*
 * Holds one value of ten possible kinds as a discriminated union: _d records which kind is active,
 * and a separate field stores each kind. Each setter writes _d along with its field. Each getter
 * checks _d first and throws RETCODE_ILLEGAL_OPERATION on a mismatch, so a value can only be read
 * back as the kind last set. Inactive fields keep stale contents, and equals, hashCode, copy_from
 * and toString look only at the field that _d selects. The labels 1 to 10 must stay aligned with
 * those declared in TypedValueTypeCode.
 */
package com.lornevex.jms.gen;

import com.lornevex.dds.cdr.CdrHelper;
import com.lornevex.dds.infrastructure.Copyable;
import com.lornevex.dds.infrastructure.RETCODE_ILLEGAL_OPERATION;
import com.lornevex.dds.util.Union;

public class  TypedValue extends Union implements Copyable {

    /**
     * Active branch: 1 boolean, 2 byte, 3 bytes, 4 char, 5 double, 6 float, 7 int, 8 long, 9
     * short, 10 string. Any other value leaves no member active.
     */
    public char _d = 0;
    /**
     * Allocated up front, so copy_from can copy into this same sequence instead of taking the
     * source's.
     */
    public com.lornevex.dds.infrastructure.ByteSeq bytesValue = new com.lornevex.dds.infrastructure.ByteSeq();

    /**
     * Computed once when the class loads; with labels 1 to 10 claimed, its value is 0.
     */
    private static final char _default = com.lornevex.jms.gen.TypedValue.getDefaultDiscriminator();
    public boolean booleanValue;
    public byte byteValue;
    public char charValue;
    public double doubleValue;
    public float floatValue;
    public int intValue;
    public long longValue;
    public short shortValue;
    public String stringValue = "";

    /**
     * Starts on the boolean branch, so a new value reads back as false instead of throwing.
     */
    public TypedValue() {

        _d = 1;
    }
    public TypedValue (TypedValue other) {

        this();
        copy_from(other);        
    }

    public static Object create() {
        TypedValue self;
        self = new TypedValue();
        return self;

    }

    /* Returns the first discriminator value not claimed by any member label. */
    public static char getDefaultDiscriminator() {

        char i;     
        // Scans upward from 0 and stops at the first value that is not a label. Since 0 is not a
        // label, the loop ends at once and returns 0; it would reach 0xFFFF only if every lower
        // value were claimed.
        for (i = 0 ;
        (i < 0xFFFF) &&
        ((i == 1) ||
        (i == 2) ||
        (i == 3) ||
        (i == 4) ||
        (i == 5) ||
        (i == 6) ||
        (i == 7) ||
        (i == 8) ||
        (i == 9) ||
        (i == 10)) ; i++);

        return i;

    }

    public char discriminator() {

        return _d;
    }
    /**
     * Each verify method accepts only its own label and throws for any other. Example: after
     * intValue(5) sets _d to 7, calling booleanValue() reaches this check with 7 and throws.
     */
    private void verifybooleanValue(char discriminator) {


        if(((discriminator == 1))) {
            return;
        } else {
            throw new RETCODE_ILLEGAL_OPERATION();
        }
    }

    public boolean booleanValue(){
        verifybooleanValue(_d);

        return booleanValue; 
    }

    /**
     * Switching branches never clears the field that was active before; that field is simply
     * ignored from then on.
     */
    public void booleanValue(boolean value){
        _d = 1;
        booleanValue = value; 
    }
    private void verifybyteValue(char discriminator) {


        if(((discriminator == 2))) {
            return;
        } else {
            throw new RETCODE_ILLEGAL_OPERATION();
        }
    }

    public byte byteValue(){
        verifybyteValue(_d);

        return byteValue; 
    }

    public void byteValue(byte value){
        _d = 2;
        byteValue = value; 
    }
    private void verifybytesValue(char discriminator) {


        if(((discriminator == 3))) {
            return;
        } else {
            throw new RETCODE_ILLEGAL_OPERATION();
        }
    }

    /**
     * Returns the stored sequence itself, so changes the caller makes to it alter this union's
     * bytes.
     */
    public com.lornevex.dds.infrastructure.ByteSeq bytesValue(){
        verifybytesValue(_d);

        return bytesValue; 
    }

    /**
     * Stores the caller's sequence reference, so later changes through either reference are seen
     * by both.
     */
    public void bytesValue(com.lornevex.dds.infrastructure.ByteSeq value){
        _d = 3;
        bytesValue = value; 
    }
    private void verifycharValue(char discriminator) {


        if(((discriminator == 4))) {
            return;
        } else {
            throw new RETCODE_ILLEGAL_OPERATION();
        }
    }

    public char charValue(){
        verifycharValue(_d);

        return charValue; 
    }

    public void charValue(char value){
        _d = 4;
        charValue = value; 
    }
    private void verifydoubleValue(char discriminator) {


        if(((discriminator == 5))) {
            return;
        } else {
            throw new RETCODE_ILLEGAL_OPERATION();
        }
    }

    public double doubleValue(){
        verifydoubleValue(_d);

        return doubleValue; 
    }

    public void doubleValue(double value){
        _d = 5;
        doubleValue = value; 
    }
    private void verifyfloatValue(char discriminator) {


        if(((discriminator == 6))) {
            return;
        } else {
            throw new RETCODE_ILLEGAL_OPERATION();
        }
    }

    public float floatValue(){
        verifyfloatValue(_d);

        return floatValue; 
    }

    public void floatValue(float value){
        _d = 6;
        floatValue = value; 
    }
    private void verifyintValue(char discriminator) {


        if(((discriminator == 7))) {
            return;
        } else {
            throw new RETCODE_ILLEGAL_OPERATION();
        }
    }

    public int intValue(){
        verifyintValue(_d);

        return intValue; 
    }

    public void intValue(int value){
        _d = 7;
        intValue = value; 
    }
    private void verifylongValue(char discriminator) {


        if(((discriminator == 8))) {
            return;
        } else {
            throw new RETCODE_ILLEGAL_OPERATION();
        }
    }

    public long longValue(){
        verifylongValue(_d);

        return longValue; 
    }

    public void longValue(long value){
        _d = 8;
        longValue = value; 
    }
    private void verifyshortValue(char discriminator) {


        if(((discriminator == 9))) {
            return;
        } else {
            throw new RETCODE_ILLEGAL_OPERATION();
        }
    }

    public short shortValue(){
        verifyshortValue(_d);

        return shortValue; 
    }

    public void shortValue(short value){
        _d = 9;
        shortValue = value; 
    }
    private void verifystringValue(char discriminator) {


        if(((discriminator == 10))) {
            return;
        } else {
            throw new RETCODE_ILLEGAL_OPERATION();
        }
    }

    public String stringValue(){
        verifystringValue(_d);

        return stringValue; 
    }

    public void stringValue(String value){
        _d = 10;
        stringValue = value; 
    }

    /**
     * Rejects every member label, so __default(char) can only select a discriminator that no
     * getter accepts.
     */
    private void verifyDefault(char discriminator) {


        if((((discriminator == 1)) ||
        ((discriminator == 2)) ||
        ((discriminator == 3)) ||
        ((discriminator == 4)) ||
        ((discriminator == 5)) ||
        ((discriminator == 6)) ||
        ((discriminator == 7)) ||
        ((discriminator == 8)) ||
        ((discriminator == 9)) ||
        ((discriminator == 10))) )        {
            throw new RETCODE_ILLEGAL_OPERATION();
        } 
    }
    /**
     * Example: __default((char) 11) succeeds and leaves every getter throwing, while
     * __default((char) 3) throws.
     */
    public void __default(char discriminator) {
        verifyDefault(discriminator);
        _d = discriminator;
    }
    /**
     * Uses the precomputed _default, which is 0 with the current labels; the guard fires only when
     * the scan found no free value.
     */
    public void __default() {

        if (_default == 0xFFFF) {
            throw new RETCODE_ILLEGAL_OPERATION();
        }
        _d = _default;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if(getClass() != o.getClass()) {
            return false;
        }

        TypedValue otherObj = (TypedValue)o;

        // Different discriminators make two values unequal even when their stored fields match.
        // When both share a discriminator outside 1 to 10, they are equal, because no branch
        // compares anything.
        if(_d != otherObj._d) {
            return false;
        }
        if(otherObj._d == 1) {
            if(booleanValue != otherObj.booleanValue) {
                return false;
            }
        } else if(otherObj._d == 2) {
            if(byteValue != otherObj.byteValue) {
                return false;
            }
        } else if(otherObj._d == 3) {
            if(!bytesValue.equals(otherObj.bytesValue)) {
                return false;
            }
        } else if(otherObj._d == 4) {
            if(charValue != otherObj.charValue) {
                return false;
            }
        } else if(otherObj._d == 5) {
            // Uses primitive !=, so a NaN value never equals another NaN, while 0.0 and -0.0
            // compare equal.
            if(doubleValue != otherObj.doubleValue) {
                return false;
            }
        } else if(otherObj._d == 6) {
            if(floatValue != otherObj.floatValue) {
                return false;
            }
        } else if(otherObj._d == 7) {
            if(intValue != otherObj.intValue) {
                return false;
            }
        } else if(otherObj._d == 8) {
            if(longValue != otherObj.longValue) {
                return false;
            }
        } else if(otherObj._d == 9) {
            if(shortValue != otherObj.shortValue) {
                return false;
            }
        } else if(otherObj._d == 10) {
            if(!stringValue.equals(otherObj.stringValue)) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        int result = 0;

        // Only the active field contributes, and a discriminator outside 1 to 10 hashes to 0.
        if(_d == 1) {

            result += booleanValue ? 1 : 0;
        } else if(_d == 2) {

            result += byteValue;
        } else if(_d == 3) {

            result += bytesValue.hashCode();
        } else if(_d == 4) {

            result += charValue;
        } else if(_d == 5) {

            // The cast truncates toward zero, so 1.2 and 1.9 both hash as 1; equal values still
            // hash alike.
            result += (int) doubleValue;
        } else if(_d == 6) {

            result += (int) floatValue;
        } else if(_d == 7) {

            result += intValue;
        } else if(_d == 8) {

            // The cast keeps only the low 32 bits, so 1L and 4294967297L hash alike.
            result += (int) longValue;
        } else if(_d == 9) {

            result += shortValue;
        } else if(_d == 10) {

            result += stringValue.hashCode();
        }

        return result;
    }

    public Object copy_from(Object other_obj) {

        TypedValue typedSrc = (TypedValue) other_obj;
        TypedValue typedDst = this;

        // The discriminator must be copied first, because the branch below tests this object's _d
        // and that must already match the source's.
        typedDst._d = typedSrc._d;

        if(_d  == 1) {
            typedDst.booleanValue  = typedSrc.booleanValue;
        } else if(_d  == 2) {
            typedDst.byteValue  = typedSrc.byteValue;
        } else if(_d  == 3) {
            // Copies through the ByteSeq's own copy_from into the sequence this object already
            // holds, instead of taking the source's reference.
            typedDst.bytesValue.copy_from(typedSrc.bytesValue);
        } else if(_d  == 4) {
            typedDst.charValue  = typedSrc.charValue;
        } else if(_d  == 5) {
            typedDst.doubleValue  = typedSrc.doubleValue;
        } else if(_d  == 6) {
            typedDst.floatValue  = typedSrc.floatValue;
        } else if(_d  == 7) {
            typedDst.intValue  = typedSrc.intValue;
        } else if(_d  == 8) {
            typedDst.longValue  = typedSrc.longValue;
        } else if(_d  == 9) {
            typedDst.shortValue  = typedSrc.shortValue;
        } else if(_d  == 10) {
            // The string reference is shared; later edits cannot leak across, since Java strings
            // are immutable.
            typedDst.stringValue  = typedSrc.stringValue;
        }

        return this;
    }

    public String toString(){
        // Passes an empty, non-null description, so the output still starts with a header line
        // that ends in a colon.
        return toString("", 0);
    }    
    public String toString(String desc, int indent) {
        StringBuffer strBuffer = new StringBuffer();           

        if (desc != null) {
            CdrHelper.printIndent(strBuffer, indent);
            strBuffer.append(desc).append(":\n");
        }

        CdrHelper.printIndent(strBuffer, indent+1);        
        // The discriminator is a char, so append writes it as a character, not as a number; label
        // 1 prints as the control character U+0001.
        strBuffer.append("_d: ").append(_d).append("\n");

        if (_d == 1) {
            CdrHelper.printIndent(strBuffer, indent+1);            
            strBuffer.append("booleanValue: ").append(booleanValue).append("\n");
        } else if (_d == 2) {
            CdrHelper.printIndent(strBuffer, indent+1);            
            strBuffer.append("byteValue: ").append(byteValue).append("\n");
        } else if (_d == 3) {

            CdrHelper.printIndent(strBuffer, indent+1);
            strBuffer.append("bytesValue: ");

            // Elements go on one line separated by ", "; an empty sequence leaves only the label.
            for (int index = 0 ; index < bytesValue.size() ; ++index) {
                if (index != 0) strBuffer.append(", ");
                strBuffer.append(bytesValue.get(index));
            }            
            strBuffer.append("\n");

        } else if (_d == 4) {
            CdrHelper.printIndent(strBuffer, indent+1);            
            strBuffer.append("charValue: ").append(charValue).append("\n");
        } else if (_d == 5) {
            CdrHelper.printIndent(strBuffer, indent+1);            
            strBuffer.append("doubleValue: ").append(doubleValue).append("\n");
        } else if (_d == 6) {
            CdrHelper.printIndent(strBuffer, indent+1);            
            strBuffer.append("floatValue: ").append(floatValue).append("\n");
        } else if (_d == 7) {
            CdrHelper.printIndent(strBuffer, indent+1);            
            strBuffer.append("intValue: ").append(intValue).append("\n");
        } else if (_d == 8) {
            CdrHelper.printIndent(strBuffer, indent+1);            
            strBuffer.append("longValue: ").append(longValue).append("\n");
        } else if (_d == 9) {
            CdrHelper.printIndent(strBuffer, indent+1);            
            strBuffer.append("shortValue: ").append(shortValue).append("\n");
        } else if (_d == 10) {
            CdrHelper.printIndent(strBuffer, indent+1);            
            strBuffer.append("stringValue: ").append(stringValue).append("\n");
        }

        return strBuffer.toString();
    }

}
