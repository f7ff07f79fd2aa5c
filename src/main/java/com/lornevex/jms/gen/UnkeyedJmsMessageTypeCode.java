package com.lornevex.jms.gen;

import com.lornevex.dds.typecode.StructMember;
import com.lornevex.dds.typecode.TCKind;
import com.lornevex.dds.typecode.TypeCode;
import com.lornevex.dds.typecode.TypeCodeFactory;

/**
 * This class represents the TypeCode for type JmsMessage.
 */
public class UnkeyedJmsMessageTypeCode {

    // -----------------------------------------------------------------------
    // Reference to Public TypeCode
    // -----------------------------------------------------------------------

    /**
     * This public reference can be used in your application to reference
     * the TypeCode associated with type JmsMessage.
     */
    public static final TypeCode VALUE = getTypeCode();

    // -----------------------------------------------------------------------
    // TypeCode Construction
    // -----------------------------------------------------------------------

    /**
     * This method creates the TypeCode for the type JmsMessage.
     * @return JmsMessage's TypeCode.
     */
    private static TypeCode getTypeCode() {

        TypeCode tc = null;
        int i = 0;

        StructMember sm[] = new StructMember[6];

        sm[i] = new StructMember (
          "", 
          false, 
          (short) -1,
          false, new TypeCode(TCKind.TK_STRING, 255));
        i++;

        sm[i] = new StructMember (  /* Member JMSCorrelationID */
          "JMSCorrelationID", 
          false, 
          (short) -1,
          false, new TypeCode(TCKind.TK_STRING, 255));
        i++;

        sm[i] = new StructMember (
          "", 
          false, 
          (short) -1,
          false, new TypeCode(TCKind.TK_STRING, 255));
        i++;

        sm[i] = new StructMember (
          "", 
          false, 
          (short) -1,
          false, new TypeCode(TCKind.TK_STRING, 255));
        i++;

        sm[i] = new StructMember (  /* Member body */
          "body", 
          false, 
          (short) -1,
          false, BodyTypeCode.VALUE);
        i++;

        sm[i] = new StructMember (  /* Member properties */
          "properties", 
          false, 
          (short) -1,
          false, new TypeCode(32, // max elements in a sequence
                             NameValuePairTypeCode.VALUE));
        i++;

        tc = TypeCodeFactory.TheTypeCodeFactory.create_struct_tc(
          "",
          sm);

        return tc;
    }
}

// ---------------------------------------------------------------------------
// End of generated file
// ---------------------------------------------------------------------------
