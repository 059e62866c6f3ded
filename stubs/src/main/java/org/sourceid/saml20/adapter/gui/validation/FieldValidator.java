// PingFederate SDK stand-in: a check the host runs on a field's value.
package org.sourceid.saml20.adapter.gui.validation;

import org.sourceid.saml20.adapter.gui.FieldDescriptor;

public interface FieldValidator {

    void validate(FieldDescriptor field, String value) throws ValidationException;
}
