/*
 * Carries the one-time passcode string, documented for OpenAPI through the Schema annotation on
 * its getter.
 */
package com.zalsaren.pingidentity.adapters.api.model;

import io.swagger.v3.oas.annotations.media.Schema;

public class OTPRequired {

	   private String otp;


	// todo: Should this be required?
	@Schema(description = "The OTP for the user to be authenticated.")
	public String getOTP() {
		return otp;
	}

	public void setOTP(String otp) {
		this.otp = otp;
	}
}
