/*
 * Immutable HTTP response whose fields are all copied from a ResponseBuilder at construction. It
 * holds the status, headers and body, plus links to related network, cache and prior responses,
 * request timing and the exchange. newBuilder does the reverse and loads a fresh builder from
 * these fields, so changed copies are made by editing that builder. close passes straight through
 * to the body.
 */
package net.jalvovia;

import java.io.Closeable;

import connection.Exchange;

public final class Response implements Closeable {
    public final ResponseBody body;
    public final Response cacheResponse;
    public final int code;
    public final Exchange exchange;
    public final Handshake handshake;
    public final Headers headers;
    public final Response networkResponse;
    public final String message;
    public final Response priorResponse;
    public final Protocol protocol;
    public final Request request;
    public final long receivedResponseAtMillis;
    public final long sentRequestAtMillis;

    public Response(ResponseBuilder responseBuilder) {
        this.request = responseBuilder.request;
        this.protocol = responseBuilder.protocol;
        this.code = responseBuilder.code;
        this.message = responseBuilder.message;
        this.handshake = responseBuilder.handshake;
        // Headers are built from the builder's headersBuilder here, and newBuilder turns them back
        // into a builder with headers.newBuilder().
        this.headers = new Headers(responseBuilder.headersBuilder);
        this.body = responseBuilder.body;
        this.networkResponse = responseBuilder.networkResponse;
        this.cacheResponse = responseBuilder.cacheResponse;
        this.priorResponse = responseBuilder.priorResponse;
        this.sentRequestAtMillis = responseBuilder.sentRequestAtMillis;
        this.receivedResponseAtMillis = responseBuilder.receivedResponseAtMillis;
        this.exchange = responseBuilder.exchange;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        ResponseBody responseBody = this.body;
        // A null body means this response has none, and closing it counts as misuse, so this
        // throws instead of quietly returning.
        if (responseBody == null) {
            throw new IllegalStateException("response is not eligible for a body and must not be closed");
        }
        responseBody.close();
    }

    public final String header(String str) {
        // The value is whatever headers.get returns for the name, and null when the name is
        // absent.
        String value = this.headers.get(str);
        if (value != null) {
            return value;
        }
        return null;
    }

    public final boolean isSuccessful() {
        int code = this.code;
        // The range is 200 up to but not including 300: 204 gives true, while 199 and 304 give
        // false.
        return code >= 200 && code < 300;
    }

    public final ResponseBuilder newBuilder() {
        // Each assignment below mirrors one constructor assignment in reverse, so a field added to
        // Response must be handled in both places.
        ResponseBuilder responseBuilder = new ResponseBuilder(0);
        responseBuilder.request = this.request;
        responseBuilder.protocol = this.protocol;
        responseBuilder.code = this.code;
        responseBuilder.message = this.message;
        responseBuilder.handshake = this.handshake;
        responseBuilder.headersBuilder = this.headers.newBuilder();
        responseBuilder.body = this.body;
        responseBuilder.networkResponse = this.networkResponse;
        responseBuilder.cacheResponse = this.cacheResponse;
        responseBuilder.priorResponse = this.priorResponse;
        responseBuilder.sentRequestAtMillis = this.sentRequestAtMillis;
        responseBuilder.receivedResponseAtMillis = this.receivedResponseAtMillis;
        responseBuilder.exchange = this.exchange;
        return responseBuilder;
    }

    @Override
    public final String toString() {
        // request.url is read directly, so a Response built with a null request throws
        // NullPointerException here.
        return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + this.request.url + '}';
    }
}
