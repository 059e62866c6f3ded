/*
 * Runs the adapter end to end: start() launches a PingIDSdkService server and a PingFederateHost
 * configured against it, and each test talks JSON to the host through a Client whose cookie store
 * keeps one host session. host() writes fresh configuration files per call, so a test can raise a
 * host with another app id, OTP mode or service. System.out is captured first, since the host
 * prints its states there and deliveredCode reads OTP codes from it. Tests share service and
 * appHost, each with its own username.
 */
package com.zalsaren.pingidentity.adapters.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.sourceid.saml20.adapter.gui.validation.ValidationException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pingidentity.stubs.PingFederateHost;
import com.pingidentity.stubs.PingIDSdkService;
import com.sun.net.httpserver.HttpServer;

/** Drives the adapter over HTTP through the PingFederate stand-in host, against the PingID SDK stand-in service. */
class PingIDSDKAPIAdapterTest {

    /**
     * Never cleared, so lookups search the whole printed history with contains or lastIndexOf.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    /**
     * The host hands any path under /pf-ws/authn/flows/ to the adapter.
     */
    private static final String FLOW = "/pf-ws/authn/flows/f1";

    @TempDir
    static Path dir;
    private static HttpServer service;
    private static Server appHost;

    /**
     * System.out must be redirected first, because the host prints its states while starting and a
     * test looks for them in OUT.
     */
    @BeforeAll
    static void start() throws Exception {
        System.setOut(new PrintStream(OUT, true));
        service = PingIDSdkService.start(0);
        appHost = host(service, "app", false);
    }

    /**
     * Writes sdk.properties with the service URL and fixed account values, and a.conf naming it,
     * the app id and OTP mode; a ValidationException from configuring escapes through here.
     */
    private static Server host(HttpServer pingIdSdk, String appId, boolean otpMode) throws Exception {
        Path conf = Files.createTempDirectory(dir, "conf");
        Files.writeString(conf.resolve("sdk.properties"), "pingidsdk_url=" + url(pingIdSdk) + "\naccount_id=a\napi_key=k\ntoken=t");
        Files.writeString(conf.resolve("a.conf"), "PingID SDK Properties File = sdk.properties\nPingID SDK App ID = " + appId
                + "\nOTP Mode = " + otpMode);
        return PingFederateHost.start(0, conf.resolve("a.conf"));
    }

    private static String url(HttpServer pingIdSdk) {
        return "http://127.0.0.1:" + pingIdSdk.getAddress().getPort();
    }

    private static class Client {
        /**
         * A CookieManager per Client keeps its session cookie, so one Client continues one flow
         * and a new Client starts a fresh one.
         */
        final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        final String base;

        Client(Server host) {
            base = "http://127.0.0.1:" + ((ServerConnector) host.getConnectors()[0]).getLocalPort();
        }

        JsonNode get(String path) throws Exception {
            return new ObjectMapper().readTree(http.send(HttpRequest.newBuilder(URI.create(base + path)).build(), BodyHandlers.ofString()).body());
        }

        /**
         * The action travels only in the Content-Type, e.g. submitOTP becomes
         * application/vnd.pingidentity.submitOTP+json, which AuthnApiSupport.getActionId parses
         * back.
         */
        JsonNode post(String actionId, String json) throws Exception {
            HttpRequest request = HttpRequest.newBuilder(URI.create(base + FLOW)).POST(BodyPublishers.ofString(json))
                    .header("Content-Type", "application/vnd.pingidentity." + actionId + "+json").build();
            return new ObjectMapper().readTree(http.send(request, BodyHandlers.ofString()).body());
        }

        /**
         * Starts a flow with the user passed in through userid, so only the payload is asked for,
         * then returns the server payload to pair; values are spliced into JSON unescaped.
         */
        String handOnAndSubmitPayload(String username, String payload) throws Exception {
            assertEquals("PAYLOAD_REQUIRED", get(FLOW + "?userid=" + username).path("status").asText());
            JsonNode state = post("submitPayload", "{\"payload\":\"" + payload + "\"}");
            assertEquals("MOBILE_APP_PAIRING_REQUIRED", state.path("status").asText());
            return state.path("serverPayload").asText();
        }
    }

