/*
 * Retrofit interface for the app's GET endpoints; ThisApp.getApi turns it into a client whose
 * relative paths resolve against the base URL passed in, which ApiCallService sets to
 * Action.BASE_URL. Every category call hits the same VideoServlet path and differs only in the
 * requestType query value and the Java type the response body is converted into, so callers must
 * pair the right value with the right method.
 */
package com.galsatix.otvdigital.network;

import com.galsatix.otvdigital.pojo.ActionMovies;
import com.galsatix.otvdigital.pojo.Comedy;
import com.galsatix.otvdigital.pojo.Cooking;
import com.galsatix.otvdigital.pojo.Dance;
import com.galsatix.otvdigital.pojo.Drama;
import com.galsatix.otvdigital.pojo.Kids;
import com.galsatix.otvdigital.pojo.LiveTv;
import com.galsatix.otvdigital.pojo.LoginResponse;
import com.galsatix.otvdigital.pojo.News;
import com.galsatix.otvdigital.pojo.SearchUser;
import com.galsatix.otvdigital.pojo.Songs;
import com.galsatix.otvdigital.pojo.Sports;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Api {

      @GET("MyTweeServlet")
    Call<LoginResponse> login(@Query("requestType") String requestType, @Query("msisdn") String msisdn);


    @GET("http://tvportal.example/header.jsp")
    Call<LoginResponse> getCheckMsisdn();

    @GET("VideoServlet")
    Call<Drama> getDrama(@Query("requestType") String requestType, @Query("msisdn") String msisdn);

    @GET("VideoServlet")
    Call<Comedy> getComedy(@Query("requestType") String requestType, @Query("msisdn") String msisdn);

    @GET("VideoServlet")
    Call<News> getNews(@Query("requestType") String requestType, @Query("msisdn") String msisdn);

    @GET("VideoServlet")
    Call<Sports> getSports(@Query("requestType") String requestType, @Query("msisdn") String msisdn);

    @GET("VideoServlet")
    Call<ActionMovies> getActionMovies(@Query("requestType") String requestType, @Query("msisdn") String msisdn);

    @GET("VideoServlet")
    Call<Kids> getKids(@Query("requestType") String requestType, @Query("msisdn") String msisdn);

    @GET("VideoServlet")
    Call<Cooking> getCooking(@Query("requestType") String requestType, @Query("msisdn") String msisdn);

    @GET("VideoServlet")
    Call<Songs> getSongs(@Query("requestType") String requestType, @Query("msisdn") String msisdn);

    @GET("VideoServlet")
    Call<Dance> getDance(@Query("requestType") String requestType, @Query("msisdn") String msisdn);


    /**
     * Shares the MyTweeServlet path with login; ApiCallService passes "getAllChannels" with
     * subscriptionType "W".
     */
    @GET("MyTweeServlet")
    Call<LiveTv> getLiveTv(@Query("requestType") String requestType, @Query("msisdn") String msisdn, @Query("subscriptionType") String subscriptionType);

    /**
     * Both values fill path segments, which Retrofit URL-encodes by default, so search text with
     * spaces or slashes stays inside its own segment.
     */
    @GET("SearchResource/searchResource/{orgId}/{text}")
    Call<List<SearchUser>> getSearch(
            @Path("orgId") String orgId,
            @Path("text") String text);
}
