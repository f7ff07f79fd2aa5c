/*
 * Holds one message as plain public fields: four strings, a Body union and a sequence of
 * NameValuePair properties. It supports value equality, hashing, deep copying and an indented text
 * dump. The copy constructor and copy_from share one copying path. toString() delegates to
 * toString(desc, indent), which asks body and each property to print themselves one level deeper.
 */
package com.lornevex.jms.gen;

import com.lornevex.dds.cdr.CdrHelper;
import com.lornevex.dds.infrastructure.Copyable;

public  class JmsMessage implements Copyable {

	
	/**
	 * Every field starts non-null because equals, hashCode and toString call methods on them
	 * directly; assigning null to any of these public fields makes those calls throw
	 * NullPointerException.
	 */
	public  String   JMS_RTIKey  ="";	
	public  String   JMSCorrelationID  ="";
	
	public  String   JMSType  ="";	
	public  String   JMSReplyTo  ="";	
	public  Body   body  = (Body)Body.create();	
	public  NameValuePairSeq   properties  = new NameValuePairSeq();
	


     public JmsMessage() {		

	}
    /**
     * Runs the field initializers first so body and properties exist before copy_from writes into
     * them.
     */
    public JmsMessage(JmsMessage other) {
        this();
         copy_from(other);
    }

    public static Object create() {

         JmsMessage self;
		 self = new  JmsMessage();
		 return self;
		}

					  
    @Override
    public  boolean equals(Object o) {

        if (o == null)
			return false;
										 
		
        // Comparing runtime classes rather than using instanceof means an instance of a subclass
        // never equals a plain JmsMessage, in either direction.
        if (getClass() != o.getClass()) {
			 return false;
        }
    
		JmsMessage otherObj = ( JmsMessage)o;
		
		if(!JMS_RTIKey.equals(otherObj. JMS_RTIKey)) {
			return false;
		}
		if(!JMSCorrelationID.equals(otherObj.JMSCorrelationID)) {
			return false;
		}
    	if(!JMSType.equals(otherObj. JMSType)) {
			return false;
		}
		if(!JMSReplyTo.equals(otherObj.JMSReplyTo)) {
			return false;
		}	
		if(!body.equals(otherObj. body)) {
			return false;
		}
		if(!properties.equals(otherObj. properties)) {
			return false;
		}
		return true;
		
    } 	
    @Override
    public  int hashCode() {
        // Sums the hashes of the same six fields that equals compares, so equal messages hash
        // alike; because addition ignores order, swapping the values of two string fields gives
        // the same hash.
        int __result = 0;
        __result += (int)JMS_RTIKey.hashCode(); 
        __result += (int)JMSCorrelationID.hashCode(); 
        __result += (int)JMSType.hashCode(); 
        __result += (int)JMSReplyTo.hashCode(); 
        __result += (int)body.hashCode(); 
        __result += (int)properties.hashCode(); 
        
        return __result;
    }
	
	/**
     * Copy data into this object from another.
     * @param src The Data object that contains the values
     *        to be copied into this object.
     */
    public Object copy_from(Object src) {

   
			
        // Throws ClassCastException if src is not a JmsMessage. Strings are shared by reference,
        // which is enough since Java strings are immutable, while body takes whatever its
        // copy_from returns and properties is filled in place.
        JmsMessage typedSrc = ( JmsMessage) src;
        JmsMessage typedDst = this;

        typedDst.JMS_RTIKey = (String) typedSrc.JMS_RTIKey;	
		
     	typedDst.JMSCorrelationID = (String)typedSrc.JMSCorrelationID;		
         	typedDst.JMSType = (String) typedSrc. JMSType;	
		
   	typedDst.JMSReplyTo = (String)typedSrc.JMSReplyTo;		
                  typedDst.body = (Body) typedDst.body.copy_from(typedSrc.body);	
   	typedDst.properties.copy_from(typedSrc.properties);				  
           

        return this;

    }

    /**
     * Convert this object to a human-readable String.
     *
     * @return A String representation of this object
     */
    @Override
    public String toString() {
        return toString("", 0);
    }


    public String toString(String desc, int indent) {
    

        StringBuffer strBuffer = new StringBuffer();               

        // A null desc omits the header line; toString() passes the empty string, so its output
        // starts with a lone ":" line.
        if (desc != null) {
            CdrHelper.printIndent(strBuffer, indent);
            strBuffer.append(desc).append(":\n");
        }

        
        CdrHelper.printIndent(strBuffer, indent+1);            
        strBuffer.append("").append(this.JMS_RTIKey).append("\n");        
        
        
        CdrHelper.printIndent(strBuffer, indent+1);            
        strBuffer.append("JMSCorrelationID: ").append(this.JMSCorrelationID).append("\n");        


    	
        CdrHelper.printIndent(strBuffer, indent+1);            
        strBuffer.append("").append(this.JMSType).append("\n");        
        
        CdrHelper.printIndent(strBuffer, indent+1);            
        strBuffer.append("").append(this.JMSReplyTo).append("\n");        
        strBuffer.append(this.body.toString("body ", indent+1));

        CdrHelper.printIndent(strBuffer, indent+1);                   
        strBuffer.append("properties:\n");    
    	// Each property is labelled with its index, so the first one prints under the heading 0 at
    	// two levels of indent.
    	for (int i__ = 0; i__ < this.properties.size(); ++i__) {
    	    strBuffer.append(((NameValuePair) this.properties.get(i__)).
    	                     toString(Integer.toString(i__), indent + 2));
    	}	  

        return strBuffer.toString();
        
    }	

  
}
