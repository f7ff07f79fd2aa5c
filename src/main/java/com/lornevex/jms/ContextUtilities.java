/*
 * Normalizes names passed to the naming layer and wraps exceptions as `NamingException` while
 * keeping the original as root cause.
 */
package com.lornevex.jms;

import javax.naming.NamingException;

final class ContextUtilities {

    public static final String PROFILE_SEPARATOR = "::";
    public static final int PROFILE_SEPARATOR_LENGTH =
    PROFILE_SEPARATOR.length();
    public static final String SLASH_SEPARATOR = "/";

    /**
    This method replaces slash separators with PROFILE_SEPARATOR.
    */
    public static String normalizeName(
    String name) {
        // Trims first, then replaces every slash. For example, `" a/b/c "` becomes `"a::b::c"`. A
        // null `name` throws.
        return name.trim().replace(SLASH_SEPARATOR, PROFILE_SEPARATOR);
    }

    public static void wrapAndThrowNamingException(
    Exception e) throws NamingException {
        // The wrapped exception's own message becomes the `NamingException` message, and that
        // message may be null.
        wrapAndThrowNamingException(e, e.getMessage());
    }

    public static void wrapAndThrowNamingException(Exception e, String message)
    throws NamingException {
        final NamingException nExc = new NamingException(message);
        nExc.setRootCause(e);
        throw nExc;
    }

    private ContextUtilities() {
    }
}
