/*
 * Launches the app's first screen, then opens each activity that screen or its successors ask to
 * start, one intent at a time, until none is left. It then prints a summary of the last screen:
 * its class name, the action bar title, the texts under its content view, each dialog still
 * showing and the latest toast.
 */
package com.galsatix.otvdigital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (not part of the test suite): Robolectric, as the app's host, launches the launcher
 * activity with the stand-in running, starts what the app asks for and prints what the screen
 * shows. -Dmsisdn=N starts with N stored; -Dheader.msisdn=N has the header page give N.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // An unset property falls back to an empty string, so launch always gets a non-null number
        // and header value.
        Activity screen = Host.launch(System.getProperty("msisdn", ""), System.getProperty("header.msisdn", ""));
        Host.runFor(3000);
        Intent next;
        // Each started intent is taken from the current screen only, so the loop follows a chain
        // of starts and stops at the first screen that asks for none.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            // asSubclass throws ClassCastException if the component's class is not an Activity,
            // which ends the run instead of building a non-activity.
            Class<? extends Activity> opened = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(opened, next).setup().get();
            Host.runFor(3000);
        }
        StringBuilder shown = new StringBuilder("\n=== " + screen.getClass().getSimpleName());
        if (screen instanceof AppCompatActivity && ((AppCompatActivity) screen).getSupportActionBar() != null) {
            shown.append(" | action bar: ").append(Host.title((AppCompatActivity) screen));
        }
        for (String text : Host.texts(screen.findViewById(android.R.id.content))) {
            shown.append("\n  ").append(text);
        }
        // Titled AlertDialogs print as title and message; any other showing dialog, including an
        // untitled alert, prints the texts in its decor view; dismissed dialogs are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog && shadowOf((AlertDialog) dialog).getTitle() != null) {
                shown.append("\n  [dialog] ").append(shadowOf((AlertDialog) dialog).getTitle())
                        .append(": ").append(shadowOf((AlertDialog) dialog).getMessage());
            } else if (dialog.isShowing()) {
                shown.append("\n  [dialog] ").append(Host.texts(dialog.getWindow().getDecorView()));
            }
        }
        // Only the most recent toast is reported, even if several were shown.
        if (ShadowToast.getTextOfLatestToast() != null) {
            shown.append("\n  [toast] ").append(ShadowToast.getTextOfLatestToast());
        }
        System.out.println(shown.append("\n"));
    }
}
