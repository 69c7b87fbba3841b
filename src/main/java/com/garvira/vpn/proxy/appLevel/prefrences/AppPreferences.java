/*
 * Static helpers that keep app state in several SharedPreferences files, plus a few device and
 * file utilities. Most methods open a preferences file by name on each call and read or write one
 * key with apply(), so the write reaches disk in the background but later reads in the same
 * process see the new value at once. Active subscriptions are kept as a JSON array string; adding
 * or removing one recomputes a single priority subscription, and adding also appends to a capped
 * history. Server lists are looked up as server.json in the external files directory, then the
 * internal files directory, then the bundled assets, and parsed with Gson into
 * ServersListRemoteDto. writeServerJson writes only the external copy and deleteServerJson removes
 * both file copies, after which reads fall back to the asset.
 */
package com.garvira.vpn.proxy.appLevel.prefrences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garvira.vpn.proxy.appLevel.constant.Constants;
import com.garvira.vpn.proxy.domain.models.serversList.ServersListRemoteDto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPreferences {

    /**
     * Holds the toast most recently shown by showToast so the next call can cancel it first; being
     * static, it is shared by every caller in the process.
     */
    public static Toast lastToast;



    /**
     * Builds an ACTION_SENDTO intent with a mailto URI, puts the same address in EXTRA_EMAIL and
     * opens it through a chooser. Any exception from building or starting it is printed and
     * replaced by a short "No email app found." toast, so callers never see the failure.
     */
    public static void sendEmail(Context context, String subject, String feedback) {
        String recipientEmail = "support@mail.example";
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:" + recipientEmail));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientEmail});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, feedback);
            context.startActivity(Intent.createChooser(emailIntent, "Send email using:"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "No email app found.", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Stores the given flag under "is_boost_up_shown" in the main preferences file.
     */
    public static void setBoostUpShown(Context context, boolean foAlreadyReloaded) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_boost_up_shown", foAlreadyReloaded);
        editor.apply();
    }
    /**
     * The value is read back by getCurrentSubscription, which returns an empty string until this
     * has been called once.
     */
    public static void setCurrentSubscription(Context context, String currentSubscriptionType) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("current_subscription", currentSubscriptionType);
        editor.apply();
        // String.concat needs a non-null argument, so a null subscription type throws
        // NullPointerException here after the key has already been written.
        Log.d("PREMIUM_STATUS_CHECK", "🔍 setCurrentSubscription() - Setting current subscription to: ".concat(currentSubscriptionType));
    }


    /**
     * Kept in "DialogPrefs", not the main file, so it must be read with getCurrentOfferPackage2
     * and not with the subscription getters.
     */
    public static void setCurrentOfferPackage2(Context context, String currentOffer) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DialogPrefs",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("current_offer_package", currentOffer).apply();
        Log.d("PREMIUM_STATUS_CHECK", "🔍 setCurrentOfferPackage() - Setting current offer package to: " + currentOffer);
    }

    public static String getCurrentOfferPackage2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DialogPrefs",
                Context.MODE_PRIVATE);
        // Falls back to "yearly" when no offer package has been stored yet.
        String currentOffer = sharedPreferences.getString("current_offer_package", "yearly");
        Log.d("PREMIUM_STATUS_CHECK", "🔍 getCurrentOfferPackage() - Reading current offer package: " + currentOffer);
        return currentOffer;
    }


    public static String getCurrentSubscription(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        // An empty string means no subscription has been stored.
        String currentSubscription = sharedPreferences.getString("current_subscription", "");
        Log.d("PREMIUM_STATUS_CHECK", "🔍 readCurrentSubscription() - Reading current subscription: " + currentSubscription);
        return currentSubscription;
    }

    /**
     * Stores a duration in milliseconds under "user_connection_time" in the main file; it is a
     * different key and file from setConnectionStartTime2, which writes to "simple_timer". For
     * example 1800000 ms is logged as 30 minutes.
     */
    public static void setUserConnectionTime2(long time, Context context) {
        Log.d("APPPREFERENCES_TIME", "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501");
        Log.d("APPPREFERENCES_TIME", "💾 setUserConnectionTime() - WRITING to SharedPreferences");
        Log.d("APPPREFERENCES_TIME", "   Key: user_connection_time");
        Log.d("APPPREFERENCES_TIME", "   Value: " + time + "ms (" + (time / 60000) + " minutes)");
        
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("user_connection_time", time);
        editor.apply();
        
        Log.d("APPPREFERENCES_TIME", "   ✅ Successfully written to SharedPreferences");
        Log.d("APPPREFERENCES_TIME", "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501");
    }

    /**
     * Writes to the "simple_timer" file, alongside the connection start time, rather than to the
     * main preferences file.
     */
    public static void setUnlimitedTimer2(Context context, boolean toCheck) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("simple_timer",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("is_unlimited_timer", toCheck).apply();
        Log.d("PREMIUM_STATUS_CHECK", "🔍 setUnlimitedTimer() - Setting unlimited timer to: " + toCheck);
    }

    /**
     * putBoolean takes a primitive, so a null Boolean is unboxed and throws NullPointerException.
     * isPremium reads this same "subscribe" key.
     */
    public static void setPremium(Context context, Boolean toCheck) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("subscribe", toCheck);
        editor.apply();
        Log.d("PREMIUM_STATUS_CHECK", "🔍 setPremium() - Setting premium status to: " + toCheck);
    }

    /**
     * The start time goes to "simple_timer", while the allowed duration is kept in the main file
     * by setUserConnectionTime2; code that works out remaining time has to read from both files.
     */
    public static void setConnectionStartTime2(long startTime, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("simple_timer",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("connection_start_time", startTime).apply();
        Log.d("PREMIUM_STATUS_CHECK", "🔍 setConnectionStartTime() - Setting connection start time to: " + startTime);
    }
    /**
     * Stores whether the connection report has been shown, in "DialogPrefs".
     */
    public static void setConnectionReportShown(Context context, boolean toCheck) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DialogPrefs",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("key_connection_report_shown", toCheck).apply();
    }




    /**
     * This flag lives in "DialogPrefs", while the allowed-package set and the allow mode live in
     * the main preferences file.
     */
    public static void setSelectAllApp(Context mContext, boolean selectAllApp) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("DialogPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("select_all_app", selectAllApp);
        editor.apply();
    }

    /**
     * getStringSet can hand back the stored set object itself, so the set from readAllowed
     * is modified in place here. The empty-set write below must be applied before this editor's
     * write, so that the final stored value is the full set. Adding a package that is already
     * present leaves the set's contents unchanged.
     */
    public static void addAllowedPackage(Context context, String newPackage) {
        SharedPreferences.Editor editor = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit();
        // Get the existing set (or empty if not present)
        Set<String> packageSet = readAllowed(context);

        packageSet.add(newPackage); // Add the new package

        // Store an empty set first so the modified set is seen as a change
        SharedPreferences.Editor editor2 = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit();
        editor2.putStringSet("allowed", new HashSet<String>());
        editor2.apply();

        editor.putStringSet("allowed", packageSet);
        editor.apply();
    }


    /**
     * The counterpart of addAllowedPackage: the package leaves the "allowed" set, written back as
     * a new set so that the change is stored.
     */
    public static void removeAllowedPackage(Context context, String oldPackage) {
        // Copying into a new HashSet leaves the set held by SharedPreferences untouched. Removing
        // a package that is not present still writes the same contents back.
        HashSet<String> packageSet = new HashSet<>(readAllowed(context));
        packageSet.remove(oldPackage);
        context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit()
                .putStringSet("allowed", packageSet).apply();
    }

    /**
     * True means the chosen apps are left out of the VPN ("allow_selected", which the split
     * tunnelling screen reads with a default of true).
     */
    public static void saveAllowedMode(Context context, boolean disallowSelected) {
        context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit()
                .putBoolean("allow_selected", disallowSelected).apply();
    }

    /**
     * Records whether the split tunnelling data has been loaded, under "split_tunneling_loaded".
     */
    public static void setSplitInitialized(Context context, boolean initialized) {
        context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit()
                .putBoolean("split_tunneling_loaded", initialized).apply();
    }

    /**
     * Read by isNotificationToggleEnabled, which treats a missing value as enabled;
     * shouldClearNotification is the inverse of that read.
     */
    public static void setNotificationToggleEnabled(Context mContext, boolean isEnabled) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("notification_toggle_enabled", isEnabled);
        editor.apply();
    }


    /**
     * The caller passes the current time in milliseconds; it is stored under "LastShowTime" in
     * "DialogPrefs".
     */
    public static void setLastShowTime(long currentTimeMillis, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DialogPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("LastShowTime", currentTimeMillis);
        editor.apply();
    }




    /**
     * Stores the config string as given, in its own "DevID" file under "config", without parsing
     * it.
     */
    public static void saveConfig(Context context, String config) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DevID",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("config", config);
        editor.apply();
    }


    /**
     * Only ever writes false; this file has no method that sets the flag back to true.
     */
    public static void disableFoSplashEligible(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("fo_splash_eligible", false).apply();
    }

    public static boolean isFoSplashEligible(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as eligible until disableFoSplashEligible
        // runs.
        return sharedPreferences.getBoolean("fo_splash_eligible", true);
    }

    public static void setFoSplashRetryPending(Context context, boolean pending) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        // Pairs with isFoSplashRetryPending, which reads the same key.
        sharedPreferences.edit().putBoolean("fo_splash_retry_pending", pending).apply();
    }

    public static boolean isFoSplashRetryPending(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        // Defaults to false when nothing has been stored yet.
        return sharedPreferences.getBoolean("fo_splash_retry_pending", false);
    }

    /**
     * A separate key from the fo splash retry flag, so the two pending states are kept apart.
     */
    public static void setInterSplashRetryPending(Context context, boolean pending) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("inter_splash_retry_pending", pending).apply();
    }

    /**
     * Stores the first-open flag under "is_first_open".
     */
    public static void setFirstOpen(Context context, boolean firstOpen) {
        context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first_open", firstOpen).apply();
    }

    /**
     * Stores the passed value under "full_screen_native_onboarding_first_case".
     */
    public static void setFullScreenNativeOnBoardingFirstCase(Context context, boolean largeNative) {
        context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit()
                .putBoolean("full_screen_native_onboarding_first_case", largeNative).apply();
    }

    /**
     * The reward earned while no VPN is connected is kept as a running total of its own; the
     * stored connection time itself is raised by TimerSyncManager.addRewardedTime.
     */
    public static void addRewardedConnectionTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE);
        long total = sharedPreferences.getLong("rewarded_connection_time", 0L);
        // Each call adds 30 minutes, which is 1800000 ms; a stored total of 600000 becomes
        // 2400000. An unset total starts from 0.
        sharedPreferences.edit().putLong("rewarded_connection_time", total + 30 * 60 * 1000L).apply();
    }

    /**
     * The VPN notification is cleared while the user has turned notifications off.
     */
    public static boolean shouldClearNotification(Context context) {
        return !isNotificationToggleEnabled(context);
    }

    /**
     * Stores the passed flag under "isUserFirstTimeApproval" in the main file.
     */
    public static void setUserFirstTimeApproval(Context context, boolean toCheck) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isUserFirstTimeApproval", toCheck);
        editor.apply();

    }

    /**
     * Stores the passed flag under "alreadyReloaded" in the main file.
     */
    public static void setAlreadyReloaded(Context context, boolean foAlreadyReloaded) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("alreadyReloaded", foAlreadyReloaded);
        editor.apply();

    }
    /**
     * Only ever writes false to "showOpenAd"; this file has no method that turns it back on.
     */
    public static void hideOpenAd(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("showOpenAd", false);
        editor.apply();

    }
    /**
     * Stores the passed flag under "isInterAdShow".
     */
    public static void setInterAdShown(Context context, boolean foAlreadyReloaded) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isInterAdShow", foAlreadyReloaded);
        editor.apply();

    }
    /**
     * Does nothing when context or message is null. The application context is used, so the toast
     * does not hold on to an activity. Cancelling the previous toast makes quick repeated calls
     * replace each other rather than queue up.
     */
    public static void showToast(Context context, String message) {
        if (context != null && message != null) {
            try {
                Context appContext = context.getApplicationContext();
                
                // Cancel any existing toast
                if (lastToast != null) {
                    lastToast.cancel();
                }
                
                lastToast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
                lastToast.show();
            } catch (Exception e) {
                // Any exception from creating or showing the toast is caught and dropped, so
                // callers never see a failure.
                String string = String.valueOf(e);
            }
        }
    }




    /**
     * Takes a copy of the current configuration, switches the locale on the live configuration
     * object to desiredLocale, reads the string and restores the copy in the finally block, which
     * runs on both the success and the error path. The copy is needed because the live object is
     * changed in place. Any exception, such as an unknown resId, gives "". LocaleList requires API
     * level 24 or higher.
     */
    public static String getLocalizedString(int resId, Resources resources, String desiredLocale) {
        // Save the current configuration
        Configuration currentConfig = new Configuration(resources.getConfiguration());
        try {
            // Apply the desired locale to the resources' configuration
            Locale locale = new Locale(desiredLocale);
            LocaleList localeList = new LocaleList(locale);
            Configuration desiredConfig = resources.getConfiguration();
            desiredConfig.setLocales(localeList);

            // Update resources to desired configuration
            resources.updateConfiguration(desiredConfig, resources.getDisplayMetrics());

            // Fetch the string
            return resources.getString(resId);
        } catch (Exception e) {
            return "";
        } finally {
            // Restore the current configuration
            resources.updateConfiguration(currentConfig, resources.getDisplayMetrics());
        }
    }




    /**
     * A null context gives false and reads nothing. Otherwise returns the "subscribe" flag written
     * by setPremium, false when unset.
     */
    public static boolean isPremium(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                    Context.MODE_PRIVATE);
            boolean premium = sharedPreferences.getBoolean("subscribe", false);
            Log.d("PREMIUM_STATUS_CHECK", "🔍 readPremium() - Reading premium status: " + premium);
            return premium;
        } else {
            Log.d("PREMIUM_STATUS_CHECK", "❌ readPremium() - Context is null, returning false");
            return false;
        }
    }

    /**
     * Returns Constants.sessionTimeoutMillis until setUserConnectionTime2 has stored a value. The
     * minutes in the log use integer division, so 90000 ms shows as 1 minute.
     */
    public static long getUserConnectionTime2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE);
        long time = sharedPreferences.getLong("user_connection_time", Constants.sessionTimeoutMillis);
        
        Log.d("APPPREFERENCES_TIME", "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501");
        Log.d("APPPREFERENCES_TIME", "📖 getUserConnectionTime() - READING from SharedPreferences");
        Log.d("APPPREFERENCES_TIME", "   Key: user_connection_time");
        Log.d("APPPREFERENCES_TIME", "   Retrieved: " + time + "ms (" + (time / 60000) + " minutes)");
        Log.d("APPPREFERENCES_TIME", "   Default if not found: " + Constants.sessionTimeoutMillis + "ms");
        Log.d("APPPREFERENCES_TIME", "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501");
        
        return time;
    }





    /**
     * The first SKU containing "yearly" wins at once. Otherwise a later "monthly" SKU replaces an
     * earlier pick, and "weekly" is taken only when nothing has been picked yet. For
     * ["a_weekly","b_monthly","c_weekly"] the pick goes a_weekly, then b_monthly, and c_weekly is
     * skipped, giving "b_monthly". If no SKU matches, an empty string is stored. The match is on
     * substrings.
     */
    public static void updatePrioritySubscription(Context context) {
        ArrayList<String> activeSubs = getActiveSubscriptions(context);
        String priority = "";

        // Find priority subscription
        for (String sub : activeSubs) {
            if (sub.contains("yearly")) {
                priority = sub;
                break;
            } else if (sub.contains("monthly") && !priority.contains("yearly")) {
                priority = sub;
            } else if (sub.contains("weekly") && priority.isEmpty()) {
                priority = sub;
            }
        }

        // Save priority subscription
        SharedPreferences prefs = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE);
        prefs.edit().putString("priority_subscription", priority).apply();
    }


    /**
     * Each entry is an object with "sku" and the current time in milliseconds under "timestamp".
     */
    public static void addSubscriptionHistory(Context context, String newSubscription) {
        SharedPreferences prefs = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE);
        String existingHistory = prefs.getString("subscription_history", "[]");

        try {
            JSONArray historyArray = new JSONArray(existingHistory);

            // Add new entry
            JSONObject entry = new JSONObject();
            entry.put("sku", newSubscription);
            entry.put("timestamp", System.currentTimeMillis());
            historyArray.put(entry);

            // Limit history size (last 50 entries)
            if (historyArray.length() > 50) {
                JSONArray trimmedArray = new JSONArray();
                for (int i = historyArray.length() - 50; i < historyArray.length(); i++) {
                    trimmedArray.put(historyArray.get(i));
                }
                historyArray = trimmedArray;
            }

            // Save updated history
            prefs.edit().putString("subscription_history", historyArray.toString()).apply();

        } catch (JSONException e) {
            // If the stored history is not valid JSON, nothing is written, so the stored value
            // keeps its old contents.
            Log.e("AppPreferences", "Error adding to history: " + e.getMessage());
        }
    }

    /**
     * Adds a SKU once only: a duplicate returns before any write, so neither the priority nor the
     * history changes. updatePrioritySubscription reads the list back straight after apply(),
     * which works because apply updates the in-memory preferences at once.
     */
    public static void addSubscription(Context context, String newSubscription) {
        SharedPreferences prefs = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE);
        String existingSubs = prefs.getString("active_subscriptions", "[]");

        try {

            JSONArray subsArray = new JSONArray(existingSubs);


            for (int i = 0; i < subsArray.length(); i++) {
                if (subsArray.getString(i).equals(newSubscription)) {
                    return;
                }
            }

            subsArray.put(newSubscription);

            prefs.edit().putString("active_subscriptions", subsArray.toString()).apply();
            updatePrioritySubscription(context);
            addSubscriptionHistory(context,newSubscription);

        } catch (JSONException e) {
            Log.e("AppPreferences", "Error adding subscription: " + e.getMessage());
        }
    }


    /**
     * Every entry equal to the SKU is dropped. A SKU that is absent still causes a rewrite and a
     * priority recompute. The history is left unchanged.
     */
    public static void removeSubscription(Context context, String subscription) {
        SharedPreferences prefs = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE);
        String existingSubs = prefs.getString("active_subscriptions", "[]");

        try {
            JSONArray subsArray = new JSONArray(existingSubs);
            JSONArray newArray = new JSONArray();

            for (int i = 0; i < subsArray.length(); i++) {
                if (!subsArray.getString(i).equals(subscription)) {
                    newArray.put(subsArray.getString(i));
                }
            }

            prefs.edit().putString("active_subscriptions", newArray.toString()).apply();
            updatePrioritySubscription(context);

        } catch (JSONException e) {
            Log.e("AppPreferences", "Error removing subscription: " + e.getMessage());
        }
    }


    /**
     * Returns a new list on each call, so callers may change it freely. On a parse error the error
     * is logged and the SKUs read so far are returned; the list is empty when the stored string is
     * not a JSON array.
     */
    public static ArrayList<String> getActiveSubscriptions(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE);
        String savedSubs = prefs.getString("active_subscriptions", "[]");
        ArrayList<String> subsList = new ArrayList<>();

        try {
            JSONArray subsArray = new JSONArray(savedSubs);
            for (int i = 0; i < subsArray.length(); i++) {
                subsList.add(subsArray.getString(i));
            }
        } catch (JSONException e) {
            Log.e("AppPreferences", "Error reading subscriptions: " + e.getMessage());
        }

        return subsList;
    }

    /**
     * Sets the process-wide default Locale and also changes this context's resources configuration
     * in place before pushing it back with updateConfiguration.
     */
    public static void applySavedLanguage(Context context) {
        String languageCode = getSavedLanguage(context);

        if (!languageCode.isEmpty()) {
            Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    /**
     * On the first call, when nothing is stored, the system language is kept if it is in the
     * supported list, otherwise "en"; either way it is saved, so later system language changes no
     * longer affect it. For example, a system language of "de" stores and returns "de", while "ja"
     * stores and returns "en".
     */
    public static String getSavedLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String language = preferences.getString("My_Lang", "");

        if (language.isEmpty()) {
            String systemLang = Locale.getDefault().getLanguage();
            SharedPreferences.Editor editor = preferences.edit();
            String[] supportedLangs = {"en", "ar", "de", "hi", "in", "it", "ms", "ru", "sv", "da", "nl", "tr", "ko", "pt", "fr"};

            for (String code : supportedLangs) {
                if (code.equals(systemLang)) {
                    editor.putString("My_Lang", systemLang);
                    editor.apply();
                    return systemLang;
                }
            }

            editor.putString("My_Lang", "en");
            editor.apply();
            return "en";
        }

        return language;
    }

    public static boolean isFirstAppOpenShown(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE);
        // Defaults to false when the key was never written.
        return preferences.getBoolean("is_first_app_open_shown", false);
    }


    /**
     * Sets "server_pool_system_initialized" to true in "DialogPrefs"; it is a separate key from
     * the first-time-user flag below.
     */
    public static void markServerPoolInitialized(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DialogPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("server_pool_system_initialized", true);
        editor.apply();
    }

    public static boolean isFirstTimeUserForServerPool(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DialogPrefs",
                Context.MODE_PRIVATE);
        // Defaults to true until markFirstAppLaunch stores false.
        return sharedPreferences.getBoolean("is_first_time_user_for_server_pool", true);
    }

    /**
     * Clears the first-time flag and stores the launch timestamp in one editor, so both values are
     * applied together.
     */
    public static void markFirstAppLaunch(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DialogPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_first_time_user_for_server_pool", false);
        editor.putLong("first_app_launch_timestamp", System.currentTimeMillis());
        editor.apply();
    }

    public static boolean isNotificationToggleEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("notification_toggle_enabled", true);
    }

    /**
     * Ad blocking is off unless "blockads" has been stored as true.
     */
    public static boolean isBlockAdsEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("blockads", false);
    }



    /**
     * The set returned can be the object SharedPreferences itself holds. removeAllowedPackage
     * copies it before editing, while addAllowedPackage edits it directly. When the key is
     * missing, a new empty set is returned.
     */
    public static HashSet<String> readAllowed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TurboVPN",
                Context.MODE_PRIVATE);
        return (HashSet<String>) sharedPreferences.getStringSet("allowed", new HashSet<String>());
    }




    /**
     * Replaces any existing server.json in the app's external files directory, since FileWriter is
     * opened in overwrite mode. readServerJson checks this copy first. When that directory is
     * null, the method only logs an error and writes nothing.
     */
    public static void writeServerJson(Activity activity, String json) {
        try {
            Log.d("SERVER_INFO", "🔍 writeJson() called - writing server data to file");
            File externalFilesDir = activity.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                File serverFile = new File(externalFilesDir, "server.json");
                FileWriter fileWriter = new FileWriter(serverFile);
                fileWriter.append(json);
                fileWriter.flush();
                fileWriter.close();
                Log.d("SERVER_INFO", "✅ writeJson() succeeded - server.json file written successfully");
            } else {
                Log.e("SERVER_INFO", "❌ writeJson() failed - External files directory is null");
                Log.e("writeJson", "External files directory is null.");
            }
        } catch (IOException e) {
            Log.e("SERVER_INFO", "❌ writeJson() failed with IOException: " + e.getMessage());
            Log.e("writeJson", "Failed to write JSON file: " + e.getMessage(), e);
        }
    }

    /**
     * Removes both the external and the internal copy, so the next readServerJson falls back to
     * the bundled asset. Each copy is handled by deleteFile, which only logs when a file is
     * missing or cannot be deleted.
     */
    public static void deleteServerJson(Context context) {
        try {
            // Delete from external files directory
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                File externalServerFile = new File(externalFilesDir, "server.json");
                deleteFile(externalServerFile);
            }

            // Delete from internal files directory
            File internalServerFile = new File(context.getFilesDir(), "server.json");
            deleteFile(internalServerFile);

        } catch (Exception e) {
            Log.e("deletion", "Unexpected error during file deletion: " + e.getMessage(), e);
        }
    }

    /**
     * A missing file only produces a warning. When a delete fails, an extra line is logged if the
     * file is not writable, to help tell the cause apart.
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            boolean deleted = file.delete();
            if (deleted) {
                Log.d("deletion", "File deleted successfully: " + file.getAbsolutePath());
            } else {
                Log.e("deletion", "Failed to delete the file: " + file.getAbsolutePath());
                if (!file.canWrite()) {
                    Log.e("deletion", "No write permission for file: " + file.getAbsolutePath());
                }
            }
        } else {
            Log.w("deletion", "File does not exist: " + file.getAbsolutePath());
        }
    }

    /**
     * Returns false for a null context or when the connectivity service is missing. On API level
     * 29 and up, the active network has to report a cellular, Wi-Fi or Ethernet transport; a
     * network with none of these counts as not connected. Older versions rely on
     * NetworkInfo.isConnected.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (capabilities == null) {
                return false;
            }
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * True when a server list can be read from any place readServerJson looks in.
     */
    public static boolean hasServerData(Context context) {
        // Parses the whole list just to check that it is there, so it costs as much as a full
        // read.
        return readServerJson(context) != null;
    }

    // Tries the external file, then the internal file, then the bundled asset
    public static ServersListRemoteDto readServerJson(Context context) {
        try {
            Log.d("SERVER_INFO", "🔍 readJson() called - attempting to read server.json file");
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                File externalServerFile = new File(externalFilesDir, "server.json");
                Log.d("SERVER_INFO", "📁 Checking external file: " + externalServerFile.getAbsolutePath()
                        + " (exists: " + externalServerFile.exists() + ")");
                // A missing, unreadable or malformed file makes readServerJsonFromFile return
                // null, so the search moves on to the next place instead of stopping.
                ServersListRemoteDto externalServers = readServerJsonFromFile(externalServerFile);
                if (externalServers != null) {
                    // If the parsed object has no servers list, this size call throws, and the
                    // outer catch returns null without trying the internal file or the asset.
                    Log.d("SERVER_INFO", "✅ readJson() succeeded from external file - found "
                            + externalServers.getServers().size() + " servers");
                    return externalServers;
                }
            }

            File internalServerFile = new File(context.getFilesDir(), "server.json");
            Log.d("SERVER_INFO", "📁 Checking internal file: " + internalServerFile.getAbsolutePath()
                    + " (exists: " + internalServerFile.exists() + ")");
            ServersListRemoteDto internalServers = readServerJsonFromFile(internalServerFile);
            if (internalServers != null) {
                Log.d("SERVER_INFO", "✅ readJson() succeeded from internal file - found "
                        + internalServers.getServers().size() + " servers");
                return internalServers;
            }

            try {
                Log.d("SERVER_INFO", "📁 Checking assets file");
                // A missing asset throws IOException, which is caught here so that the method
                // returns null rather than passing the exception on.
                ServersListRemoteDto assetServers = readServerJsonFromAssets(context);
                if (assetServers != null) {
                    Log.d("SERVER_INFO", "✅ readJson() succeeded from assets - found "
                            + assetServers.getServers().size() + " servers");
                    return assetServers;
                }
            } catch (IOException e) {
                Log.e("SERVER_INFO", "❌ readJson() failed from assets: " + e.getMessage());
                Log.e("readJson", "Error reading from assets: " + e.getMessage(), e);
            }

            Log.e("SERVER_INFO", "❌ readJson() failed - no server.json file found in any location");
            return null;
        } catch (Exception e) {
            Log.e("SERVER_INFO", "❌ readJson() failed with exception: " + e.getMessage());
            Log.e("readJson", "Unexpected error in readJson: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Reads the asset as UTF-8 and parses it with Gson. An I/O failure, such as a missing asset,
     * is passed on to the caller.
     */
    public static ServersListRemoteDto readServerJsonFromAssets(Context context) throws IOException {
        try (InputStream inputStream = context.getAssets().open("server.json")) {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String json = new String(buffer, StandardCharsets.UTF_8);
            return new Gson().fromJson(json, ServersListRemoteDto.class);
        }
    }

    /**
     * Returns null when the file is missing or unreadable, or on an I/O or JSON syntax error. Gson
     * also returns null for an empty file, so callers treat that case as missing data too.
     */
    public static ServersListRemoteDto readServerJsonFromFile(File file) {
        if (file.exists() && file.canRead()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // The lines are joined without their newline characters. This keeps the JSON
                    // valid, because raw newlines may only appear as whitespace between tokens.
                    builder.append(line);
                }
                return new Gson().fromJson(builder.toString(), ServersListRemoteDto.class);
            } catch (IOException e) {
                Log.e("readJson", "Error reading file: " + file.getAbsolutePath(), e);
                return null;
            } catch (JsonSyntaxException e) {
                Log.e("readJson", "JSON parsing error in file: " + file.getAbsolutePath(), e);
                return null;
            }
        }
        return null;
    }

}
