/*
 * An authentication adapter that runs only in API-driven flows and leads a client through a small
 * state machine. configure turns an uploaded, Base64-encoded properties file into a PingID SDK
 * helper, and reads whether OTP mode is on. Each later lookupAuthN call branches on the action id
 * in the request. With no action, it asks for a username and payload, or, if a username was passed
 * in, for an OTP or a mobile payload. The submit actions then authenticate a paired device, start
 * pairing, confirm pairing or check the OTP. Work across calls is carried in session attributes:
 * the user id, the pairing user id and the "authentication" object.
 */
package com.zalsaren.pingidentity.adapters.api;

import com.amazonaws.util.Base64;
import com.zalsaren.pingidentity.adapters.api.model.MobileAppPairingRequired;
import com.zalsaren.pingidentity.adapters.api.model.OTPRequired;
import com.zalsaren.pingidentity.adapters.api.model.PayloadRequired;
import com.zalsaren.pingidentity.adapters.api.model.SubmitOTP;
import com.zalsaren.pingidentity.adapters.api.model.SubmitPayload;
import com.zalsaren.pingidentity.adapters.api.model.SubmitUsernamePayload;
import com.zalsaren.pingidentity.adapters.api.model.UsernamePayloadRequired;
import com.pingidentity.robotto.adapter.idp.pingidsdk.PIngIDSdkException;
import com.pingidentity.robotto.adapter.idp.pingidsdk.PingIDSdkHelper;
import com.pingidentity.robotto.adapter.idp.pingidsdk.api.Authentication;
import com.pingidentity.robotto.adapter.idp.pingidsdk.api.AuthenticationStatus;
import com.pingidentity.robotto.adapter.idp.pingidsdk.api.Device;
import com.pingidentity.robotto.adapter.idp.pingidsdk.api.RegistrationToken;
import com.pingidentity.robotto.adapter.idp.pingidsdk.api.User;
import com.pingidentity.sdk.AuthnAdapterResponse;
import com.pingidentity.sdk.IdpAuthenticationAdapterV2;
import com.pingidentity.sdk.api.authn.AuthnApiPlugin;
import com.pingidentity.sdk.api.authn.model.AuthnState;
import com.pingidentity.sdk.api.authn.spec.AuthnStateSpec;
import com.pingidentity.sdk.api.authn.spec.PluginApiSpec;
import com.pingidentity.sdk.api.authn.util.AuthnApiSupport;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.sourceid.saml20.adapter.AuthnAdapterException;
import org.sourceid.saml20.adapter.conf.Configuration;
import org.sourceid.saml20.adapter.gui.AdapterConfigurationGuiDescriptor;
import org.sourceid.saml20.adapter.gui.CheckBoxFieldDescriptor;
import org.sourceid.saml20.adapter.gui.TextFieldDescriptor;
import org.sourceid.saml20.adapter.gui.UploadFileFieldDescriptor;
import org.sourceid.saml20.adapter.gui.validation.impl.RequiredFieldValidator;
import org.sourceid.saml20.adapter.idp.authn.AuthnPolicy;
import org.sourceid.saml20.adapter.idp.authn.IdpAuthnAdapterDescriptor;
import org.sourceid.saml20.adapter.state.SessionStateSupport;

/**
 * Serves both the adapter contract used by the server and the API plugin contract whose states are
 * listed by getApiSpec.
 */
public class PingIDSDKAPIAdapter implements IdpAuthenticationAdapterV2, AuthnApiPlugin {

    // Logger
    private static final Logger log = LogManager.getLogger(PingIDSDKAPIAdapter.class);

    /**
     * Holds values across the separate HTTP requests of one authentication, so a later action can
     * find the username or OTP transaction saved by an earlier one.
     */
    @SuppressWarnings("deprecation")
    private SessionStateSupport sessionState = new SessionStateSupport();
    /**
     * Reads action ids, deserializes JSON request bodies into model classes and writes state
     * responses straight to the servlet response.
     */
    private AuthnApiSupport apiSupport = AuthnApiSupport.getDefault();
    private IdpAuthnAdapterDescriptor descriptor=null;
    private Configuration configuration=null;

