/*
 * Retrofit interface for the fleet backend. Each method returns a Call that the caller runs, for
 * example with enqueue. The three methods at "api/{id}" take the endpoint name as a path segment,
 * so one declaration can serve several resources; CheckInActivity passes "VehicleDamage". Query
 * maps become URL query parameters.
 */
package com.oblavia.fleetlet.network.service;

import com.oblavia.fleetlet.api.model.CheckListCustom;
import com.oblavia.fleetlet.api.model.TransactionDetails;
import com.oblavia.fleetlet.api.model.UserInfo;
import com.oblavia.fleetlet.api.model.VehicleDamagePointList;
import com.oblavia.fleetlet.api.model.finalpost.AgreementDetailModel;
import com.oblavia.fleetlet.api.model.finalpost.Result;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.List;

public interface FleetService {

    @GET("api/{id}")
    Call<List<VehicleDamagePointList>> getVehicleDamagePoints(@Path("id") String id, @QueryMap HashMap<String, String> params);

    /**
     * The query map goes in the URL, and the agreement model is converted into the request body.
     */
    @POST("api/{id}")
    Call<Result> submitAgreement(@Path("id") String id, @QueryMap HashMap<String, String> params, @Body AgreementDetailModel agreementDetailModel);

    @GET("api/{id}")
    Call<TransactionDetails> getTransactionDetails(@Path("id") String id, @QueryMap HashMap<String, String> params);

    /**
     * login sends its map as form fields in the body of a POST to "Token", not as query
     * parameters.
     */
    @FormUrlEncoded
    @POST("Token")
    Call<UserInfo> login(@FieldMap HashMap<String, String> map);

    @GET("api/CheckList")
    Call<List<CheckListCustom>> getCheckList(@QueryMap HashMap<String, String> params);
}
