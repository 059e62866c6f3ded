// PingFederate SDK stand-in: an adapter instance's field values, as the host read them.
package org.sourceid.saml20.adapter.conf;

import java.util.Map;

public class Configuration {

    private final Map<String, String> fieldValues;

    public Configuration(Map<String, String> fieldValues) {
        this.fieldValues = fieldValues;
    }

    public String getFieldValue(String name) {
        return fieldValues.get(name);
    }

    public boolean getBooleanFieldValue(String name) {
        return Boolean.parseBoolean(fieldValues.get(name));
    }
}
