// PingID SDK helper stand-in: an authentication, as the PingID SDK service answers it.
package com.pingidentity.robotto.adapter.idp.pingidsdk.api;

public class Authentication {

    private String id;
    private AuthenticationStatus status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AuthenticationStatus getStatus() {
        return status;
    }

    public void setStatus(AuthenticationStatus status) {
        this.status = status;
    }
}
