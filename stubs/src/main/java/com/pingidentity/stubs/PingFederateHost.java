// Stand-in for PingFederate, the host program that loads the adapter (stubs/): it finds the adapter through
// PF-INF/idp-authn-adapters, configures it from an admin's configuration file and serves the Authentication API.
package com.pingidentity.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.sourceid.saml20.adapter.AuthnAdapterException;
import org.sourceid.saml20.adapter.conf.Configuration;
import org.sourceid.saml20.adapter.gui.FieldDescriptor;
import org.sourceid.saml20.adapter.gui.UploadFileFieldDescriptor;
import org.sourceid.saml20.adapter.gui.validation.FieldValidator;
import org.sourceid.saml20.adapter.gui.validation.ValidationException;
import org.sourceid.saml20.adapter.idp.authn.IdpAuthnAdapterDescriptor;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pingidentity.sdk.AuthnAdapterResponse;
import com.pingidentity.sdk.IdpAuthenticationAdapterV2;
import com.pingidentity.sdk.api.authn.AuthnApiPlugin;
import com.pingidentity.sdk.api.authn.common.CommonActionSpec;
import com.pingidentity.sdk.api.authn.spec.AuthnActionSpec;
import com.pingidentity.sdk.api.authn.spec.AuthnStateSpec;
import com.pingidentity.sdk.api.authn.util.AuthnApiSupport;

public class PingFederateHost extends HttpServlet {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final IdpAuthenticationAdapterV2 adapter;

    private PingFederateHost(IdpAuthenticationAdapterV2 adapter) {
        this.adapter = adapter;
    }

    /** Usage: PingFederateHost [configuration file]; the port is the setting pf.port (default 9031). */
    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("pf.port", 9031), Paths.get(args.length > 0 ? args[0] : "stubs/sample/adapter.conf")).join();
    }

    /** Loads, configures and serves the adapter on 127.0.0.1 at the port (0: any free one). */
    public static Server start(int port, Path configurationFile) throws Exception {
        IdpAuthenticationAdapterV2 adapter;
        try (InputStream in = PingFederateHost.class.getClassLoader().getResourceAsStream("PF-INF/idp-authn-adapters")) {
            String className = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            adapter = (IdpAuthenticationAdapterV2) Class.forName(className).getDeclaredConstructor().newInstance();
        }
        IdpAuthnAdapterDescriptor descriptor = adapter.getAdapterDescriptor();
        adapter.configure(readConfiguration(descriptor, configurationFile));
        System.out.println(descriptor.getName() + ", attribute contract " + descriptor.getAttributeContract() + ", API spec:");
        for (AuthnStateSpec<?> state : ((AuthnApiPlugin) adapter).getApiSpec().getStates()) {
            System.out.println("  " + state.getStatus() + ": "
                    + state.getActions().stream().map(AuthnActionSpec::getId).collect(Collectors.joining(", ")));
        }
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(new ServletHolder(new PingFederateHost(adapter)), "/*");
        server.setHandler(context);
        server.start();
        return server;
    }

    /** One "field name = value" a line; an upload names a file, relative to this one, handed over base64-encoded. */
    private static Configuration readConfiguration(IdpAuthnAdapterDescriptor descriptor, Path file) throws IOException, ValidationException {
        Map<String, String> entries = new HashMap<>();
        for (String line : Files.readAllLines(file)) {
            int equals = line.indexOf('=');
            if (!line.trim().startsWith("#") && equals > 0) {
                entries.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            }
        }
        Map<String, String> values = new HashMap<>();
        for (FieldDescriptor field : descriptor.getGuiDescriptor().getFields()) {
            String value = entries.getOrDefault(field.getName(), field.getDefaultValue());
            if (field instanceof UploadFileFieldDescriptor && value != null && !value.isEmpty()) {
                value = Base64.getEncoder().encodeToString(Files.readAllBytes(file.resolveSibling(value)));
            }
            // Only per-field validators run in this stub; PingFederate also applies the
            // descriptor's configuration-wide validators when settings are saved.
            for (FieldValidator validator : field.getValidators()) {
                validator.validate(field, value);
            }
            values.put(field.getName(), value);
        }
        return new Configuration(values);
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = req.getRequestURI();
        try {
            if (path.equals("/idp/startSLO.ping")) {
                // This stub hands logoutAuthN an empty identifier map and no resume path, whereas
                // PingFederate passes the attributes the adapter returned at sign-in.
                boolean loggedOut = adapter.logoutAuthN(new HashMap<>(), req, resp, null);
                if (loggedOut) {
                    endSession(req);
                }
                answer(resp, loggedOut ? "LOGGED_OUT" : "FAILED", null, null);
            } else if (!path.startsWith("/pf-ws/authn/flows/") && !path.equals("/idp/startSSO.ping")) {
                resp.sendError(HttpServletResponse.SC_NOT_FOUND);
            } else if (CommonActionSpec.CANCEL_AUTHENTICATION.getId().equals(AuthnApiSupport.getDefault().getActionId(req))) {
                endSession(req);
                answer(resp, "FAILED", "message", "Authentication cancelled");
            } else {
                Map<String, Object> inParameters = new HashMap<>();
                // PingFederate fills this input from earlier authentication in the policy, not
                // from the request's query; this stub takes it from the userid parameter.
                if (req.getParameter("userid") != null) {
                    inParameters.put("com.pingidentity.adapter.input.parameter.userid", req.getParameter("userid")); // an earlier policy step's user
                }
                AuthnAdapterResponse result = adapter.lookupAuthN(req, resp, inParameters);
                if (result.getAuthnStatus() == AuthnAdapterResponse.AUTHN_STATUS.IN_PROGRESS) {
                    return; // the adapter has written the state
                }
                endSession(req);
                if (result.getAuthnStatus() == AuthnAdapterResponse.AUTHN_STATUS.SUCCESS) {
                    Map<String, Object> attributes = new LinkedHashMap<>(result.getAttributeMap());
                    attributes.keySet().retainAll(adapter.getAdapterDescriptor().getAttributeContract());
                    answer(resp, "COMPLETED", "attributes", attributes);
                } else {
                    answer(resp, "FAILED", "message", result.getErrorMessage());
                }
            }
        } catch (AuthnAdapterException e) {
            throw new IOException(e);
        }
    }

    private static void endSession(HttpServletRequest req) {
        HttpSession session = req.getSession(false);
        if (session != null) {
            session.invalidate();
        }
    }

    private static void answer(HttpServletResponse resp, String status, String key, Object value) throws IOException {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("status", status);
        if (key != null) {
            json.put(key, value);
        }
        resp.setContentType("application/json");
        MAPPER.writeValue(resp.getOutputStream(), json);
    }
}
