/*
 * Stand-in for OkHttp's MediaType as the JSON response converter reads it: the charset
 * parameter, or null.
 */
package net.jalvovia;

public final class MediaType {
    public final String charset;

    public MediaType(String charset) {
        this.charset = charset;
    }
}
