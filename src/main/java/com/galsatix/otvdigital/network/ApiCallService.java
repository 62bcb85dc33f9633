/*
 * Runs the app's Retrofit calls in an IntentService and hands each result to the default EventBus.
 * A static action overload checks connectivity first: offline, it hides the progress bar and shows
 * a No Internet dialog whose Retry calls action again; online, it starts the service with the
 * action string as the Intent action. onHandleIntent reads the stored MSISDN, chooses the matching
 * Api call and enqueues it with Local, which posts the body on success or a String message
 * otherwise. Static fields carry caller data into the service.
 */
package com.galsatix.otvdigital.network;

import android.app.Activity;
import android.app.IntentService;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.app.ThisApp;
import com.galsatix.otvdigital.pojo.ActionMovies;
import com.galsatix.otvdigital.pojo.Comedy;
import com.galsatix.otvdigital.pojo.Cooking;
import com.galsatix.otvdigital.pojo.Dance;
import com.galsatix.otvdigital.pojo.Drama;
import com.galsatix.otvdigital.pojo.Kids;
import com.galsatix.otvdigital.pojo.LiveTv;
import com.galsatix.otvdigital.pojo.LoginResponse;
import com.galsatix.otvdigital.pojo.News;
import com.galsatix.otvdigital.pojo.Songs;
import com.galsatix.otvdigital.pojo.Sports;
import com.galsatix.otvdigital.utils.Helper;
import com.galsatix.otvdigital.utils.Preferences;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallService extends IntentService {
    public static final String HOST_NAME = "http://203.0.113.10:8080";
    public static final String HOST_NAME_IMAGE = "http://203.0.113.10:8080/OTV/";
    public static final String SUBSCRIPTION_API = "http://203.0.113.10:8086/IntegrationResSafricom/SubscribeRequest/subscribe/";
    public static final String SPID_PRODUCTID = "&amp;serviceId=SERVICE_ID&amp;productId=PRODUCT_ID&amp;spId=SP_ID";

    public static final String Boolywood = "Boolywood.jpg";
    public static final String Cartoon_TV_Classics1 = "Cartoon-TV-Classics1.jpg";
    public static final String Christian_Rock1 = "Christian-Rock1.jpg";
    public static final String Cooking_TV1 = "Cooking-TV1.jpg";
    public static final String Dance_TV1 = "Dance-TV1.jpg";
    public static final String Fashion_TV1 = "Fashion-TV1.jpg";
    public static final String Fight_TV1 = "Fight-TV1.jpg";
    public static final String Fitness_TV1 = "Fitness-TV1.jpg";
    public static final String France241 = "France241.jpg";
    public static final String Gaming_TV111 = "Gaming-TV111.jpg";
    public static final String Gossip1 = "Gossip1.jpg";
    public static final String One_TV1 = "One-TV1.jpg";
    public static final String Series_Zone_african1 = "Series-Zone-african1.jpg";
    public static final String Song_TV1 = "Song-TV1.jpg";
    public static final String Top_DJ_TV1 = "Top-DJ-TV1.jpg";
    public static final String Travel_TV1 = "Travel-TV1.jpg";
    public static final String Xtrem_Sports1 = "Xtrem-Sports1.jpg";
    public static final String Cartoon_TV1 = "Cartoon-TV1.jpg";
    public static final String Joke_TV1 = "Joke-TV1.jpg";
    public static final String Gaming_TV1 = "Gaming-TV1.jpg";
    public static final String Gossip2 = "Gossip2.jpg";
    public static final String movie_zone = "movie-zone.jpg";
    public static final String Travel_TV2 = "Travel-TV2.jpg";


    /**
     * Static so the static retry path can reach the caller's activity; only the two-argument
     * action overload sets it.
     */
    static Activity context;


    /**
     * Carries the caller's payload from action to onHandleIntent, since the Intent holds only the
     * action string; ACTION_LOGIN expects a Map with a "requestType" key. The four-argument
     * overload sets it, the two-argument one leaves the previous value in place.
     */
    static Object request;
    /**
     * Holds the bar from whichever caller ran action most recently; the Retry button shows it
     * again.
     */
    static ProgressBar progressBar;

    public static void action(Activity context, String action) {
        ApiCallService.context = context;
        // findViewById returns null when the activity's layout has no R.id.progressbar, which the
        // null checks below allow for.
        ApiCallService.progressBar = context.findViewById(R.id.progressbar);

        // Offline, no service is started; Retry re-enters this method, so the check repeats until
        // the network is back.
        if (!Helper.isNetworkAvailable(context)) {
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            getDialog(context, request, action);
            return;
        }

        request = request;

        // Only the action string travels in the Intent; any payload must already be in the static
        // request field.
        Intent i = new Intent(context, ApiCallService.class);
        i.setAction(action);
        context.startService(i);
    }


    /**
     * Same flow as the two-argument overload, but the caller supplies the bar and payload; the
     * offline path calls loder.setVisibility without a null check, so loder must be non-null. The
     * static context is not updated here.
     */
    public static void action(Activity context, Object request, ProgressBar loder, String action) {
        ApiCallService.progressBar = loder;
        // Stored before the network check, so a later Retry through the two-argument overload
        // still finds it.
        ApiCallService.request = request;
        if (!Helper.isNetworkAvailable(context)) {
            loder.setVisibility(View.GONE);
            getDialog(context, request, action);
            return;
        }

        Intent i = new Intent(context, ApiCallService.class);
        i.setAction(action);
        context.startService(i);
    }


    /**
     * IntentService needs a no-argument constructor so the system can instantiate it; the name
     * given to super names its worker thread.
     */
    public ApiCallService() {
        super("MyService");
    }

    /**
     * Runs on the IntentService worker thread, one Intent at a time; each branch only enqueues a
     * call, so the method returns before any response and results arrive through Local.
     */
    @Override
    protected void onHandleIntent(Intent i) {


        // Read for every Intent, so each call uses the MSISDN stored at that moment.
        String msisdn = Preferences.getInstance(this.getApplicationContext()).getMSISDN();
        String action = i.getAction();
        Api service = ThisApp.getApi(this, Action.BASE_URL);
        // Branches are tried in order by exact string; an action matching none enqueues nothing,
        // and HEADER_ENRICHMENT and ACTION_SUBSCRIPTION_CHECK issue the same getCheckMsisdn call.
        if (action.equals(Action.ACTION_LOGIN)) {
            // Casts the static request to a Map; a null or non-Map request throws here on the
            // worker thread.
            Map request = (Map) ApiCallService.request;
            String requestType = (String) request.get("requestType");
            Call<LoginResponse> call = service.login("checkSubscription", requestType);
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.ACTION_DRAMA_VIDEOS)) {
            Call<Drama> call = service.getDrama("drama", Preferences.getInstance(this.getApplicationContext()).getMSISDN());
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.ACTION_COMEDY_VIDEOS)) {
            Call<Comedy> call = service.getComedy("comedy", msisdn);
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.ACTION_NEWS_VIDEOS)) {
            Call<News> call = service.getNews("news", msisdn);
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.ACTION_SPORTS_VIDEOS)) {
            Call<Sports> call = service.getSports("sports", msisdn);
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.ACTION_ACTION_MOVIES)) {
            Call<ActionMovies> call = service.getActionMovies("action", msisdn);
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.ACTION_KIDS_VIDEOS)) {
            Call<Kids> call = service.getKids("kids", msisdn);
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.ACTION_COOKING_VIDEOS)) {
            Call<Cooking> call = service.getCooking("cooking", msisdn);
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.ACTION_SONGS_VIDEOS)) {
            Call<Songs> call = service.getSongs("song", msisdn);
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.ACTION_DANCE_VIDEOS)) {
            Call<Dance> call = service.getDance("dance", msisdn);
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.ACTION_LOGIN)) {
            Call<Drama> call = service.getDrama("checkSubscription", msisdn);
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.ACTION_LIVE_TV)) {
            Call<LiveTv> call = service.getLiveTv("getAllChannels", msisdn, "W");
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.HEADER_ENRICHMENT)) {
            Call<LoginResponse> call = service.getCheckMsisdn();
            call.enqueue(new ApiCallService.Local());
        } else if (action.equals(Action.ACTION_SUBSCRIPTION_CHECK)) {
            Call<LoginResponse> call = service.getCheckMsisdn();
            call.enqueue(new ApiCallService.Local());
        }
    }

    /**
     * Not cancelable, so Retry is the only way out; it shows the static progress bar again and
     * re-runs the two-argument action, which relies on the static request field, not this method's
     * request parameter.
     */
    static void getDialog(final android.app.Activity context, final Object request, final String action) {
        new android.app.AlertDialog.Builder(context).setTitle("No Internet")
                .setMessage("Please check your internet connection!!!")
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ApiCallService.progressBar != null) ApiCallService.progressBar.setVisibility(View.VISIBLE);
                        action(context, action);
                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .show();
    }

    /**
     * Keys shared by callers and onHandleIntent; each value equals its own name and is compared
     * with equals, so a caller's misspelled string matches no branch.
     */
    public interface Action {
        /**
         * Retrofit requires a base URL ending in a slash, which HOST_NAME_IMAGE has, so relative
         * paths such as VideoServlet resolve beneath its last segment.
         */
        String BASE_URL = HOST_NAME_IMAGE;


        String ACTION_LOGIN = "ACTION_LOGIN";
        String HEADER_ENRICHMENT = "HEADER_ENRICHMENT";
        String ACTION_COMEDY_VIDEOS = "ACTION_COMEDY_VIDEOS";
        String ACTION_NEWS_VIDEOS = "ACTION_NEWS_VIDEOS";
        String ACTION_SPORTS_VIDEOS = "ACTION_SPORTS_VIDEOS";
        String ACTION_ACTION_MOVIES = "ACTION_ACTION_MOVIES";
        String ACTION_DRAMA_VIDEOS = "ACTION_DRAMA_VIDEOS";
        String ACTION_KIDS_VIDEOS = "ACTION_KIDS_VIDEOS";
        String ACTION_COOKING_VIDEOS = "ACTION_COOKING_VIDEOS";
        String ACTION_SONGS_VIDEOS = "ACTION_SONGS_VIDEOS";
        String ACTION_DANCE_VIDEOS = "ACTION_DANCE_VIDEOS";
        String ACTION_LIVE_TV = "ACTION_LIVE_TV";
        String ACTION_SEARCH = "ACTION_SEARCH";
        String ACTION_SUBSCRIPTION_CHECK = "ACTION_SUBSCRIPTION_CHECK";

        /**
         * Same wording that Local puts in front of the HTTP code.
         */
        String ERROR = "Some thing went wrong";
    }


    /**
     * Inner, non-static class, so each instance keeps a reference to its service; one callback
     * type serves every call because it posts the body as an Object and subscribers pick events by
     * their class.
     */
    public class Local<T> implements Callback<T> {

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Only exactly 200 counts as success; a 201 or 404 posts "Some thing went wrong 201"
            // or "Some thing went wrong 404" as a String, which BaseFragment.timeOut shows as a
            // dialog.
            if (response.code() == 200) {
                T body = response.body();
                EventBus.getDefault().post(body);
            } else {
                EventBus.getDefault().post("Some thing went wrong " + response.code());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Network or conversion failures post the Throwable's message, so subscribers receive
            // it as a String event like the error path.
            EventBus.getDefault().post(t.getMessage());
        }
    }
}
