/*
 * Robolectric tests of the failure paths: StandIn is made to answer 500 or is stopped, or the
 * connectivity shadow is given no active network. A stored number keeps MainActivity from the
 * header step, so Home's requests go out at once. Host drives services and the main looper until
 * the expected dialog or list appears. goOffline and backOnlineAndRetry bracket each offline test,
 * and the second restores the network before Retry is clicked.
 */
package com.galsatix.otvdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galsatix.otvdigital.ui.adapter.activity.Login;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StandIn;

/** A server error shows "Failed"; offline shows "No Internet", and Retry sends again. */
@RunWith(RobolectricTestRunner.class)
public class FailuresTest {

    /**
     * Stored before launch, so MainActivity skips the header-page step.
     */
    private static final String NUMBER = "254744555666";

    @After
    public void tearDown() throws Exception {
        // Clears the Preferences and EventBus singletons, so the next test starts without this
        // one's number or subscribers.
        Host.reset();
    }

    private static String message(AlertDialog dialog) {
        // getMessage gives a CharSequence; String.valueOf turns it, or null, into a string that
        // can be compared.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void serverErrorOrFailedRequestShowsFailed() throws Exception {
        MainActivity activity = Host.launch(NUMBER, "");
        // Every following reply is HTTP 500, and the dialog message carries that status code.
        StandIn.answerErrors(500);
        Host.runUntil(() -> Host.dialog("Failed") != null);
        assertEquals("Some thing went wrong 500", message(Host.dialog("Failed")));
        Host.dialog("Failed").dismiss();

        StandIn.stop();
        Host.open(activity, 1);
        Host.runUntil(() -> Host.dialog("Failed") != null);
        assertTrue(message(Host.dialog("Failed")).contains("127.0.0.1"));
    }

    /** Takes the network away; gives back what brings it again. */
    private static NetworkInfo goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network is what Helper.isNetworkAvailable reads as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        return online;
    }

    private static void backOnlineAndRetry(NetworkInfo online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online);
        // The network is restored first, so the Retry click finds it available; idleFor then runs
        // the work that the click posted.
        Host.dialog("No Internet").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void offlineScreenRetriesOnceOnline() throws Exception {
        NetworkInfo online = goOffline();
        MainActivity activity = Host.launch(NUMBER, "");
        Host.runFor(300);
        assertNotNull(Host.dialog("No Internet"));
        // While offline, the list is given no adapter at all.
        assertEquals(null, Host.list(activity, R.id.recyclerview_drama).getAdapter());

        backOnlineAndRetry(online);
        Host.runUntil(() -> Host.filled(activity, R.id.recyclerview_drama));
        assertEquals(Host.catalogue().getAsJsonArray("channels").size(), Host.channels(Host.list(activity, R.id.recyclerview_drama)).size());
    }

    @Test
    public void offlineLoginRetriesOnceOnline() throws Exception {
        Host.start("");
        NetworkInfo online = goOffline();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.msisdn)).setText(NUMBER);
        login.findViewById(R.id.login).performClick();
        assertNotNull(Host.dialog("No Internet"));
        // Offline, nothing is sent, so the progress bar stays hidden; after Retry it shows while
        // the unpaid number's request runs on to the error toast.
        assertEquals(View.GONE, login.findViewById(R.id.progressbar).getVisibility());

        backOnlineAndRetry(online);
        assertEquals(View.VISIBLE, login.findViewById(R.id.progressbar).getVisibility());
        Host.runUntil(() -> "Something went wrong please try again".equals(ShadowToast.getTextOfLatestToast()));
    }
}
