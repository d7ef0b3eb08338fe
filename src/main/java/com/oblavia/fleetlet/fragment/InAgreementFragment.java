/*
 * Shows one rental transaction's customer contact, agreement number and fuel and kilometre
 * readings, and lets the user pick a fuel level and edit the km. onCreateView binds the views,
 * reads statusId and the "Agreement" parcelable, then calls setupViews, which seeds the spinner
 * and km field and attaches this class as their listener. The chosen fuel id and km end up in the
 * public static fields, which onItemSelected and onTextChanged keep current after seeding. A type
 * id of 4 from preferences swaps the contact row for a reason, remark and location row.
 */
package com.oblavia.fleetlet.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblavia.fleetlet.R;
import com.oblavia.fleetlet.api.model.TransactionDetails;
import com.oblavia.fleetlet.helpers.AppPreferences;
import com.oblavia.fleetlet.helpers.BaseFragment;

public class InAgreementFragment extends BaseFragment implements TextWatcher, AdapterView.OnItemSelectedListener {


    @BindView(R.id.tvFuel)
    TextView tvFuel;
    @BindView(R.id.tv_AgreementNo)
    TextView tvAgreementNo;
    @BindView(R.id.spinnerFuel)
    Spinner spinnerFuel;
    @BindView(R.id.tvVehicleKm)
    TextView tvVehicleKm;
    @BindView(R.id.etVehicleKm)
    EditText etVehicleKm;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvCustMobile)
    TextView tvCustMobile;
    @BindView(R.id.tvCustEmail)
    TextView tvCustEmail;
    @BindView(R.id.agreementLinear1)
    LinearLayout agreementLinear1;
    @BindView(R.id.agreementLinear2)
    LinearLayout agreementLinear2;
    @BindView(R.id.tvLabelAgreement)
    TextView tvLabelAgreement;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llReasonRemark)
    LinearLayout llReasonRemark;
    @BindView(R.id.llMobileEmail)
    LinearLayout llMobileEmail;
    @BindView(R.id.tvNrmLocationLabel)
    TextView tvNrmLocationLabel;
    @BindView(R.id.tvNrmLocation)
    TextView tvNrmLocation;
    @BindView(R.id.tvFuelLabel)
    TextView tvFuelLabel;
    @BindView(R.id.tvKmLabel)
    TextView tvKmLabel;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views above
     * are null outside that span.
     */
    Unbinder unbinder;

    private TransactionDetails transactionDetails;
    /**
     * Nine spinner labels in display order; indexOfItem matches a label from preferences against
     * these, and getFuelLevelId maps the selected one back to an id.
     */
    String[] fuelLevels = new String[]{"E", "-Q", "Q", "Q+", "H", "H+", "HQ", "HQ+", "F"};

    /**
     * Read from preferences in onCreateView before setupViews, which branches on it; it is 0 only
     * until then.
     */
    private int statusId = 0;


    private ArrayAdapter fuelAdapter;
    /**
     * Static, so every instance of this fragment writes the same three values and they stay
     * readable after the view is gone. vehicleKmCopy is set once to the seeded km, while vehicleKm
     * follows each valid edit.
     */
    public static int fuelLevel,
            vehicleKm,
            vehicleKmCopy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_agreement, container, false);
        // Binding must come before setupViews, which writes into the bound views.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Must be read before setupViews, because the seeding branches and the label text depend
        // on it.
        statusId = AppPreferences.getStatusId(getContext());

        if (bundle != null) {
            transactionDetails = bundle.getParcelable("Agreement");
            setupViews();

           // The label is the agreement type's name from preferences followed by " No".
           tvLabelAgreement.setText(AppPreferences.getAgreementTypeName(transactionDetails.getTransactionType())+" No");
        }

        if (AppPreferences.getTypeId(getContext()) == 4) {
            llMobileEmail.setVisibility(View.GONE);
            llReasonRemark.setVisibility(View.VISIBLE);
            // Each value falls back to "-" when null or empty, as the contact fields do.
            tvNrmLocation.setText(valueOrDash(transactionDetails.getNrmToLocation()));
            tvRemark.setText(valueOrDash(transactionDetails.getCheckOut().getRemark()));
            tvReason.setText(valueOrDash(transactionDetails.getNrmReason()));
        }

        return view;
    }



    /**
     * Fills the contact fields, then seeds the fuel and km controls from check-in, check-out or
     * vehicle data. The choice depends on the replacement flag, the transaction type and
     * statusId. The listeners are attached only after seeding, so the initial setText does
     * not pass through onTextChanged.
     */
    private void setupViews() {

        tvCustomerName.setText(valueOrDash(transactionDetails.getContactInfo().getName()));
        tvCustEmail.setText(valueOrDash(transactionDetails.getContactInfo().getEmail()));
        tvCustMobile.setText(valueOrDash(transactionDetails.getContactInfo().getContactNo()));
        tvAgreementNo.setText(valueOrDash(transactionDetails.getTransactionNo()));
        // The adapter is rebuilt on each view creation, so the spinner always offers the nine
        // labels of fuelLevels.
        fuelAdapter = new ArrayAdapter(getContext(), R.layout.layout_spinner_text, fuelLevels);
        fuelAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerFuel.setAdapter(fuelAdapter);

        if (transactionDetails != null) {
            // Replacements take check-in values. With statusId 1 only the editable controls
            // are seeded, and their km comes from check-out instead.
            if (transactionDetails.getIsReplacement() == 1) {
                if (statusId != 1) {
                    tvFuel.setText(AppPreferences.getFuelLevel(transactionDetails.getCheckIn().getFuel()));
                    spinnerFuel.setSelection(indexOfItem(spinnerFuel, AppPreferences.getFuelLevel(transactionDetails.getCheckIn().getFuel())));
                    tvVehicleKm.setText(String.valueOf(transactionDetails.getCheckIn().getKm()));
                    etVehicleKm.setText(String.valueOf(transactionDetails.getCheckIn().getKm()));
                } else {
                    spinnerFuel.setSelection(indexOfItem(spinnerFuel, AppPreferences.getFuelLevel(transactionDetails.getCheckIn().getFuel())));
                    etVehicleKm.setText(String.valueOf(transactionDetails.getCheckOut().getKm()));
                }
            } else if (transactionDetails.getTransactionType()==5||transactionDetails.getTransactionType()==4) {

                tvFuel.setText(AppPreferences.getFuelLevel(transactionDetails.getCheckOut().getFuel()));
                tvVehicleKm.setText("" + transactionDetails.getCheckOut().getKm());
                spinnerFuel.setSelection(indexOfItem(spinnerFuel, AppPreferences.getFuelLevel(transactionDetails.getCheckOut().getFuel())));
                etVehicleKm.setText("" + transactionDetails.getCheckOut().getKm());
            } else {
                // With statusId 1 and a regular agreement, the vehicle's current fuel and km
                // are used rather than the check-out record.
                if (statusId == 1) {

                    spinnerFuel.setSelection(indexOfItem(spinnerFuel, AppPreferences.getFuelLevel(transactionDetails.getCheckOut().getVehicleDetail().getCurrentFuelLevel())));
                    etVehicleKm.setText(String.valueOf(transactionDetails.getCheckOut().getVehicleDetail().getCurrentKilometers()));

                } else {
                    tvFuel.setText(AppPreferences.getFuelLevel(transactionDetails.getCheckOut().getFuel()));
                    tvVehicleKm.setText("" + transactionDetails.getCheckOut().getKm());
                    spinnerFuel.setSelection(indexOfItem(spinnerFuel, AppPreferences.getFuelLevel(transactionDetails.getCheckOut().getFuel())));
                    etVehicleKm.setText("" + transactionDetails.getCheckOut().getKm());

                }
            }

            // Read back from the controls after seeding, so they hold whatever the chosen branch
            // wrote; the statusId 1 branches leave tvFuel and tvVehicleKm untouched and set only
            // these two controls.
            fuelLevel = AppPreferences.getFuelLevelId((String) spinnerFuel.getSelectedItem());
            vehicleKm = Integer.parseInt(etVehicleKm.getText().toString());
            // vehicleKm and vehicleKmCopy start equal here.
            vehicleKmCopy = Integer.parseInt(etVehicleKm.getText().toString());
        }

        spinnerFuel.setOnItemSelectedListener(this);
        etVehicleKm.addTextChangedListener(this);

        // For any status other than 2, the first row is hidden and the labels read as outgoing
        // values.
        if (statusId != 2) {
            agreementLinear1.setVisibility(View.GONE);
            tvFuelLabel.setText("Out Fuel");
            tvKmLabel.setText("Out Km");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; this pairs with each onCreateView, and a second unbind on the
        // same binding throws.
        unbinder.unbind();
    }

    /**
     * Returns "-" for null or "", so a missing value still shows a visible placeholder.
     */
    private String valueOrDash(String s) {
        return TextUtils.isEmpty(s) ? "-" : s;
    }

    /**
     * Required by TextWatcher; nothing is needed before the change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, or text that is no int, leaves vehicleKm at its previous value and only
        // shows an error on the field.
        if (s.length() != 0) {
            try {
                // Parses the field's current text, which equals s at this point; a value such as
                // "12a" or one beyond int range throws and lands in the catch.
                vehicleKm = Integer.parseInt(etVehicleKm.getText().toString());
            } catch (NumberFormatException e) {
                etVehicleKm.setError("Enter Valid Vehicle Km");
            }
        } else
            etVehicleKm.setError("Enter Valid Vehicle Km");
    }

    /**
     * Required by TextWatcher; all work happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Maps the selected label back to its id; Spinner can also call this once after layout for
        // the seeded selection, which yields the same id setupViews stored.
        fuelLevel = AppPreferences.getFuelLevelId(spinnerFuel.getSelectedItem().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Re-reads the current selection rather than clearing fuelLevel, so the last id is kept.
        fuelLevel = AppPreferences.getFuelLevelId(spinnerFuel.getSelectedItem().toString());
    }

    /**
     * Linear search by equals over the spinner's items, keeping the last match. For "H" it returns
     * 4; a label not in the list returns 0, so the spinner falls back to "E".
     */
    private int indexOfItem(Spinner spinner, String str) {


        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {

            if (spinner.getItemAtPosition(i).equals(str)) {

                index = i;
            }

        }

        return index;
    }
}
