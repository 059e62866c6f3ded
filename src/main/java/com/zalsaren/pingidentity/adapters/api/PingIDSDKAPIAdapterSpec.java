/*
 * Declares the API contract that the adapter's states and actions follow: one shared error detail,
 * four actions and four states. Each state allows exactly one adapter action plus the common
 * cancel action. USERNAME_PAYLOAD_REQUIRED leads to submitUsernamePayload, PAYLOAD_REQUIRED to
 * submitPayload, OTP_REQUIRED to submitOTP and MOBILE_APP_PAIRING_REQUIRED to
 * submitPairingCompleted. The adapter compares each action's id string with the request's action
 * id, so changing an id changes what clients must send.
 */
package com.zalsaren.pingidentity.adapters.api;

import com.zalsaren.pingidentity.adapters.api.model.MobileAppPairingRequired;
import com.zalsaren.pingidentity.adapters.api.model.OTPRequired;
import com.zalsaren.pingidentity.adapters.api.model.PayloadRequired;
import com.zalsaren.pingidentity.adapters.api.model.SubmitOTP;
import com.zalsaren.pingidentity.adapters.api.model.SubmitPairingComplete;
import com.zalsaren.pingidentity.adapters.api.model.SubmitPayload;
import com.zalsaren.pingidentity.adapters.api.model.SubmitUsernamePayload;
import com.zalsaren.pingidentity.adapters.api.model.UsernamePayloadRequired;
import com.pingidentity.sdk.api.authn.common.CommonActionSpec;
import com.pingidentity.sdk.api.authn.common.CommonErrorSpec;
import com.pingidentity.sdk.api.authn.spec.AuthnActionSpec;
import com.pingidentity.sdk.api.authn.spec.AuthnErrorDetailSpec;
import com.pingidentity.sdk.api.authn.spec.AuthnStateSpec;

/**
 * Each action reports failures under the common validation error, with INVALID_ATTRIBUTE_NAME as
 * its child detail linked through parentCode. Each spec's modelClass names the JSON body the
 * adapter deserializes for that action, or the model it writes for that state. The four state
 * constants are the ones getApiSpec registers. The action constants are reachable only through
 * those states, so a new action needs a state that lists it. Status and id strings are what
 * clients see on the wire.
 */
public class PingIDSDKAPIAdapterSpec
{

  /** error detail: Invalid attribute name. */
  public static final AuthnErrorDetailSpec INVALID_ATTRIBUTE_NAME = new AuthnErrorDetailSpec.Builder().code("INVALID_ATTRIBUTE_NAME")
      .message("An invalid attribute name was provided.").parentCode(CommonErrorSpec.VALIDATION_ERROR.getCode()).build();

  /** action spec: Submit the user's username and mobile application payload. */
  public static final AuthnActionSpec<SubmitUsernamePayload> SUBMIT_USERNAME_PAYLOAD = new AuthnActionSpec.Builder().id("submitUsernamePayload")
      .description("Submit the user's username and mobile application payload.").modelClass(SubmitUsernamePayload.class).error(CommonErrorSpec.VALIDATION_ERROR)
      .errorDetail(INVALID_ATTRIBUTE_NAME).build();

  /** action spec: Submit the mobile application payload. */
  public static final AuthnActionSpec<SubmitPayload> SUBMIT_PAYLOAD = new AuthnActionSpec.Builder().id("submitPayload")
      .description("Submit the mobile application payload.").modelClass(SubmitPayload.class).error(CommonErrorSpec.VALIDATION_ERROR)
      .errorDetail(INVALID_ATTRIBUTE_NAME).build();

  /** action spec: Submit the One-Time Passcode. */
  public static final AuthnActionSpec<SubmitOTP> SUBMIT_OTP = new AuthnActionSpec.Builder().id("submitOTP").description("Submit the One-Time Passcode.")
      .modelClass(SubmitOTP.class).error(CommonErrorSpec.VALIDATION_ERROR).errorDetail(INVALID_ATTRIBUTE_NAME).build();

  /** action spec: Submit once mobile app pairing is complete. */
  public static final AuthnActionSpec<SubmitPairingComplete> SUBMIT_PAIRING_COMPLETED = new AuthnActionSpec.Builder().id("submitPairingCompleted")
      .description("Submit once mobile app pairing is complete.").modelClass(SubmitPairingComplete.class).error(CommonErrorSpec.VALIDATION_ERROR)
      .errorDetail(INVALID_ATTRIBUTE_NAME).build();

  /** state spec: The user's username and mobile application payload are required. */
  public static final AuthnStateSpec<UsernamePayloadRequired> USERNAME_PAYLOAD_REQUIRED = new AuthnStateSpec.Builder().status("USERNAME_PAYLOAD_REQUIRED").description("The user's username and mobile application payload are required.").modelClass(UsernamePayloadRequired.class).action(SUBMIT_USERNAME_PAYLOAD).action(CommonActionSpec.CANCEL_AUTHENTICATION).build();

  /** state spec: The mobile application payload is required. */
  public static final AuthnStateSpec<PayloadRequired> PAYLOAD_REQUIRED = new AuthnStateSpec.Builder().status("PAYLOAD_REQUIRED").description("The mobile application payload is required.").modelClass(PayloadRequired.class).action(SUBMIT_PAYLOAD).action(CommonActionSpec.CANCEL_AUTHENTICATION).build();

  /** state spec: The One-Time Passcode is required. */
  public static final AuthnStateSpec<OTPRequired> OTP_REQUIRED = new AuthnStateSpec.Builder().status("OTP_REQUIRED").description("The One-Time Passcode is required.").modelClass(OTPRequired.class).action(SUBMIT_OTP).action(CommonActionSpec.CANCEL_AUTHENTICATION).build();

  /** state spec: Use the provided server payload to pair the mobile device. */
  public static final AuthnStateSpec<MobileAppPairingRequired> MOBILE_APP_PAIRING_REQUIRED = new AuthnStateSpec.Builder().status("MOBILE_APP_PAIRING_REQUIRED").description("Use the providede server payload to pair the mobile device.").modelClass(MobileAppPairingRequired.class).action(SUBMIT_PAIRING_COMPLETED).action(CommonActionSpec.CANCEL_AUTHENTICATION).build();
}
