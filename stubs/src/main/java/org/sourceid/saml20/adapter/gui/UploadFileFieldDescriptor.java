// PingFederate SDK stand-in: an uploaded file, its value the file's bytes base64-encoded.
package org.sourceid.saml20.adapter.gui;

public class UploadFileFieldDescriptor extends FieldDescriptor {

    public UploadFileFieldDescriptor(String name, String description) {
        super(name, description);
    }
}
