package com.lornevex.jms;

import com.lornevex.dds.subscription.SampleInfo;
import com.lornevex.jms.gen.JmsMessage;

import javax.jms.JMSException;
import javax.jms.MessageNotWriteableException;
import javax.jms.TextMessage;

public final class TextMessageImpl extends MessageImpl implements RTITextMessage {

    /** Constructors */
    TextMessageImpl(SessionImpl session) {
        super(session);

        // body discriminator for text messages
        _pSample.body._d = '\u0004';
    }

    /** Constructors */
    TextMessageImpl(MessageConsumerImpl consumer) {
        super(consumer);
    }

    /** Constructors */
    TextMessageImpl(
        MessageConsumerImpl consumer,
        JmsMessage keyedRawMessage,
        SampleInfo info)
        throws JMSException
    {
        super(consumer, keyedRawMessage, info);
    }

    /**
     * @see TextMessage#getText()
     */
    public String getText() throws JMSException {
        return _pSample.body.text;
    }

    /**
     * @see TextMessage#setText(String)
     */
    public void setText(String string) throws JMSException {
        if (isReadOnly()) {
            throw new MessageNotWriteableException(
                "message in read-only mode");
        }

        if (string == null) {
            throw new JMSException("null text is invalid");
        }

        if (string.length() > 255) {
            throw new JMSException("maximum string size exceeded");
        }

        _pSample.body.text = string;
    }

    /** @see TextMessage#clearBody() */
    public void clearBody() throws JMSException {
        _pSample.body.text = "";

        if (_pInfo != null) {
            initializeReceivedMessageHeaders();
        }

        setReadWrite();
    }

    /** @see RTITextMessage#clone() */
    public RTITextMessage clone() {
        return (RTITextMessage)super.clone();
    }

    /**
     * @see MessageImpl#bodyToString()
     */
    protected String bodyToString() throws JMSException {
        return getText();
    }

    /** @see MessageImpl#classNameToString() */
    protected String classNameToString() {
        return TextMessage.class.getName();
    }
}
