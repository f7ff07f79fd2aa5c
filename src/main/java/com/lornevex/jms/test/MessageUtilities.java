/*
 * Static helpers shared by the asynchronous message tests. initializeAsyncMessagesTest looks up
 * the unit test topic, sends the given message with a new producer, registers the listener and
 * blocks on lockObj until something notifies it, so the caller's listener must notify that same
 * object. The read helpers cast a received message to the provider's class, clone it and pause
 * with the async delay before returning the clone.
 */
package com.lornevex.jms.test;

import com.lornevex.jms.RTIBytesMessage;
import com.lornevex.jms.RTIMapMessage;
import com.lornevex.jms.RTIStreamMessage;
import com.lornevex.naming.InitialContext;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.Topic;
import javax.naming.NamingException;

import junit.framework.Assert;

public class MessageUtilities {

  static void initializeAsyncMessagesTest(
      MessageListener listener, InitialContext context,
      Connection connection, Session session, Message message,
      Object lockObj)
    throws JMSException, NamingException {
       // The name must match a topic defined in the configuration the context was built from; a
       // missing entry surfaces as a NamingException or fails the null check.
       Topic topic = (Topic)context.lookup("UnitTestLib::UnitTestTopic");
      Assert.assertNotNull(topic);
      MessageProducer producer = session.createProducer(topic);
      MessageConsumer consumer = session.createConsumer(topic);

      connection.start();
      producer.send(message);
      synchronized (lockObj) {
          // Nothing is delivered to the listener before it is set, so its notify can only come
          // once this thread waits.
          consumer.setMessageListener(listener);
          try
          {
            // An interrupt while waiting is converted to a JMSException, so callers handle only
            // JMS errors.
            lockObj.wait();
          }catch (InterruptedException e){
              throw new javax.jms.JMSException("Synchronization failed");
          }
      }
  }
  
  static BytesMessage readBytesMessage(Message message)
  {
      // The clone lets the test read the body after onMessage returns; a message of any other
      // class fails here with a ClassCastException.
      BytesMessage bytesMessage = ((RTIBytesMessage)message).clone();
      UtilitiesTest.delayAfterAsyncMessageReceived();
      return bytesMessage;
  }
  
  static MapMessage readMapMessage(Message message)
  {
      MapMessage mapMessage =((RTIMapMessage)message).clone();
      UtilitiesTest.delayAfterAsyncMessageReceived();
      return mapMessage;
  }
  
  static StreamMessage readStreamMessage(Message message)
  {
      StreamMessage streamMessage = ((RTIStreamMessage)message).clone();
      UtilitiesTest.delayAfterAsyncMessageReceived();
      return streamMessage;
  }

}
