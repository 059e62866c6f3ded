// PingFederate SDK stand-in: reads actions from and writes states to Authentication API requests.
package com.pingidentity.sdk.api.authn.util;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pingidentity.sdk.api.authn.model.AuthnState;
import com.pingidentity.sdk.api.authn.spec.AuthnActionSpec;
import com.pingidentity.sdk.api.authn.spec.AuthnStateSpec;

public class AuthnApiSupport {

    private static final AuthnApiSupport DEFAULT = new AuthnApiSupport();
    private static final Pattern ACTION_CONTENT_TYPE = Pattern.compile("application/vnd\\.pingidentity\\.([^+]+)\\+json.*");

    private final ObjectMapper mapper = new ObjectMapper();

    public static AuthnApiSupport getDefault() {
        return DEFAULT;
    }

    public boolean isApiRequest(HttpServletRequest req) {
        return req.getRequestURI().startsWith("/pf-ws/authn/");
    }

    public String getActionId(HttpServletRequest req) {
        Matcher matcher = ACTION_CONTENT_TYPE.matcher(String.valueOf(req.getContentType()));
        return matcher.matches() ? matcher.group(1) : null;
    }

    /** Reads the body into the model; an unknown attribute name is an error. */
    public <M> M deserializeAsModel(HttpServletRequest req, Class<M> modelClass) throws IOException {
        return mapper.readValue(req.getInputStream(), modelClass);
    }

    public <M> AuthnState<M> makeAuthnState(HttpServletRequest req, AuthnStateSpec<M> spec, M model) {
        return new AuthnState<>(spec, model);
    }

    /** Writes the state: the flow id from the path, its status, the model's fields and a link per action. */
    public void writeAuthnStateResponse(HttpServletRequest req, HttpServletResponse resp, AuthnState<?> state) throws IOException {
        String uri = req.getRequestURI();
        ObjectNode json = mapper.createObjectNode();
        json.put("id", uri.substring(uri.lastIndexOf('/') + 1));
        json.put("status", state.getSpec().getStatus());
        json.setAll((ObjectNode) mapper.valueToTree(state.getModel()));
        ObjectNode links = json.putObject("_links");
        for (AuthnActionSpec<?> action : state.getSpec().getActions()) {
            links.putObject(action.getId()).put("href", req.getRequestURL().toString());
        }
        resp.setContentType("application/json");
        mapper.writeValue(resp.getOutputStream(), json);
    }
}
