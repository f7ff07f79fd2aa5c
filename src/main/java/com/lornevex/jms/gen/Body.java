package com.lornevex.jms.gen;

import com.lornevex.dds.cdr.CdrHelper;
import com.lornevex.dds.infrastructure.ByteSeq;
import com.lornevex.dds.infrastructure.Copyable;
import com.lornevex.dds.infrastructure.RETCODE_ILLEGAL_OPERATION;
import com.lornevex.dds.util.Union;

/**
 * Declaration of the types of the different bodies.
 *
 */
public class Body extends Union implements Copyable {
    public Body() {
        _d = '\u0000';
    }

    public Body(Body other) {
        this();
        copy_from(other);
    }

    public static Object create() {
        return new Body();
    }

    public static char getDefaultDiscriminator() {
        char i = 0;

        for (i = 0; i < 0xffff; i++) {
            if (('\u0000' == i)) {
                continue;
            }
            if (('\u0001' == i)) {
                continue;
            }
            if (('\u0002' == i)) {
                continue;
            }
            if (('\u0003' == i)) {
                continue;
            }
            if (('\u0004' == i)) {
                continue;
            }
            if (('\u0005' == i)) {
                continue;
            }
            return i;
        }

        return i;
    }
    public char _d;

    public char discriminator() {
        return _d;
    }

    private void verifydummy(char discriminator) {
        if ((discriminator != '\u0000')) {
            throw (new RETCODE_ILLEGAL_OPERATION());
        }
    }
    public char dummy;

    public char dummy() {
        verifydummy(_d);
        return this.dummy;
    }

    public void dummy(char value) {
        _d = '\u0000';
        this.dummy = value;
    }

    private void verifybytes(char discriminator) {
        if ((discriminator != '\u0001')) {
            throw (new RETCODE_ILLEGAL_OPERATION());
        }
    }
    public ByteSeq bytes = new ByteSeq();

    public ByteSeq bytes() {
        verifybytes(_d);
        return this.bytes;
    }

    public void bytes(ByteSeq value) {
        _d = '\u0001';
        this.bytes = value;
    }

    private void verifyvalues(char discriminator) {
        if ((discriminator != '\u0002')) {
            throw (new RETCODE_ILLEGAL_OPERATION());
        }
    }
    public TypedValueSeq values = new TypedValueSeq();

    public TypedValueSeq values() {
        verifyvalues(_d);
        return this.values;
    }

    public void values(TypedValueSeq value) {
        _d = '\u0002';
        this.values = value;
    }

    private void verifyitems(char discriminator) {
        if ((discriminator != '\u0003')) {
            throw (new RETCODE_ILLEGAL_OPERATION());
        }
    }
    public NameValuePairSeq items = new NameValuePairSeq();

    public NameValuePairSeq items() {
        verifyitems(_d);
        return this.items;
    }

    public void items(NameValuePairSeq value) {
        _d = '\u0003';
        this.items = value;
    }

    private void verifytext(char discriminator) {
        if ((discriminator != '\u0004')) {
            throw (new RETCODE_ILLEGAL_OPERATION());
        }
    }
    public String text = "";

    public String text() {
        verifytext(_d);
        return this.text;
    }

    public void text(String value) {
        _d = '\u0004';
        this.text = value;
    }

    private void verifyobject(char discriminator) {
        if ((discriminator != '\u0005')) {
            throw (new RETCODE_ILLEGAL_OPERATION());
        }
    }
    public ByteSeq object = new ByteSeq();

    public ByteSeq object() {
        verifyobject(_d);
        return this.object;
    }

    public void object(ByteSeq value) {
        _d = '\u0005';
        this.object = value;
    }

    // Only discriminators that select none of the named members are accepted.
    private void verifyDefault(char discriminator) {
        if ((discriminator != '\u0000') && (discriminator != '\u0001')
                && (discriminator != '\u0002') && (discriminator != '\u0003')
                && (discriminator != '\u0004') && (discriminator != '\u0005')) {
            return;
        }
        throw (new RETCODE_ILLEGAL_OPERATION());
    }

    public void __default(char discriminator) {
        verifyDefault(discriminator);
        _d = discriminator;
    }

