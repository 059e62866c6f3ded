// PingID SDK helper stand-in: each member is a request to the PingID SDK service
// (the stand-in com.pingidentity.stubs.PingIDSdkService) for the account and app it was built with.
package com.pingidentity.robotto.adapter.idp.pingidsdk;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.List;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pingidentity.robotto.adapter.idp.pingidsdk.api.Authentication;
import com.pingidentity.robotto.adapter.idp.pingidsdk.api.Device;
import com.pingidentity.robotto.adapter.idp.pingidsdk.api.RegistrationToken;
import com.pingidentity.robotto.adapter.idp.pingidsdk.api.User;

public class PingIDSdkHelper {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpClient client = HttpClient.newHttpClient();
    private final String applicationUrl;

    /** The API key and token sign requests to the real service; its stand-in asks for neither. */
    public PingIDSdkHelper(String url, String accountId, String apiKey, String token, String appId) {
        this.applicationUrl = url + "/accounts/" + accountId + "/applications/" + appId;
    }

    public User getUserOrCreateIfUserNotExist(String username) throws PIngIDSdkException {
        return post("/users", User.class, "username", username);
    }

    public List<Device> getUserDevices(String username) throws PIngIDSdkException {
        return Arrays.asList(post("/devices", Device[].class, "username", username));
    }

    public RegistrationToken createRegistrationTokenForNonActiveUser(User user, String clientPayload) throws PIngIDSdkException {
        return post("/registrationTokens", RegistrationToken.class, "username", user.getUsername(), "clientPayload", clientPayload);
    }

    public Authentication authenticate(String username, String payload, String... options) throws PIngIDSdkException {
        return post("/authentications", Authentication.class, "username", username, "payload", payload);
    }

    public Authentication triggerOTPAuthentication(String username, String message) throws PIngIDSdkException {
        return post("/otpAuthentications", Authentication.class, "username", username, "message", message);
    }

    public Authentication validateOTP(String username, String otp, Authentication authentication) throws PIngIDSdkException {
        return post("/otpValidations", Authentication.class, "username", username, "otp", otp, "authenticationId", authentication.getId());
    }

    /** POSTs the named fields as JSON and reads the answer; an error status or no answer is a PIngIDSdkException. */
    private <T> T post(String path, Class<T> answerType, String... fields) throws PIngIDSdkException {
        ObjectNode body = MAPPER.createObjectNode();
        for (int i = 0; i < fields.length; i += 2) {
            body.put(fields[i], fields[i + 1]);
        }
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(applicationUrl + path)).header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
            HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) {
                throw new IOException(path + " answered " + response.statusCode() + ": " + response.body());
            }
            return MAPPER.readValue(response.body(), answerType);
        } catch (IOException | InterruptedException | RuntimeException e) {
            throw new PIngIDSdkException(e);
        }
    }
}
