// PingFederate SDK stand-in: the actions that the host itself handles.
package com.pingidentity.sdk.api.authn.common;

import com.pingidentity.sdk.api.authn.spec.AuthnActionSpec;

public final class CommonActionSpec {

    public static final AuthnActionSpec<Void> CANCEL_AUTHENTICATION = new AuthnActionSpec.Builder().id("cancelAuthentication")
            .description("Cancel the authentication.").build();
}
