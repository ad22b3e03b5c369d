/*
 * OkHttp interceptor that puts one fixed User-Agent string on every outgoing request.
 */
package com.evtetec.disneychannel.model.rest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends every request with the given User-Agent.
 */
public class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already on the request rather than adding a second one.
        // The rebuilt request then continues down the chain.
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