    // Config GUI Field names
    private static final String PIDSDK_PROPERTIES_FILE_CONTENTS = "PingID SDK Properties File";
    /**
     * Keys 66 to 69 are looked up in the uploaded properties file, not in the admin GUI.
     */
    private static final String PIDSDK_API_KEY = "api_key";
    private static final String PIDSDK_TOKEN = "token";
    private static final String PIDSDK_URL = "pingidsdk_url";
    private static final String PIDSDK_ACCOUNT_ID = "account_id";
    /**
     * Used both as the GUI field label and as the key passed to getFieldValue when the helper is
     * built.
     */
    private static final String PIDSDK_APP_ID = "PingID SDK App ID";

    // Session attribute holding the username for which mobile app pairing was started
    private static final String PAIRING_USERID_ATTRIBUTE = "com.zalsaren.pingidentity.adapter.pairing.userid";

    // Configuration values
    private PingIDSdkHelper helper = null;
    /**
     * Chosen at configure time; when a username is already known, true sends an OTP and false asks
     * for a mobile app payload.
     */
    private boolean otp_mode = false;


    /**
     * Builds the admin form and the attribute contract once; getAdapterDescriptor hands back the
     * same descriptor every time.
     */
    public PingIDSDKAPIAdapter() {
        // define the configuration fields that are required to be captured from an admin
        AdapterConfigurationGuiDescriptor configurationGuiDescriptor = new AdapterConfigurationGuiDescriptor("PingID SDK AuthN API Adapter");

        UploadFileFieldDescriptor pid_properties_file_field = new UploadFileFieldDescriptor(PIDSDK_PROPERTIES_FILE_CONTENTS, "Upload your PingID SDK Properties File");
        // Both the properties upload and the app id are required, so configure can assume neither
        // field is missing.
        pid_properties_file_field.addValidator(new RequiredFieldValidator());

        TextFieldDescriptor pid_app_id_field = new TextFieldDescriptor(PIDSDK_APP_ID, "Enter the PingID SDK App ID from the PingOne console");
        pid_app_id_field.addValidator(new RequiredFieldValidator());
        pid_app_id_field.setDefaultValue("");

        CheckBoxFieldDescriptor otp_mode_field = new CheckBoxFieldDescriptor("OTP Mode", "Configure this adapter instance for web-flow OTP mode");

        configurationGuiDescriptor.addField(pid_properties_file_field);
        configurationGuiDescriptor.addField(pid_app_id_field);
        configurationGuiDescriptor.addField(otp_mode_field);

        // attributes this adapter always provides
        Set<String> attributeContract = new HashSet<>();
        // "sub" is the only contract attribute, and every SUCCESS response below fills it with the
        // username.
        attributeContract.add("sub");

        descriptor = new IdpAuthnAdapterDescriptor(this, "PingID SDK AuthN API Adapter", attributeContract, true, configurationGuiDescriptor, false);
    }

    @Override
    public IdpAuthnAdapterDescriptor getAdapterDescriptor() {
        return descriptor;
    }


    /**
     * Does no logout work and always reports success.
     */
    public boolean logoutAuthN(Map authnIdentifiers, HttpServletRequest req, HttpServletResponse resp, String resumePath)
            throws AuthnAdapterException, IOException {
        return true;
    }

