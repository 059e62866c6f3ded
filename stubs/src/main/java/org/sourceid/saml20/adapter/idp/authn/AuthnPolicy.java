// PingFederate SDK stand-in: the policy of the older lookupAuthN, which this host never calls.
package org.sourceid.saml20.adapter.idp.authn;

public class AuthnPolicy {
}
