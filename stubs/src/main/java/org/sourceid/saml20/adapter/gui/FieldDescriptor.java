// PingFederate SDK stand-in: a configuration field, its default and its validators.
package org.sourceid.saml20.adapter.gui;

import java.util.ArrayList;
import java.util.List;

import org.sourceid.saml20.adapter.gui.validation.FieldValidator;

public abstract class FieldDescriptor {

    private final String name;
    /**
     * The description is kept but can't be read back, unlike the PingFederate class, which has a
     * getter for it.
     */
    private final String description;
    private String defaultValue;
    private final List<FieldValidator> validators = new ArrayList<>();

    protected FieldDescriptor(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void addValidator(FieldValidator validator) {
        validators.add(validator);
    }

    public List<FieldValidator> getValidators() {
        return validators;
    }
}
