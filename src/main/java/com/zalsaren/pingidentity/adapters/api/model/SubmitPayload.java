/*
 * Holds the mobile application payload a client submits, marked required in the OpenAPI schema by
 * its getter's annotation.
 */
package com.zalsaren.pingidentity.adapters.api.model;

import io.swagger.v3.oas.annotations.media.Schema;

public class SubmitPayload {

	private String payload;

	@Schema(required = true, description = "The mobile application payload.")
	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}
}
