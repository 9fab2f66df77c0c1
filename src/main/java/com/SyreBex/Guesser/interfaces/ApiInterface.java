/*
 * Declares one call, GET api/search, which sends each map entry as a query parameter and decodes
 * the JSON answer into a list of news items.
 */
package com.SyreBex.Guesser.interfaces;

import com.SyreBex.Guesser.models.NewsModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The news server's service.
 */
public interface ApiInterface {

    @GET("api/search")
    Call<List<NewsModel>> getSearch(@QueryMap Map<String, String> filter);
}
