// PingFederate SDK stand-in (stubs/): an action that a client submits in a state.
package com.pingidentity.sdk.api.authn.spec;

import com.pingidentity.sdk.api.authn.common.CommonErrorSpec;

public class AuthnActionSpec<M> {

    private String id;
    private String description;
    private Class<?> modelClass;
    private CommonErrorSpec error;
    private AuthnErrorDetailSpec errorDetail;

    public String getId() {
        return id;
    }

    public static class Builder {

        private final AuthnActionSpec<Object> spec = new AuthnActionSpec<>();

        public Builder id(String id) {
            spec.id = id;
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

        public Builder error(CommonErrorSpec error) {
            spec.error = error;
            return this;
        }

        public Builder errorDetail(AuthnErrorDetailSpec errorDetail) {
            spec.errorDetail = errorDetail;
            return this;
        }

        public AuthnActionSpec build() {
            return spec;
        }
    }
}
