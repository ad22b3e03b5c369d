/*
 * Builds the single Retrofit service used for web requests. The constructor assembles a Gson
 * instance with two custom deserializers, an OkHttp client with a user-agent interceptor and fixed
 * timeouts, and a base URL read from ConfigManager. It then creates the APIInterface proxy that
 * getService returns. ConfigManager must already hold the hostname and market when an APIManager
 * is constructed, since both are read only once here.
 */
package com.evtetec.disneychannel.model.rest;

import com.evtetec.disneychannel.model.ConfigManager;
import com.evtetec.disneychannel.model.rest.entities.ObjectJson;
import com.evtetec.disneychannel.model.rest.entities.TagJson;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates a Web Service Manager for use in retrieving data
 */

public class APIManager {

    /**
     * Milliseconds; the same 9000 ms limit is applied separately to connecting, reading and
     * writing.
     */
    private static final int TIMEOUT = 9000;

    private final APIInterface service;

    /**
     * Default Constructor
     */
    public APIManager() {
        Gson gson = buildGsonConverter();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE the interceptor logs nothing; raising the level turns on request and
        // response logging.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addNetworkInterceptor(new UserAgentInterceptor("Chrome"))
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .build();

        String hostname = ConfigManager.getInstance().getHostname();
        String market = ConfigManager.getInstance().getMarket();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(hostname + market + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        service = retrofit.create(APIInterface.class);
    }

    /**
     * Builds a GSON converter for different non-standard types found in the data
     * @return Gson
     */
    private static Gson buildGsonConverter() {
        GsonBuilder builder = new GsonBuilder();
        // ObjectJson values go through ObjectJsonDeserializer so each item becomes its subclass,
        // while TagJson[] accepts either an array or a single object.
        builder.registerTypeAdapter(ObjectJson.class, new ObjectJsonDeserializer());
        builder.registerTypeAdapter(TagJson[].class, new TagJsonDeserializer());
        return builder.create();
    }

    public APIInterface getService() {
        return service;
    }
}
