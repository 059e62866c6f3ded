/*
 * Adds a username to the inherited payload, so one object carries both the username and the mobile
 * application payload strings.
 */
package com.zalsaren.pingidentity.adapters.api.model;

import io.swagger.v3.oas.annotations.media.Schema;

public class UsernamePayloadRequired extends PayloadRequired {

	   private String username;


	// todo: Should this be required?
	@Schema(description = "The username for the user to be authenticated.")
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
