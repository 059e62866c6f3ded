// PingFederate SDK stand-in: a checkbox, its value true or false.
package org.sourceid.saml20.adapter.gui;

public class CheckBoxFieldDescriptor extends FieldDescriptor {

    public CheckBoxFieldDescriptor(String name, String description) {
        super(name, description);
    }
}
