// PingFederate SDK stand-in: an adapter's failure, reported to the host.
package org.sourceid.saml20.adapter;

public class AuthnAdapterException extends Exception {

    public AuthnAdapterException(Throwable cause) {
        super(cause);
    }
}
