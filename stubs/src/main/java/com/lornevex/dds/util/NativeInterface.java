// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.util;

import java.util.Locale;

/** Tells which platform this JVM runs on. */
public final class NativeInterface {

    /** Operating-system families this stand-in can tell apart. */
    public enum Architecture {
        SOLARIS, LINUX, WINDOWS, MACOS, OTHER
    }

    private static final NativeInterface INSTANCE = new NativeInterface();

    private final Architecture _architecture;

    private NativeInterface() {
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (os.contains("sunos") || os.contains("solaris")) {
            _architecture = Architecture.SOLARIS;
        } else if (os.contains("linux")) {
            _architecture = Architecture.LINUX;
        } else if (os.startsWith("windows")) {
            _architecture = Architecture.WINDOWS;
        } else if (os.contains("mac") || os.contains("darwin")) {
            _architecture = Architecture.MACOS;
        } else {
            _architecture = Architecture.OTHER;
        }
    }

    public static NativeInterface getInstance() {
        return INSTANCE;
    }

    public Architecture getArchitecture() {
        return _architecture;
    }
}
