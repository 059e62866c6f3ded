// PingFederate SDK stand-in: the top-level errors of the Authentication API.
package com.pingidentity.sdk.api.authn.common;

public enum CommonErrorSpec {
    VALIDATION_ERROR;

    public String getCode() {
        return name();
    }
}