    public void __default() {
        if (_default == '\uffff') {
            throw (new RETCODE_ILLEGAL_OPERATION());
        } else {
            _d = _default;
        }
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        Body otherObj = (Body) o;

        if (_d != otherObj._d) {
            return false;
        }

        if (otherObj._d == '\u0000') {
            if (!(dummy == otherObj.dummy)) {
                return false;
            }
        } else if (otherObj._d == '\u0001') {
            if (!bytes.equals(otherObj.bytes)) {
                return false;
            }
        } else if (otherObj._d == '\u0002') {
            if (!values.equals(otherObj.values)) {
                return false;
            }
        } else if (otherObj._d == '\u0003') {
            if (!items.equals(otherObj.items)) {
                return false;
            }
        } else if (otherObj._d == '\u0004') {
            if (!text.equals(otherObj.text)) {
                return false;
            }
        } else if (otherObj._d == '\u0005') {
            if (!object.equals(otherObj.object)) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        int result = 0;

        if ((_d) == '\u0000') {
            result += Character.valueOf(dummy).hashCode();
        } else if ((_d) == '\u0001') {
            result += bytes.hashCode();
        } else if ((_d) == '\u0002') {
            result += values.hashCode();
        } else if ((_d) == '\u0003') {
            result += items.hashCode();
        } else if ((_d) == '\u0004') {
            result += text.hashCode();
        } else if ((_d) == '\u0005') {
            result += object.hashCode();
        }

        return result;
    }

    public Object copy_from(Object other) {

        Body typedSrc = (Body) other;
        Body typedDst = this;

        typedDst._d = typedSrc._d;
        if ((_d) == '\u0000') {
            typedDst.dummy = typedSrc.dummy;
        } else if ((_d) == '\u0001') {
            ((Copyable) typedDst.bytes).copy_from(typedSrc.bytes);
        } else if ((_d) == '\u0002') {
            ((Copyable) typedDst.values).copy_from(typedSrc.values);
        } else if ((_d) == '\u0003') {
            ((Copyable) typedDst.items).copy_from(typedSrc.items);
        } else if ((_d) == '\u0004') {
            typedDst.text = typedSrc.text;
        } else if ((_d) == '\u0005') {
            ((Copyable) typedDst.object).copy_from(typedSrc.object);
        }

        return this;
    }

    public String toString() {
        return toString("", 0);
    }

    public String toString(String desc, int indent) {
        StringBuffer strBuffer = new StringBuffer();

        if (desc != null) {
            CdrHelper.printIndent(strBuffer, indent);
            strBuffer.append(desc).append(":\n");
        }

        CdrHelper.printIndent(strBuffer, indent + 1);
        strBuffer.append("_d: ").append(_d).append("\n");

        if (_d == '\u0000') {
            CdrHelper.printIndent(strBuffer, indent + 1);
            strBuffer.append("dummy: ").append(dummy).append("\n");
        } else if (_d == '\u0001') {
            CdrHelper.printIndent(strBuffer, indent + 1);
            strBuffer.append("bytes: ");
            for (int i__ = 0; i__ < bytes.size(); ++i__) {
                if (i__ != 0) {
                    strBuffer.append(", ");
                }
                strBuffer.append(bytes.get(i__));
            }
            strBuffer.append("\n");
        } else if (_d == '\u0002') {
            CdrHelper.printIndent(strBuffer, indent + 1);
            strBuffer.append("values:\n");
            for (int i__ = 0; i__ < values.size(); ++i__) {
                strBuffer.append(((TypedValue) values.
                        get(i__)).toString(Integer.toString(i__),
                        indent + 2));
            }
        } else if (_d == '\u0003') {
            CdrHelper.printIndent(strBuffer, indent + 1);
            strBuffer.append("items:\n");
            for (int i__ = 0; i__ < items.size(); ++i__) {
                strBuffer.append(((NameValuePair) items.
                        get(i__)).toString(Integer.toString(i__),
                        indent + 2));
            }
        } else if (_d == '\u0004') {
            CdrHelper.printIndent(strBuffer, indent + 1);
            strBuffer.append("text: ").append(text).append("\n");
        } else if (_d == '\u0005') {
            CdrHelper.printIndent(strBuffer, indent + 1);
            strBuffer.append("object: ");
            for (int i__ = 0; i__ < object.size(); ++i__) {
                if (i__ != 0) {
                    strBuffer.append(", ");
                }
                strBuffer.append(object.get(i__));
            }
            strBuffer.append("\n");
        }

        return strBuffer.toString();
    }
    private static final char _default = getDefaultDiscriminator();
}
