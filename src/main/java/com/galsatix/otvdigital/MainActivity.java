/*
 * Hosts one screen at a time in R.id.container: a first start adds HomeFragment, and each pick
 * from the action-bar menu replaces the current screen with a new instance of the chosen one.
 * TITLES and SCREENS are parallel arrays indexed by menu item id, so the menu and the switch read
 * the same position. When no number is stored, Home is asked to identify the user from the
 * operator's header page.
 */
package com.galsatix.otvdigital;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galsatix.otvdigital.ui.adapter.ui.fragment.ActionMovie;
import com.galsatix.otvdigital.ui.adapter.ui.fragment.ComedyFragment;
import com.galsatix.otvdigital.ui.adapter.ui.fragment.CookingTv;
import com.galsatix.otvdigital.ui.adapter.ui.fragment.DanceTv;
import com.galsatix.otvdigital.ui.adapter.ui.fragment.DramaFragment;
import com.galsatix.otvdigital.ui.adapter.ui.fragment.HomeFragment;
import com.galsatix.otvdigital.ui.adapter.ui.fragment.KidsChannel;
import com.galsatix.otvdigital.ui.adapter.ui.fragment.LiveTvFragment;
import com.galsatix.otvdigital.ui.adapter.ui.fragment.NewstvFragment;
import com.galsatix.otvdigital.ui.adapter.ui.fragment.SongsTv;
import com.galsatix.otvdigital.ui.adapter.ui.fragment.SportsTv;
import com.galsatix.otvdigital.utils.Preferences;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * The main window: one container for the screens, opening on Home; the action bar's menu opens
 * every screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Position i is both the menu item's id and its order, so this array must stay aligned with
     * SCREENS, entry by entry.
     */
    private static final String[] TITLES = {"Home", "Live TV", "Drama", "Comedy", "News", "Sports",
            "Movies", "Kids", "Cooking", "Songs", "Dance"};
    /**
     * Factories rather than instances, so every menu pick builds a new fragment; for example, id
     * 4, "News", yields a new NewstvFragment.
     */
    private static final List<Supplier<Fragment>> SCREENS = Arrays.asList(HomeFragment::new,
            LiveTvFragment::new, DramaFragment::new, ComedyFragment::new, NewstvFragment::new,
            SportsTv::new, ActionMovie::new, KidsChannel::new, CookingTv::new, SongsTv::new,
            DanceTv::new);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // On recreation the FragmentManager restores the screen that was showing, so Home is added
        // only on a first start.
        if (savedInstanceState == null) {
            HomeFragment home = new HomeFragment();
            // commitNow runs the transaction at once, so home is already added when
            // headerEnrichment is called below.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, home).commitNow();
            // With no number stored, the operator's header page identifies the user.
            if (Preferences.getInstance(this).getMSISDN().isEmpty()) {
                home.headerEnrichment();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < TITLES.length; i++) {
            menu.add(Menu.NONE, i, i, TITLES[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is the index given in onCreateOptionsMenu; an id outside 0 to 10 would make
        // get throw.
        Fragment screen = SCREENS.get(item.getItemId()).get();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commit();
        return true;
    }
}
