/*
 * Lists installed apps that have a launcher entry and request INTERNET, each with a switch, and
 * stores the user's choices as a set of package names under "allowed" in AppUtils' preferences,
 * plus an "allow_selected" flag that picks the header label. LoadAppsTask builds the sorted list
 * off the main thread on every create and resume. Its onPostExecute binds a new AppListAdapter
 * unless the list size is unchanged after the first load. The adapter reads the allowed set when
 * it is built. A row's switch is off when its package is in that set, and tapping the switch flips
 * the package's membership both in memory and in storage. The clear button empties the stored set
 * and turns the visible switches on.
 */
package com.garvira.vpn.proxy.UI;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.garvira.vpn.proxy.R;

import de.blinkt.openvpn.core.App;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class SplitActivity extends AppCompatActivity {

    public RelativeLayout overlayLayout;
    public SwitchCompat allowSwitch;
    public TextView allowTextView;
    public ListView appListView;
    /**
     * Stays true until the first list is bound; while it is true, the loading overlay is shown and
     * the unchanged-size check is skipped.
     */
    public boolean firstLoad= true;
    public static final int INITIAL_INDEX = 0;

    /**
     * Only the first completed load is assigned here, and every later load is compared by size
     * against that first list.
     */
    public List<AppInfo> previousApps = null;
    /**
     * Replaced by each LoadAppsTask from its worker thread and read in onPostExecute.
     */
    public List<AppInfo> apps;

    /**
     * Recreated each time onPostExecute rebinds the list.
     */
    public AppListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split);
        apps = new ArrayList<>();

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        overlayLayout = findViewById(R.id.app_list_overlay);

        Button superUser = findViewById(R.id.clear_list_btn);
        superUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears storage first, then reloads the adapter's set from it so memory and
                // storage agree (both empty).
                AppUtils.clearAllowedApps(getApplicationContext());

                adapter.allowed = AppUtils.getAllowedApps(adapter.getActivity());

                // getChildAt indexes only the rows that currently have views, so rows without a
                // view get their state from getView after notifyDataSetChanged.
                for (int i = 0; i < appListView.getCount(); i++) {
                    View v1 = appListView.getChildAt(i);
                    if (v1 != null) {
                        SwitchCompat box = v1.findViewById(R.id.switchbox);
                        box.setChecked(true);
                    }
                }
                adapter.notifyDataSetChanged();
                appListView.invalidateViews();
            }
        });

        this.allowTextView = (TextView) findViewById(R.id.allowTxt);
        this.allowSwitch = (SwitchCompat) findViewById(R.id.ad_selected);

        // Restores the switch from the stored flag.
        if (AppUtils.isAllowSelected(getApplicationContext())) {
            this.allowSwitch.setChecked(true);
        } else {
            this.allowSwitch.setChecked(false);
        }

        this.updateAllowLabel(this.allowTextView);
        // The listener is added after the initial setChecked, so restoring the state does not fire
        // a preference write.
        this.allowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                SharedPreferences.Editor editor = SplitActivity.this.getApplicationContext().getSharedPreferences(AppUtils.PREFS_NAME, 0).edit();
                editor.putBoolean("allow_selected", z);
                // commit() writes synchronously, before the label is refreshed on the next line.
                editor.commit();
                SplitActivity.this.updateAllowLabel(SplitActivity.this.allowTextView);
            }
        });
        this.appListView = findViewById(R.id.list);
        new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // onResume follows onCreate, so a newly created screen starts two loads; later resumes
        // pick up apps installed or removed meanwhile.
        new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void updateAllowLabel(TextView textView) {
        textView.setText(getString(AppUtils.isAllowSelected(getApplicationContext()) ? R.string.selected_bypass_vpn : R.string.selected_use_vpn));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    public final class AppListAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public HashSet<String> allowed;

        public List<AppInfo> items;

        public AppListAdapter(SplitActivity activity, List<AppInfo> items) {
            this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
            // Taken once per adapter, and kept in step on every switch tap.
            this.allowed = AppUtils.getAllowedApps(SplitActivity.this);
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final Object getItem(int i) {
            // Returns the position itself, not the AppInfo.
            return i;
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(int pos, View convertView, ViewGroup parent) {
            final ViewHolder finalHolder;
            ViewHolder viewHolder;
            View view = convertView;
            final int position = pos;
            // A new row is inflated and its views are cached in a ViewHolder tag; a recycled row
            // reuses its holder.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = this.inflater.inflate(R.layout.app_list_item, parent, false);
                viewHolder.nameView =  view.findViewById(R.id.list_app_name);
                viewHolder.iconView = (ImageView) view.findViewById(R.id.app_icon);
                viewHolder.packageView = (TextView) view.findViewById(R.id.app_package);
                viewHolder.switchBox = (SwitchCompat) view.findViewById(R.id.switchbox);

                // Keeping the switch unfocusable leaves the row itself able to take list item
                // clicks.
                viewHolder.switchBox.setFocusable(false);

                LinearLayout rowLayout = (LinearLayout) view.findViewById(R.id.app_row_layout);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            finalHolder = viewHolder;

            // A package in the allowed set shows off, and every other package shows on.
            if (this.allowed.contains(this.items.get(position).packageName)) {
                viewHolder.switchBox.setChecked(false);
            } else {
                viewHolder.switchBox.setChecked(true);
            }

            viewHolder.nameView.setText(this.items.get(position).label);
            viewHolder.iconView.setImageDrawable(this.items.get(position).icon);
            viewHolder.packageView.setText(this.items.get(position).packageName);

            // The listener is reset on every bind with this position, so a recycled row acts on
            // the item it now shows.
            viewHolder.switchBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When connectionStatus is 2, a message is shown, but the change is still
                    // saved.
                    if (App.connectionStatus == 2) {
                        AppUtils.showMessage(getApplicationContext(), "Please disconnect VPN to reflect the changes made here");
                    }
                    // Removing: the switch turns on, and the package leaves both the in-memory set
                    // and a freshly read stored set, which is then written back.
                    if (AppListAdapter.this.allowed.contains(AppListAdapter.this.items.get(position).packageName)) {
                        finalHolder.switchBox.setChecked(true);
                        AppListAdapter.this.allowed.remove(AppListAdapter.this.items.get(position).packageName);
                        Context context = getActivity();
                        String packageName = AppListAdapter.this.items.get(position).packageName;
                        SharedPreferences.Editor editor = context.getSharedPreferences(AppUtils.PREFS_NAME, 0).edit();
                        Set<String> set = AppUtils.getAllowedApps(context);
                        set.remove(packageName);
                        editor.putStringSet("allowed", set);
                        editor.commit();
                    } else {
                        // Adding: for example, with {a} stored, tapping b reads {a}, adds b,
                        // clears the stored list and writes {a, b}; the editor was obtained before
                        // the clear.
                        finalHolder.switchBox.setChecked(false);
                        AppListAdapter.this.allowed.add(AppListAdapter.this.items.get(position).packageName);
                        Context context = getActivity();
                        String packageName = AppListAdapter.this.items.get(position).packageName;
                        SharedPreferences.Editor editor = context.getSharedPreferences(AppUtils.PREFS_NAME, 0).edit();
                        Set<String> set = AppUtils.getAllowedApps(context);
                        set.add(packageName);
                        // the stored list is cleared before the updated set is written
                        AppUtils.clearAllowedApps(context);
                        editor.putStringSet("allowed", set);
                        editor.commit();
                    }
                }
            });

            return view;
        }

        final SplitActivity getActivity() {
            return SplitActivity.this;
        }

        public final class ViewHolder {
            public ImageView iconView;
            public TextView nameView;
            public TextView packageView;
            public SwitchCompat switchBox;

        }
    }

    public final class AppInfo {
        public Drawable icon;
        public String label;
        public String packageName;

        public AppInfo(String label, Drawable icon, String packageName) {
            this.label = label;
            this.icon = icon;
            this.packageName = packageName;
        }
    }

    public final class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            // The overlay appears only before the first bind, so later reloads refresh without
            // hiding the list.
            if(firstLoad)
                overlayLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public final Void doInBackground(Void... voids) {
            List<AppInfo> infoList = new ArrayList();
            SplitActivity splitActivity = SplitActivity.this;
            Log.d("SYSAPP", splitActivity.getPackageName());
            splitActivity.getPackageManager();
            // A package is kept only if it is not this app, has a launch intent, and lists
            // INTERNET among its requested permissions.
            List<PackageInfo> packageInfoList = getPackageManager().getInstalledPackages(4096);
            for (int i = INITIAL_INDEX; i < packageInfoList.size(); i++) {
                PackageInfo p = packageInfoList.get(i);
                if (!Objects.equals(p.packageName, getPackageName())) {

                    // apps without a launcher entry are treated as system apps and skipped
                    if (getPackageManager().getLaunchIntentForPackage(p.packageName) == null) {
                        Log.d("SYSAPP", "System app: " + p.packageName + " " + p.applicationInfo.flags);
                    } else {
                        String appName = p.applicationInfo.loadLabel(getPackageManager()).toString();
                        Drawable icon = p.applicationInfo.loadIcon(getPackageManager());
                        String packages = p.applicationInfo.packageName;
                        String[] perm = p.requestedPermissions;
                        // requestedPermissions is null for a package that requests none, so the
                        // null check must come first.
                        if (perm != null && Arrays.asList(perm).contains("android.permission.INTERNET")) {
                            infoList.add(new AppInfo(appName, icon, packages));
                        }
                    }
                } else {

                    Log.d("SYSAPP", p.packageName);
                }
            }

            // Sorted with AppNameComparator before the list is published to apps.
            Collections.sort(infoList, new AppNameComparator());
            apps = infoList;
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            try {
                if (previousApps != null)
                    Log.d("DRACULA", previousApps.size() + " " + apps.size());
                if (previousApps == null) {
                    // The first load always binds and becomes the reference list.
                    previousApps = apps;
                } else {
                    // after the first load, a list of unchanged size is not rebound
                    if(previousApps.size() == apps.size() && !firstLoad) {
                        Log.d("DRACULA", " Abc "+String.valueOf(previousApps.equals(apps)));
                        return;
                    }

                }
            } catch(Exception e){
            }
            // A new adapter rereads the stored allowed set, so rows match storage after the
            // rebind.
            adapter = new SplitActivity.AppListAdapter(SplitActivity.this, apps);
            appListView.setAdapter(adapter);
            appListView.setOnItemClickListener(new AppItemClickListener());
            // Clearing the flag here makes all later loads subject to the size check.
            firstLoad = false;
            overlayLayout.setVisibility(View.GONE);

        }
    }
}
