/*
 * Gives subclasses one reusable SpotsDialog loader. It also keeps them registered on the default
 * EventBus only between onResume and onPause, so events are delivered to an activity only while it
 * is in front.
 */
package com.galsatix.otvdigital.app;

import androidx.appcompat.app.AppCompatActivity;

import dmax.dialog.SpotsDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's activities: the loader, and the EventBus registration while in front (a
 * subscriber with no @Subscribe method is not registered).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showLoader, and null again after every hideLoader.
     */
    protected SpotsDialog progressLoader;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    public void showLoader(String msg) {
        try {
            if (progressLoader == null) {
                // A new dialog takes the message in its constructor; an existing one is reused and
                // only has its message changed.
                progressLoader = new SpotsDialog(this, msg);
            } else
                progressLoader.setMessage(msg);
            progressLoader.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoader() {
        try {
            if (null != progressLoader && progressLoader.isShowing())
                progressLoader.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even when dismiss throws, so the next showLoader always builds a new dialog.
            progressLoader = null;
        }
    }
}
