/*
 * Carries one server payload string for mobile app pairing, with its OpenAPI description attached
 * to the getter.
 */
package com.zalsaren.pingidentity.adapters.api.model;

import io.swagger.v3.oas.annotations.media.Schema;

public class MobileAppPairingRequired {

	   /**
	    * Stays null until the setter is called.
	    */
	   private String serverPayload;


	// todo: Should this be required?
	@Schema(description = "The server payload for pairing.")
	public String getServerPayload() {
		return serverPayload;
	}

	public void setServerPayload(String serverPayload) {
		this.serverPayload = serverPayload;
	}
}
