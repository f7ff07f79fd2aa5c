// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

public class RETCODE_INCONSISTENT_POLICY extends RETCODE_ERROR {

    public RETCODE_INCONSISTENT_POLICY() {
        super();
    }

    public RETCODE_INCONSISTENT_POLICY(String message) {
        super(message);
    }
}
