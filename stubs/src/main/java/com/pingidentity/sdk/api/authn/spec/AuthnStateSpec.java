// PingFederate SDK stand-in: a state of the Authentication API and the actions it offers.
package com.pingidentity.sdk.api.authn.spec;

import java.util.ArrayList;
import java.util.List;

public class AuthnStateSpec<M> {

    private String status;
    /**
     * Stored but, unlike PingFederate's spec, never readable here: this stub has no getters for
     * description or model class.
     */
    private String description;
    private Class<?> modelClass;
    private final List<AuthnActionSpec<?>> actions = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<AuthnActionSpec<?>> getActions() {
        return actions;
    }

    public static class Builder {

        private final AuthnStateSpec<Object> spec = new AuthnStateSpec<>();

        public Builder status(String status) {
            spec.status = status;
            return this;
        }

        public Builder description(String description) {
            spec.description = description;
            return this;
        }

        public Builder modelClass(Class<?> modelClass) {
            spec.modelClass = modelClass;
            return this;
        }

        public Builder action(AuthnActionSpec<?> action) {
            spec.actions.add(action);
            return this;
        }

        public AuthnStateSpec build() {
            return spec;
        }
    }
}
