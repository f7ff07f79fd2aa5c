package com.lornevex.jms;

import com.lornevex.dds.cdr.CdrBuffer;
import com.lornevex.dds.cdr.CdrInputStream;
import com.lornevex.dds.cdr.CdrOutputStream;
import com.lornevex.dds.subscription.SampleInfo;
import com.lornevex.jms.gen.JmsMessage;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotReadableException;
import javax.jms.MessageNotWriteableException;

/**
 * BytesMessage implementation.
 * 
 */
final class BytesMessageImpl
extends MessageImpl
implements RTIBytesMessage{

	private CdrInputStream _inputStream;
   private CdrOutputStream _outputStream;

	/**
	 * A constructor for a write-only BytesMessage to be sent.
	 */
	BytesMessageImpl(SessionImpl session) {
		super(AccessMode.WRITE_ONLY, session);
		
		assert(_pSample != null);
		_pSample.body._d = '\u0001';
		
		initStreams(false);
	}
	
	/**
	 * A constructor for a read-only BytesMessage received.
	 */
	BytesMessageImpl(
		MessageConsumerImpl consumer) {
		
		super(consumer);

		assert(_pSample == null);
		
   	byte[] tempBytes = new byte[1];
		
		initStreams(tempBytes, tempBytes.length);
	}
	
	/**
	 * A constructor for a read-only BytesMessage received.
	 */
	BytesMessageImpl(
		MessageConsumerImpl consumer,
		JmsMessage rawMessage,
		SampleInfo info)
	throws JMSException {

		super(consumer, rawMessage, info);
		
		assert(_pSample != null);
		
		initStreams(true);
	}
	
	protected void initialize(
		JmsMessage rawMessage,
		SampleInfo info) {
		
		super.initialize(rawMessage, info);
		
		assert(_pSample != null);
		
		byte[] bytes = (byte[]) _pSample.body.bytes.getPrimitiveArray();
		int nBytes = _pSample.body.bytes.size();
		
		_inputStream.setBuffer(bytes, nBytes);
		_outputStream.setBuffer(bytes, nBytes);
		
		_inputStream.reset();
	}
	
	private void initStreams(boolean noAllocate) {
		assert(_pSample != null);
		
		if (!noAllocate) {
			// 20 MB body buffer
			_pSample.body.bytes.setMaximum(20971520);
		
			byte[] byteBuf = (byte[]) _pSample.body.bytes.getPrimitiveArray();
			initStreams(byteBuf, 20971520);
		} else {
			byte[] byteBuf = (byte[]) _pSample.body.bytes.getPrimitiveArray();
			initStreams(byteBuf, _pSample.body.bytes.size());
		}
		
		_inputStream.setBuffer(
			_inputStream.getBuffer().getBuffer(), _pSample.body.bytes.size());
	}
	
	private void initStreams(byte[] bytes, int nBytes) {
		_inputStream = new CdrInputStream(bytes, false);	
		CdrOutputStream out = new CdrOutputStream(new CdrBuffer(bytes, nBytes));
		out.setEncapsulationKind((short) 0);
		_outputStream = out;
	}	
	
	/**
	 * @see javax.jms.BytesMessage#getBodyLength()
	 */
	public long getBodyLength() throws JMSException {
		if (isWriteOnly()) {
			throw new javax.jms.MessageNotReadableException(
				"message in write-only mode");
		}
		if (_pSample == null) {
			throw new javax.jms.JMSException(
				"Accessing loaned message outside of the onMessage callback");
		}
		return _pSample.body.bytes.size();
	}

	/**
	 * @see javax.jms.BytesMessage#clearBody()
	 */
	public void clearBody() throws JMSException {
		if (_pSample == null) {
			throw new javax.jms.JMSException(
				"Accessing loaned message outside of the onMessage callback");
		}
		
		_pSample.body.bytes.clear();
		
		_inputStream.reset();
		_outputStream.reset();
		
		if (_pInfo != null) {
			/* Only if we are clearing received message */
			initializeReceivedMessageHeaders();
		}
		setWriteOnly();
	}

	/**
	 * @see javax.jms.BytesMessage#reset()
	 */
	public void reset() throws JMSException {
		if (_pSample == null) {
			throw new javax.jms.JMSException(
				"Accessing loaned message outside of the onMessage callback");
		}
		byte[] byteBuffer = (byte[])_pSample.body.bytes.getPrimitiveArray();
		int byteBufferLength = _pSample.body.bytes.size();
		assert(_inputStream.getBuffer().getBuffer() == byteBuffer);
		assert(_outputStream.getBuffer().getBuffer() == byteBuffer);
		if (isWriteOnly()) {
			assert(_outputStream.getBuffer().currentPosition() == byteBufferLength);		
			_outputStream.close();
			
            _inputStream.setBuffer(byteBuffer, byteBufferLength);
            _inputStream.reset();
		} else {
			// Reset the input stream
			_inputStream.reset();
		}
		setReadOnly();
	}

	/**
	 * @see javax.jms.BytesMessage#readBoolean()
	 */
	public boolean readBoolean() throws JMSException {
		verifyCanRead();
		try {
			boolean value;

			value = _inputStream.readBoolean();
			
			return value;
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#readByte()
	 */
	public byte readByte() throws JMSException {
		verifyCanRead();
		try {
			byte value;

			value = _inputStream.readByte();
			
			return value;
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#readBytes(byte[])
	 */
	public int readBytes(byte[] value) throws JMSException {
		verifyCanRead();
		try {
			int result;

			result = _inputStream.read(value);

			return result;
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}
 
	/**
	 * @see javax.jms.BytesMessage#readBytes(byte[], int)
	 */
	public int readBytes(byte[] buffer, int length) throws JMSException {
		verifyCanRead();
		try {
			int result;
		
			result = _inputStream.read(buffer, 0, length);
			
			return result;
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#readChar()
	 */
	public char readChar() throws JMSException {
		verifyCanRead();
		try {
			char value;

			value = _inputStream.readChar();
			
			return value;
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#readDouble()
	 */
	public double readDouble() throws JMSException {
		verifyCanRead();
		try {
			double value;
			
			value = _inputStream.readDouble();

			return value;
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#readFloat()
	 */
	public float readFloat() throws JMSException {
		verifyCanRead();
		try {
			float value;
			
			value = _inputStream.readFloat();
			
			return value;
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}
	
	/**
	 * @see javax.jms.BytesMessage#readInt()
	 */
	public int readInt() throws JMSException {
		verifyCanRead();
		try {
			int value;
			
			value = _inputStream.readInt();
			
			return value;
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#readLong()
	 */
	public long readLong() throws JMSException {
		verifyCanRead();
		try {
			long value;
			
			value = _inputStream.readLong();
			
			return value;
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}
	
	/**
	 * @see javax.jms.BytesMessage#readShort()
	 */
	public short readShort() throws JMSException {
		verifyCanRead();
		try {
			short value;
			
			value = _inputStream.readShort();

			return value;
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#readUnsignedByte()
	 */
	public int readUnsignedByte() throws JMSException{
		verifyCanRead();
		try {
			int value;
			
			value = _inputStream.readUnsignedByte();
            
			return value;
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#readUnsignedShort()
	 */
	public int readUnsignedShort() throws JMSException{
		verifyCanRead();
		try {
			int value;
			
			value = _inputStream.readUnsignedShort();
			
			return value;
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#readUTF()
	 */
	public String readUTF() throws JMSException {
		verifyCanRead();
		try {	
			return _inputStream.readString();
		}
		catch (IllegalStateException e) {
			throw Utilities.linkAndGetMessageEOFException(
				e, "unexpected end of bytes stream");
		}
	}

	/**
	 * @throws MessageNotReadableException if not readable.
	 */
	private void verifyCanRead() throws MessageNotReadableException {
		if (isWriteOnly()) {
			throw new MessageNotReadableException(
				"unexpected end of bytes stream");
		}
	}
	
	/**
	 * @see javax.jms.BytesMessage#writeBoolean(boolean)
	 */
	public void writeBoolean(boolean value) throws JMSException	{
		verifyCanWrite();
		try {
			_outputStream.writeBoolean(value);
	        _pSample.body.bytes.setSize(_outputStream.getBuffer().currentPosition());
		}
		catch (IllegalStateException e) {
			Utilities.wrapAndThrowJMSException(e, 
				"not enough available space for the value");
		} catch (Exception e) {
			Utilities.wrapAndThrowJMSException(e, "failed to write");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#writeByte(byte)
	 */
	public void writeByte(byte value) throws JMSException {
		verifyCanWrite();
		try {
			_outputStream.writeByte(value);
			_pSample.body.bytes.setSize(_outputStream.getBuffer().currentPosition());
		}
		catch (IllegalStateException e) {
			Utilities.wrapAndThrowJMSException(e, 
				"not enough available space for the value");
		} catch (Exception e) {
			Utilities.wrapAndThrowJMSException(e, "failed to write");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#writeBytes(byte[])
	 */
   public void writeBytes(byte[] value) throws JMSException {
      verifyCanWrite();
      try {
         _outputStream.write(value);
         _pSample.body.bytes.setSize(_outputStream.getBuffer().currentPosition());
      }
      catch (IllegalStateException e) {
         Utilities.wrapAndThrowJMSException(e, 
            "not enough available space for the value");
      } catch (Exception e) {
         Utilities.wrapAndThrowJMSException(e, "failed to write");
      }
   }

	/**
	 * @see javax.jms.BytesMessage#writeBytes(byte[], int, int)
	 */
	public void writeBytes(byte[] value, int offset, int length)
	throws JMSException {

		verifyCanWrite();
		try {
			_outputStream.write(value, offset, length);
         _pSample.body.bytes.setSize(_outputStream.getBuffer().currentPosition());
		}
		catch (IllegalStateException e) {
			Utilities.wrapAndThrowJMSException(e, 
				"not enough available space for the value");
		} catch (Exception e) {
			Utilities.wrapAndThrowJMSException(e, "failed to write");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#writeChar(char)
	 */
	public void writeChar(char value) throws JMSException {
		verifyCanWrite();
		try {
			_outputStream.writeChar(value);
			_pSample.body.bytes.setSize(_outputStream.getBuffer().currentPosition());
		}
		catch (IllegalStateException e) {
			Utilities.wrapAndThrowJMSException(e, 
				"not enough available space for the value");
		} catch (Exception e) {
			Utilities.wrapAndThrowJMSException(e, "failed to write");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#writeDouble(double)
	 */
	public void writeDouble(double value) throws JMSException {
		verifyCanWrite();
		try {
			_outputStream.writeDouble(value);
			_pSample.body.bytes.setSize(_outputStream.getBuffer().currentPosition());
		}
		catch (IllegalStateException e) {
			Utilities.wrapAndThrowJMSException(e, 
				"not enough available space for the value");
		} catch (Exception e) {
			Utilities.wrapAndThrowJMSException(e, "failed to write");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#writeFloat(float)
	 */
	public void writeFloat(float value) throws JMSException {
		verifyCanWrite();
		try {
			_outputStream.writeFloat(value);
			_pSample.body.bytes.setSize(_outputStream.getBuffer().currentPosition());
		}
		catch (IllegalStateException e) {
			Utilities.wrapAndThrowJMSException(e, 
				"not enough available space for the value");
		} catch (Exception e) {
			Utilities.wrapAndThrowJMSException(e, "failed to write");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#writeInt(int)
	 */
	public void writeInt(int value) throws JMSException {
		verifyCanWrite();
		try {
			_outputStream.writeInt(value);
			_pSample.body.bytes.setSize(_outputStream.getBuffer().currentPosition());
		}
		catch (IllegalStateException e) {
			Utilities.wrapAndThrowJMSException(e, 
				"not enough available space for the value");
		} catch (Exception e) {
			Utilities.wrapAndThrowJMSException(e, "failed to write");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#writeLong(long)
	 */
	public void writeLong(long value) throws JMSException {
		verifyCanWrite();
		try{
			_outputStream.writeLong(value);
			_pSample.body.bytes.setSize(_outputStream.getBuffer().currentPosition());
		}
		catch (IllegalStateException e) {
			Utilities.wrapAndThrowJMSException(e, 
				"not enough available space for the value");
		} catch (Exception e) {
			Utilities.wrapAndThrowJMSException(e, "failed to write");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#writeShort(short)
	 */
	public void writeShort(short value) throws JMSException {
		verifyCanWrite();
		try {
			_outputStream.writeShort(value);
			_pSample.body.bytes.setSize(_outputStream.getBuffer().currentPosition());
		}
		catch (IllegalStateException e) {
			Utilities.wrapAndThrowJMSException(e, 
				"not enough available space for the value");
		} catch (Exception e) {
			Utilities.wrapAndThrowJMSException(e, "failed to write");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#writeUTF(String)
	 */
	public void writeUTF(String value) throws JMSException {
		verifyCanWrite();
		try {	
			_outputStream.writeString(value);
			_pSample.body.bytes.setSize(_outputStream.getBuffer().currentPosition());
		}
		catch (IllegalStateException e) {
			Utilities.wrapAndThrowJMSException(e, 
				"not enough available space for the value");
		} catch (Exception e) {
			Utilities.wrapAndThrowJMSException(e, "failed to write");
		}
	}

	/**
	 * @see javax.jms.BytesMessage#writeObject(Object)
	 */
	public void writeObject(Object obj) throws JMSException {
		if (obj == null) {
			throw new NullPointerException("Object is null");
		}

		if (obj instanceof Boolean) {
			writeBoolean(((Boolean)obj).booleanValue());
		} else if (obj instanceof Byte) {
			writeByte(((Byte)obj).byteValue());
		} else if (obj instanceof byte[]) {
			writeBytes((byte[])obj);
		} else if (obj instanceof Character) {
			writeChar(((Character)obj).charValue());
		} else if (obj instanceof Double) {
			writeDouble(((Double)obj).doubleValue());
		} else if (obj instanceof Float) {
			writeFloat(((Float)obj).floatValue());
		} else if (obj instanceof Integer) {
			writeInt(((Integer)obj).intValue());
		} else if (obj instanceof Long) {
			writeLong(((Long)obj).longValue());
		} else if (obj instanceof Short) {
			writeShort(((Short)obj).shortValue());
		} else if (obj instanceof String) {
			writeUTF((String)obj);
		} else {
			throw new MessageFormatException(
				"Unsupported type: " + obj.getClass().getName());
		}
	}

	private void verifyCanWrite() 
	throws MessageNotWriteableException {
		
		if (isReadOnly()) {
			throw new MessageNotWriteableException(
				"message in read-only mode");
		}
	}

	/** 
	 * @see MessageImpl#bodyToString()
	 */
	protected String bodyToString() {
		if (_pSample.body.bytes.isEmpty()) {
			return "";
		} else {
			return "<binary data>";
		}
	}
	
	/**
	 * @see MessageImpl#classNameToString()
	 */
	protected String classNameToString() {
		return BytesMessage.class.getName();
	}
	
	
	protected void finalize() throws Throwable {
		_inputStream.close();
		_outputStream.close();
		
		super.finalize();
	}	
	
	public RTIBytesMessage clone() {
		BytesMessageImpl message;
		
		message = (BytesMessageImpl) super.clone();
		
		message.initStreams(false);
		
		// Reset the input stream
		message._inputStream.reset();	
  
		return message;
	}

}
