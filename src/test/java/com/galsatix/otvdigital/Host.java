package com.galsatix.otvdigital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatix.otvdigital.network.ApiCallService;
import com.galsatix.otvdigital.utils.Preferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import stubs.StandIn;

/**
 * Plays the Android host's part for the tests and the start: the stand-in running, the services
 * the app starts, the main thread's work, and what the screen shows.
 */
public final class Host {

    static final int PORT = Integer.getInteger("http.proxyPort");

    private Host() {
    }

    /** The stand-in listening afresh, the header page giving headerMsisdn ("" for none). */
    static void start(String headerMsisdn) throws Exception {
        StandIn.start(PORT, headerMsisdn);
        // SpotsDialog animates forever: frames only run as the clock is advanced.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the app's launcher activity, with number stored ("" for none). */
    static MainActivity launch(String stored, String headerMsisdn) throws Exception {
        start(headerMsisdn);
        if (!stored.isEmpty()) {
            Preferences.getInstance(RuntimeEnvironment.getApplication()).setMSISDN(stored);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the host (services, main thread) until done holds; fails after 15 s. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            step();
        }
    }

    /** Runs the host for the given time. */
    static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Starts the services the app asked for, as the system does. */
    static void startServices() {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService(ApiCallService.class, service).create().startCommand(0, 1);
        }
    }

    private static void step() throws InterruptedException {
        startServices();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(10);
    }

    /** Opens a screen as the user does, from the action bar's menu (0 Home … 10 Dance). */
    static void open(MainActivity activity, int screen) {
        shadowOf(activity).clickMenuItem(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static boolean filled(Activity activity, int id) {
        RecyclerView list = list(activity, id);
        return list != null && list.getAdapter() != null;
    }

    /** The row at position, bound by the list's own adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The "name / base line" of every row of a channel list. */
    static List<String> channels(RecyclerView list) {
        List<String> channels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            channels.add(((TextView) row.findViewById(R.id.channel_name)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.category)).getText());
        }
        return channels;
    }

    /** The stand-in's catalogue: "channels", and "videos" by category. */
    static JsonObject catalogue() throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                StandIn.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    static JsonArray videos(String category) throws Exception {
        return catalogue().getAsJsonObject("videos").getAsJsonArray(category);
    }

    /** The showing dialog with this title, or null. */
    static AlertDialog dialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && title.contentEquals(shadowOf((AlertDialog) dialog).getTitle())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    static String title(AppCompatActivity activity) {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /** What the screen shows: the visible texts, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The app's own statics outlive a test in Robolectric's class loader: start the next afresh. */
    static void reset() throws Exception {
        for (Field field : new Field[]{Preferences.class.getDeclaredField("instance"),
                EventBus.class.getDeclaredField("defaultInstance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
