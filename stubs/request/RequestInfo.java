/*
 * Stand-in for Firebase encoders' FieldDescriptor (not served): a field name and its properties
 * (MultiTaskHolder.buildRequestInfo).
 */
package request;

import java.util.Map;

public final class RequestInfo {
    public final String name;
    public final Map properties;

    public RequestInfo(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
