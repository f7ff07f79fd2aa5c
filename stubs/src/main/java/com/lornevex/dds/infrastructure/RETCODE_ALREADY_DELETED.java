// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

public class RETCODE_ALREADY_DELETED extends RETCODE_ERROR {

    public RETCODE_ALREADY_DELETED() {
        super();
    }

    public RETCODE_ALREADY_DELETED(String message) {
        super(message);
    }
}
