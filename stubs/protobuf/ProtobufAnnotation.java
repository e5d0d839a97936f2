/*
 * Stand-in for Firebase encoders' @Protobuf annotation type (not served), the key under which
 * MultiTaskHolder.registerTypeAdapter stores its config.
 */
package protobuf;

public @interface ProtobufAnnotation {
    int tag();
}
