/*
 * Reruns the inherited message property checks on a message that arrives through a MessageListener
 * instead of a synchronous receive. setUp opens one producer and one consumer on the shared
 * session and destination and starts the connection. Each test installs its own listener, sends
 * the inherited _message while holding _lockObj, and waits on that monitor. The listener runs on
 * the provider's delivery thread: it reads or writes one property, stores any value in its public
 * result field, records unexpected outcomes through recordFailure, and calls notify. The test then
 * asserts on result, and tearDown turns any recorded failure into a test failure.
 */
package com.lornevex.jms.test;

import java.util.Enumeration;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageFormatException;
import javax.jms.MessageListener;
import javax.jms.MessageNotWriteableException;
import javax.jms.MessageProducer;
import javax.naming.NamingException;

/**
 * Runs the message property tests against messages received asynchronously
 * through a {@link MessageListener}.
 */ 
public class MessagePropertyAsyncReceivedTest extends MessagePropertyTest {
    
    /**
     * Monitor shared by the test thread and the listener of each test. The test holds it across
     * send and wait, and the listener takes it only to notify. Because the listener writes its
     * result before entering this monitor, and the test reads result only after wait has
     * re-acquired it, the same lock both hands over control and makes the listener's write visible
     * to the test thread.
     */
    private final Object _lockObj = new Object();
    
    /**
     * Created in setUp from the inherited _session and _destination, and closed and nulled in
     * tearDown. Every test method here sends _message through it exactly once, after installing
     * its listener.
     */
    private MessageProducer _producer;
    /**
     * Lives from setUp to tearDown, and each test replaces its listener with a fresh one before
     * sending. Since setMessageListener swaps out the previous listener, only the listener
     * installed last is handed the message.
     */
    private MessageConsumer _consumer;

    /**
     * The failure a listener saw on the delivery thread, or null. A listener records it instead
     * of throwing, so that its notify still wakes the test thread, and tearDown reports it there.
     */
    private volatile String _listenerFailure;

    /**
     * Called only from listener code on the delivery thread. Each call overwrites the field, so
     * when several failures are recorded in one test, tearDown reports only the last.
     */
    void recordFailure(String message) {
        _listenerFailure = message;
    }
   