    /**
     * Configure the parameters and holds the {@link Configuration}.
     *
     * @param config
     *            The configuration.
     */
    public void configure(Configuration config) {
        // Stored before parsing so that otp_mode can still be read at the end even when the
        // properties file fails to parse.
        this.configuration = config;

        // Parse PingID SDK Properties File and create the Helper.
        try {
            Properties pingIDSDKProps = parsePropertiesFile(config);
            log.debug("Property " + PIDSDK_URL + " : " + pingIDSDKProps.getProperty(PIDSDK_URL));
            log.debug("Property " + PIDSDK_ACCOUNT_ID + " : " + pingIDSDKProps.getProperty(PIDSDK_ACCOUNT_ID));
            // Only whether the API key and token are present is logged; their values are masked.
            log.debug("Property " + PIDSDK_API_KEY + " : " + (pingIDSDKProps.getProperty(PIDSDK_API_KEY) != null ? "****" : null));
            log.debug("Property " + PIDSDK_TOKEN + " : " + (pingIDSDKProps.getProperty(PIDSDK_TOKEN) != null ? "****" : null));

            // Account settings come from the properties file, but the app id comes from the GUI
            // field.
            helper = new PingIDSdkHelper(pingIDSDKProps.getProperty(PIDSDK_URL), 
                                         pingIDSDKProps.getProperty(PIDSDK_ACCOUNT_ID), 
                                         pingIDSDKProps.getProperty(PIDSDK_API_KEY), 
                                         pingIDSDKProps.getProperty(PIDSDK_TOKEN), 
                                         config.getFieldValue(PIDSDK_APP_ID)
                                         );
        } catch (Exception e) {
            // Any parse or construction failure leaves helper null; the private helpers below then
            // return false or null instead of calling the SDK.
            log.error("Cannot parse properties file", e);
            helper = null;
        }
        if (helper != null){
            log.info("Successfully created PingIDSDK Helper");
        }

        // Read from the same checkbox name declared in the constructor.
        otp_mode = configuration.getBooleanFieldValue("OTP Mode");

    }

    /**
     * Lists the four states this adapter can write; each state's action specs are reachable
     * through it.
     */
    public PluginApiSpec getApiSpec() {
        List<AuthnStateSpec<?>> specs = new ArrayList<AuthnStateSpec<?>>();
        specs.add(PingIDSDKAPIAdapterSpec.USERNAME_PAYLOAD_REQUIRED);
        specs.add(PingIDSDKAPIAdapterSpec.PAYLOAD_REQUIRED);
        specs.add(PingIDSDKAPIAdapterSpec.MOBILE_APP_PAIRING_REQUIRED);
        specs.add(PingIDSDKAPIAdapterSpec.OTP_REQUIRED);


        return new PluginApiSpec(specs);
    }

    public Map<String, Object> getAdapterInfo() {
        // No adapter info is published.
        return null;
    }


    /**
     * Dispatches on the request's action id. Action branches return SUCCESS or FAILURE, or
     * IN_PROGRESS after writing a pairing prompt. With no recognised action, it writes the first
     * state and returns IN_PROGRESS.
     */
    public AuthnAdapterResponse lookupAuthN(HttpServletRequest req, HttpServletResponse resp,
            Map<String, Object> inParameters) throws AuthnAdapterException, IOException {

        // Browser (non-API) requests are refused outright, because every step here answers by
        // writing an API state response.
        if (!apiSupport.isApiRequest(req)) {
            AuthnAdapterResponse response = new AuthnAdapterResponse();
            response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.FAILURE);
            response.setErrorMessage("This adapter can only be invoked in API flows");
            return response;
        }

