/*
 * Takes a phone number (MSISDN), checks it locally, sends it as a login request and then waits for
 * the result event. The button handler validates the input and calls ApiCallService with the
 * ACTION_LOGIN action. The answer arrives as a LoginResponse in the subscribed login method, which
 * stores the number and opens MainActivity on success.
 */
package com.galsatix.otvdigital.ui.adapter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.galsatix.otvdigital.MainActivity;
import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.app.BaseActivity;
import com.galsatix.otvdigital.network.ApiCallService;
import com.galsatix.otvdigital.pojo.LoginResponse;
import com.galsatix.otvdigital.utils.Preferences;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class Login extends BaseActivity {
    private Map<String, String> login;
    private ProgressBar progressBar;
    private AppCompatButton btnLogin;
    private AppCompatEditText etMsisdn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        etMsisdn = findViewById(R.id.msisdn);
        progressBar = findViewById(R.id.progressbar);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed first, so blank or spaces-only text sets an error on the
                // field and sends nothing.
                if (etMsisdn.getText().toString().trim().equalsIgnoreCase("")) {
                    etMsisdn.setError("Please Enter MSISDN First");
                } else {
                    // Only input beginning with 254 is sent. For example, 254712000000 passes,
                    // while 0712000000 gets the country-code toast.
                    if (etMsisdn.getText().toString().trim().startsWith("254")) {
                        login = new HashMap<>();
                        // The number is sent under the requestType key, in a new map built on each
                        // tap.
                        login.put("requestType", etMsisdn.getText().toString().trim());
                        ApiCallService.action(Login.this, login, progressBar, "ACTION_LOGIN");
                    } else {
                        Toast.makeText(Login.this, "Please start with country code 254", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Subscribe
    public void login(LoginResponse loginResponse) {
        if (loginResponse.isSuccess()) {
            // The number is read from the field again when the response arrives, so it stores
            // whatever the field holds at that moment, trimmed.
            Preferences.getInstance(getApplicationContext()).setMSISDN(etMsisdn.getText().toString().trim());
            startActivity(new Intent(Login.this, MainActivity.class));
            // Finishing removes the login screen from the back stack, so pressing Back in
            // MainActivity does not return here.
            finish();
        } else {
            Toast.makeText(this, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
