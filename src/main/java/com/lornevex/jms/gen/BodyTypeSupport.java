package com.lornevex.jms.gen;

import com.lornevex.dds.cdr.CdrEncapsulation;
import com.lornevex.dds.cdr.CdrInputStream;
import com.lornevex.dds.cdr.CdrOutputStream;
import com.lornevex.dds.cdr.CdrPrimitiveType;
import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.DataWriterListener;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.DataReaderListener;
import com.lornevex.dds.topic.TypeSupportEndpointInfo;
import com.lornevex.dds.topic.TypeSupportImpl;
import com.lornevex.dds.topic.TypeSupportParticipantInfo;
import com.lornevex.dds.topic.TypeSupportType;
import com.lornevex.dds.typecode.TypeCode;

public  class BodyTypeSupport extends TypeSupportImpl {

    private static final String TYPE_NAME = "Body";


    private static final char[] PLUGIN_VERSION =
    {
        
    };


    //----------------------------------------------------------------
    // Singleton Access and DataReader/Writer factory methods
    //----------------------------------------------------------------

    /**
     * This method returns the type name with which this TypeSupport
     * instance is registered with a DomainParticipant.
     * 
     * @return The default registered type name of this TypeSupport
     *         instance.
     */
    public static String get_type_name() {

        return _singleton.get_type_nameI();
    }

    /**
     * This method registers this TypeSupport with the specified
     * DomainParticipant under the given type name.
     * 
     * @param participant The DomainParticipant with which this
     *        TypeSupport is to be registered.
     * @param type_name The type name under which this TypeSupport is
     *        to be registered.
     */
    public static void register_type(DomainParticipant participant,
                                     String type_name) {

        _singleton.register_typeI(participant, type_name);
    }

    /**
     * This method unregisters this TypeSupport from the specified
     * DomainParticipant.
     * 
     * @param participant The DomainParticipant with which this
     *        TypeSupport is to be unregistered.
     * @param type_name The type name under which this TypeSupport is
     *        to be unregistered.
     */
    public static void unregister_type(DomainParticipant participant,
                                       String type_name) {

        _singleton.unregister_typeI(participant, type_name);
    }

    public static BodyTypeSupport get_instance() {
        return _singleton;
    }

        public static BodyTypeSupport getInstance() {
            // Alias of get_instance().
            return get_instance();
        }

    // Disable the constructor
    protected BodyTypeSupport() {
        super(
        
            TYPE_NAME,
            false,
            BodyTypeCode.VALUE,
            Body.class,
              TypeSupportType.TST_UNION,
              PLUGIN_VERSION
        );

    
    }

    protected BodyTypeSupport(boolean enableKeySupport) {
        super(
            TYPE_NAME,
            enableKeySupport,
            BodyTypeCode.VALUE,
            Body.class,
              TypeSupportType.TST_UNION,
                                  
                      PLUGIN_VERSION
        );
    }
    private static final BodyTypeSupport _singleton = 
        new BodyTypeSupport();

    //----------------------------------------------------------------
    // Override inherited methods
    //----------------------------------------------------------------

    public  Object create_data() {
        return new Body();
    }

    public  void destroy_data(Object data) {
    }

     public  Object create_key() {
		 return new Body();
	}

	public  void destroy_key(Object key) {
	// No-op: no resources allocated
	}

	  public Class get_type() {
	  return Body.class;
	  }

     public Object copy_data(
        Object destination, Object source) {

        Body type_dst = ( Body) destination;
        Body type_src = ( Body) source;

        return type_dst.copy_from(type_src);
    }

