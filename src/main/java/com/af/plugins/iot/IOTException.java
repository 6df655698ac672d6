/*
 * Unchecked exception that holds either a coded message of the form "code name: message" or a
 * wrapped cause.
 */
package com.af.plugins.iot;

/**
 * 物联网操作异常
 *
 */
public class IOTException extends RuntimeException {

    public IOTException(IOTExceptionCode code) {
        super(code.getCode() + " " + code.getName() + ": " + code.getMessage());
    }

    public IOTException(Throwable cause) {
        super(cause);
    }
}
