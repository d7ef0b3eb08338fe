/*
 * Signs a user in through FleetService and hands over to HomeActivity, whose barcode scanner needs
 * the camera. On start, a stored UserInfo whose client ID differs from the fixed ID string skips
 * the form. In that case HomeActivity opens at once if camera access is granted, and otherwise
 * opens from onRequestPermissionsResult once access is granted. With no such user, the form is
 * shown and camera permission is requested if missing. A successful login then stores the returned
 * UserInfo and replaces this screen with HomeActivity.
 */
package com.oblavia.fleetlet;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblavia.fleetlet.api.model.UserInfo;
import com.oblavia.fleetlet.helpers.ApiClient;
import com.oblavia.fleetlet.helpers.AppPreferences;
import com.oblavia.fleetlet.helpers.BaseActivity;
import com.oblavia.fleetlet.network.service.FleetService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edit_Username)
    TextInputEditText editUsername;
    @BindView(R.id.layout_Username)
    TextInputLayout layoutUsername;
    @BindView(R.id.edit_Password)
    TextInputEditText editPassword;
    @BindView(R.id.layout_Password)
    TextInputLayout layoutPassword;
    @BindView(R.id.btn_Login)
    Button btnLogin;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.imageView)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfo userInfo = AppPreferences.getUserInfo(this);
        if (userInfo != null && !userInfo.getClientID().equals("00000000-0000-0000-0000-000000000000")) {
            // Without camera permission the login form is set behind the prompt; HomeActivity
            // starts only from onRequestPermissionsResult once access is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                setContentView(R.layout.activity_login);
                ButterKnife.bind(this);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);

            } else {
                startActivity(new Intent(this, HomeActivity.class));
            }
        } else {
            setContentView(R.layout.activity_login);
            ButterKnife.bind(this);
            // A grant here starts nothing, because onRequestPermissionsResult also needs a stored
            // user; the form stays up for login.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);

            }


        }
    }

    @OnClick(R.id.btn_Login)
    public void onViewClicked() {
        if (validateUsername() && validatePassword()) {
            login(editUsername.getText().toString(), editPassword.getText().toString());

        }
    }

    /**
     * Empty means no characters at all; whitespace passes.
     */
    private boolean validateUsername() {
        if (TextUtils.isEmpty(editUsername.getText())) {
            layoutUsername.setError("Enter valid username");
            editUsername.requestFocus();
            return false;
        }
        return true;
    }


    private boolean validatePassword() {
        if (TextUtils.isEmpty(editPassword.getText())) {
            layoutPassword.setError("Enter valid password");
            editPassword.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UserInfo userInfo = AppPreferences.getUserInfo(this);
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userInfo != null && !userInfo.getClientID().equals("00000000-0000-0000-0000-000000000000"))
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                } else {
                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Posts username, password and grant_type "password" to service.login; the progress dialog
     * shown first is hidden on every callback path.
     */
    public void login(String username, String password) {

        showDefaultProgressDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", username);
        hashMap.put("password", password);
        hashMap.put("grant_type", "password");
        FleetService service = ApiClient.createService(FleetService.class, this);
        Call<UserInfo> call = service.login(hashMap);
        call.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                if (response.isSuccessful()) {
                    UserInfo userInfo = response.body();
                    // A body whose client ID contains the fixed ID string counts as a failed
                    // login, as does a null body.
                    if (userInfo != null && !userInfo.getClientID().contains("00000000-0000-0000-0000-000000000000")) {
                        AppPreferences.setUserInfo(userInfo, getApplicationContext());
                        showToast("Login Success");
                        hideProgressDialog();
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                        // finish() removes this screen from the back stack, so back from
                        // HomeActivity does not return to the form.
                        finish();
                    } else {
                        hideProgressDialog();
                        if (userInfo != null) {
                            // A rejected login that has a body shows the server's own error
                            // description.
                            showToast(userInfo.getError_description());
                        } else {
                            showToast("Invalid login attempt");
                        }
                    }
                } else {
                    // Any status outside 200 to 299 shows the same message.
                    hideProgressDialog();
                    showToast("Url not found");
                }

            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                // Network failures and unreadable responses show the connection_error string.
                hideProgressDialog();
                showToast(getString(R.string.connection_error));
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets Calligraphy apply its fonts to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
