// PingFederate SDK stand-in: the fields an admin fills in for an adapter instance.
package org.sourceid.saml20.adapter.gui;

import java.util.ArrayList;
import java.util.List;

public class AdapterConfigurationGuiDescriptor {

    private final String description;
    private final List<FieldDescriptor> fields = new ArrayList<>();

    public AdapterConfigurationGuiDescriptor(String description) {
        this.description = description;
    }

    public void addField(FieldDescriptor field) {
        fields.add(field);
    }

    public List<FieldDescriptor> getFields() {
        return fields;
    }
}
