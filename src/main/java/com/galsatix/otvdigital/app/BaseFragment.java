/*
 * Gives fragments that extend it a loading dialog, a simple alert, an event-bus hook and two
 * Volley requests. While resumed it is registered on the default EventBus, so any String posted
 * there, such as the error text from ApiCallService.Local, arrives in timeOut and is shown as a
 * Failed dialog. headerEnrichment fetches a page, takes the text after an "msisdn :" marker,
 * stores it through Preferences and opens MainActivity or Login, finishing the host activity.
 * showAlert offers a subscribe button that calls subscription, which sends the stored MSISDN and
 * reacts to a "true" reply. Both requests share one lazily created RequestQueue that onDestroy
 * stops.
 */
package com.galsatix.otvdigital.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galsatix.otvdigital.MainActivity;
import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.ui.adapter.activity.Login;
import com.galsatix.otvdigital.utils.Preferences;

import dmax.dialog.SpotsDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends Fragment {
    String TAG = "BaseFragment";

    String string = "userAgent : host==tvportal.example," +
            "upgrade-insecure-requests==1," +
            "user-agent==Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/78.0.3904.70 Safari/537.36," +
            "accept==text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8," +
            "application/signed-exchange;v=b3," +
            "accept-encoding==gzip, deflate,accept-language==en-US,en;q=0.9,cookie==_ga=GA1.2.1253872177.1567406815; _gcl_au=1.1.1888963474.1568971243; _fbp=fb.1.1568971243239.1391697002," +
            "via==1.1 tvportal.example,x-forwarded-for==203.0.113.30," +
            "x-forwarded-host==tvportal.example,x-forwarded-server==tvportal.example," +
            "connection==Keep-Alive, x-jinny.cid of msisdn :233000000000";

    /**
     * Created on the first showLoader call and reused with a new message on later calls until
     * hideLoader clears it, after which the next show builds a fresh dialog.
     */
    protected SpotsDialog progressLoader;

    /**
     * Registering here and unregistering in onPause means events are delivered only while the
     * fragment is in the foreground; any exception from register, such as one for a subscriber
     * already registered, is swallowed.
     */
    public void onResume() {
        super.onResume();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        // onStop runs after onPause, so this second unregister normally finds the fragment already
        // removed; the empty catch keeps any exception from escaping.
        super.onStop();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Receives every String posted on the default bus, not only timeouts: ApiCallService.Local
     * posts its non-200 and failure messages as Strings, and each becomes a dialog titled Failed.
     */
    @Subscribe
    public void timeOut(String msg) {
        getDialog("Failed", msg);
    }


    /**
     * The Ok listener can be empty because AlertDialog dismisses itself when a button is pressed;
     * getActivity() must be non-null, so the fragment has to be attached when this runs.
     */
    public void getDialog(String title, String body) {
        new android.app.AlertDialog.Builder(getActivity()).setTitle(title)
                .setMessage(body)
                .setCancelable(true)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .show();
    }


    /**
     * Any exception while creating or showing the dialog, for instance with no activity attached,
     * is printed and swallowed instead of reaching the caller.
     */
    public void showLoader(String msg) {
        try {
            if (progressLoader == null) {
                progressLoader = new SpotsDialog(getActivity(), msg);
            } else
                progressLoader.setMessage(msg);
            progressLoader.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoader() {
        try {
            // Does nothing visible when no loader exists or it is already hidden; the finally
            // block drops the reference in every case so the next showLoader creates a new dialog.
            if (null != progressLoader && progressLoader.isShowing())
                progressLoader.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressLoader = null;
        }
    }


    AlertDialog alertDialog;
    /**
     * Shared by headerEnrichment and subscription, created on first use; onDestroy stops it, so
     * requests still queued at that point are not processed.
     */
    RequestQueue requestQueue;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) requestQueue.stop();
    }

    /**
     * Routes the user by whether the fetched page text contains an MSISDN; the listeners call
     * getActivity().finish(), so the fragment must still be attached when the reply arrives.
     */
    public void headerEnrichment() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://tvportal.example/header.jsp",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("ResponseStr", response);
                        String str = "msisdn :";

                        int start = response.indexOf(str);

                        // start + 10 < length needs at least three characters after the
                        // eight-character marker; if the marker is missing or the tail is shorter,
                        // neither branch runs and the user stays on this screen.
                        if (start >= 0 && (start + 10) < response.length()) {
                            // Takes everything from just past the marker to the end of the
                            // response and trims it. Example: for "ab msisdn : 12345" start is 3
                            // and length 17, so 13 < 17 passes, substring(11) is " 12345" and trim
                            // gives "12345".
                            String msisdn = response.substring(start + 8, response.length()).trim();
                            // The tail can still be empty after trim when it held only whitespace,
                            // which sends the user to Login instead.
                            if (null != msisdn && !msisdn.isEmpty()) {
                                // The MSISDN is saved before MainActivity starts, so screens
                                // opened there can read it from Preferences.
                                Preferences.getInstance(getActivity()).setMSISDN(msisdn);
                                startActivity(new Intent(getActivity(), MainActivity.class));
                                getActivity().finish();
                            } else {
                                startActivity(new Intent(getActivity(), Login.class));
                                getActivity().finish();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error falls back to the Login screen.
                startActivity(new Intent(getActivity(), Login.class));
                getActivity().finish();
            }
        });
// Add the request to the RequestQueue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }


    /**
     * Puts the stored MSISDN, trimmed, into the request path; only a body equal to "true" ignoring
     * case counts as success and opens MainActivity, while any other body or an error shows the
     * same retry toast. Unlike headerEnrichment, the host activity is not finished here.
     */
    public void subscription() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://203.0.113.10:8086/IntegrationResSafricom/SubscribeRequest/subscribe/" + Preferences.getInstance(getActivity().getApplicationContext()).getMSISDN().trim() + "/SUBSCRIPTION_KEY",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response.equalsIgnoreCase("true")) {
                            Toast.makeText(getActivity(), "You have successfully subscribe live channels ", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getActivity(), MainActivity.class));
                        } else {
                            Toast.makeText(getActivity(), "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Something went wrong please try again", Toast.LENGTH_SHORT).show();
            }
        });
// Add the request to the RequestQueue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);


    }

    public void showAlert() {
        final Dialog dialog = new Dialog(getActivity());
        // A transparent window background means only the subscribe_dailog layout's own content
        // draws, without the default dialog background behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        dialog.setContentView(R.layout.subscribe_dailog);
        dialog.setCancelable(true);
        View btnSubscribe = dialog.findViewById(R.id.btn_subscribe);
        btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick:  subscribe log");
                // The request is queued before the dialog closes; its outcome is reported later by
                // toast from subscription's listeners.
                subscription();
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