    public   long get_serialized_sample_max_size(Object endpoint_data, boolean include_encapsulation, short encapsultaion_id, long currentAlignment)
    {

        long origAlignment = currentAlignment;
        long encapsulation_size = currentAlignment;


        if (include_encapsulation) {
            encapsulation_size += CdrPrimitiveType.SHORT.
            getMaxSizeSerialized(encapsulation_size);
            encapsulation_size += CdrPrimitiveType.SHORT.
            getMaxSizeSerialized(encapsulation_size);
            encapsulation_size -= currentAlignment;
            currentAlignment = 0;
            origAlignment = 0;
        }

        long maxSerialized = 0;

        // discriminator
        currentAlignment += CdrPrimitiveType.BYTE.
          getMaxSizeSerialized(currentAlignment);

        // dummy field 
        // ...and increase the max size as a union needs to have at least the size of the max member of the union
        maxSerialized = Math.max(CdrPrimitiveType.BYTE.
          getMaxSizeSerialized(currentAlignment),maxSerialized);

        // bytes field 
        // ...and increase the max size as a union needs to have at least the size of the max member of the union
        maxSerialized = Math.max(CdrPrimitiveType.BYTE.
          getSequenceMaxSizeSerialized(currentAlignment, 20971520),maxSerialized);

        // values field 
        // ...and increase the max size as a union needs to have at least the size of the max member of the union
        maxSerialized = Math.max(TypedValueTypeSupport.get_instance().
			get_sequence_max_size_serialized(endpoint_data, currentAlignment, 255),maxSerialized);

        // items field 
        // ...and increase the max size as a union needs to have at least the size of the max member of the union
        maxSerialized = Math.max(NameValuePairTypeSupport.get_instance().
			get_sequence_max_size_serialized(endpoint_data, currentAlignment, 255),maxSerialized);

        // text field 
        // ...and increase the max size as a union needs to have at least the size of the max member of the union
        maxSerialized = Math.max(CdrPrimitiveType.getStringMaxSizeSerialized
	        (currentAlignment, 256),maxSerialized);

        // object field 
        // ...and increase the max size as a union needs to have at least the size of the max member of the union
        maxSerialized = Math.max(CdrPrimitiveType.BYTE.
          getSequenceMaxSizeSerialized(currentAlignment, 63020),maxSerialized);

        currentAlignment += maxSerialized;

        if (include_encapsulation) {
            currentAlignment += encapsulation_size;
        }

        return (currentAlignment - origAlignment);

    }

    public  long get_serialized_sample_min_size(Object endpoint_data, boolean include_encapsulation, short encapsulation_id, long currentAlignment)
    {

        long origAlignment = currentAlignment;
        long encapsulation_size = currentAlignment;

        if (include_encapsulation) {
            encapsulation_size += CdrPrimitiveType.SHORT.
            getMaxSizeSerialized(encapsulation_size);
            encapsulation_size += CdrPrimitiveType.SHORT.
            getMaxSizeSerialized(encapsulation_size);
            encapsulation_size -= currentAlignment;
            currentAlignment = 0;
            origAlignment = 0;
        }

        // Begin minSerialized Calculation
        long minSerialized = 0x7fffffff;

        // discriminator
        currentAlignment += CdrPrimitiveType.BYTE.
          getMaxSizeSerialized(currentAlignment);

        // dummy field 
        // ...and decrease the min size to the smallest member of the union
        minSerialized = Math.min(CdrPrimitiveType.BYTE.
          getMaxSizeSerialized(currentAlignment),minSerialized);

        // bytes field 
        // ...and decrease the min size to the smallest member of the union
        minSerialized = Math.min(CdrPrimitiveType.BYTE.
          getSequenceMaxSizeSerialized(currentAlignment, 0),minSerialized);

        // values field 
        // ...and decrease the min size to the smallest member of the union
        minSerialized = Math.min(TypedValueTypeSupport.get_instance().
			get_sequence_max_size_serialized(endpoint_data, currentAlignment, 0),minSerialized);

        // items field 
        // ...and decrease the min size to the smallest member of the union
        minSerialized = Math.min(NameValuePairTypeSupport.get_instance().
			get_sequence_max_size_serialized(endpoint_data, currentAlignment, 0),minSerialized);

        // text field 
        // ...and decrease the min size to the smallest member of the union
        minSerialized = Math.min(CdrPrimitiveType.getStringMaxSizeSerialized
	        (currentAlignment, 1),minSerialized);

        // object field 
        // ...and decrease the min size to the smallest member of the union
        minSerialized = Math.min(CdrPrimitiveType.BYTE.
          getSequenceMaxSizeSerialized(currentAlignment, 0),minSerialized);

        currentAlignment += minSerialized;

        if (include_encapsulation) {
            currentAlignment += encapsulation_size;
        }

        return (currentAlignment - origAlignment);

    }


