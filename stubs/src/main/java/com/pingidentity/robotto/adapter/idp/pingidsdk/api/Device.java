// PingID SDK helper stand-in: a paired device of a user, as the PingID SDK service answers it.
package com.pingidentity.robotto.adapter.idp.pingidsdk.api;

public class Device {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
