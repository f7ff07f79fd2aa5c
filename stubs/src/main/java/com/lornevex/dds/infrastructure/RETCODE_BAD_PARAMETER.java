// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

public class RETCODE_BAD_PARAMETER extends RETCODE_ERROR {

    public RETCODE_BAD_PARAMETER() {
        super();
    }

    public RETCODE_BAD_PARAMETER(String message) {
        super(message);
    }
}