    public  long get_serialized_sample_size(
        Object endpoint_data,
        boolean include_encapsulation,
        short encapsultation_id,
        long currentAlignment,
        Object sample)
    {

        long origAlignment = currentAlignment;
        long encapsulation_size = currentAlignment;
        Body typedSrc = ( Body)sample;
        

        if (include_encapsulation) {
            if(!CdrEncapsulation.isValidEncapsulationKind(encapsultation_id)) {
                throw new RETCODE_ERROR("Unsupported encapsulation");
            }
            encapsulation_size += CdrPrimitiveType.SHORT.
            getMaxSizeSerialized(encapsulation_size);
            encapsulation_size += CdrPrimitiveType.SHORT.
            getMaxSizeSerialized(encapsulation_size);
            encapsulation_size -= currentAlignment;
            currentAlignment = 0;
            origAlignment = 0;
        }

        currentAlignment += CdrPrimitiveType.BYTE.
          getMaxSizeSerialized(currentAlignment);

        if (typedSrc._d == (byte) '\u0000') {
            currentAlignment += CdrPrimitiveType.BYTE.
            getMaxSizeSerialized(currentAlignment);
        } else if (typedSrc._d == (byte) '\u0001') {
            currentAlignment +=
                 CdrPrimitiveType.BYTE.
                 getSequenceSerializedSize(currentAlignment, typedSrc.bytes);
        } else if (typedSrc._d == (byte) '\u0002') {
            currentAlignment +=
                TypedValueTypeSupport.get_instance().get_sequence_serialized_size(endpoint_data,currentAlignment, typedSrc.values);
        } else if (typedSrc._d == (byte) '\u0003') {
            currentAlignment +=
                NameValuePairTypeSupport.get_instance().get_sequence_serialized_size(endpoint_data,currentAlignment, typedSrc.items);
        } else if (typedSrc._d == (byte) '\u0004') {
            currentAlignment +=
                 CdrPrimitiveType.getStringSerializedSize(currentAlignment, typedSrc.text);
        } else if (typedSrc._d == (byte) '\u0005') {
            currentAlignment +=
                 CdrPrimitiveType.BYTE.
                 getSequenceSerializedSize(currentAlignment, typedSrc.object);
        } 
        if (include_encapsulation) {
            currentAlignment += encapsulation_size;
        }

        return currentAlignment - origAlignment;
    }


   
    public  long get_serialized_key_max_size (Object endpoint_data, boolean include_encapsulation, short encapsulation_id, long currentAlignment) {
       
        long origAlignment = currentAlignment;
        long encapsulation_size = currentAlignment;

        if (include_encapsulation) {
            encapsulation_size += CdrPrimitiveType.SHORT.
            getMaxSizeSerialized(encapsulation_size);
            encapsulation_size += CdrPrimitiveType.SHORT.
            getMaxSizeSerialized(encapsulation_size);
            encapsulation_size -= currentAlignment;
            currentAlignment = 0;
            origAlignment = 0;
        }


        if (include_encapsulation) {
            currentAlignment += encapsulation_size;
        }

        return currentAlignment - origAlignment;

    }


    public void serialize(
        Object endpoint_data,
        Object      src_,
        CdrOutputStream dst,
        boolean serialize_encapsulation,
        short encapsulation_id,
        boolean serialize_sample,
        Object endpoint_plugin_qos)
    {

        int position = 0;

        if (serialize_encapsulation) {
            dst.serializeCdrEncapsulationDefault();
            position = dst.resetAlignment();
        }

        if (serialize_sample) {
        Body typedSrc = ( Body)src_;

        dst.writeChar(typedSrc._d);
         if (typedSrc._d == (byte) '\u0000') {
            dst.writeChar(typedSrc.dummy);
        } else if (typedSrc._d == (byte) '\u0001') {
            dst.writeByteSeq(typedSrc.bytes, 
                                20971520);
        } else if (typedSrc._d == (byte) '\u0002') {
            TypedValueTypeSupport.get_instance().serialize_sequence(endpoint_data,dst,
                typedSrc.values,
                255,endpoint_plugin_qos);
        } else if (typedSrc._d == (byte) '\u0003') {
            NameValuePairTypeSupport.get_instance().serialize_sequence(endpoint_data,dst,
                typedSrc.items,
                255,endpoint_plugin_qos);
        } else if (typedSrc._d == (byte) '\u0004') {
            dst.writeString(typedSrc.text, 
                                255);
        } else if (typedSrc._d == (byte) '\u0005') {
            dst.writeByteSeq(typedSrc.object, 
                                20971520);
        }
        }

        if (serialize_encapsulation) {
            dst.restoreAlignment(position);
        }
    }


    public void serialize_key(
        Object endpoint_data,
        Object      src_,
        CdrOutputStream dst,
        boolean serialize_encapsulation,
        short encapsulation_id,
        boolean serialize_key,
        Object endpoint_plugin_qos)
    {

        int position = 0;

        if (serialize_encapsulation) {
            dst.serializeCdrEncapsulationDefault();
            position = dst.resetAlignment();
        }

        if (serialize_key) {

        Body typedSrc = ( Body)src_;

        serialize(endpoint_data, src_, dst, false, encapsulation_id, true, endpoint_plugin_qos);
        }

        if (serialize_encapsulation) {
            dst.restoreAlignment(position);
        }

    }


