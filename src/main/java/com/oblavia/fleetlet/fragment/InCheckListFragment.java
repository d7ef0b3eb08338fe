/*
 * Lists the check-list entries of the transaction passed as the "Agreement" parcelable in a
 * vertical RecyclerView, using CheckListAdapter together with the vehicle status from preferences.
 * onCreateView binds the views, takes the list from the arguments and then calls setupList, which
 * only touches the views when there is at least one entry.
 */
package com.oblavia.fleetlet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblavia.fleetlet.R;
import com.oblavia.fleetlet.adapter.CheckListAdapter;
import com.oblavia.fleetlet.api.model.CheckListCustom;
import com.oblavia.fleetlet.api.model.TransactionDetails;
import com.oblavia.fleetlet.helpers.AppPreferences;
import com.oblavia.fleetlet.helpers.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class InCheckListFragment extends BaseFragment {


    @BindView(R.id.recyclerViewCheckList)
    RecyclerView recyclerViewCheckList;
    @BindView(R.id.textNoCheckList)
    TextView textNoCheckList;
    Unbinder unbinder;
    private TransactionDetails transactionDetails;

    private List<CheckListCustom> checkListItems;
    private CheckListAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_in_check_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Default empty list, so setupList can call size() when the fragment has no arguments.
        checkListItems = new ArrayList<>();
        Bundle bundle = getArguments();

        if (bundle != null) {
            transactionDetails = bundle.getParcelable("Agreement");
            // Replaces the empty default with the transaction's own list.
            checkListItems = transactionDetails.getCheckList();
        }
        setupList();
        return view;
    }

    private void setupList() {


        // With no entries nothing changes here, so the list and the empty-state text keep the
        // visibility set in the layout.
        if (checkListItems.size() != 0) {
            recyclerViewCheckList.setVisibility(View.VISIBLE);
            textNoCheckList.setVisibility(View.GONE);
            // The adapter receives the vehicle status as read from preferences at this moment.
            adapter = new CheckListAdapter(checkListItems, getContext(), AppPreferences.getVehicleStatus(getContext()));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerViewCheckList.setLayoutManager(layoutManager);
            recyclerViewCheckList.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the two bound views; a second call on the same binding would throw.
        unbinder.unbind();
    }
}
