// PingID SDK helper stand-in: a user of the application, as the PingID SDK service answers it.
package com.pingidentity.robotto.adapter.idp.pingidsdk.api;

public class User {

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
