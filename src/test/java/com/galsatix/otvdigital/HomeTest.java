/*
 * Robolectric tests of Home as the launcher opens it with a number already stored. They check the
 * logo in the action bar, a four-banner slider whose dot colour follows the current page, and a
 * channel list matching StandIn's catalogue in feed order. The slider tests also check that it
 * wraps from the last banner to the first, and that returning to Home leaves one java.util.Timer
 * thread behind.
 */
package com.galsatix.otvdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens Home, filled from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    @Test
    public void launcherOpensHomeWithBannerAndEveryChannel() throws Exception {
        // A stored number means Home fills at once, with no header step.
        MainActivity activity = Host.launch("254700000001", "");
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(R.drawable.logo, shadowOf(bar.getLogo()).getCreatedFromResId());

        ViewPager slider = activity.findViewById(R.id.vp_slider);
        ViewGroup dots = activity.findViewById(R.id.ll_dots);
        assertEquals(4, slider.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // The active dot is drawn in #FF0039; the others turn white once the slider leaves them.
        assertEquals(Color.parseColor("#FF0039"), ((TextView) dots.getChildAt(0)).getCurrentTextColor());

        // Waits for the list to fill and for the first automatic advance, from page 0 to page 1.
        Host.runUntil(() -> Host.filled(activity, R.id.recyclerview_drama) && slider.getCurrentItem() == 1);
        assertEquals(Color.WHITE, ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FF0039"), ((TextView) dots.getChildAt(1)).getCurrentTextColor());

        List<String> expected = new ArrayList<>();
        for (JsonElement channel : Host.catalogue().getAsJsonArray("channels")) {
            JsonObject c = channel.getAsJsonObject();
            // Built in the same "name / base line" form that Host.channels reads from each bound
            // row.
            expected.add(c.get("channelName").getAsString() + " / " + c.get("channelBaseLine").getAsString());
        }
        assertEquals(expected, Host.channels(Host.list(activity, R.id.recyclerview_drama)));
    }

    @Test
    public void sliderWrapsFromTheLastBannerOnTheNextTick() throws Exception {
        MainActivity activity = Host.launch("254700000001", "");
        ViewPager slider = activity.findViewById(R.id.vp_slider);
        Host.runUntil(() -> slider.getCurrentItem() == 3);
        // Uses the wall clock because Host sleeps in real time; reaching page 0 within 7.5 s of
        // page 3 shows the slider wraps on its next tick instead of stopping.
        long last = System.currentTimeMillis();
        Host.runUntil(() -> slider.getCurrentItem() == 0);
        assertTrue(System.currentTimeMillis() - last < 7500);
    }

    private static Set<Thread> sliderTimers(Set<Thread> before) {
        Set<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-")).collect(Collectors.toSet());
        timers.removeAll(before);
        return timers;
    }

    @Test
    public void leavingHomeAndReturningKeepsOneSliderTimer() throws Exception {
        Set<Thread> before = sliderTimers(Set.of());
        MainActivity activity = Host.launch("254700000001", "");
        assertEquals(1, sliderTimers(before).size());
        // Opening Drama and then Home builds a new HomeFragment; the wait ends only once the old
        // slider's timer thread has gone, leaving one.
        Host.open(activity, 2);
        Host.open(activity, 0);
        Host.runUntil(() -> sliderTimers(before).size() == 1);
    }

    @Test
    public void recycledRowOfAChannelWithoutArtShowsNoOtherThumbnail() throws Exception {
        MainActivity activity = Host.launch("254700000001", "");
        Host.runUntil(() -> Host.filled(activity, R.id.recyclerview_drama));
        RecyclerView list = Host.list(activity, R.id.recyclerview_drama);
        int last = list.getAdapter().getItemCount() - 1;
        // Scrolling to the end makes the list reuse holders, so the last row is bound into a
        // holder that showed another channel before.
        list.scrollBy(0, 100000);
        Host.runFor(500);
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("Music Box", ((TextView) row.findViewById(R.id.channel_name)).getText().toString());
        // The last channel, Music Box, has no art, so a null drawable shows the earlier thumbnail
        // was cleared rather than left in place.
        assertNull(((ImageView) row.findViewById(R.id.img)).getDrawable());
    }
}
