/*
 * Builds, once when the class initializes, the type description of a union whose discriminator
 * type is MessageKindTypeCode.VALUE and which has five named branches, each chosen by one label
 * from 0 to 4, and exposes it as VALUE.
 */
package com.lornevex.jms.gen;

import com.lornevex.dds.typecode.TCKind;
import com.lornevex.dds.typecode.TypeCode;
import com.lornevex.dds.typecode.TypeCodeFactory;
import com.lornevex.dds.typecode.UnionMember;

public class BodyTypeCode {
    /**
     * Loading this class also initializes the referenced element and discriminator type codes.
     */
    public static final TypeCode VALUE = getTypeCode();

    private static TypeCode getTypeCode() {
        TypeCode tc = null;

        int i = 0;
        // The array size must equal the number of members filled in below.
        UnionMember[] um = new UnionMember[5];
        um[i] = new UnionMember("dummy",false,new int[] {0}, TypeCode.TC_CHAR);
        ++i;
        um[i] = new UnionMember("bytes",false,new int[] {1}, new TypeCode (20971520,TypeCode.TC_OCTET));
        ++i;
        um[i] = new UnionMember("values",false,new int[] {2}, new TypeCode (255,TypedValueTypeCode.VALUE));
        ++i;
        um[i] = new UnionMember("items",false,new int[] {3}, new TypeCode (255,NameValuePairTypeCode.VALUE));
        ++i;
        um[i] = new UnionMember("text",false,new int[] {4}, new TypeCode (TCKind.TK_STRING,255));
        ++i;

        tc = TypeCodeFactory.TheTypeCodeFactory.create_union_tc(
            "com::rti::jms::gen::Body",
            MessageKindTypeCode.VALUE, -1, um);

        return tc;
    }
}
