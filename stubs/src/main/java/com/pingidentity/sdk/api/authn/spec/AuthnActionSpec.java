// PingFederate SDK stand-in: an action that a client submits in a state.
package com.pingidentity.sdk.api.authn.spec;

import com.pingidentity.sdk.api.authn.common.CommonErrorSpec;

public class AuthnActionSpec<M> {

    private String id;

    public String getId() {
        return id;
    }

    public static class Builder {

        private final AuthnActionSpec<Object> spec = new AuthnActionSpec<>();

        public Builder id(String id) {
            spec.id = id;
            return this;
        }

        /**
         * This stub drops description, model class and errors, which PingFederate's builder keeps
         * on the spec.
         */
        public Builder description(String description) {
            return this;
        }

        public Builder modelClass(Class<?> modelClass) {
            return this;
        }

        public Builder error(CommonErrorSpec error) {
            return this;
        }

        public Builder errorDetail(AuthnErrorDetailSpec errorDetail) {
            return this;
        }

        public AuthnActionSpec build() {
            return spec;
        }
    }
}
