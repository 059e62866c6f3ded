/*
 * Receives a submitted one-time passcode; unlike OTPRequired, its getter's Schema annotation marks
 * the value as required.
 */
package com.zalsaren.pingidentity.adapters.api.model;

import io.swagger.v3.oas.annotations.media.Schema;

public class SubmitOTP {

	private String otp;

	@Schema(required = true, description = "The One Time Passcode alue.")
	public String getOTP() {
		return otp;
	}

	public void setOTP(String otp) {
		this.otp = otp;
	}
}
