// PingFederate SDK stand-in: refuses an empty value.
package org.sourceid.saml20.adapter.gui.validation.impl;

import org.sourceid.saml20.adapter.gui.FieldDescriptor;
import org.sourceid.saml20.adapter.gui.validation.FieldValidator;
import org.sourceid.saml20.adapter.gui.validation.ValidationException;

public class RequiredFieldValidator implements FieldValidator {

    @Override
    public void validate(FieldDescriptor field, String value) throws ValidationException {
        if (value == null || value.trim().isEmpty()) {
            throw new ValidationException("'" + field.getName() + "' is required");
        }
    }
}
