// PingID SDK helper stand-in: any failure of a call to the PingID SDK service.
package com.pingidentity.robotto.adapter.idp.pingidsdk;

public class PIngIDSdkException extends Exception {

    public PIngIDSdkException(Throwable cause) {
        super(cause);
    }
}
