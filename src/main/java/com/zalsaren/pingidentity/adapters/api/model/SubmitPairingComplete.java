/*
 * Receives a single flag saying whether pairing finished, marked required in the OpenAPI schema.
 */
package com.zalsaren.pingidentity.adapters.api.model;

import io.swagger.v3.oas.annotations.media.Schema;

public class SubmitPairingComplete {

	/**
	 * As a primitive, it defaults to false when never set.
	 */
	private boolean pairingCompleted;

	@Schema(required = true, description = "Is pairing complete?.")
	public boolean isPairingCompleted() {
		return pairingCompleted;
	}

	public void setPairingCompleted(boolean pairingCompleted) {
		this.pairingCompleted = pairingCompleted;
	}
}