    public  Object deserialize_sample(Object endpoint_data, 
        Object      dst, 
        CdrInputStream src,
        boolean deserialize_encapsulation,
        boolean deserialize_sample,
        Object endpoint_plugin_qos)
    {

        int position = 0;
        
        if (deserialize_encapsulation) {
            src.deserializeCdrEncapsulationAndSetDefault();
            position = src.resetAlignment();
        }
        
        if (deserialize_sample) { 
            Body typedDst = ( Body)dst;
            
            
            typedDst._d = src.readChar();
            if (typedDst._d == (byte) '\u0000') { 
                typedDst.dummy = src.readChar();
            } else if (typedDst._d == (byte) '\u0001') {
                src.readByteSequence(typedDst.bytes, -1);
            } else if (typedDst._d == (byte) '\u0002') {
                TypedValueTypeSupport.get_instance().deserialize_sequence(endpoint_data,typedDst.values, src,-1,endpoint_plugin_qos);
            } else if (typedDst._d == (byte) '\u0003') {
                NameValuePairTypeSupport.get_instance().deserialize_sequence(endpoint_data,typedDst.items, src,-1,endpoint_plugin_qos);
            } else if (typedDst._d == (byte) '\u0004') {
                typedDst.text = src.readString();
            } else if (typedDst._d == (byte) '\u0005') {
                src.readByteSequence(typedDst.object, -1);
            } 
        }

        if (deserialize_encapsulation) {
            src.restoreAlignment(position);
        }

        return dst;
    }

    public  Object deserialize_key_sample(Object endpoint_data, 
        Object      dst, 
        CdrInputStream src,
        boolean deserialize_encapsulation,
            boolean deserialize_key,
         Object endpoint_plugin_qos)
        {

        int position = 0;

        if (deserialize_encapsulation) {
            src.deserializeCdrEncapsulationAndSetDefault();
            position = src.resetAlignment();
        }

        if (deserialize_key) {

        Body typedDst = ( Body)dst;


        deserialize_sample(endpoint_data, dst, src, false, true, endpoint_plugin_qos);
        }

        if (deserialize_encapsulation) {
            src.restoreAlignment(position);
        }
        
        return dst;
    }
    public  void skip(
        Object  endpoint_data, 
        CdrInputStream src, 
        boolean skip_encapsulation,
        boolean skip_sample,
        Object endpoint_plugin_qos)
    {

        int position = 0;
        
        if (skip_encapsulation) {
            src.skipEncapsulation();
            position = src.resetAlignment();
        }
        
        if (skip_sample) {
            
            char disc;
            disc = src.readChar();
            if(disc == (byte) '\u0000') {
               
                src.skipChar();
            }
            
            else if (disc == (byte) '\u0001') {
                src.skipByteSequence();
            } 
            
            else if (disc == (byte) '\u0002') {
                TypedValueTypeSupport.get_instance().skip_sequence(endpoint_data,src,endpoint_plugin_qos);
            } 
            
            else if (disc == (byte) '\u0003') {
                NameValuePairTypeSupport.get_instance().skip_sequence(endpoint_data,src,endpoint_plugin_qos);
            } 
            
            else if (disc == (byte) '\u0004') {
                src.skipString();
            } 
            
            else if (disc == (byte) '\u0005') {
                src.skipByteSequence();
            } 
        }
        
        if (skip_encapsulation) {
            src.restoreAlignment(position);
        }
    }
 
    public Object serialized_sample_to_key(
        Object endpoint_data, 
        Object sample, 
        CdrInputStream src,
        boolean deserialize_encapsulation,
        boolean deserialize_key,
        Object endpoint_plugin_qos)
    {

        int position = 0;

        if (deserialize_encapsulation) {
            src.deserializeCdrEncapsulationAndSetDefault();
            position = src.resetAlignment();
        }

        if (deserialize_key) {

            Body typedDst = ( Body)sample;


        deserialize_sample(endpoint_data, sample, src, false, true, endpoint_plugin_qos);
        }

        if (deserialize_encapsulation) {
            src.restoreAlignment(position);
        }

        return sample;

    }

    
        @Override
        public Object on_participant_attached(
        Object registration_data, 
        TypeSupportParticipantInfo participant_info,
        boolean top_level_registration, 
        Object container_plugin_context,
        TypeCode type_code)
    {
        return super.on_participant_attached(registration_data, participant_info,
                                             top_level_registration, 
                                             container_plugin_context,
                                             type_code);
    }

   @Override
   public void on_participant_detached(Object participant_data)
    {
        super.on_participant_detached(participant_data);
    }
        
    @Override
    public Object on_endpoint_attached(
        Object participantData, 
        TypeSupportEndpointInfo endpoint_info,
        boolean   top_level_registration, 
        Object container_plugin_context)
    {
        return super.on_endpoint_attached(participantData, endpoint_info,
                                          top_level_registration,
                                          container_plugin_context);
    }
        
    @Override
    public void on_endpoint_detached(Object endpoint_data)
    {
        super.on_endpoint_detached(endpoint_data);
    }
        
    protected DataWriter create_datawriter(
        long native_writer, DataWriterListener listener, int mask)
    {
        return null;
    }

    protected DataReader create_datareader(
        long native_reader, DataReaderListener listener, int mask)
    {
        return null;
    }



}
