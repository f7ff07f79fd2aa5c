/*
 * Builds a JmsMessage for each of the five body kinds, each with header strings and ten properties
 * covering every value kind. Each message is serialized by a type support, the bytes are
 * deserialized, and the result is compared with equals. createMessage is deterministic, so two
 * calls with the same kind build equal messages; the copy test relies on this to compare the
 * source with a fresh build. suite and main let the class run on its own through the text runner.
 */
package com.lornevex.jms.test;

import com.lornevex.dds.infrastructure.ByteSeq;
import com.lornevex.dds.topic.TypeSupportImpl;
import com.lornevex.jms.gen.JmsMessage;
import com.lornevex.jms.gen.KeyedJmsMessageTypeSupport;
import com.lornevex.jms.gen.NameValuePair;
import com.lornevex.jms.gen.NameValuePairSeq;
import com.lornevex.jms.gen.TypedValue;
import com.lornevex.jms.gen.TypedValueSeq;
import com.lornevex.jms.gen.UnkeyedJmsMessageTypeSupport;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Relationship to JMS API: none. RTI-JMS internal test case.
 *
 * A JmsMessage of each body kind, with header fields and properties, serialized by the
 * generated unkeyed and keyed type supports comes back equal.
 */
public class JmsMessageRoundTripTest extends TestCase {

    /** Body discriminators: bytes 1, stream 2, map 3, text 4, object 5. */
    public void testRoundTrip() {
        // The same messages go through both the unkeyed and the keyed support, so each body kind
        // is checked twice, ten round trips in all.
        TypeSupportImpl[] supports = {
            UnkeyedJmsMessageTypeSupport.get_instance(),
            KeyedJmsMessageTypeSupport.get_instance()
        };
        for (TypeSupportImpl support : supports) {
            for (char kind = 1; kind <= 5; kind++) {
                JmsMessage sent = createMessage(kind);
                byte[] data = support.serializeI(sent);
                Object received = support.deserializeI(data);
                // The failure text gives the support's keyedness and the kind as a number, since
                // kind is a char.
                assertEquals("keyed=" + support.has_keyI() + ", body kind " + (int) kind,
                             sent, received);
            }
        }
    }

    /** A copy owns its object body, so clearing the copy's leaves the source as it was. */
    public void testCopyOwnsObjectBody() {
        JmsMessage source = createMessage((char) 5);
        JmsMessage copy = new JmsMessage();
        copy.copy_from(source);
        copy.body.object.clear();
        // A fresh build of kind 5 stands for the source's untouched state. If the copy shared the
        // object body, clearing it would also empty the source's, and this would fail.
        assertEquals(createMessage((char) 5), source);
    }

    private static JmsMessage createMessage(char bodyKind) {
        JmsMessage message = new JmsMessage();
        // The key differs per kind; for example, kind 3 gets key-3.
        message.JMS_RTIKey = "key-" + (int) bodyKind;
        message.JMSCorrelationID = "correlation";
        message.JMSType = "type";
        message.JMSReplyTo = "replyTo";
        TypedValue[] values = allValueKinds();
        for (int i = 0; i < values.length; i++) {
            message.properties.add(pair("property" + i, values[i]));
        }

        // Any kind other than 1 to 4 falls to default and gets an object body.
        switch (bodyKind) {
        case 1:
            // -128 and 127 are the two ends of the byte range.
            message.body.bytes(bytes(1, 2, 3, -128, 127));
            break;
        case 2:
            TypedValueSeq stream = new TypedValueSeq();
            for (TypedValue value : allValueKinds()) {
                stream.add(value);
            }
            message.body.values(stream);
            break;
        case 3:
            NameValuePairSeq map = new NameValuePairSeq();
            // A fresh array, so the map entries share no TypedValue objects with the properties.
            values = allValueKinds();
            for (int i = 0; i < values.length; i++) {
                map.add(pair("entry" + i, values[i]));
            }
            message.body.items(map);
            break;
        case 4:
            message.body.text("Hello, world");
            break;
        default:
            message.body.object(bytes(-84, -19, 0, 5, 116, 0, 3, 70, 111, 111));
            break;
        }
        return message;
    }

    /** One TypedValue of each of the ten value kinds. */
    private static TypedValue[] allValueKinds() {
        TypedValue[] values = new TypedValue[10];
        for (int i = 0; i < values.length; i++) {
            values[i] = new TypedValue();
        }
        values[0].booleanValue(true);
        values[1].byteValue((byte) -7);
        values[2].bytesValue(bytes(9, 8, 7));
        values[3].charValue('c');
        values[4].doubleValue(Math.PI);
        values[5].floatValue(-2.5f);
        // The extreme int and long values exercise the full width of those encodings.
        values[6].intValue(Integer.MIN_VALUE);
        values[7].longValue(Long.MAX_VALUE);
        values[8].shortValue((short) 12345);
        values[9].stringValue("value");
        return values;
    }

    private static NameValuePair pair(String name, TypedValue value) {
        NameValuePair pair = new NameValuePair();
        pair.name = name;
        pair.value = value;
        return pair;
    }

    private static ByteSeq bytes(int... octets) {
        byte[] array = new byte[octets.length];
        for (int i = 0; i < octets.length; i++) {
            // The cast keeps only the low eight bits of each int; for example, 200 would become
            // -56.
            array[i] = (byte) octets[i];
        }
        ByteSeq seq = new ByteSeq();
        seq.addAllByte(array);
        return seq;
    }

    public static TestSuite suite() {
        TestSuite testSuite = new TestSuite("JmsMessageRoundTripTester");
        testSuite.addTestSuite(JmsMessageRoundTripTest.class);
        return testSuite;
    }

    public static void main(String[] args) {
        TestRunner.run(suite());
    }
}
