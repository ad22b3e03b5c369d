package com.evtetec.disneychannel.model.rest;

import com.evtetec.disneychannel.model.rest.entities.EPGJson;
import com.evtetec.disneychannel.model.rest.entities.FeedJson;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Interface defines the web service endpoints
 */

public interface APIInterface {
    /**
     * Provides the feed JSON
     * @param url URL
     * @return single object for retrieval
     */
    @GET
    Flowable<FeedJson> getData(@Url String url);

    /**
     * Provides the EPG JSON
     * @param url URL
     * @return single object for retrieval
     */
    @GET
    Flowable<EPGJson> getEPGData(@Url String url);

    /**
     * Provides the Google ad URL
     * @param url URL
     * @return single object for retrieval
     */
    @GET
    Flowable<ResponseBody> getAdUrl(@Url String url);

    /**
     * Provide the URL for 3rd party advertising
     * @param url URL
     * @return single object for retrieval
     */
    @GET
    Flowable<ResponseBody> call3rdPartyAdUrl(@Url String url);

}
