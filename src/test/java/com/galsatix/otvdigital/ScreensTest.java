/*
 * Robolectric tests for every menu screen of MainActivity, driven through the action bar as a user
 * would drive them. open launches with a stored, unpaid number, picks a screen and waits until its
 * lists have adapters. assertCategory then checks the bar's title and logo, that the channel row
 * holds exactly the named catalogue channels in feed order, and that each video tap starts
 * VideoPlayer with that video's url. For the unpaid number a channel tap must start nothing and
 * show the subscribe dialog; after StandIn.markPaid, a reopened Live TV plays the channel's url
 * instead.
 */
package com.galsatix.otvdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StandIn;

/** Every screen opens from the menu, sets its bar, and shows the stand-in's lists. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Stored but never marked paid, except in the test that calls markPaid, so channel urls come
     * back empty.
     */
    private static final String NUMBER = "254700000009";

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    private static MainActivity open(int screen, int... lists) throws Exception {
        MainActivity activity = Host.launch(NUMBER, "");
        Host.open(activity, screen);
        // A list counts as filled once it has any adapter, and every given id must be filled.
        Host.runUntil(() -> Arrays.stream(lists).allMatch(id -> Host.filled(activity, id)));
        return activity;
    }

    private static void assertBar(MainActivity activity, String title, int logo) {
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        // Titles are compared exactly, leading space included, so " Live TV" and "Live TV" differ.
        assertEquals(title, Host.title(activity));
        assertEquals(logo, shadowOf(bar.getLogo()).getCreatedFromResId());
    }

    /** The catalogue's channels with these names, in the feed's order, as "name / base line". */
    private static List<String> channels(String... names) throws Exception {
        List<String> channels = new ArrayList<>();
        for (JsonElement channel : Host.catalogue().getAsJsonArray("channels")) {
            JsonObject c = channel.getAsJsonObject();
            // No names selects every channel; with names, the catalogue's order wins, so the names
            // may be listed in any order.
            if (names.length == 0 || Arrays.asList(names).contains(c.get("channelName").getAsString())) {
                channels.add(c.get("channelName").getAsString() + " / " + c.get("channelBaseLine").getAsString());
            }
        }
        return channels;
    }

    private static Intent tap(MainActivity activity, RecyclerView list, int position, int view) {
        // Host.row binds a new holder at that position, so the tap works whether or not the row is
        // on screen; null comes back when nothing is started.
        Host.row(list, position).findViewById(view).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertSubscribeAsked(MainActivity activity, RecyclerView channels) {
        // For an unpaid number the tap starts no activity and shows a dialog holding the subscribe
        // button.
        assertEquals(null, tap(activity, channels, 0, R.id.img));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btn_subscribe));
    }

    private static void assertPlays(Intent intent, String url) {
        assertEquals(VideoPlayer.class.getName(), intent.getComponent().getClassName());
        // The url is passed in the "videoUrl" extra.
        assertEquals(url, intent.getStringExtra("videoUrl"));
    }

    /** A category screen: its bar, its channel row, its videos (each tap plays it), a channel tap. */
    private static RecyclerView assertCategory(int screen, String title, int logo, int row, int videos,
                                               String category, String... names) throws Exception {
        MainActivity activity = open(screen, row, videos);
        assertBar(activity, title, logo);
        RecyclerView channels = Host.list(activity, row);
        assertEquals(channels(names), Host.channels(channels));

        RecyclerView list = Host.list(activity, videos);
        JsonArray expected = Host.videos(category);
        // One tile per catalogue video of the category, e.g. "drama"; each tile is tapped in turn
        // and must play its own "video" value.
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            assertPlays(tap(activity, list, i, R.id.image), expected.get(i).getAsJsonObject().get("video").getAsString());
        }
        // NUMBER is unpaid here, so the first channel of the row asks to subscribe.
        assertSubscribeAsked(activity, channels);
        return list;
    }

    @Test
    public void liveTvListsEveryChannel() throws Exception {
        MainActivity activity = open(1, R.id.live_tv_recyclerview);
        assertBar(activity, " Live TV", R.drawable.ic_toolbar_live_tv);
        RecyclerView channels = Host.list(activity, R.id.live_tv_recyclerview);
        // Live TV shows the whole catalogue, unfiltered.
        assertEquals(channels(), Host.channels(channels));
        assertSubscribeAsked(activity, channels);
    }

    @Test
    public void channelTapPlaysForPaidNumberElseAsksToSubscribe() throws Exception {
        MainActivity activity = open(1, R.id.live_tv_recyclerview);
        RecyclerView unpaid = Host.list(activity, R.id.live_tv_recyclerview);
        assertSubscribeAsked(activity, unpaid);

        StandIn.markPaid(NUMBER);
        // Reopening builds a new list, which now carries the paid number's urls; waiting for a
        // list other than the unpaid one keeps the test from reading the old adapter.
        Host.open(activity, 1);
        Host.runUntil(() -> Host.list(activity, R.id.live_tv_recyclerview) != unpaid
                && Host.filled(activity, R.id.live_tv_recyclerview));
        // The first catalogue channel's url is what the first row must play.
        String url = Host.catalogue().getAsJsonArray("channels").get(0).getAsJsonObject().get("url").getAsString();
        assertPlays(tap(activity, Host.list(activity, R.id.live_tv_recyclerview), 0, R.id.img), url);
    }

    @Test
    public void homeOpensAgainFromTheMenu() throws Exception {
        MainActivity activity = open(2, R.id.drama);
        Host.open(activity, 0);
        // Home is reached from the menu like any other screen, and its logo and full channel list
        // come back.
        Host.runUntil(() -> Host.filled(activity, R.id.recyclerview_drama));
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        assertEquals(R.drawable.logo, shadowOf(bar.getLogo()).getCreatedFromResId());
        assertEquals(channels(), Host.channels(Host.list(activity, R.id.recyclerview_drama)));
    }

    @Test
    public void lateReplyForAnotherScreenDoesNotFillThisOne() throws Exception {
        MainActivity activity = open(3, R.id.comedy_recycler);
        // A second Comedy replaces the filled one, so its requests are new and not yet sent.
        Host.open(activity, 3);
        // Sends the second Comedy's requests now, before the menu switch, so their replies can
        // only be handled once Drama is the current screen.
        Host.startServices();
        // Drama shows before Comedy's replies come; Drama's own requests are never sent.
        shadowOf(activity).clickMenuItem(2);
        activity.getSupportFragmentManager().executePendingTransactions();
        // Gives Comedy's replies at least 1 s of main-looper work to land, then up to 15 s more
        // until Drama's channel row has an adapter; no services are started in this loop.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end
                || !Host.filled(activity, R.id.drama) && System.currentTimeMillis() < end + 15000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(Host.filled(activity, R.id.drama));
        // Drama's video list must stay without an adapter, since Comedy's late video reply may not
        // fill it.
        assertNull(Host.list(activity, R.id.recyclerview_drama).getAdapter());
    }

    @Test
    public void drama() throws Exception {
        // Drama's title has no leading space, unlike every other category title in these tests.
        assertCategory(2, "Drama", R.drawable.ic_toobar_drama, R.id.drama, R.id.recyclerview_drama,
                "drama", "Gossip", "Travel TV", "Christian Rock", "Fashion TV");
    }

    @Test
    public void comedy() throws Exception {
        assertCategory(3, " Comedy", R.drawable.ic_toolbar_comedy, R.id.comedy, R.id.comedy_recycler,
                "comedy", "Joke TV");
    }

    @Test
    public void news() throws Exception {
        assertCategory(4, " News TV", R.drawable.ic_toolbar_news, R.id.news, R.id.news_recycler,
                "news", "France 24");
    }

    @Test
    public void sportsInTwoColumns() throws Exception {
        RecyclerView videos = assertCategory(5, " Sports TV", R.drawable.ic_toolbar_sports,
                R.id.sports_recycler_slider, R.id.sports_recycler, "sports",
                "Fight TV", "Gaming TV", "Xtrem Sports", "Fitness TV");
        // Sports videos are laid out two per row.
        assertEquals(2, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
    }

    @Test
    public void movies() throws Exception {
        // The Movies screen reads the catalogue's "action" videos.
        assertCategory(6, " Movies", R.drawable.ic_action_tv, R.id.action_movies, R.id.action_moview_recycler,
                "action", "Series Zone", "One TV", "Bollywood TV");
    }

    @Test
    public void kids() throws Exception {
        assertCategory(7, " Kids", R.drawable.ic_kids_tv, R.id.kids, R.id.kids_recyclerview,
                "kids", "Cartoon TV", "Cartoon TV Classics");
    }

    @Test
    public void cooking() throws Exception {
        assertCategory(8, " Cooking", R.drawable.ic_cooking_tv, R.id.cooking, R.id.cooking_recyclerview,
                "cooking", "Cooking TV");
    }

    @Test
    public void songs() throws Exception {
        // The Songs screen reads the "song" category.
        assertCategory(9, " Song TV", R.drawable.ic_toolbar_song, R.id.songs, R.id.songs_recyclerview,
                "song", "Top DJ TV", "Song TV");
    }

    @Test
    public void dance() throws Exception {
        assertCategory(10, " Dance TV", R.drawable.ic_toolbar_dance, R.id.dance, R.id.dance_recycler,
                "dance", "Dance TV");
    }
}
