/*
 * Publishes each command-line word as a TextMessage on one connection and prints what two
 * consumers on a second connection receive, one by polling and one through a listener. The config
 * path in args[0] becomes the naming context's PROVIDER_URL, and the factory and topic are looked
 * up by name. Both consumers exist and the receiving connection is started before any send,
 * because a non-durable topic subscriber only gets messages published after it subscribes. Each
 * connection is deleted in the finally block whether or not the exchange succeeds.
 */
package com.lornevex.example;

import com.lornevex.jms.RTIConnection;
import com.lornevex.naming.InitialContext;

import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.naming.Context;

/**
 * Sends each word given on the command line as a TextMessage through one connection and prints
 * what two consumers on a second connection receive: one with receive(timeout), one with a
 * MessageListener.
 *
 * Usage: SendReceiveExample config.xml [word ...]
 */
public final class SendReceiveExample {

    /**
     * Each receive() call waits up to this long, and so does the listener's await, so a run with
     * missing messages finishes in roughly two of these periods.
     */
    private static final long TIMEOUT_MILLIS = 5000;

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: SendReceiveExample config.xml [word ...]");
            System.exit(2);
        }
        // args[0] is the config file, so "cfg.xml a b" gives 2 words; with no words both loops are
        // skipped and the latch starts at 0.
        final int words = args.length - 1;

        Hashtable<String, Object> env = new Hashtable<String, Object>();
        env.put(Context.PROVIDER_URL, args[0]);
        Context context = new InitialContext(env);
        ConnectionFactory factory = (ConnectionFactory) context.lookup("ExampleLib::ExampleFactory");
        Topic topic = (Topic) context.lookup("ExampleLib::ExampleTopic");

        // Separate sending and receiving connections, so the messages reach the consumers through
        // the topic rather than inside one connection.
        RTIConnection sending = (RTIConnection) factory.createConnection();
        RTIConnection receiving = (RTIConnection) factory.createConnection();
        try {
            MessageConsumer polling = receiving.createSession(false, Session.AUTO_ACKNOWLEDGE)
                .createConsumer(topic);
            MessageConsumer listening = receiving.createSession(false, Session.AUTO_ACKNOWLEDGE)
                .createConsumer(topic);
            // Counts down once per listener callback, so await returns true only after the
            // listener has seen as many messages as were sent.
            final CountDownLatch heard = new CountDownLatch(words);
            listening.setMessageListener(message -> {
                try {
                    System.out.println("listener received \"" + ((TextMessage) message).getText() + "\"");
                } catch (JMSException e) {
                    e.printStackTrace();
                }
                // Counted down even when getText throws, so a bad message cannot leave the main
                // thread waiting for the full timeout.
                heard.countDown();
            });
            // Started before the producer sends, so the listener can take messages while the
            // polling loop runs.
            receiving.start();

            Session session = sending.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageProducer producer = session.createProducer(topic);
            // Starts at 1 so the config path in args[0] is never sent.
            for (int i = 1; i <= words; i++) {
                producer.send(session.createTextMessage(args[i]));
            }

            for (int i = 0; i < words; i++) {
                TextMessage message = (TextMessage) polling.receive(TIMEOUT_MILLIS);
                // A null from receive(timeout) means nothing arrived in time; the loop stops
                // instead of waiting once per remaining word.
                if (message == null) {
                    System.out.println("receive timed out");
                    break;
                }
                System.out.println("receive() received \"" + message.getText() + "\"");
            }
            // Checked after polling, so the listener gets the polling time plus one more timeout
            // to finish.
            if (!heard.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
                System.out.println("listener timed out");
            }
        } finally {
            // The sending connection is deleted first; both are deleted even when a lookup, send
            // or receive throws.
            sending.delete();
            receiving.delete();
        }
    }
}
