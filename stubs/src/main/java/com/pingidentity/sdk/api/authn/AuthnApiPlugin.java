// PingFederate SDK stand-in: a plugin that publishes its Authentication API states.
package com.pingidentity.sdk.api.authn;

import com.pingidentity.sdk.api.authn.spec.PluginApiSpec;

public interface AuthnApiPlugin {

    PluginApiSpec getApiSpec();
}
