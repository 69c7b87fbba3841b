/*
 * Hosts a two-page ViewPager2 filled by MainPagerAdapter, with a bottom navigation bar. The home
 * and speed items switch to page 0 or 1, and the setting item opens SettingActivity as a separate
 * screen with a slide transition.
 */
package com.garvira.vpn.proxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.garvira.vpn.proxy.UI.SettingActivity;

import adapters.MainPagerAdapter;

public class MainActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = (ViewPager2) findViewById(R.id.viewpage);
        MainPagerAdapter adapter = new MainPagerAdapter(MainActivity.this);

        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new PageChangeCallback());
        BottomNavigationView bottomNav = findViewById(R.id.bottomsUp);
        // The home item is selected before the listener is attached, so this initial selection
        // does not fire the listener.
        bottomNav.setSelectedItemId(R.id.navigation_home);
        bottomNav.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Returning true marks the tapped item as selected, including setting even though
                // it opens another activity. Any other item returns false and leaves the current
                // selection unchanged.
                switch (item.getItemId()){
                    case R.id.navigation_home:
                        viewPager.setCurrentItem(0);
                        return true;
                    case R.id.navigation_speed:
                        viewPager.setCurrentItem(1);
                        return true;
                    case R.id.navigation_setting:
                        startActivity(new Intent(MainActivity.this, SettingActivity.class));
                        overridePendingTransition(R.anim.anim_slide_in_right,R.anim.anim_slide_out_left);
                        return true;
                }
                return false;
            }
        });
    }

    public ViewPager2 viewPager;




}
