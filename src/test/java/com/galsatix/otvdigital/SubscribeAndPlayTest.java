/*
 * Drives the subscribe dialog and the video player under Robolectric. subscribeDialog launches
 * MainActivity with NUMBER, waits for the drama list and taps the first row's image, and subscribe
 * clicks the button on whatever dialog was shown last. Whether subscribing succeeds depends only
 * on whether StandIn.markPaid was called for NUMBER before that click. The player tests build
 * VideoPlayer from an intent carrying videoUrl and drive its VideoView listeners by hand.
 */
package com.galsatix.otvdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.widget.TextView;
import android.widget.VideoView;

import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

import stubs.StandIn;

/** Subscribing from the dialog, and playing. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeAndPlayTest {

    /**
     * The same string goes to launch and to markPaid; they must match for the paid check to see
     * it.
     */
    private static final String NUMBER = "254733444555";

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, whether it passes or fails.
        Host.reset();
    }

    /** Home with the subscribe dialog open over it, from a tap on an unpaid channel. */
    private static MainActivity subscribeDialog() throws Exception {
        MainActivity activity = Host.launch(NUMBER, "");
        // Tapping before the list is filled would find no row 0 to click.
        Host.runUntil(() -> Host.filled(activity, R.id.recyclerview_drama));
        Host.row(Host.list(activity, R.id.recyclerview_drama), 0).findViewById(R.id.img).performClick();
        return activity;
    }

    private static void subscribe() {
        // Assumes the subscribe dialog is the most recently shown one, so no other dialog may open
        // between the tap and this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_subscribe).performClick();
        // The dialog must close on the click itself, before any reply is waited for.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void paidSubscriptionOpensHome() throws Exception {
        MainActivity activity = subscribeDialog();
        // Launch ran unpaid, so the channel list came with empty urls; marking now only changes
        // the reply to the subscribe request sent on the click.
        StandIn.markPaid(NUMBER);
        subscribe();
        // The match is exact, trailing space included.
        Host.runUntil(() -> "You have successfully subscribe live channels ".equals(ShadowToast.getTextOfLatestToast()));
        // Success restarts MainActivity rather than staying on the current one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unpaidSubscriptionFails() throws Exception {
        MainActivity activity = subscribeDialog();
        subscribe();
        Host.runUntil(() -> "Something went wrong please try again".equals(ShadowToast.getTextOfLatestToast()));
        // null means the failure path requested no activity start.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playerIsFullScreenLandscapeAndLoadsTheVideo() throws Exception {
        Host.start("");
        String url = "http://203.0.113.10:8080/OTV/videos/drama-1.mp4";
        Intent intent = new Intent().putExtra("videoUrl", url);
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        int flags = player.getWindow().getAttributes().flags;
        assertTrue((flags & FLAG_FULLSCREEN) != 0 && (flags & FLAG_KEEP_SCREEN_ON) != 0);

        VideoView video = player.findViewById(R.id.video_view);
        assertEquals(url, shadowOf(video).getVideoURIString());
        // VideoView has no getter for its controller, so the private field is read by reflection;
        // non-null means one was attached.
        assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));
        Dialog loader = ShadowDialog.getLatestDialog();
        assertEquals("Loading...", ((TextView) loader.findViewById(dmax.dialog.R.id.dmax_spots_title)).getText().toString());
        assertTrue(loader.isShowing());

        // The test passes null as the MediaPlayer, so the listener must not depend on it to
        // dismiss the loader.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertFalse(loader.isShowing());
    }

    @Test
    public void loaderGoesWhenTheVideoCannotPlay() throws Exception {
        Host.start("");
        Intent intent = new Intent().putExtra("videoUrl", "http://203.0.113.10:8080/OTV/videos/missing.mp4");
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        Dialog loader = ShadowDialog.getLatestDialog();
        VideoView video = player.findViewById(R.id.video_view);
        // Error with a null player, MEDIA_ERROR_UNKNOWN and extra 0; the loader must still close.
        shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(loader.isShowing());
    }
}
