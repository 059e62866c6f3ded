// PingFederate SDK stand-in (stubs/): an error detail that an action may answer.
package com.pingidentity.sdk.api.authn.spec;

public class AuthnErrorDetailSpec {

    private String code;
    private String message;
    private String parentCode;

    public static class Builder {

        private final AuthnErrorDetailSpec spec = new AuthnErrorDetailSpec();

        public Builder code(String code) {
            spec.code = code;
            return this;
        }

        public Builder message(String message) {
            spec.message = message;
            return this;
        }

        public Builder parentCode(String parentCode) {
            spec.parentCode = parentCode;
            return this;
        }

        public AuthnErrorDetailSpec build() {
            return spec;
        }
    }
}
