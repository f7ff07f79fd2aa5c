package com.lornevex.management;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.jms.Topic;
import javax.management.Notification;

/**
 * RTI Connext lifecycle status-based management event.
 */
public final class Status extends Notification {

    // -----------------------------------------------------------------------
    // Fields
    // -----------------------------------------------------------------------

    /**
     * Conversion table between JMX attribute names and Connext DDS property
     * names.  In general, the JMX names are just the DDS names but with camel
     * case rather than all-lowercase names.
     */
    private static final String[][] NAME_SUBSTITUTIONS = {
        { "message", "sample" },
    };

    /**
     * The API's status object.
     */
    private final com.lornevex.dds.infrastructure.Status _ddsStatus;

    /**
     * Creating <code>Topic</code> of the status.
     */
    private final Topic _topic;

    /**
     * Constructs a notification with the given <code>type</code> and
     * <code>notifier</code>.
     *
     * @param  notifier     may not be <code>null</code>.
     * @param  topic        may not be <code>null</code>.
     * @param  ddsStatus    may not be <code>null</code>.
     */
    public Status(String type,
                  StatusNotifierMBean notifier,
                  Topic topic,
                  long sequenceNumber,
                  com.lornevex.dds.infrastructure.Status ddsStatus) {

        // The super call must come first. The asserts run only with assertions enabled, so
        // otherwise a null topic or status is accepted.
        super(type, notifier, sequenceNumber);
        assert ddsStatus != null;
        this._ddsStatus = ddsStatus;
        assert topic != null;
        this._topic = topic;
    }

    // -----------------------------------------------------------------------
    // Public Methods
    // -----------------------------------------------------------------------

    /**
     * Returns the <code>Topic</code> for the status object.
     *
     * @return  may <b>never</b> be <code>null</code>.
     */
    public Topic getTopic() {
        return this._topic;
    }

    /**
     * Returns the named attribute as a <code>boolean</code>.
     */
    public boolean getBooleanAttribute(String name) {
        Object prop = getAttribute(name);

        // An absent attribute throws NullPointerException here, unlike getStringAttribute, which
        // returns null.
        if (prop == null) {
            throw new NullPointerException();
        } else if (prop instanceof Boolean) {
            return (Boolean) prop;
        } else {
            throw new IllegalArgumentException("Invalid conversion from " +
                                               prop.getClass().getName() +
                                               " to boolean");
        }
    }

    /**
     * Returns the named attribute as a <code>byte</code>.
     */
    public byte getByteAttribute(String name) {
        Object prop = getAttribute(name);

        if (prop == null) {
            throw new NullPointerException();
        } else if (prop instanceof Byte) {
            return ((Byte)prop).byteValue();
        } else {
            throw new IllegalArgumentException("Invalid conversion from " +
                                               prop.getClass().getName() +
                                               " to byte");
        }
    }

    /**
     * Returns the named attribute as a <code>char</code>.
     */
    public char getCharAttribute(String name) {
        Object prop = getAttribute(name);

        if (prop == null) {
            throw new NullPointerException();
        } else if (prop instanceof Character) {
            return ((Character)prop).charValue();
        } else {
            throw new IllegalArgumentException("Invalid conversion from " +
                                               prop.getClass().getName() +
                                               " to char");
        }
    }

    /**
     * Returns the named attribute as a <code>double</code>.
     */
    public double getDoubleAttribute(String name) {
        return getNumberAttribute(name).doubleValue();
    }


    /**
     * Returns the named attribute as a <code>float</code>.
     */
    public float getFloatAttribute(String name) {
        return getNumberAttribute(name).floatValue();
    }


    /**
     * Returns the named attribute as an <code>int</code>.
     */
    public int getIntAttribute(String name) {
        // A fractional value is truncated, so 2.9 returns 2. An absent attribute makes
        // getNumberAttribute return null, and this call then throws NullPointerException.
        return getNumberAttribute(name).intValue();
    }

    /**
     * Returns the named attribute as a <code>long</code>.
     */
    public long getLongAttribute(String name) {
        return getNumberAttribute(name).longValue();
    }

    /**
     * Returns the named attribute, or <code>null</code> if the status has
     * no such public field.
     */
    public Object getAttribute(String name) {

        // Try to be smart with JMX names: convert from JMX-style all-camel case
        // names to C-style all-lower names.
        // e.g. "durableWriterHistoryDepth" becomes "durable_writer_history_depth"
        StringBuilder buf = new StringBuilder(name);
        // Each upper-case letter becomes '_' plus its lower-case form, so the builder grows by one
        // and i skips the inserted character. A leading capital gives a leading underscore, so
        // "Foo" becomes "_foo". A null name throws NullPointerException when the builder is
        // created.
        for (int i = 0; i < buf.length(); i++) {
            char ch = buf.charAt(i);
            if (Character.isUpperCase(ch)) {
                buf.insert(i, '_');
                i++;
                buf.setCharAt(i, Character.toLowerCase(ch));
            }
        }

        // Translate special names
        name = buf.toString();
        for (int i = 0; i < NAME_SUBSTITUTIONS.length; i++) {
            String[] subst = NAME_SUBSTITUTIONS[i];
            // This is a plain substring replace applied after lower-casing, so "messageCount"
            // becomes "message_count" and then "sample_count". Every occurrence of "message" is
            // replaced, not just whole words.
            name = name.replace(subst[0], subst[1]);
        }

        // Look up the public field of the status object by reflection.
        // WARNING this will *break* if the field name changes.
        try {
            // getField finds only public fields, inherited ones included. An absent field ends in
            // the catch below and returns null instead of throwing.
            Field prop = _ddsStatus.getClass().getField(name);
            if (!Modifier.isPublic(prop.getModifiers())) {
                return null;
            }
            return prop.get(_ddsStatus);
        } catch (NoSuchFieldException nsfx) {
            return null;
        } catch (IllegalAccessException iax) {
            // An access failure is reported as an error, not as null, so callers can tell it apart
            // from a missing field.
            throw new IllegalStateException("Unable to access property: " + name);
        }
    }

    /**
     * Returns the named attribute as a <code>short</code>.
     */
    public short getShortAttribute(String name) {
        // Narrowing keeps the low 16 bits, so an attribute of 70000 returns 4464.
        return getNumberAttribute(name).shortValue();
    }

    /**
     * Returns the named attribute as a string, or <code>null</code> if absent.
     */
    public String getStringAttribute(String name) {
        Object prop = getAttribute(name);

        if (prop == null) {
            return null;
        } else {
            return prop.toString();
        }
    }

    // (from Notification)

    /**
     * Refines the return type of Notification.getSource to be
     * StatusNotifier.
     */
    @Override
    public StatusNotifier getSource() {
        // Throws ClassCastException if the source is not a StatusNotifier.
        return (StatusNotifier)super.getSource();
    }

    // -----------------------------------------------------------------------
    // Implementation Methods
    // -----------------------------------------------------------------------

    private Number getNumberAttribute(String name) {
        Object prop = getAttribute(name);

        // An absent attribute yields null, and each numeric getter then fails when it calls a
        // conversion method on it.
        if (prop == null) {
            return null;
        } else if (prop instanceof Number) {
            return (Number)prop;
        } else if (prop instanceof Byte) {
            return (int)((Byte)prop).byteValue();
        } else if (prop instanceof Character) {
            return (int)((Character)prop).charValue();
        } else {
            throw new IllegalArgumentException("Invalid conversion from " +
                                               prop.getClass().getName() +
                                               " to number");
        }
    }

}
