// PingFederate SDK stand-in: a field value refused by a validator.
package org.sourceid.saml20.adapter.gui.validation;

public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
