/*
 * Builds a TypeCode that aliases the char type under a scoped name, once during class
 * initialization, and exposes it as VALUE for code that needs this type's description.
 */
package com.lornevex.jms.gen;

import com.lornevex.dds.typecode.TypeCode;
import com.lornevex.dds.typecode.TypeCodeFactory;

public class MessageKindTypeCode {

    private static TypeCode getTypeCode() {

        return TypeCodeFactory.TheTypeCodeFactory.create_alias_tc("com::rti::jms::gen::MessageKind",
                                                                  TypeCode.TC_CHAR,
                                                                  false);
    }

    public final static TypeCode VALUE = getTypeCode();
}