    /**
     * {@inheritDoc}
     */
    @Override
    public void setUp() 
    throws JMSException, NamingException {
    	// Must come first, because it supplies the _session, _destination and _connection used on
    	// the next lines.
    	super.setUp();
        _producer = _session.createProducer( _destination );
        // The producer and the consumer are opened on the same destination, so the message a test
        // sends comes back to this consumer's listener.
        _consumer = _session.createConsumer( _destination );
        
        // Started last, because a JMS connection hands nothing to listeners until start is called.
        // Every send-and-wait in the tests depends on delivery actually happening.
        _connection.start();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void tearDown()
    throws JMSException {
    	// The null checks let tearDown run even after a setUp that failed part way through.
    	// Nulling the fields afterwards keeps a second tearDown from closing them again.
    	if (_producer != null) {
    		_producer.close();
    		_producer = null;
    	}
    	if (_consumer != null) {
    		// Closing a consumer waits for any onMessage call in progress to return, so no
    		// listener code from this test can still be running once this line completes.
    		_consumer.close();
    		_consumer = null;
    	}
    	// Runs before the failure check below, so a recorded failure still leaves the inherited
    	// resources released.
    	super.tearDown();

    	// A failure recorded by a listener fails the test here, on the test thread.
    	if (_listenerFailure != null) {
    		// fail throws, which ends tearDown and reports the stored text as the failure of the
    		// test that just ran.
    		fail(_listenerFailure);
    	}
    }
    

    // ----------------------------------------------------------------------
    // Message Instance Tests
    // ----------------------------------------------------------------------

    
    private class TestClearPropertiesListener implements MessageListener {

    	/**
    	 * Runs on the provider's delivery thread, not on the JUnit thread. A failure here is
    	 * recorded for tearDown.
    	 */
    	public void onMessage(Message message) {
    		try {
    			// JMS allows clearProperties on a received message: it empties the property set
    			// and makes the properties writeable again. No exception is therefore expected,
    			// and any JMSException counts as a failure.
    			message.clearProperties();

    		} catch(JMSException e) {
    			recordFailure("onMessage failed");
    		}
			// Called outside the lock and before notify. Whatever it does has therefore finished
			// before the test thread can leave wait.
			UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            // notify may only be called while holding _lockObj. Acquiring it here also blocks
            // until the test thread has entered wait and released the monitor, so the wake-up
            // cannot arrive before anyone is waiting.
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testClearProperties() throws JMSException {
    	TestClearPropertiesListener listener = new TestClearPropertiesListener();
    	// The listener is installed before the send, so the message cannot be delivered while no
    	// listener is set.
    	_consumer.setMessageListener(listener);
        
        // Send and wait happen under a single hold of _lockObj. Even if the provider delivers at
        // once, the listener's synchronized block cannot run until wait releases the monitor, so
        // the notify is never lost.
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                // Waits with no timeout, so only the listener's notify ends it. No assertion
                // follows: this test passes unless the listener recorded a failure, which tearDown
                // reports.
                _lockObj.wait();

            } catch (InterruptedException e) {
                // An interrupt during the wait is rethrown as a JMSException. The method's throws
                // clause then lets it out as a test error.
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetBooleanPropertyListener implements MessageListener {
        /**
         * Written on the delivery thread and read by the test only after wait returns. It keeps
         * the default false if the read threw.
         */
        public boolean result;
        public void onMessage(Message message) {
    		try {
    		// A boolean property read as boolean needs no conversion.
    		result = message.getBooleanProperty("BooleanProperty");

    		} catch(JMSException e) {
    			recordFailure("onMessage failed");
    		}
			UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetBooleanProperty() throws JMSException {
    	TestGetBooleanPropertyListener listener = new TestGetBooleanPropertyListener();
    	// Swaps this listener in on the shared consumer. The assertion below reads its field, so
    	// the instance must be the one registered.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }

        // Read only after wait has returned, when the listener has already stored its value and
        // left the monitor.
        boolean bool = listener.result;
        // Passes only if BooleanProperty reads back as true after its trip through the provider.
        // The default false from a failed read would fail here as well.
        assertEquals( true, bool );
    }

    // ----------------------------------------------------------------------

    class TestGetByteAsBooleanPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Under the JMS conversion rules a byte property can be read only as byte, short,
		        // int, long or String, so a boolean read must raise MessageFormatException.
		        message.getBooleanProperty( "ByteProperty" );
		        // Reached only if the getter returned normally. That outcome counts as a failure.
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                // MessageFormatException extends JMSException, so the first catch clause takes it
                // and only other JMSExceptions reach this clause. Swapping the two clauses would
                // not compile, because the subclass catch would be unreachable.
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetByteAsBooleanProperty() throws JMSException {
    	TestGetByteAsBooleanPropertyListener listener = new TestGetByteAsBooleanPropertyListener();
    	// No assertion follows in this test. The result depends only on whether the listener
    	// recorded a failure before notifying.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetDoubleAsBooleanPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A double property converts only to double or String, so asking for a boolean
		        // must fail with MessageFormatException.
		        message.getBooleanProperty( "DoubleProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetDoubleAsBooleanProperty() throws JMSException {
    	TestGetDoubleAsBooleanPropertyListener listener = new TestGetDoubleAsBooleanPropertyListener();
    	// Same send-and-wait shape as the previous test. Pass or fail is decided inside the
    	// listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetFloatAsBooleanPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
                // A float property converts only to float, double or String, so a boolean read
                // falls outside the permitted set.
                message.getBooleanProperty( "FloatProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetFloatAsBooleanProperty() throws JMSException {
    	TestGetFloatAsBooleanPropertyListener listener = new TestGetFloatAsBooleanPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // Returns once the listener has classified the exception. The outcome surfaces in
                // tearDown.
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetIntAsBooleanPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // An int property can be read as int, long or String only, so a boolean read is
		        // refused.
		        message.getBooleanProperty( "IntProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetIntAsBooleanProperty() throws JMSException {
    	TestGetIntAsBooleanPropertyListener listener = new TestGetIntAsBooleanPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // A listener that takes the MessageFormatException path records nothing, and the
                // test passes silently.
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetLongAsBooleanPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A long property reads only as long or String, so a boolean read must raise
		        // MessageFormatException.
		        message.getBooleanProperty( "LongProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetLongAsBooleanProperty() throws JMSException {
    	TestGetLongAsBooleanPropertyListener listener = new TestGetLongAsBooleanPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // No value travels back here, so the listener has no result field to read.
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetShortAsBooleanPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A short property reads as short, int, long or String, and boolean is not among
		        // them.
		        message.getBooleanProperty( "ShortProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetShortAsBooleanProperty() throws JMSException {
    	TestGetShortAsBooleanPropertyListener listener = new TestGetShortAsBooleanPropertyListener();
    	_consumer.setMessageListener(listener);
       
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                // Ends once the listener notifies. Any wrong exception type has already been
                // stored by then.
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsBooleanPropertyListener implements MessageListener {
        /**
         * Keeps the converted boolean. It stays false both when conversion yields false and when
         * the read failed, so the two cases can only be told apart by tearDown.
         */
        public boolean result;
        public void onMessage(Message message) {
    		try {
		        // A String property read as boolean goes through Boolean.valueOf, which yields
		        // true only for "true" in any letter case and false for any other text, without
		        // throwing. testGetStringProperty expects StringProperty to read as "1", and
		        // Boolean.valueOf("1") is false.
		        result = message.getBooleanProperty( "StringProperty" );

    		} catch (JMSException e) {
    			recordFailure("onMessage failed");
    		}
			UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsBooleanProperty() throws JMSException {
    	TestGetStringAsBooleanPropertyListener listener = new TestGetStringAsBooleanPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch(InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }

        boolean bool = listener.result;
        // Expects false from the conversion. A read that threw would also leave false, but it
        // records a failure that tearDown then reports.
        assertFalse( bool );
    }

    // ----------------------------------------------------------------------

    class TestGetEmptyStringAsBooleanPropertyListener implements MessageListener {
        public boolean result;
        public void onMessage(Message message) {
    		try {
		        // Boolean.valueOf never throws on text, so whatever EmptyStringProperty holds, the
		        // read should succeed. The test needs that text not to spell "true".
		        result = message.getBooleanProperty( "EmptyStringProperty" );
    		} catch (JMSException e) {
    			recordFailure("onMessage failed");
    		}
			UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetEmptyStringAsBooleanProperty() throws JMSException {
    	TestGetEmptyStringAsBooleanPropertyListener listener = new TestGetEmptyStringAsBooleanPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch(InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }

       boolean bool = listener.result;
       // Expects false, the converted value of any text other than "true" in some letter case.
       assertFalse( bool );
    }

    // ----------------------------------------------------------------------

    class TestGetNonBooleanStringAsBooleanPropertyListener implements MessageListener {
        public boolean result;
        public void onMessage(Message message) {
    		try {
		        // On the boolean path no NumberFormatException is possible, because text is never
		        // parsed as a number. The listener therefore catches only JMSException.
		        result = message.getBooleanProperty( "NonNumericStringProperty" );
    		} catch (JMSException e) {
    			recordFailure("onMessage failed");
    		}
			UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonBooleanStringAsBooleanProperty() throws JMSException {
    	TestGetNonBooleanStringAsBooleanPropertyListener listener = new TestGetNonBooleanStringAsBooleanPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch(InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }

       boolean bool = listener.result;
       // Expects false. Text that Boolean.valueOf does not recognise as "true" maps to false.
       assertFalse( bool );
    }

    // ----------------------------------------------------------------------

    class TestGetBytePropertyListener implements MessageListener {
        public byte result;
        public void onMessage(Message message) {
    		try {
		        // Byte read of a byte property: no conversion is involved.
		        result = message.getByteProperty( "ByteProperty" );
    		} catch (JMSException e) {
    			recordFailure("onMessage failed");
    		}
			UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetByteProperty() throws JMSException {
    	TestGetBytePropertyListener listener = new TestGetBytePropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch(InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }

       byte property = listener.result;
       // Passes when ByteProperty reads back as 1.
       assertEquals( 1, property );
    }

    // ----------------------------------------------------------------------

    class TestGetBooleanAsBytePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A boolean property converts only to boolean or String, so every numeric getter,
		        // byte included, must throw MessageFormatException.
		        message.getByteProperty( "BooleanProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetBooleanAsByteProperty() throws JMSException {
    	TestGetBooleanAsBytePropertyListener listener = new TestGetBooleanAsBytePropertyListener();
    	// Waits for the listener to reject the conversion. Nothing is asserted afterwards.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetDoubleAsBytePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Converting double to byte is not a permitted property conversion, even for a
		        // value that would fit in a byte.
		        message.getByteProperty( "DoubleProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetDoubleAsByteProperty() throws JMSException {
    	TestGetDoubleAsBytePropertyListener listener = new TestGetDoubleAsBytePropertyListener();
    	// A listener that records nothing lets this test pass.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetFloatAsBytePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Converting float to byte narrows, and the conversion table forbids it whatever
		        // the value.
		        message.getByteProperty( "FloatProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetFloatAsByteProperty() throws JMSException {
    	TestGetFloatAsBytePropertyListener listener = new TestGetFloatAsBytePropertyListener();
    	// Outcome is left to the listener and tearDown.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetIntAsBytePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // JMS refuses to narrow an int property to byte regardless of its value. The check
		        // is on the stored type, not on range.
		        message.getByteProperty( "IntProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetIntAsByteProperty() throws JMSException {
    	TestGetIntAsBytePropertyListener listener = new TestGetIntAsBytePropertyListener();
    	// The same int property reads fine through getIntProperty in testGetIntProperty. Only the
    	// requested type differs.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetLongAsBytePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Converting long to byte narrows and is refused with MessageFormatException.
		        message.getByteProperty( "LongProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetLongAsByteProperty() throws JMSException {
    	TestGetLongAsBytePropertyListener listener = new TestGetLongAsBytePropertyListener();
    	// No assertion follows, because rejection is checked inside the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetShortAsBytePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Between integral property types only widening reads are allowed, and short to
		        // byte narrows.
		        message.getByteProperty( "ShortProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetShortAsByteProperty() throws JMSException {
    	TestGetShortAsBytePropertyListener listener = new TestGetShortAsBytePropertyListener();
    	// The listener's catch clauses decide pass or fail, and tearDown reports any failure.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsBytePropertyListener implements MessageListener {
        /**
         * Byte parsed from the string property. It stays 0 if the read failed.
         */
        public byte result;
        public void onMessage(Message message) {
    		try {
		        // A String property read as byte is parsed by Byte.valueOf. The text "1" parses to
		        // 1.
		        result = message.getByteProperty( "StringProperty" );

    		} catch (JMSException e) {
    			recordFailure("onMessage failed");
    		}
			UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsByteProperty() throws JMSException {
    	TestGetStringAsBytePropertyListener listener = new TestGetStringAsBytePropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch(InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }

        byte property = listener.result;
        // The expected 1 matches testGetStringProperty, where the same property reads as "1".
        assertEquals( 1, property );
    }

    // ----------------------------------------------------------------------

    class TestGetEmptyStringAsBytePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Reading a string as a number uses the wrapper valueOf methods. When parsing
		        // fails they throw NumberFormatException, which is a runtime exception and not a
		        // JMSException. The two catch clauses below are unrelated types, so their order
		        // does not matter.
		        message.getByteProperty( "EmptyStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetEmptyStringAsByteProperty() throws JMSException {
    	TestGetEmptyStringAsBytePropertyListener listener = new TestGetEmptyStringAsBytePropertyListener();
    	// Waits for the listener to confirm the parse failure.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch(InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonNumericStringAsBytePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Byte.valueOf rejects text that does not form a decimal integer. For example,
		        // "abc" throws NumberFormatException.
		        message.getByteProperty( "NonNumericStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonNumericStringAsByteProperty() throws JMSException {
    	TestGetNonNumericStringAsBytePropertyListener listener = new TestGetNonNumericStringAsBytePropertyListener();
    	// Only the listener's checks decide this test.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsBytePropertyPosOverflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Byte.valueOf also rejects well-formed numbers outside -128 to 127. For example,
		        // "128" throws NumberFormatException rather than wrapping to -128.
		        message.getByteProperty( "PosByteOverflowStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsBytePropertyPosOverflow() throws JMSException {
    	TestGetStringAsBytePropertyPosOverflowListener listener = new TestGetStringAsBytePropertyPosOverflowListener();
    	// Tests the range check rather than the syntax check of the byte parse.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsBytePropertyNegOverflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The lower bound is Byte.MIN_VALUE, -128, so "-129" fails the same way as an
		        // oversized positive value.
		        message.getByteProperty( "NegByteOverflowStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsBytePropertyNegOverflow() throws JMSException {
    	TestGetStringAsBytePropertyNegOverflowListener listener = new TestGetStringAsBytePropertyNegOverflowListener();
    	// The outcome rests on the NumberFormatException path in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetDoublePropertyListener implements MessageListener {
        /**
         * Stays 0.0 if the read threw, which the assertion below would also reject.
         */
        public double result;
        public void onMessage(Message message) {
    		try {
		        // A double property read as double needs no conversion.
		        result = message.getDoubleProperty( "DoubleProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetDoubleProperty() throws JMSException {
    	TestGetDoublePropertyListener listener = new TestGetDoublePropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        double property = listener.result;
        // A delta of 0.0 demands exactly 1.0.
        assertEquals( 1.0, property, 0.0 );
    }

    // ----------------------------------------------------------------------

    class TestGetBooleanAsDoublePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Boolean to double is not permitted, so MessageFormatException is required.
		        message.getDoubleProperty( "BooleanProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetBooleanAsDoubleProperty() throws JMSException {
    	TestGetBooleanAsDoublePropertyListener listener = new TestGetBooleanAsDoublePropertyListener();
    	// The listener alone decides this test.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetByteAsDoublePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The JMS table never converts integral properties to floating-point types, so
		        // even a byte read as double must fail.
		        message.getDoubleProperty( "ByteProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetByteAsDoubleProperty() throws JMSException {
    	TestGetByteAsDoublePropertyListener listener = new TestGetByteAsDoublePropertyListener();
    	// Expects rejection, although a byte would fit in a double without loss.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetFloatAsDoublePropertyListener implements MessageListener {
        /**
         * Holds the float widened to double.
         */
        public double result;
        public void onMessage(Message message) {
    		try {
		        // Float properties widen to double. 1.0f converts exactly to 1.0, which the
		        // zero-delta assertion relies on.
		        result = message.getDoubleProperty( "FloatProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetFloatAsDoubleProperty() throws JMSException {
    	TestGetFloatAsDoublePropertyListener listener = new TestGetFloatAsDoublePropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        double property = listener.result;
        // Exact equality is safe here only because 1.0 is exactly representable in both float and
        // double.
        assertEquals( 1.0, property, 0.0 );
    }

    // ----------------------------------------------------------------------

    class TestGetIntAsDoublePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Int to double is refused even though small int values lose nothing in the
		        // conversion.
		        message.getDoubleProperty( "IntProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetIntAsDoubleProperty() throws JMSException {
    	TestGetIntAsDoublePropertyListener listener = new TestGetIntAsDoublePropertyListener();
    	// Rejection is checked inside the listener, and nothing is asserted here.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetLongAsDoublePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Long to double is outside the conversion table and must throw
		        // MessageFormatException.
		        message.getDoubleProperty( "LongProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetLongAsDoubleProperty() throws JMSException {
    	TestGetLongAsDoublePropertyListener listener = new TestGetLongAsDoublePropertyListener();
    	// The listener's catch clauses settle the result.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetShortAsDoublePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Short to double is refused like every other integral-to-floating read.
		        message.getDoubleProperty( "ShortProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetShortAsDoubleProperty() throws JMSException {
    	TestGetShortAsDoublePropertyListener listener = new TestGetShortAsDoublePropertyListener();
    	// Waits for the listener. tearDown reports any recorded failure.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsDoublePropertyListener implements MessageListener {
        public double result;
        public void onMessage(Message message) {
    		try {
		        // Parsed by Double.valueOf, so "1" yields 1.0.
		        result = message.getDoubleProperty( "StringProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsDoubleProperty() throws JMSException {
    	TestGetStringAsDoublePropertyListener listener = new TestGetStringAsDoublePropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        double property = listener.result;
        // Expects 1.0 exactly, the parse of "1".
        assertEquals( 1.0, property, 0.0 );
    }

    // ----------------------------------------------------------------------

    class TestGetEmptyStringAsDoublePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Double.valueOf throws NumberFormatException for text that does not form a
		        // number.
		        message.getDoubleProperty( "EmptyStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetEmptyStringAsDoubleProperty() throws JMSException {
    	TestGetEmptyStringAsDoublePropertyListener listener = new TestGetEmptyStringAsDoublePropertyListener();
    	// Nothing is asserted on this thread.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonNumericStringAsDoublePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Non-numeric text fails the double parse the same way it fails the integral
		        // parses.
		        message.getDoubleProperty( "NonNumericStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonNumericStringAsDoubleProperty() throws JMSException {
    	TestGetNonNumericStringAsDoublePropertyListener listener = new TestGetNonNumericStringAsDoublePropertyListener();
    	// The outcome is decided by the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsDoublePropertyPosOverflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Double.valueOf does no range check. A decimal beyond Double.MAX_VALUE, such as
		        // "1e400", parses to Infinity without throwing. The value is discarded, and only a
		        // JMSException is recorded as a failure.
		        message.getDoubleProperty( "PosDoubleOverflowStringProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsDoublePropertyPosOverflow() throws JMSException {
    	TestGetStringAsDoublePropertyPosOverflowListener listener = new TestGetStringAsDoublePropertyPosOverflowListener();
    	// Unlike the integral overflow tests, a successful read is what this test expects.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsDoublePropertyNegOverflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A large negative decimal such as "-1e400" parses to negative infinity, again
		        // without an exception.
		        message.getDoubleProperty( "NegDoubleOverflowStringProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsDoublePropertyNegOverflow() throws JMSException {
    	TestGetStringAsDoublePropertyNegOverflowListener listener = new TestGetStringAsDoublePropertyNegOverflowListener();
    	// Passes when the listener reads the property without a JMSException.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsDoublePropertyUnderflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A decimal too small to represent, such as "1e-400", parses to 0.0 instead of
		        // throwing.
		        message.getDoubleProperty( "DoubleUnderflowStringProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsDoublePropertyUnderflow() throws JMSException {
    	TestGetStringAsDoublePropertyUnderflowListener listener = new TestGetStringAsDoublePropertyUnderflowListener();
    	// A normal return from the getter is the expected outcome here.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetFloatPropertyListener implements MessageListener {
        public float result;
        public void onMessage(Message message) {
    		try {
		        // A float property read as float needs no conversion.
		        result = message.getFloatProperty( "FloatProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetFloatProperty() throws JMSException {
    	TestGetFloatPropertyListener listener = new TestGetFloatPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        float property = listener.result;
        // The zero delta requires exactly 1.0f.
        assertEquals( 1.0f, property, 0.0f );
    }

    // ----------------------------------------------------------------------

    class TestGetBooleanAsFloatPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A boolean property never converts to float.
		        message.getFloatProperty( "BooleanProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetBooleanAsFloatProperty() throws JMSException {
    	TestGetBooleanAsFloatPropertyListener listener = new TestGetBooleanAsFloatPropertyListener();
    	// Rejection is checked in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetByteAsFloatPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Integral to floating-point is refused even for a byte.
		        message.getFloatProperty( "ByteProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetByteAsFloatProperty() throws JMSException {
    	TestGetByteAsFloatPropertyListener listener = new TestGetByteAsFloatPropertyListener();
    	// tearDown reports if the byte read did not fail as required.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetDoubleAsFloatPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Double to float narrows and is refused, even for a value such as 1.0 that a
		        // float holds exactly.
		        message.getFloatProperty( "DoubleProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetDoubleAsFloatProperty() throws JMSException {
    	TestGetDoubleAsFloatPropertyListener listener = new TestGetDoubleAsFloatPropertyListener();
    	// Tests that no narrowing happens between the two floating-point types.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetIntAsFloatPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Int to float is not in the conversion table.
		        message.getFloatProperty( "IntProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetIntAsFloatProperty() throws JMSException {
    	TestGetIntAsFloatPropertyListener listener = new TestGetIntAsFloatPropertyListener();
    	// The listener's catch clauses decide this test.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetLongAsFloatPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Long to float is refused with MessageFormatException.
		        message.getFloatProperty( "LongProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetLongAsFloatProperty() throws JMSException {
    	TestGetLongAsFloatPropertyListener listener = new TestGetLongAsFloatPropertyListener();
    	// Waits for the listener, and nothing is asserted here.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetShortAsFloatPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Short to float is outside the permitted reads.
		        message.getFloatProperty( "ShortProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetShortAsFloatProperty() throws JMSException {
    	TestGetShortAsFloatPropertyListener listener = new TestGetShortAsFloatPropertyListener();
    	// The outcome rests on the listener's recorded state.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsFloatPropertyListener implements MessageListener {
        public float result;
        public void onMessage(Message message) {
    		try {
		        // Float.valueOf("1") yields 1.0f.
		        result = message.getFloatProperty( "StringProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsFloatProperty() throws JMSException {
    	TestGetStringAsFloatPropertyListener listener = new TestGetStringAsFloatPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        float property = listener.result;
        // Exact 1.0f, the parse of "1".
        assertEquals( 1.0f, property, 0.0f );
    }

    // ----------------------------------------------------------------------

    class TestGetEmptyStringAsFloatPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Float.valueOf throws NumberFormatException for text that is not a number.
		        message.getFloatProperty( "EmptyStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetEmptyStringAsFloatProperty() throws JMSException {
    	TestGetEmptyStringAsFloatPropertyListener listener = new TestGetEmptyStringAsFloatPropertyListener();
    	// The listener confirms the parse failure.
    	_consumer.setMessageListener(listener);
       
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonNumericStringAsFloatPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Non-numeric text fails Float.valueOf just as it fails the other parsers.
		        message.getFloatProperty( "NonNumericStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonNumericStringAsFloatProperty() throws JMSException {
    	TestGetNonNumericStringAsFloatPropertyListener listener = new TestGetNonNumericStringAsFloatPropertyListener();
    	// Decided entirely inside the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsFloatPropertyPosOverflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A decimal above Float.MAX_VALUE (about 3.4e38), such as "1e40", parses to
		        // Infinity, not an exception. The value is not checked.
		        message.getFloatProperty( "PosFloatOverflowStringProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsFloatPropertyPosOverflow() throws JMSException {
    	TestGetStringAsFloatPropertyPosOverflowListener listener = new TestGetStringAsFloatPropertyPosOverflowListener();
    	// The test expects the read to return normally.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsFloatPropertyNegOverflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A large negative decimal parses to negative infinity.
		        message.getFloatProperty( "NegFloatOverflowStringProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsFloatPropertyNegOverflow() throws JMSException {
    	TestGetStringAsFloatPropertyNegOverflowListener listener = new TestGetStringAsFloatPropertyNegOverflowListener();
    	// A normal return from getFloatProperty is the passing case.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsFloatPropertyUnderflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A decimal below the smallest float subnormal (about 1.4e-45), such as "1e-50",
		        // parses to 0.0f.
		        message.getFloatProperty( "FloatUnderflowStringProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsFloatPropertyUnderflow() throws JMSException {
    	TestGetStringAsFloatPropertyUnderflowListener listener = new TestGetStringAsFloatPropertyUnderflowListener();
    	// Passes when no JMSException is recorded.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetIntPropertyListener implements MessageListener {
        public int result;
        public void onMessage(Message message) {
    		try {
		        // An int property read as int needs no conversion.
		        result = message.getIntProperty( "IntProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetIntProperty() throws JMSException {
    	TestGetIntPropertyListener listener = new TestGetIntPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        int property = listener.result;
        // Passes when IntProperty comes back as 1.
        assertEquals( 1, property );
    }

    // ----------------------------------------------------------------------

    class TestGetBooleanAsIntPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Boolean to int is refused.
		        message.getIntProperty( "BooleanProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetBooleanAsIntProperty() throws JMSException {
    	TestGetBooleanAsIntPropertyListener listener = new TestGetBooleanAsIntPropertyListener();
    	// The listener decides pass or fail.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetByteAsIntPropertyListener implements MessageListener {
        public int result;
        public void onMessage(Message message) {
    		try {
		        // A byte property widens to int, so 1 stays 1.
		        result = message.getIntProperty( "ByteProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetByteAsIntProperty() throws JMSException {
    	TestGetByteAsIntPropertyListener listener = new TestGetByteAsIntPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        int property = listener.result;
        // Expects the widened byte value, 1.
        assertEquals( 1, property );
    }

    // ----------------------------------------------------------------------

    class TestGetDoubleAsIntPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Double to int is not permitted, regardless of whether the value is whole.
		        message.getIntProperty( "DoubleProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetDoubleAsIntProperty() throws JMSException {
    	TestGetDoubleAsIntPropertyListener listener = new TestGetDoubleAsIntPropertyListener();
    	// Rejection is checked in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetFloatAsIntPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Float to int is refused with MessageFormatException.
		        message.getIntProperty( "FloatProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetFloatAsIntProperty() throws JMSException {
    	TestGetFloatAsIntPropertyListener listener = new TestGetFloatAsIntPropertyListener();
    	// Nothing is asserted after the wait.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetLongAsIntPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Long to int narrows, and the table forbids it regardless of magnitude.
		        message.getIntProperty( "LongProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetLongAsIntProperty() throws JMSException {
    	TestGetLongAsIntPropertyListener listener = new TestGetLongAsIntPropertyListener();
    	// The listener's result determines the outcome.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetShortAsIntPropertyListener implements MessageListener {
        public int result;
        public void onMessage(Message message) {
    		try {
		        // Short widens to int.
		        result = message.getIntProperty( "ShortProperty" );
    		} catch (JMSException e) {
    			recordFailure("onMessage failed");
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetShortAsIntProperty() throws JMSException {
    	TestGetShortAsIntPropertyListener listener = new TestGetShortAsIntPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        int property = listener.result;
        // Expects 1 after widening.
        assertEquals( 1, property );
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsIntPropertyListener implements MessageListener {
        public int result;
        public void onMessage(Message message) {
    		try {
		        // Integer.valueOf parses "1" to 1.
		        result = message.getIntProperty( "StringProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsIntProperty() throws JMSException {
    	TestGetStringAsIntPropertyListener listener = new TestGetStringAsIntPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }

        int property = listener.result;
        // Expects 1, matching the string "1".
        assertEquals( 1, property );
    }

    // ----------------------------------------------------------------------

    class TestGetEmptyStringAsIntPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Integer.valueOf throws NumberFormatException for text that is not a decimal
		        // integer.
		        message.getIntProperty( "EmptyStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetEmptyStringAsIntProperty() throws JMSException {
    	TestGetEmptyStringAsIntPropertyListener listener = new TestGetEmptyStringAsIntPropertyListener();
    	// The listener confirms the parse failure.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonNumericStringAsIntPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Non-numeric text throws NumberFormatException from Integer.valueOf.
		        message.getIntProperty( "NonNumericStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonNumericStringAsIntProperty() throws JMSException {
    	TestGetNonNumericStringAsIntPropertyListener listener = new TestGetNonNumericStringAsIntPropertyListener();
    	// The outcome is settled in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsIntPropertyPosOverflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // "2147483648" is Integer.MAX_VALUE plus one. Integer.valueOf throws for it
		        // instead of wrapping.
		        message.getIntProperty( "PosIntOverflowStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsIntPropertyPosOverflow() throws JMSException {
    	TestGetStringAsIntPropertyPosOverflowListener listener = new TestGetStringAsIntPropertyPosOverflowListener();
    	// Tests the range check of the int parse.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsIntPropertyNegOverflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // For example, "-2147483649" is one below Integer.MIN_VALUE and also throws
		        // NumberFormatException.
		        message.getIntProperty( "NegIntOverflowStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsIntPropertyNegOverflow() throws JMSException {
    	TestGetStringAsIntPropertyNegOverflowListener listener = new TestGetStringAsIntPropertyNegOverflowListener();
    	// Decided by the listener's catch clauses.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetLongPropertyListener implements MessageListener {
        public long result;
        public void onMessage(Message message) {
    		try {
		        // A long property read as long needs no conversion.
		        result = message.getLongProperty( "LongProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetLongProperty() throws JMSException {
    	TestGetLongPropertyListener listener = new TestGetLongPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        long property = listener.result;
        // Passes when LongProperty reads back as 1.
        assertEquals( 1L, property );
    }

    // ----------------------------------------------------------------------

    class TestGetBooleanAsLongPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Boolean to long is refused.
		        message.getLongProperty( "BooleanProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetBooleanAsLongProperty() throws JMSException {
    	TestGetBooleanAsLongPropertyListener listener = new TestGetBooleanAsLongPropertyListener();
    	// Rejection is checked in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetByteAsLongPropertyListener implements MessageListener {
        public long result;
        public void onMessage(Message message) {
    		try {
		        // Byte widens to long.
		        result = message.getLongProperty( "ByteProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetByteAsLongProperty() throws JMSException {
    	TestGetByteAsLongPropertyListener listener = new TestGetByteAsLongPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        long property = listener.result;
        // Expects 1L from the widened byte.
        assertEquals( 1L, property );
    }

    // ----------------------------------------------------------------------

    class TestGetDoubleAsLongPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Double to long is outside the conversion table.
		        message.getLongProperty( "DoubleProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetDoubleAsLongProperty() throws JMSException {
    	TestGetDoubleAsLongPropertyListener listener = new TestGetDoubleAsLongPropertyListener();
    	// Nothing is asserted on the test thread.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetFloatAsLongPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Float to long is refused with MessageFormatException.
		        message.getLongProperty( "FloatProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetFloatAsLongProperty() throws JMSException {
    	TestGetFloatAsLongPropertyListener listener = new TestGetFloatAsLongPropertyListener();
    	// The listener decides this test.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetIntAsLongPropertyListener implements MessageListener {
        public long result;
        public void onMessage(Message message) {
    		try {
		        // Int widens to long.
		        result = message.getLongProperty( "IntProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetIntAsLongProperty() throws JMSException {
    	TestGetIntAsLongPropertyListener listener = new TestGetIntAsLongPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        long property = listener.result;
        // Expects the widened int value, 1L.
        assertEquals( 1L, property );
    }

    // ----------------------------------------------------------------------

    class TestGetShortAsLongPropertyListener implements MessageListener {
        public long result;
        public void onMessage(Message message) {
    		try {
		        // Short widens to long.
		        result = message.getLongProperty( "ShortProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetShortAsLongProperty() throws JMSException {
    	TestGetShortAsLongPropertyListener listener = new TestGetShortAsLongPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        long property = listener.result;
        // Expects 1L after widening.
        assertEquals( 1L, property );
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsLongPropertyListener implements MessageListener {
        public long result;
        public void onMessage(Message message) {
    		try {
		        // Long.valueOf parses "1" to 1L.
		        result = message.getLongProperty( "StringProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsLongProperty() throws JMSException {
    	TestGetStringAsLongPropertyListener listener = new TestGetStringAsLongPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }

        long property = listener.result;
        // Expects 1L, matching the string "1".
        assertEquals( 1L, property );
    }

    // ----------------------------------------------------------------------

    class TestGetEmptyStringAsLongPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Long.valueOf throws NumberFormatException on text that is not a decimal integer.
		        message.getLongProperty( "EmptyStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetEmptyStringAsLongProperty() throws JMSException {
    	TestGetEmptyStringAsLongPropertyListener listener = new TestGetEmptyStringAsLongPropertyListener();
    	// The listener confirms the parse failure.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonNumericStringAsLongPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Non-numeric text fails Long.valueOf.
		        message.getLongProperty( "NonNumericStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonNumericStringAsLongProperty() throws JMSException {
    	TestGetNonNumericStringAsLongPropertyListener listener = new TestGetNonNumericStringAsLongPropertyListener();
    	// Decided by the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsLongPropertyPosOverflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // "9223372036854775808" is Long.MAX_VALUE plus one. Long.valueOf throws
		        // NumberFormatException for it.
		        message.getLongProperty( "PosLongOverflowStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsLongPropertyPosOverflow() {
    	// Unlike most tests here, this one declares no checked exception. A JMSException from
    	// send, or from the interrupt path, is caught below and reported through fail.
    	try {
    		TestGetStringAsLongPropertyPosOverflowListener listener = new TestGetStringAsLongPropertyPosOverflowListener();
    		_consumer.setMessageListener(listener);
    		
    		synchronized (_lockObj) {
    			_producer.send(_message);
    			try {
    				_lockObj.wait();
    			} catch (InterruptedException e) {
    				throw new JMSException( "Syncronization failed" );
    			}
    		}
    	} catch (JMSException exc) {
            // Turns the checked exception into an assertion failure that carries the exception
            // text.
            fail( "JMSException: " + exc );
    	}
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsLongPropertyNegOverflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // "-9223372036854775809" is one below Long.MIN_VALUE and fails the same way.
		        message.getLongProperty( "NegLongOverflowStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsLongPropertyNegOverflow() throws JMSException {
    	TestGetStringAsLongPropertyNegOverflowListener listener = new TestGetStringAsLongPropertyNegOverflowListener();
    	// The outcome rests on the NumberFormatException path in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetShortPropertyListener implements MessageListener {
        public short result;
        public void onMessage(Message message) {
    		try {
		        // A short property read as short needs no conversion.
		        result = message.getShortProperty( "ShortProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetShortProperty() throws JMSException {
    	TestGetShortPropertyListener listener = new TestGetShortPropertyListener();
    	_consumer.setMessageListener(listener);
       
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }

        short property = listener.result;
        // The expected 1 is cast to short, so both sides have the same type.
        assertEquals( (short)1, property );
    }

    // ----------------------------------------------------------------------

    class TestGetBooleanAsShortPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Boolean to short is refused.
		        message.getShortProperty( "BooleanProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetBooleanAsShortProperty() throws JMSException {
    	TestGetBooleanAsShortPropertyListener listener = new TestGetBooleanAsShortPropertyListener();
    	// Rejection is checked in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetByteAsShortPropertyListener implements MessageListener {
        public short result;
        public void onMessage(Message message) {
    		try {
		        // Byte widens to short.
		        result = message.getShortProperty( "ByteProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetByteAsShortProperty() throws JMSException {
    	TestGetByteAsShortPropertyListener listener = new TestGetByteAsShortPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        short property = listener.result;
        // Expects (short)1 from the widened byte.
        assertEquals( (short)1, property );
    }

    // ----------------------------------------------------------------------

    class TestGetDoubleAsShortPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Double to short is outside the conversion table.
		        message.getShortProperty( "DoubleProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetDoubleAsShortProperty() throws JMSException {
    	TestGetDoubleAsShortPropertyListener listener = new TestGetDoubleAsShortPropertyListener();
    	// Nothing is asserted after the wait.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetFloatAsShortPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Float to short is refused with MessageFormatException.
		        message.getShortProperty( "FloatProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetFloatAsShortProperty() throws JMSException {
    	TestGetFloatAsShortPropertyListener listener = new TestGetFloatAsShortPropertyListener();
    	// The listener decides pass or fail.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetIntAsShortPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Int to short narrows and is refused whatever the value.
		        message.getShortProperty( "IntProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetIntAsShortProperty() throws JMSException {
    	TestGetIntAsShortPropertyListener listener = new TestGetIntAsShortPropertyListener();
    	// Tests a type rule, not a range check.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetLongAsShortPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Long to short narrows and must throw MessageFormatException.
		        message.getShortProperty( "LongProperty" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch (MessageFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetLongAsShortProperty() throws JMSException {
    	TestGetLongAsShortPropertyListener listener = new TestGetLongAsShortPropertyListener();
    	// The outcome is settled inside the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsShortPropertyListener implements MessageListener {
        public short result;
        public void onMessage(Message message) {
    		try {
		        // Short.valueOf parses "1" to 1.
		        result = message.getShortProperty( "StringProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsShortProperty() throws JMSException {
    	TestGetStringAsShortPropertyListener listener = new TestGetStringAsShortPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }

        short property = listener.result;
        // Expects (short)1, the parse of "1".
        assertEquals( (short)1, property );
    }

    // ----------------------------------------------------------------------

    class TestGetEmptyStringAsShortPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Short.valueOf throws NumberFormatException for text that is not a decimal
		        // integer.
		        message.getShortProperty( "EmptyStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetEmptyStringAsShortProperty() throws JMSException {
    	TestGetEmptyStringAsShortPropertyListener listener = new TestGetEmptyStringAsShortPropertyListener();
    	// The listener confirms the parse failure.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonNumericStringAsShortPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Non-numeric text fails Short.valueOf.
		        message.getShortProperty( "NonNumericStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonNumericStringAsShortProperty() throws JMSException {
    	TestGetNonNumericStringAsShortPropertyListener listener = new TestGetNonNumericStringAsShortPropertyListener();
    	// Decided by the listener's catch clauses.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsShortPropertyPosOverflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Short.valueOf rejects values outside -32768 to 32767. For example, "32768"
		        // throws instead of wrapping.
		        message.getShortProperty( "PosShortOverflowStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsShortPropertyPosOverflow() throws JMSException {
    	TestGetStringAsShortPropertyPosOverflowListener listener = new TestGetStringAsShortPropertyPosOverflowListener();
    	// Tests the range check of the short parse.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringAsShortPropertyNegOverflowListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // For example, "-32769" is one below Short.MIN_VALUE and throws
		        // NumberFormatException.
		        message.getShortProperty( "NegShortOverflowStringProperty" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
            } catch (JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
            	_lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringAsShortPropertyNegOverflow() throws JMSException {
    	TestGetStringAsShortPropertyNegOverflowListener listener = new TestGetStringAsShortPropertyNegOverflowListener();
    	// The listener alone decides this test.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetStringPropertyListener implements MessageListener {
        public String result;
        public void onMessage(Message message) {
    		try {
		        // A String property read as String returns the stored text.
		        result = message.getStringProperty( "StringProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetStringProperty() throws JMSException {
    	TestGetStringPropertyListener listener = new TestGetStringPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        String property = listener.result;
        // Expects "1", the same text the numeric string tests parse.
        assertEquals( "1", property );
    }

    // ----------------------------------------------------------------------

    class TestGetBooleanAsStringPropertyListener implements MessageListener {
        public String result;
        public void onMessage(Message message) {
    		try {
		        // Every property type converts to String. A boolean true is rendered as "true".
		        result = message.getStringProperty( "BooleanProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetBooleanAsStringProperty() throws JMSException {
    	TestGetBooleanAsStringPropertyListener listener = new TestGetBooleanAsStringPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        String property = listener.result;
        // Expects the text form of BooleanProperty, "true".
        assertEquals( "true", property );
    }

    // ----------------------------------------------------------------------

    class TestGetByteAsStringPropertyListener implements MessageListener {
        public String result;
        public void onMessage(Message message) {
    		try {
		        // A byte converts to its decimal text, so 1 becomes "1".
		        result = message.getStringProperty( "ByteProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetByteAsStringProperty() throws JMSException {
    	TestGetByteAsStringPropertyListener listener = new TestGetByteAsStringPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        String property = listener.result;
        // Expects "1".
        assertEquals( "1", property );
    }

    // ----------------------------------------------------------------------

    class TestGetDoubleAsStringPropertyListener implements MessageListener {
        public String result;
        public void onMessage(Message message) {
    		try {
		        // Double text comes from Double.toString, which renders 1.0 as "1.0" and not "1".
		        result = message.getStringProperty( "DoubleProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetDoubleAsStringProperty() throws JMSException {
    	TestGetDoubleAsStringPropertyListener listener = new TestGetDoubleAsStringPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        String property = listener.result;
        // Expects "1.0", the double's string form.
        assertEquals( "1.0", property );
    }

    // ----------------------------------------------------------------------

    class TestGetFloatAsStringPropertyListener implements MessageListener {
        public String result;
        public void onMessage(Message message) {
    		try {
		        // Float.toString(1.0f) also gives "1.0".
		        result = message.getStringProperty( "FloatProperty" );
    		} catch (JMSException e) {
    			recordFailure("onMessage failed");
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetFloatAsStringProperty() throws JMSException {
    	TestGetFloatAsStringPropertyListener listener = new TestGetFloatAsStringPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        String property = listener.result;
        // Expects "1.0", the same text the double test expects.
        assertEquals( "1.0", property );
    }

    // ----------------------------------------------------------------------

    class TestGetIntAsStringPropertyListener implements MessageListener {
        public String result;
        public void onMessage(Message message) {
    		try {
		        // Int 1 becomes "1".
		        result = message.getStringProperty( "IntProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetIntAsStringProperty() throws JMSException {
    	TestGetIntAsStringPropertyListener listener = new TestGetIntAsStringPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        String property = listener.result;
        // Expects "1".
        assertEquals( "1", property );
    }

    // ----------------------------------------------------------------------

    class TestGetLongAsStringPropertyListener implements MessageListener {
        public String result;
        public void onMessage(Message message) {
    		try {
		        // Long 1 becomes "1", with no "L" suffix.
		        result = message.getStringProperty( "LongProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetLongAsStringProperty() throws JMSException {
    	TestGetLongAsStringPropertyListener listener = new TestGetLongAsStringPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        String property = listener.result;
        // Expects "1".
        assertEquals( "1", property );
    }

    // ----------------------------------------------------------------------

    class TestGetShortAsStringPropertyListener implements MessageListener {
        public String result;
        public void onMessage(Message message) {
    		try {
		        // Short 1 becomes "1".
		        result = message.getStringProperty( "ShortProperty" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetShortAsStringProperty() throws JMSException {
    	TestGetShortAsStringPropertyListener listener = new TestGetShortAsStringPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        String property = listener.result;
        // Expects "1".
        assertEquals( "1", property );
    }

    // ----------------------------------------------------------------------

    class TestGetPropertyNamesListener implements MessageListener {
        public Enumeration<?> result;
        public void onMessage(Message message) {
    		try {
		        // The enumeration is taken on the delivery thread and stored. It is walked later
		        // on the test thread, after the listener has returned.
		        result = message.getPropertyNames();
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetPropertyNames() throws JMSException {
    	TestGetPropertyNamesListener listener = new TestGetPropertyNamesListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
       
        // Passes the enumeration and true to the inherited overload, which performs the check on
        // the test thread.
        testGetPropertyNames( listener.result, true );
    }

    // ----------------------------------------------------------------------

    class TestGetJMSXRcvTimestampListener implements MessageListener {
        public long result;
        public void onMessage(Message message) {
    		try {
    		// JMSXRcvTimestamp is a long that the provider sets when it delivers the message, so
    		// the sender never wrote it. A long property reads as long directly.
    		result = message.getLongProperty( "JMSXRcvTimestamp" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMSXRcvTimestamp() throws JMSException {
    	TestGetJMSXRcvTimestampListener listener = new TestGetJMSXRcvTimestampListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        long timestamp = listener.result;
        // The timestamp must be greater than this fixed constant. The default 0, left when the
        // read failed, fails this check too.
        assertTrue( 1196373600000L < timestamp );
    }

    // ----------------------------------------------------------------------

    class TestGetJMSXRcvTimestampAsBooleanListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // As a long, JMSXRcvTimestamp follows the long conversion rules: only long and
		        // String reads are allowed, so a boolean read must fail.
		        message.getBooleanProperty( "JMSXRcvTimestamp" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch(MessageFormatException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMSXRcvTimestampAsBoolean() throws JMSException {
    	TestGetJMSXRcvTimestampAsBooleanListener listener = new TestGetJMSXRcvTimestampAsBooleanListener();
    	// Rejection is checked in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetJMSXRcvTimestampAsByteListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Long to byte narrows, and is refused for this provider-set property as for any
		        // other long.
		        message.getByteProperty( "JMSXRcvTimestamp" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch(MessageFormatException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMSXRcvTimestampAsByte() throws JMSException {
    	TestGetJMSXRcvTimestampAsByteListener listener = new TestGetJMSXRcvTimestampAsByteListener();
    	// Nothing is asserted after the wait.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetJMSXRcvTimestampAsDoubleListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Long never converts to double, so this read must raise MessageFormatException.
		        message.getDoubleProperty( "JMSXRcvTimestamp" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch(MessageFormatException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMSXRcvTimestampAsDouble() throws JMSException {
    	TestGetJMSXRcvTimestampAsDoubleListener listener = new TestGetJMSXRcvTimestampAsDoubleListener();
    	// The listener decides this test.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetJMSXRcvTimestampAsFloatListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Long to float is refused for the timestamp as well.
		        message.getFloatProperty( "JMSXRcvTimestamp" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch(MessageFormatException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMSXRcvTimestampAsFloat() throws JMSException {
    	TestGetJMSXRcvTimestampAsFloatListener listener = new TestGetJMSXRcvTimestampAsFloatListener();
    	// The outcome is settled in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetJMSXRcvTimestampAsIntListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Long to int narrows, and the refusal comes from the type rule, before any
		        // question of range.
		        message.getIntProperty( "JMSXRcvTimestamp" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch(MessageFormatException e) {
				// Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMSXRcvTimestampAsInt() throws JMSException {
    	TestGetJMSXRcvTimestampAsIntListener listener = new TestGetJMSXRcvTimestampAsIntListener();
    	// Rejection is checked in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetJMSXRcvTimestampAsShortListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Long to short narrows and is refused.
		        message.getShortProperty( "JMSXRcvTimestamp" );
		        recordFailure("Should throw a MessageFormatException");
    		} catch(MessageFormatException e) {
				// Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMSXRcvTimestampAsShort() throws JMSException {
    	TestGetJMSXRcvTimestampAsShortListener listener = new TestGetJMSXRcvTimestampAsShortListener();
    	// The listener's catch clauses decide pass or fail.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetJMSXRcvTimestampAsStringListener implements MessageListener {
        public String result;
        public void onMessage(Message message) {
    		try {
		        // Long to String is allowed, so the timestamp arrives as decimal text.
		        result = message.getStringProperty( "JMSXRcvTimestamp" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMSXRcvTimestampAsString() {
    	// Declared without a throws clause, so any JMSException is routed into fail below.
    	try {
    		TestGetJMSXRcvTimestampAsStringListener listener = new TestGetJMSXRcvTimestampAsStringListener();
    		_consumer.setMessageListener(listener);
    		
    		synchronized (_lockObj) {
    			_producer.send(_message);
    			try {
    				_lockObj.wait();
    			} catch (InterruptedException e) {
    				throw new JMSException( "Syncronization failed" );
    			}
    		}
    		
            // Starts at 0, so a null string left by a failed read fails the assertion instead of
            // reaching parseLong.
            long timestamp = 0;
            String property = listener.result;
    		if( property != null ) {
    			// Long.parseLong turns the decimal text back into the long value the next line
    			// compares.
    			timestamp = Long.parseLong( property );
    		}
    		// Same threshold as testGetJMSXRcvTimestamp, applied here after the trip through
    		// String.
    		assertTrue( 1196373600000L < timestamp );
    	} catch (JMSException e) {
    		fail( "JMSException: " + e );
    	}
    }
    
    // ----------------------------------------------------------------------

    class TestGetJMS_RTIKeyListener implements MessageListener {
        public String result;
        public void onMessage(Message message) {
    		try {
                // The test expects this property to read as "Foo".
                result = message.getStringProperty( "JMS_RTIKey" );
            } catch(JMSException exc) {
                // Unlike most listeners here, this one includes the exception text in the recorded
                // message.
                recordFailure( "JMSException: " + exc );
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMS_RTIKey() throws JMSException {
    	TestGetJMS_RTIKeyListener listener = new TestGetJMS_RTIKeyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        // Compared directly with the listener's field after the wait.
        assertEquals( "Foo", listener.result );
    }

    // ----------------------------------------------------------------------

    class TestGetJMS_RTIKeyAsBooleanListener implements MessageListener {
        public boolean result;
        public void onMessage(Message message) {
    		try {
                // Boolean.valueOf("Foo") is false and throws nothing.
                result = message.getBooleanProperty( "JMS_RTIKey" );
            } catch(JMSException exc) {
                recordFailure( "onMessage failed" );
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMS_RTIKeyAsBoolean() throws JMSException {
    	TestGetJMS_RTIKeyAsBooleanListener listener = new TestGetJMS_RTIKeyAsBooleanListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }

        boolean key = listener.result;
        // Expects false, the conversion of "Foo" rather than the field default.
        assertEquals( false, key );
    }

    // ----------------------------------------------------------------------

    class TestGetJMS_RTIKeyAsByteListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Byte.valueOf("Foo") cannot parse the text and throws NumberFormatException.
		        message.getByteProperty( "JMS_RTIKey" );
		        recordFailure( "Should throw a NumberFormatException" );
    		} catch(NumberFormatException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a NumberFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMS_RTIKeyAsByte() throws JMSException {
    	TestGetJMS_RTIKeyAsByteListener listener = new TestGetJMS_RTIKeyAsByteListener();
    	// The listener confirms the parse failure.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetJMS_RTIKeyAsDoubleListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Double.valueOf("Foo") throws NumberFormatException, since the text is not a
		        // number.
		        message.getDoubleProperty( "JMS_RTIKey" );
		        recordFailure( "Should throw a NumberFormatException" );
    		} catch(NumberFormatException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMS_RTIKeyAsDouble() throws JMSException {
    	TestGetJMS_RTIKeyAsDoubleListener listener = new TestGetJMS_RTIKeyAsDoubleListener();
    	// Decided by the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetJMS_RTIKeyAsFloatListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Float.valueOf("Foo") fails to parse in the same way.
		        message.getFloatProperty( "JMS_RTIKey" );
		        recordFailure( "Should throw a NumberFormatException" );
    		} catch(NumberFormatException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMS_RTIKeyAsFloat() throws JMSException {
    	TestGetJMS_RTIKeyAsFloatListener listener = new TestGetJMS_RTIKeyAsFloatListener();
    	// Nothing is asserted on this thread.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetJMS_RTIKeyAsIntListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Integer.valueOf("Foo") throws NumberFormatException.
		        message.getIntProperty( "JMS_RTIKey" );
		        recordFailure( "Should throw a NumberFormatException" );
    		} catch(NumberFormatException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMS_RTIKeyAsInt() throws JMSException {
    	TestGetJMS_RTIKeyAsIntListener listener = new TestGetJMS_RTIKeyAsIntListener();
    	// The outcome is settled in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetJMS_RTIKeyAsLongListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Long.valueOf("Foo") throws NumberFormatException.
		        message.getLongProperty( "JMS_RTIKey" );
		        recordFailure( "Should throw a NumberFormatException" );
    		} catch(NumberFormatException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMS_RTIKeyAsLong() throws JMSException {
    	TestGetJMS_RTIKeyAsLongListener listener = new TestGetJMS_RTIKeyAsLongListener();
    	// The listener decides pass or fail.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetJMS_RTIKeyAsShortListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Short.valueOf("Foo") throws NumberFormatException.
		        message.getShortProperty( "JMS_RTIKey" );
		        recordFailure( "Should throw a NumberFormatException" );
    		} catch(NumberFormatException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetJMS_RTIKeyAsShort() throws JMSException {
    	TestGetJMS_RTIKeyAsShortListener listener = new TestGetJMS_RTIKeyAsShortListener();
    	// Rejection is checked in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonExistingBooleanJMSXPropertyListener implements MessageListener {
        public boolean result;
        public void onMessage(Message message) {
    		try {
		        // The test expects false. That is what getBooleanProperty gives for a name the
		        // message does not carry, matching Boolean.valueOf(null).
		        result = message.getBooleanProperty( "JMSXFoo" );
    		} catch(JMSException exc) {
            	recordFailure("onMessage failed");
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonExistingBooleanJMSXProperty() throws JMSException {
    	TestGetNonExistingBooleanJMSXPropertyListener listener = new TestGetNonExistingBooleanJMSXPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
        
        boolean result = listener.result;
        // Expects false from the boolean getter.
        assertEquals( false, result );
    }

    // ----------------------------------------------------------------------

    class TestGetNonExistingByteJMSXPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A numeric read of a name the message lacks behaves like the wrapper's
		        // valueOf(null), which throws NumberFormatException.
		        message.getByteProperty( "JMSXFoo" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
                // Correct! - Pass the test.
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonExistingByteJMSXProperty() throws JMSException {
    	TestGetNonExistingByteJMSXPropertyListener listener = new TestGetNonExistingByteJMSXPropertyListener();
    	// The listener confirms the exception type.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonExistingDoubleJMSXPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The double getter on the same name expects NumberFormatException, as
		        // Double.valueOf(null) would give.
		        message.getDoubleProperty( "JMSXFoo" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
                // Correct! - Pass the test.
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonExistingDoubleJMSXProperty() throws JMSException {
    	TestGetNonExistingDoubleJMSXPropertyListener listener = new TestGetNonExistingDoubleJMSXPropertyListener();
    	// Decided by the listener's catch clauses.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonExistingFloatJMSXPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The float getter follows the same rule as the other numeric getters for this
		        // name.
		        message.getFloatProperty( "JMSXFoo" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
                // Correct! - Pass the test.
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonExistingFloatJMSXProperty() throws JMSException {
    	TestGetNonExistingFloatJMSXPropertyListener listener = new TestGetNonExistingFloatJMSXPropertyListener();
    	// Nothing is asserted after the wait.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonExistingIntJMSXPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The int getter expects NumberFormatException for this name, as
		        // Integer.valueOf(null) gives.
		        message.getIntProperty( "JMSXFoo" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
                // Correct! - Pass the test.
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonExistingIntJMSXProperty() throws JMSException {
    	TestGetNonExistingIntJMSXPropertyListener listener = new TestGetNonExistingIntJMSXPropertyListener();
    	// The outcome rests on the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonExistingLongJMSXPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The long getter expects NumberFormatException for this name too.
		        message.getLongProperty( "JMSXFoo" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
                // Correct! - Pass the test.
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonExistingLongJMSXProperty() throws JMSException {
    	TestGetNonExistingLongJMSXPropertyListener listener = new TestGetNonExistingLongJMSXPropertyListener();
    	// The listener decides this test.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonExistingShortJMSXPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The short getter completes the set of numeric reads of this name.
		        message.getShortProperty( "JMSXFoo" );
		        recordFailure("Should throw a NumberFormatException");
    		} catch (NumberFormatException e) {
                // Correct! - Pass the test.
            } catch (JMSException exc) {
                recordFailure( "Should throw a MessageFormatException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonExistingShortJMSXProperty() throws JMSException {
    	TestGetNonExistingShortJMSXPropertyListener listener = new TestGetNonExistingShortJMSXPropertyListener();
    	// Rejection is checked in the listener.
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send(_message);
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestGetNonExistingStringJMSXPropertyListener implements MessageListener {
        public String result;
        public void onMessage(Message message) {
            try {
    		// getStringProperty returns null for a name the message does not carry, rather than
    		// throwing.
    		result = message.getStringProperty( "JMSXFoo" );
            } catch (JMSException e) {
                recordFailure( "Unexpected exception reading String Property" );
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void testGetNonExistingStringJMSXProperty() {
    	// Declared without a throws clause, so a JMSException here is reported through fail.
    	try {
    		TestGetNonExistingStringJMSXPropertyListener listener = new TestGetNonExistingStringJMSXPropertyListener();
    		_consumer.setMessageListener(listener);
    		
    		synchronized (_lockObj) {
    			_producer.send(_message);
    			try {
    				_lockObj.wait();
    			} catch (InterruptedException e) {
    				throw new JMSException( "Syncronization failed" );
    			}
    		}
    		// Expects null, the value for a name the message does not carry.
    		assertNull(listener.result);
    	} catch (JMSException e) {
    		fail( "JMSException: " + e );
    	}
    }
    
    // ----------------------------------------------------------------------

    class TestSetBooleanPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Properties of a received message stay read-only until clearProperties is called,
		        // so any setter must throw MessageNotWriteableException.
		        message.setBooleanProperty( "Foo", true );
		        recordFailure(
                    "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
                    "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * Same send-and-wait shape as the get tests. The listener's catch clauses alone decide the
     * outcome.
     */
    public void testSetBooleanProperty() throws JMSException {
    	TestSetBooleanPropertyListener listener = new TestSetBooleanPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetBooleanPropertyEmptyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The empty name must still produce MessageNotWriteableException. Any other
		        // JMSException raised for the bad name is recorded as a failure.
		        message.setBooleanProperty( "", true );
		        recordFailure(
                    "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
                    "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * Waits for the listener to attempt the write with an empty name.
     */
    public void testSetBooleanPropertyEmpty() throws JMSException {
    	TestSetBooleanPropertyEmptyListener listener = new TestSetBooleanPropertyEmptyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetBytePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A byte setter on the received message must be rejected as not writeable.
		        message.setByteProperty( "Foo", (byte)42 );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * The outcome is decided in the listener.
     */
    public void testSetByteProperty() throws JMSException {
    	TestSetBytePropertyListener listener = new TestSetBytePropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetBytePropertyEmptyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The empty name combined with a byte value must still fail with
		        // MessageNotWriteableException.
		        message.setByteProperty( "", (byte)42 );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * Nothing is asserted on this thread.
     */
    public void testSetBytePropertyEmpty() throws JMSException {
    	TestSetBytePropertyEmptyListener listener = new TestSetBytePropertyEmptyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetDoublePropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // A double setter is rejected as not writeable, whatever the value.
		        message.setDoubleProperty( "Foo", 3.14159265358979 );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * The listener decides pass or fail.
     */
    public void testSetDoubleProperty() throws JMSException {
    	TestSetDoublePropertyListener listener = new TestSetDoublePropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetDoublePropertyEmptyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The empty name with a double value must give MessageNotWriteableException, not
		        // another JMSException.
		        message.setDoubleProperty( "", 3.14159265358979 );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * Rejection is checked in the listener.
     */
    public void testSetDoublePropertyEmpty() throws JMSException {
    	TestSetDoublePropertyEmptyListener listener = new TestSetDoublePropertyEmptyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetFloatPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The float setter is rejected as not writeable. Math.PI is cast down to float
		        // only to match the setter's parameter type.
		        message.setFloatProperty( "Foo", (float)Math.PI );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * The outcome rests on the listener.
     */
    public void testSetFloatProperty() throws JMSException {
    	TestSetFloatPropertyListener listener = new TestSetFloatPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetFloatPropertyEmptyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The empty name with a float value must also give MessageNotWriteableException.
		        message.setFloatProperty( "", (float)Math.PI );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * Waits for the listener's write attempt.
     */
    public void testSetFloatPropertyEmpty() throws JMSException {
    	TestSetFloatPropertyEmptyListener listener = new TestSetFloatPropertyEmptyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetIntPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The int setter must fail because the received message is read-only.
		        message.setIntProperty( "Foo", 42 );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * Decided by the listener's catch clauses.
     */
    public void testSetIntProperty() throws JMSException {
    	TestSetIntPropertyListener listener = new TestSetIntPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetIntPropertyEmptyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The empty name with an int value is expected to fail as not writeable.
		        message.setIntProperty( "", 42 );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * Nothing is asserted after the wait.
     */
    public void testSetIntPropertyEmpty() throws JMSException {
    	TestSetIntPropertyEmptyListener listener = new TestSetIntPropertyEmptyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetLongPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The int literal 42 widens to long for the call. The write must still be refused.
		        message.setLongProperty( "Foo", 42 );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * The listener decides this test.
     */
    public void testSetLongProperty() throws JMSException {
    	TestSetLongPropertyListener listener = new TestSetLongPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetLongPropertyEmptyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		    	// The empty name with a long value must give MessageNotWriteableException.
		    	message.setLongProperty( "", 42 );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * The outcome is settled in the listener.
     */
    public void testSetLongPropertyEmpty() throws JMSException {
    	TestSetLongPropertyEmptyListener listener = new TestSetLongPropertyEmptyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetShortPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The short setter is refused on the received message.
		        message.setShortProperty( "Foo", (short)42 );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * Rejection is checked in the listener.
     */
    public void testSetShortProperty() throws JMSException {
    	TestSetShortPropertyListener listener = new TestSetShortPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetShortPropertyEmptyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The empty name with a short value must also be refused as not writeable.
		        message.setShortProperty( "", (short)42 );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * Nothing is asserted on this thread.
     */
    public void testSetShortPropertyEmpty() throws JMSException {
    	TestSetShortPropertyEmptyListener listener = new TestSetShortPropertyEmptyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetStringPropertyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The String setter on a received message must throw MessageNotWriteableException.
		        message.setStringProperty( "Foo", "Bar" );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * The listener decides pass or fail.
     */
    public void testSetStringProperty() throws JMSException {
    	TestSetStringPropertyListener listener = new TestSetStringPropertyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetStringPropertyEmptyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The empty name with a String value must fail the same way.
		        message.setStringProperty( "", "Bar" );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * Waits for the listener's write attempt.
     */
    public void testSetStringPropertyEmpty() throws JMSException {
    	TestSetStringPropertyEmptyListener listener = new TestSetStringPropertyEmptyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetJMSXRcvTimestampListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // Any JMSException passes here, MessageNotWriteableException included, because the
		        // single catch takes the whole hierarchy. Only a normal return is recorded as a
		        // failure.
		        message.setLongProperty( "JMSXRcvTimestamp", 42L );
		        recordFailure(
	                "Should throw a JMSException" );
    		} catch(JMSException e) {
                // Correct! - Pass the test.
            }
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * Looser than the other setter tests: any JMSException subtype from the write counts as
     * success.
     */
    public void testSetJMSXRcvTimestamp() throws JMSException {
    	TestSetJMSXRcvTimestampListener listener = new TestSetJMSXRcvTimestampListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetJMS_RTIKeyListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // JMS_RTIKey reads as "Foo" in testGetJMS_RTIKey. Overwriting it on the received
		        // message must raise MessageNotWriteableException.
		        message.setStringProperty( "JMS_RTIKey", "Bar" );
		        recordFailure(
	                "Should throw a MessageNotWriteableException" );
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure(
        			"Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * The outcome is decided by the listener.
     */
    public void testSetJMS_RTIKey() throws JMSException {
    	TestSetJMS_RTIKeyListener listener = new TestSetJMS_RTIKeyListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetJMSXGroupIDListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // JMSX properties that a sender may set are still read-only on the receiving side
		        // until clearProperties.
		        message.setStringProperty( "JMSXGroupID", "Foo" );
		        recordFailure("Should throw a MessageNotWriteableException");
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * Rejection is checked in the listener.
     */
    public void testSetJMSXGroupID() throws JMSException {
    	TestSetJMSXGroupIDListener listener = new TestSetJMSXGroupIDListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }

    // ----------------------------------------------------------------------

    class TestSetJMSXGroupSeqListener implements MessageListener {
        public void onMessage(Message message) {
    		try {
		        // The int setter on JMSXGroupSeq must fail as not writeable, like any other
		        // property of the received message.
		        message.setIntProperty( "JMSXGroupSeq", 1 );
		        recordFailure("Should throw a MessageNotWriteableException");
    		} catch(MessageNotWriteableException e) {
                // Correct! - Pass the test.
            } catch(JMSException exc) {
                recordFailure( "Should throw a MessageNotWriteableException" );
    		}
            UtilitiesTest.delayAfterAsyncMessageReceived();
    		
            synchronized (_lockObj) {
			  _lockObj.notify();
			}
    	}
    }
    /**
     * The last test of this pattern: send under the lock, wait, and let tearDown report anything
     * the listener recorded.
     */
    public void testSetJMSXGroupSeq() throws JMSException {
    	TestSetJMSXGroupSeqListener listener = new TestSetJMSXGroupSeqListener();
    	_consumer.setMessageListener(listener);
        
        synchronized (_lockObj) {
            _producer.send( _message );
            try {
                _lockObj.wait();
            } catch (InterruptedException e) {
                throw new JMSException( "Syncronization failed" );
            }
        }
    }
}
