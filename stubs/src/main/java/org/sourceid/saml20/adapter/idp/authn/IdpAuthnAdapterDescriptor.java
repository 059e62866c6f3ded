// PingFederate SDK stand-in: what the host reads of an adapter: its fields and attribute contract.
package org.sourceid.saml20.adapter.idp.authn;

import java.util.Set;

import org.sourceid.saml20.adapter.gui.AdapterConfigurationGuiDescriptor;

import com.pingidentity.sdk.IdpAuthenticationAdapterV2;

public class IdpAuthnAdapterDescriptor {

    private final String name;
    private final Set<String> attributeContract;
    private final AdapterConfigurationGuiDescriptor guiDescriptor;

    /**
     * The adapter, the extended-contract setting and the last flag are dropped and can't be read
     * back, unlike the PingFederate class, which keeps them.
     */
    public IdpAuthnAdapterDescriptor(IdpAuthenticationAdapterV2 adapter, String name, Set<String> attributeContract,
            boolean supportsExtendedContract, AdapterConfigurationGuiDescriptor guiDescriptor, boolean flag) {
        this.name = name;
        this.attributeContract = attributeContract;
        this.guiDescriptor = guiDescriptor;
    }

    public String getName() {
        return name;
    }

    public Set<String> getAttributeContract() {
        return attributeContract;
    }

    public AdapterConfigurationGuiDescriptor getGuiDescriptor() {
        return guiDescriptor;
    }
}
