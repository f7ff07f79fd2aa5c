/*
 * Builds an alias type code over the char type code once, during class initialization, and exposes
 * it as VALUE.
 */
package com.lornevex.jms.gen;

public class ValueKindTypeCode {

    public static final com.lornevex.dds.typecode.TypeCode VALUE = getTypeCode();

    private static com.lornevex.dds.typecode.TypeCode getTypeCode() {
        com.lornevex.dds.typecode.TypeCode tc = null;

        tc = 
        com.lornevex.dds.typecode.TypeCodeFactory.TheTypeCodeFactory.create_alias_tc(
            "", com.lornevex.dds.typecode.TypeCode.TC_CHAR, false);

        return tc;

    }

}
