// PingFederate SDK stand-in: the states that a plugin publishes.
package com.pingidentity.sdk.api.authn.spec;

import java.util.List;

public class PluginApiSpec {

    private final List<AuthnStateSpec<?>> states;

    public PluginApiSpec(List<AuthnStateSpec<?>> states) {
        this.states = states;
    }

    public List<AuthnStateSpec<?>> getStates() {
        return states;
    }
}
