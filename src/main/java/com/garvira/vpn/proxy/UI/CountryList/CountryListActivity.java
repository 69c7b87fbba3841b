/*
 * Configures the shared ConfigManager with a fetch interval of 60 * 60, starts a
 * fetch-and-activate whose completion goes to a ConfigObserver bound to this activity, and builds
 * a one-tab pager whose tab strip stays hidden. The TabLayout and ViewPager are linked both ways:
 * swiping a page selects its tab, and selecting a tab moves the pager. The back button closes the
 * screen.
 */
package com.garvira.vpn.proxy.UI.CountryList;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garvira.vpn.proxy.R;

import java.util.concurrent.atomic.AtomicBoolean;

import config.ConfigManager;
import config.FetchConfig;

import listeners.ConfigObserver;

import adapters.CountryPagerAdapter;

import state.CountryPageState;

public class CountryListActivity extends AppCompatActivity {


    public ViewPager viewPager;
    public TabLayout tabLayout;

    public static final int DEFAULT_TAB = 0;
    public CountryPageState pageState;



    public ConfigManager configManager;
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public boolean firstRun= true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);

        configManager = ConfigManager.getInstance();

        FetchConfig.FetchConfigBuilder builder = new FetchConfig.FetchConfigBuilder();
        builder.setMinimumFetchInterval(60 * 60);
        FetchConfig fetchConfig = new FetchConfig(builder);
        // The settings are applied before the fetch below is started, so that fetch runs under the
        // new interval.
        configManager.setConfigSettings(fetchConfig);


        // The result is handled by ConfigObserver, which is given this activity.
        configManager.fetchAndActivate().addOnCompleteListener(CountryListActivity.this, new ConfigObserver(this));

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // The strip is hidden, but its tab still sets the adapter's page count and takes part in
        // the page/tab syncing below.
        tabLayout.setVisibility(View.GONE);

        tabLayout.addTab(tabLayout.newTab().setText("Location"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
        // Unselected tabs use white with alpha 0x50, and the selected tab uses opaque white.
        tabLayout.setTabTextColors(Color.parseColor("#50ffffff"), Color.parseColor("#ffffff"));

        // Set up the ViewPager with the sections adapter.

        CountryPagerAdapter tabAdapter = new CountryPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        // The adapter was given tabLayout.getTabCount() (1 here), so it has to be built after the
        // "Location" tab is added.
        viewPager.setAdapter(tabAdapter);

        // Forwards page swipes to the TabLayout so the selected tab follows the visible page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager when a tab is chosen, which is the other half of the two-way
                // link.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

}
