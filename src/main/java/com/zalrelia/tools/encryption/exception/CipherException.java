/*
 * Checked exception for cipher failures; constructors taking a cause prefix the message with
 * "Error: ", and the cause-only form reads cause.getMessage(), so it needs a non-null cause.
 */
package com.zalrelia.tools.encryption.exception;

public class CipherException extends Exception {

    private static final long serialVersionUID = 1L;

    public CipherException() {
        super();
    }

    public CipherException(final String msg) {
        super(msg);
    }

    public CipherException(final String msg, final Throwable cause) {
        super("Error: " + msg, cause);
    }

    public CipherException(final Throwable cause) {
        super("Error: " + cause.getMessage(), cause);
    }
}
