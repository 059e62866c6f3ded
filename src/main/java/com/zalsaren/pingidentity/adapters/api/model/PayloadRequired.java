/*
 * Carries a mobile application payload string; UsernamePayloadRequired extends it to add a
 * username, so both share this field and its accessors.
 */
package com.zalsaren.pingidentity.adapters.api.model;

import io.swagger.v3.oas.annotations.media.Schema;

public class PayloadRequired {

	   private String payload;


	// todo: Should this be required?
	@Schema(description = "The mobile application payload for the user to be authenticated.")
	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}
}
