// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

public class RETCODE_TIMEOUT extends RETCODE_ERROR {

    public RETCODE_TIMEOUT() {
        super();
    }

    public RETCODE_TIMEOUT(String message) {
        super(message);
    }
}