        // Both payload actions share one branch and differ only in where the username comes from.
        if (PingIDSDKAPIAdapterSpec.SUBMIT_USERNAME_PAYLOAD.getId().equals(apiSupport.getActionId(req)) || PingIDSDKAPIAdapterSpec.SUBMIT_PAYLOAD.getId().equals(apiSupport.getActionId(req))) {
            try {
                String username;
                String payload;
                if (PingIDSDKAPIAdapterSpec.SUBMIT_USERNAME_PAYLOAD.getId().equals(apiSupport.getActionId(req))){
                    SubmitUsernamePayload inputModel = apiSupport.deserializeAsModel(req,
                            SubmitUsernamePayload.class);

                    username = inputModel.getUsername();
                    payload = inputModel.getPayload();
                    // Saved so that later SUBMIT_PAYLOAD, SUBMIT_OTP and SUBMIT_PAIRING_COMPLETED
                    // calls in the same flow can find the user.
                    sessionState.setAttribute("com.pingidentity.adapter.input.parameter.userid", username, req, resp, true);
                }
                else {
                    SubmitPayload inputModel = apiSupport.deserializeAsModel(req,
                            SubmitPayload.class);

                    // Relies on the username that the initial lookup stored under the same key; if
                    // none was stored, username is null.
                    username = (String) sessionState.getAttribute("com.pingidentity.adapter.input.parameter.userid", req,
                    resp);
                    payload = inputModel.getPayload();
                }


                // if this is a paired user authenticate them.
                if (isUserPaired(username)) {
                    // Authenticate the user
                    boolean authenticated = authenticateUserDevice(username, payload);

                    // Reached only when isUserPaired found at least one device. authenticated is
                    // true only when the SDK returned APPROVED for this payload.
                    AuthnAdapterResponse response = new AuthnAdapterResponse();
                    if (authenticated){
                        Map<String, Object> attributeMap = new HashMap<>();
                        attributeMap.put("sub", username);
                        // The authentication instant is the current time in milliseconds since the
                        // epoch.
                        attributeMap.put("org.sourceid.saml20.adapter.idp.authn.authnInst", System.currentTimeMillis());

                        response.setAttributeMap(attributeMap);
                        response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.SUCCESS);
                        return response;
                    }
                    response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.FAILURE);
                    response.setErrorMessage("Failed to authenticate device payload. What are you trying to pull?");
                    return response;
                }
                else if (PingIDSDKAPIAdapterSpec.SUBMIT_USERNAME_PAYLOAD.getId().equals(apiSupport.getActionId(req))) {
                    // a submitted username proves nothing: pair only a user handed on by an earlier step
                    AuthnAdapterResponse response = new AuthnAdapterResponse();
                    response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.FAILURE);
                    response.setErrorMessage("Mobile app pairing needs a user authenticated by an earlier step");
                    return response;
                }
                else {
                    // send the server payload and prompt for pairing
                    log.debug("Pairing user");
                    // The client payload is carried into a registration token for the user, and
                    // the token's payload is what the app needs to pair. This is null if the
                    // helper was never built.
                    String serverPayload = getServerPayloadForPairing(username, payload);
                    // Records which user pairing was started for; SUBMIT_PAIRING_COMPLETED
                    // succeeds only if this matches the session user id.
                    sessionState.setAttribute(PAIRING_USERID_ATTRIBUTE, username, req, resp, true);
                    MobileAppPairingRequired model = new MobileAppPairingRequired();
                    model.setServerPayload(serverPayload);
                    
                    // The pairing prompt is written straight to the response; control then falls
                    // through to the IN_PROGRESS result below.
                    AuthnState<MobileAppPairingRequired> authnState = apiSupport.makeAuthnState(req,
                            PingIDSDKAPIAdapterSpec.MOBILE_APP_PAIRING_REQUIRED, model);
                    try {
                        apiSupport.writeAuthnStateResponse(req, resp, authnState);
                    } catch (IOException e) {
                        throw new AuthnAdapterException(e);
                    }
                }

                // Only the pairing path reaches here, since the paired and username-submitted
                // paths return earlier.
                AuthnAdapterResponse response = new AuthnAdapterResponse();
                response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.IN_PROGRESS);
                return response;
            } catch (Exception e) {
                // Any exception in this branch, from deserialization or from an SDK call, becomes
                // a FAILURE response rather than propagating.
                e.printStackTrace();
                AuthnAdapterResponse response = new AuthnAdapterResponse();
                response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.FAILURE);
                response.setErrorMessage("It's fucked");
                return response;
            }
        }
        // No request body is read; success depends only on session state and a fresh device
        // lookup.
        if (PingIDSDKAPIAdapterSpec.SUBMIT_PAIRING_COMPLETED.getId().equals(apiSupport.getActionId(req))) {
            Map<String, Object> attributeMap = new HashMap<>();
            String username = (String) sessionState.getAttribute("com.pingidentity.adapter.input.parameter.userid", req, resp);
            String pairingUsername = (String) sessionState.getAttribute(PAIRING_USERID_ATTRIBUTE, req, resp);
            boolean pairingCompleted = false;
            // A null session user or a user other than the one pairing was started for leaves
            // pairingCompleted false. For example, pairing started for "alice" while the session
            // now holds "bob" fails.
            if (username != null && username.equals(pairingUsername)) {
                try {
                    // Pairing counts as complete once the user has at least one device. An SDK
                    // error is logged and treated as not paired.
                    pairingCompleted = isUserPaired(username);
                } catch (PIngIDSdkException e) {
                    log.error("Cannot verify mobile app pairing", e);
                }
            }
            if (!pairingCompleted) {
                AuthnAdapterResponse response = new AuthnAdapterResponse();
                response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.FAILURE);
                response.setErrorMessage("Mobile app pairing has not been completed");
                return response;
            }
            attributeMap.put("sub", username);
            attributeMap.put("org.sourceid.saml20.adapter.idp.authn.authnInst", System.currentTimeMillis());

            AuthnAdapterResponse response = new AuthnAdapterResponse();
            response.setAttributeMap(attributeMap);
            response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.SUCCESS);
            return response;
        }
        // Completes the OTP mode flow started in the initial lookup below.
        if (PingIDSDKAPIAdapterSpec.SUBMIT_OTP.getId().equals(apiSupport.getActionId(req))) {
            try {
                SubmitOTP inputModel = apiSupport.deserializeAsModel(req,
                        SubmitOTP.class);

                String otpValue = inputModel.getOTP();
                // This is the transaction saved when the OTP was triggered; the submitted code is
                // checked against it.
                Authentication authentication = (Authentication) sessionState.getAttribute("authentication", req, resp);
                String username = (String) sessionState.getAttribute("com.pingidentity.adapter.input.parameter.userid", req,
                        resp);

                Authentication validatedAuthentication = helper.validateOTP(username, otpValue, authentication);

                log.debug(validatedAuthentication);

                // Only APPROVED succeeds; any other status gives "Invalid OTP".
                if (validatedAuthentication.getStatus().equals(AuthenticationStatus.APPROVED)){
                    Map<String, Object> attributeMap = new HashMap<>();
                    attributeMap.put("sub", username);
                    attributeMap.put("org.sourceid.saml20.adapter.idp.authn.authnInst", System.currentTimeMillis());

                    AuthnAdapterResponse response = new AuthnAdapterResponse();
                    response.setAttributeMap(attributeMap);
                    response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.SUCCESS);
                    return response;
                }
                AuthnAdapterResponse response = new AuthnAdapterResponse();
                response.setErrorMessage("Invalid OTP");
                response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.FAILURE);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
                AuthnAdapterResponse response = new AuthnAdapterResponse();
                response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.FAILURE);
                response.setErrorMessage("It's fucked");
                return response;
            }

        }

        // Reached when no known action id is present, which is the first call of the flow. The
        // username can only come from the caller's input parameters.
        String username = null;
        if (inParameters.containsKey("com.pingidentity.adapter.input.parameter.userid")) {
            username = (String) inParameters.get("com.pingidentity.adapter.input.parameter.userid");
        }

        // With no username, the client must send both username and payload in a single
        // submitUsernamePayload action.
        if (username == null) {
            UsernamePayloadRequired model = new UsernamePayloadRequired();
            AuthnState<UsernamePayloadRequired> authnState = apiSupport.makeAuthnState(req,
                    PingIDSDKAPIAdapterSpec.USERNAME_PAYLOAD_REQUIRED, model);
            try {
                apiSupport.writeAuthnStateResponse(req, resp, authnState);
            } catch (IOException e) {
                throw new AuthnAdapterException(e);
            }
        } else {
            // Stored before choosing a mode so both the OTP and payload branches can read it on
            // the next call.
            sessionState.setAttribute("com.pingidentity.adapter.input.parameter.userid", username, req, resp, true);

            // if the adapter is configured in OTP mode.
            if (otp_mode) {
                try {
                    // Sends a passcode to the user with this text in front of the code, and
                    // returns the transaction needed to validate it.
                    Authentication authentication = helper.triggerOTPAuthentication(username,
                            "Please enter the following code to authenticate - ");
                    log.debug("Authentication is "+authentication);
                    // Must be saved before the OTP_REQUIRED state is sent, because SUBMIT_OTP
                    // reads it back from the session.
                    sessionState.setAttribute("authentication", authentication, req, resp, false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AuthnAdapterResponse response = new AuthnAdapterResponse();
                    response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.FAILURE);
                    // If sending fails, the flow ends here and no OTP state is written.
                    response.setErrorMessage("Cannot send the one-time passcode");
                    return response;
                }
                // begin OTP flow.
                OTPRequired model = new OTPRequired();
                AuthnState<OTPRequired> authnState = apiSupport.makeAuthnState(req, PingIDSDKAPIAdapterSpec.OTP_REQUIRED,
                        model);

                try {
                    apiSupport.writeAuthnStateResponse(req, resp, authnState);
                } catch (IOException e) {
                    throw new AuthnAdapterException(e);
                }
            } else {
                // begin Mobile App flow.
                PayloadRequired model = new PayloadRequired();
                // Mobile mode asks only for the payload, because the username is already in the
                // session.
                AuthnState<PayloadRequired> authnState = apiSupport.makeAuthnState(req, PingIDSDKAPIAdapterSpec.PAYLOAD_REQUIRED,
                        model);

                try {
                    apiSupport.writeAuthnStateResponse(req, resp, authnState);
                } catch (IOException e) {
                    throw new AuthnAdapterException(e);
                }
            }
        }

        // Every path that wrote a state response ends here, so the server waits for the client's
        // next action.
        AuthnAdapterResponse response = new AuthnAdapterResponse();
        response.setAuthnStatus(AuthnAdapterResponse.AUTHN_STATUS.IN_PROGRESS);
        return response;

    }


    /**
     * This overload always throws UnsupportedOperationException; all lookups go through the
     * parameter-map overload above.
     */
    @SuppressWarnings("rawtypes")
    public Map lookupAuthN(HttpServletRequest req, HttpServletResponse resp,
            String resumePath, AuthnPolicy authnPolicy, String partnerSpEntityId)
            throws AuthnAdapterException, IOException {
        throw new UnsupportedOperationException();
    }


    // Helper methods
    private boolean isUserPaired(String username) throws PIngIDSdkException {
        // Without a helper, every user counts as unpaired.
        if (helper != null){
            // Ensures the user exists (creating it if needed) before its devices are listed, so a
            // first-time username ends in "no devices" rather than a lookup on an absent user.
            helper.getUserOrCreateIfUserNotExist(username);
            List<Device> userDevices = helper.getUserDevices(username);
            // A null or empty device list both mean not paired.
            if (userDevices != null && userDevices.size() > 0){
                return true;
            }
            return false;
        }
        return false;
    }


    private String getServerPayloadForPairing(String username, String clientPayload) throws PIngIDSdkException {
        if (helper != null){
            User user = helper.getUserOrCreateIfUserNotExist(username);
            // The token is created for a user not yet active, carries the client payload, and only
            // its payload string is returned.
            RegistrationToken token = helper.createRegistrationTokenForNonActiveUser(user, clientPayload);
            return token.getPayload();
        }
        return null;
    }


    private boolean authenticateUserDevice(String username, String payload) throws PIngIDSdkException {
        if (helper != null){
            Authentication auth = helper.authenticate(username, payload, null, null, null, null);
            // Only APPROVED yields true; a missing helper also yields false.
            if ( auth.getStatus().equals(AuthenticationStatus.APPROVED)){
                return true;
            }
        }
        return false;
    }


    private Properties parsePropertiesFile(Configuration conf) throws IOException{
        // The upload field holds the file's bytes in Base64, so they are decoded and then loaded
        // as standard key=value properties.
        String b64EncodedContents = conf.getFieldValue(PIDSDK_PROPERTIES_FILE_CONTENTS);
        byte[] decodedBytes = Base64.decode(b64EncodedContents.getBytes());
        // Bytes become text in the platform default charset, as getBytes on the line above also
        // uses.
        String propertiesFilecontents = new String(decodedBytes);
        
        Properties pingIDSDKProps = new Properties();
        pingIDSDKProps.load(new StringReader(propertiesFilecontents));
        return pingIDSDKProps;
    }

}
