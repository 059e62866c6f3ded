// PingFederate SDK stand-in: an error detail that an action may answer (this host answers none).
package com.pingidentity.sdk.api.authn.spec;

public class AuthnErrorDetailSpec {

    public static class Builder {

        private final AuthnErrorDetailSpec spec = new AuthnErrorDetailSpec();

        public Builder code(String code) {
            return this;
        }

        public Builder message(String message) {
            return this;
        }

        public Builder parentCode(String parentCode) {
            return this;
        }

        public AuthnErrorDetailSpec build() {
            return spec;
        }
    }
}
