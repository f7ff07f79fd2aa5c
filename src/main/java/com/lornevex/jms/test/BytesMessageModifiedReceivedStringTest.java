package com.lornevex.jms.test;

import javax.jms.JMSException;
import javax.naming.NamingException;

/**
 * Run the test case for a single message class supporting receipt of messages followed by clearing of the message
 * body and writing of different data.  Construction and setup are inherited
 * from the base class.  After setting up the appropriate class, the setup for the test case
 * removes the message body and writes different data to the message.
 */
public class BytesMessageModifiedReceivedStringTest extends BytesMessageReceivedStringTest
{
    /** The content of the string to be written */
    private static final String MODIFIED_BODY_CONTENTS = "Foo";


    /**
     *  This sets up each different test case.
     */
    @Override
    public void setUp() throws JMSException,NamingException
    {
        super.setUp();
        // A received body is read-only, so clearing is required before the string can be written.
        _message.clearBody();
        modifyReceivedBytesMessage();
        // reset rewinds, so readUTF and getBodyLength see only the new string.
        _message.reset();
    }

    /**
     * This method modifies the message to contain different data.
     */
    public void modifyReceivedBytesMessage()
      throws JMSException
    {
         _message.writeUTF(MODIFIED_BODY_CONTENTS);
    }

    /**
     * This checks that reading the string produces the expected value.
     */
    @Override
    public void testReadUTF()
      throws JMSException
    {
        String value = _message.readUTF();
        assertEquals(MODIFIED_BODY_CONTENTS, value);
    }

    /**
     * This checks that the size of the string + the length count + the null terminator equals the actual
     * length of the message body.
     */
    @Override
    public void testGetBodyLength()
      throws JMSException
    {
        long length = _message.getBodyLength();
        // The expected size is the characters plus a four-byte count plus a one-byte terminator:
        // for "Foo", 3 + 4 + 1 = 8. This holds for ASCII content only.
        assertEquals(MODIFIED_BODY_CONTENTS.length()+4+1, length);
    }
}
