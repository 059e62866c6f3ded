/*
 * Extends the payload body with a required username, so one JSON object carries both the username
 * and the app payload.
 */
package com.zalsaren.pingidentity.adapters.api.model;

import io.swagger.v3.oas.annotations.media.Schema;

public class SubmitUsernamePayload extends SubmitPayload {

	private String username;

	@Schema(required = true, description = "The user's username.")
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
