/*
 * Stand-in for Firebase encoders' protobuf tag annotation value (not served), which
 * MultiTaskHolder.registerTypeAdapter stores.
 */
package protobuf;

public final class ProtobufConfig {
    public final int tag;

    public ProtobufConfig(int tag) {
        this.tag = tag;
    }
}
