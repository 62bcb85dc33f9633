/*
 * Robolectric tests of how a number gets stored: either from the operator's header page at launch,
 * or typed on Login and accepted only when StandIn marks it paid. Each test reads Preferences
 * through stored() afterwards and checks which activity starts next. A blank number or one without
 * 254 must start no service, and starting a service is how Host sends the app's requests.
 */
package com.galsatix.otvdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galsatix.otvdigital.ui.adapter.activity.Login;
import com.galsatix.otvdigital.utils.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StandIn;

/** The user identified at start by the header page, and the Login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    private static String stored() {
        return Preferences.getInstance(RuntimeEnvironment.getApplication()).getMSISDN();
    }

    /**
     * Builds a fresh Login, types the number and presses the login button; a request goes out only
     * when Host next starts services.
     */
    private static Login login(String number) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.msisdn)).setText(number);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void headerPageNumberIsStoredAndHomeStays() throws Exception {
        // With nothing stored and the header page giving a number, MainActivity stores it and
        // starts itself again.
        MainActivity first = Host.launch("", "254711000222");
        Host.runUntil(first::isFinishing);
        assertEquals("254711000222", stored());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The new MainActivity now finds a number, so it fills Home and, checked over another 500
        // ms, neither finishes nor starts anything, which rules out a restart loop.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Host.runUntil(() -> Host.filled(home, R.id.recyclerview_drama));
        Host.runFor(500);
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void emptyHeaderNumberOpensLogin() throws Exception {
        // An empty header number stores nothing and sends the user to Login.
        MainActivity first = Host.launch("", "");
        Host.runUntil(first::isFinishing);
        assertEquals("", stored());
        assertEquals(Login.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidNumberLogsIn() throws Exception {
        Host.start("");
        // Only a paid number is accepted; the login then stores it and opens MainActivity.
        StandIn.markPaid("254722333444");
        Login login = login("254722333444");
        Host.runUntil(login::isFinishing);
        assertEquals("254722333444", stored());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidNumberStaysOnLogin() throws Exception {
        Host.start("");
        Login login = login("254722333555");
        Host.runUntil(() -> "Something went wrong please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", stored());
    }

    @Test
    public void emptyOrForeignNumberSendsNothing() throws Exception {
        Host.start("");
        // Blank input counts as empty, so the field shows the error and nothing is sent.
        Login login = login("  ");
        assertEquals("Please Enter MSISDN First", String.valueOf(((EditText) login.findViewById(R.id.msisdn)).getError()));

        ((EditText) login.findViewById(R.id.msisdn)).setText("0722333444");
        login.findViewById(R.id.login).performClick();
        assertEquals("Please start with country code 254", ShadowToast.getTextOfLatestToast());
        // Neither check starts ApiCallService, so no request leaves the device.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(!login.isFinishing() && stored().isEmpty());
    }
}
