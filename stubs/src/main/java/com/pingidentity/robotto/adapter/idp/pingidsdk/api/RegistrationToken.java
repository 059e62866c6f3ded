// PingID SDK helper stand-in: a registration token; its payload is the server payload the app pairs with.
package com.pingidentity.robotto.adapter.idp.pingidsdk.api;

public class RegistrationToken {

    private String payload;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
