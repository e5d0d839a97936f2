/*
 * Stand-in for Retrofit's Converter as MultiTaskHolder implements it: turns a response body into
 * a value.
 */
package app.network;

public interface ResponseConverter {
    Object parseJson(Object body);
}
