package com.oblavia.fleetlet.network.service;

import com.oblavia.fleetlet.api.model.CheckListCustom;
import com.oblavia.fleetlet.api.model.TransactionDetails;
import com.oblavia.fleetlet.api.model.UserInfo;
import com.oblavia.fleetlet.api.model.VehicleDamagePointList;
import com.oblavia.fleetlet.api.model.finalpost.AgreementDetailModel;
import com.oblavia.fleetlet.api.model.finalpost.Result;

import f.b_2;
import f.q.d_2;
import f.q.e_2;
import f.q.f_2;
import f.q.m;
import f.q.q;
import f.q.s;

import java.util.HashMap;
import java.util.List;

/**
 * Remote endpoints used by the app. The first three share the path pattern api/{id}, so the id
 * argument picks the resource. CheckInActivity passes "VehicleDamage" to get damage points.
 */
public interface FleetService {

    @f_2("api/{id}")
    b_2<List<VehicleDamagePointList>> getVehicleDamagePoints(@q("id") String id, @s HashMap<String, String> params);

    @m("api/{id}")
    b_2<Result> submitAgreement(@q("id") String id, @s HashMap<String, String> params, @f.q.a_2 AgreementDetailModel agreementDetailModel);

    @f_2("api/{id}")
    b_2<TransactionDetails> getTransactionDetails(@q("id") String id, @s HashMap<String, String> params);

    @e_2
    @m("Token")
    b_2<UserInfo> login(@d_2 HashMap<String, String> map);

    @f_2("api/CheckList")
    b_2<List<CheckListCustom>> getCheckList(@s HashMap<String, String> params);
}
