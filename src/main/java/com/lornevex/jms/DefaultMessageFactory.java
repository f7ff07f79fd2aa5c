package com.lornevex.jms;

import com.lornevex.dds.subscription.SampleInfo;
import com.lornevex.jms.gen.JmsMessage;
import com.lornevex.jms.gen.JmsMessageSeq;

import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;

final class DefaultMessageFactory extends AbstractMessageFactory {

    DefaultMessageFactory() {
        super();
    }

    private MessageImpl[] _message = new MessageImpl[6];

    /*
     * Precreated messages, indexed by the message body discriminator.
     */
    public void setUp(MessageConsumerImpl owner) {
        super.setUp(owner);

        _message[0] = new MessageImpl(_consumer);
        _message[1] = new BytesMessageImpl(_consumer);
        _message[2] = new StreamMessageImpl(_consumer);
        _message[3] = new MapMessageImpl(_consumer);
        _message[4] = new TextMessageImpl(_consumer);
        _message[5] = new ObjectMessageImpl(_consumer);
    }


    public void tearDown() {
        for (int i = 0; i < _message.length; ++i) {
            _message[i] = null;
        }
        _message = null;

        super.tearDown();
    }

    public List<?> createSampleList() {
        return new JmsMessageSeq();
    }

    public Message createMessage(Object ddsData, SampleInfo ddsInfo)
        throws JMSException {
        final JmsMessage ddsDataTyped = (JmsMessage) ddsData;

        switch (ddsDataTyped.body._d) {
            case '\0':
                return new MessageImpl(_consumer, ddsDataTyped, ddsInfo);
            case '\u0001':
                return new BytesMessageImpl(_consumer, ddsDataTyped, ddsInfo);
            case '\u0002':
                return new StreamMessageImpl(_consumer, ddsDataTyped, ddsInfo);
            case '\u0003':
                return new MapMessageImpl(_consumer, ddsDataTyped, ddsInfo);
            case '\u0004':
                return new TextMessageImpl(_consumer, ddsDataTyped, ddsInfo);
            case '\u0005':
                return new ObjectMessageImpl(_consumer, ddsDataTyped, ddsInfo);
            default:
                throw new JMSException("internal error: unknown message type");
        }
    }

    public MessageImpl getMessage(Object ddsData, SampleInfo ddsInfo)
        throws JMSException {
        JmsMessage ddsDataTyped = (JmsMessage) ddsData;
        MessageImpl precreatedMessage = _message[(int)ddsDataTyped.body._d];

        precreatedMessage.initialize(ddsDataTyped, ddsInfo);

        return precreatedMessage;
    }

}