    /**
     * Pairs the app at the service's /pairings endpoint with the server payload, after which
     * submitPairingCompleted succeeds.
     */
    private static void pair(HttpServer pingIdSdk, String serverPayload) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url(pingIdSdk) + "/pairings"))
                .POST(BodyPublishers.ofString("{\"serverPayload\":\"" + serverPayload + "\"}")).build();
        assertEquals(200, HttpClient.newHttpClient().send(request, BodyHandlers.ofString()).statusCode());
    }

    private static void assertCompleted(String username, JsonNode result) {
        assertEquals("COMPLETED", result.path("status").asText());
        assertEquals(username, result.path("attributes").path("sub").asText());
    }

    /**
     * Compares by prefix, so an empty message accepts any FAILED answer.
     */
    private static void assertFailed(String message, JsonNode result) {
        assertEquals("FAILED", result.path("status").asText());
        assertTrue(result.path("message").asText().startsWith(message));
    }

    @Test
    void configurationRefusesAnEmptyAppId() {
        // The adapter's configuration check throws while start() configures it, and the message
        // names the empty field.
        assertTrue(assertThrows(ValidationException.class, () -> host(service, "", false)).getMessage().contains("PingID SDK App ID"));
    }

    @Test
    void hostPrintsTheFourStatesWithTheirActions() {
        for (String state : new String[] { "USERNAME_PAYLOAD_REQUIRED: submitUsernamePayload", "PAYLOAD_REQUIRED: submitPayload",
                "MOBILE_APP_PAIRING_REQUIRED: submitPairingCompleted", "OTP_REQUIRED: submitOTP" }) {
            // Each line is two spaces, the status, a colon and its action ids joined by commas,
            // with cancelAuthentication last.
            assertTrue(OUT.toString().contains("  " + state + ", cancelAuthentication\n"), state);
        }
    }

    @Test
    void flowWithNoKnownUserAsksForUsernameAndPayload() throws Exception {
        JsonNode state = new Client(appHost).get(FLOW);
        assertEquals("USERNAME_PAYLOAD_REQUIRED", state.path("status").asText());
        assertTrue(state.path("_links").has("submitUsernamePayload"));
    }

    @Test
    void newUserPairsTheAppThenCompletes() throws Exception {
        Client client = new Client(appHost);
        // An unpaired user entering through submitUsernamePayload fails; pairing proceeds only
        // when the user comes in by userid.
        assertFailed("Mobile app pairing needs a user", client.post("submitUsernamePayload", "{\"username\":\"ann\",\"payload\":\"ann-app\"}"));
        client.handOnAndSubmitPayload("ann", "ann-app");
        // Completing before pair() has run fails, and any failure ends the session, so the next
        // step opens a new flow.
        assertFailed("Mobile app pairing has not been completed", client.post("submitPairingCompleted", "{}"));
        pair(service, client.handOnAndSubmitPayload("ann", "ann-app"));
        assertCompleted("ann", client.post("submitPairingCompleted", "{}"));
    }

    @Test
    void pairedUserSignsInWithTheAppPayloadOnly() throws Exception {
        Client client = new Client(appHost);
        pair(service, client.handOnAndSubmitPayload("bob", "bob-app"));
        client.post("submitPairingCompleted", "{}");
        // Completion ended the session, so this post starts a new flow that authenticates with
        // username and payload in one step.
        assertCompleted("bob", client.post("submitUsernamePayload", "{\"username\":\"bob\",\"payload\":\"bob-app\"}"));
        assertFailed("Failed to authenticate device payload", client.post("submitUsernamePayload", "{\"username\":\"bob\",\"payload\":\"x\"}"));
    }

    @Test
    void userHandedOnGivesThePayload() throws Exception {
        Client client = new Client(appHost);
        pair(service, client.handOnAndSubmitPayload("cy", "cy-app"));
        client.post("submitPairingCompleted", "{}");
        assertEquals("PAYLOAD_REQUIRED", client.get(FLOW + "?userid=cy").path("status").asText());
        assertCompleted("cy", client.post("submitPayload", "{\"payload\":\"cy-app\"}"));
    }

    @Test
    void otpModeCompletesWithTheDeliveredCodeOnly() throws Exception {
        Client client = new Client(host(service, "otp", true));
        assertEquals("OTP_REQUIRED", client.get(FLOW + "?userid=dee").path("status").asText());
        // Appending 0 turns a printed code like 123456 into 1234560, which cannot match.
        assertFailed("Invalid OTP", client.post("submitOTP", "{\"otp\":\"" + deliveredCode("dee") + "0\"}"));
        // The failure ended the session, so this GET opens a new flow whose freshly printed code
        // deliveredCode finds.
        client.get(FLOW + "?userid=dee");
        assertCompleted("dee", client.post("submitOTP", "{\"otp\":\"" + deliveredCode("dee") + "\"}"));
    }

    /**
     * Returns the six characters after this user's most recent prompt in OUT; a prompt ending in
     * "- 482913" gives 482913.
     */
    private static String deliveredCode(String username) {
        String prompt = username + ": Please enter the following code to authenticate - ", printed = OUT.toString();
        int code = printed.lastIndexOf(prompt) + prompt.length();
        return printed.substring(code, code + 6);
    }

    @Test
    void browserRequestIsRefused() throws Exception {
        // The host passes /idp/startSSO.ping to the adapter, which refuses anything that is not an
        // Authentication API request.
        assertFailed("This adapter can only be invoked in API flows", new Client(appHost).get("/idp/startSSO.ping"));
    }

    @Test
    void logoutEndsTheSession() throws Exception {
        Client client = new Client(appHost);
        pair(service, client.handOnAndSubmitPayload("eve", "eve-app"));
        assertEquals("LOGGED_OUT", client.get("/idp/startSLO.ping").path("status").asText());
        // With the session gone the pending pairing is forgotten, so completion fails as if the
        // app had never paired.
        assertFailed("Mobile app pairing has not been completed", client.post("submitPairingCompleted", "{}"));
    }

    @Test
    void unknownAttributeOrUnreachableServiceFailsTheFlow() throws Exception {
        // An attribute the model has no field for (pin) fails the flow; any message is accepted.
        assertFailed("", new Client(appHost).post("submitUsernamePayload", "{\"username\":\"fay\",\"payload\":\"p\",\"pin\":\"1\"}"));

        HttpServer lost = PingIDSdkService.start(0);
        Server host = host(lost, "lost", false);
        Client paired = new Client(host);
        pair(lost, paired.handOnAndSubmitPayload("gus", "gus-app"));
        lost.stop(0);
        // With the service stopped, completion fails with the same message as an unpaired app.
        assertFailed("Mobile app pairing has not been completed", paired.post("submitPairingCompleted", "{}"));
        assertFailed("", new Client(host).post("submitUsernamePayload", "{\"username\":\"hal\",\"payload\":\"p\"}"));
    }
}
