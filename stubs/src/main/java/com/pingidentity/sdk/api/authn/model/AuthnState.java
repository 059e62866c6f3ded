// PingFederate SDK stand-in: a state of a flow, its spec and its model.
package com.pingidentity.sdk.api.authn.model;

import com.pingidentity.sdk.api.authn.spec.AuthnStateSpec;

public class AuthnState<M> {

    private final AuthnStateSpec<M> spec;
    private final M model;

    public AuthnState(AuthnStateSpec<M> spec, M model) {
        this.spec = spec;
        this.model = model;
    }

    public AuthnStateSpec<M> getSpec() {
        return spec;
    }

    public M getModel() {
        return model;
    }
}
