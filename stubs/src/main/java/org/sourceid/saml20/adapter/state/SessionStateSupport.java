// PingFederate SDK stand-in: keeps an adapter's attributes on the servlet session (a cookie).
package org.sourceid.saml20.adapter.state;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SessionStateSupport {

    /** The flag is not read: every attribute lives on the session. */
    public void setAttribute(String name, Object value, HttpServletRequest req, HttpServletResponse resp, boolean flag) {
        req.getSession().setAttribute(name, value);
    }

    public Object getAttribute(String name, HttpServletRequest req, HttpServletResponse resp) {
        HttpSession session = req.getSession(false);
        return session == null ? null : session.getAttribute(name);
    }
}
