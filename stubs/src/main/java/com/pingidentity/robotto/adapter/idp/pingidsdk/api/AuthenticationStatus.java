// PingID SDK helper stand-in: the outcome of an authentication.
package com.pingidentity.robotto.adapter.idp.pingidsdk.api;

public enum AuthenticationStatus {
    APPROVED, REJECTED
}
