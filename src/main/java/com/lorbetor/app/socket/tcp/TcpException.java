/*
 * Checked exception for the TCP layer, with nested subclasses for a failed address list, end of
 * stream and connection failure. AddressListException holds an empty list when built with the
 * no-argument or cause constructor, and otherwise stores the list reference it is given.
 * EndOfStreamException and ConnectionException add no fields and reach the protected no-argument
 * constructor, so they carry neither message nor cause.
 */
package com.lorbetor.app.socket.tcp;

import java.util.ArrayList;
import java.util.List;

public class TcpException extends Exception {
    private static final long serialVersionUID = 1844674365368214457L;

    public TcpException(Throwable cause) {
        super(cause);
    }

    public TcpException(String message) {
        super(message);
    }

    public TcpException(String message, Throwable cause) {
        super(message, cause);
    }

    protected TcpException() {
    }

    public static class AddressListException extends TcpException {
        private static final long serialVersionUID = 1686944201672697996L;

        private final List<ServerAddress> failedAddresses;

        public AddressListException() {
            this.failedAddresses = new ArrayList<ServerAddress>(0);
        }

        public AddressListException(Throwable cause) {
            super(cause);
            this.failedAddresses = new ArrayList<ServerAddress>(0);
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through
         * getFailedAddresses.
         */
        public AddressListException(List<ServerAddress> failedAddresses) {
            this.failedAddresses = failedAddresses;
        }

        public List<ServerAddress> getFailedAddresses() {
            return failedAddresses;
        }
    }

    public static class EndOfStreamException extends TcpException {
        private static final long serialVersionUID = 9197980400776001173L;
    }

    public static class ConnectionException extends TcpException {
        private static final long serialVersionUID = -6523363748984543636L;
    }
}
