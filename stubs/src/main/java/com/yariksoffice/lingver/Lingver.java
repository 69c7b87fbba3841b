/*
 * Stand-in for the Lingver app-language library (com.yariksoffice.lingver, served by no registry
 * this build reaches). A small working replacement with the members the app calls: init keeps one
 * instance for the process and applies the given locale; setLocale makes the locale the process
 * default and puts it into the configuration of the context's resources and of the
 * application's, so resources read afterwards come in that language.
 */
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Lingver {
    private static Lingver instance;

    private final Application application;

    private Lingver(Application application) {
        this.application = application;
    }

    /** Makes the process-wide instance (a second call replaces it) and applies the locale. */
    public static synchronized Lingver init(Application application, Locale defaultLocale) {
        instance = new Lingver(application);
        instance.setLocale(application, defaultLocale);
        return instance;
    }

    public static synchronized Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver instance is not initialized. Call Lingver.init() first.");
        }
        return instance;
    }

    public void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        if (application != null && application.getResources() != context.getResources()) {
            update(application.getResources(), locale);
        }
    }

    private static void update(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
