/*
 * Application that attaches a context updated to the saved language and applies that language
 * again after each configuration change.
 */
package com.solmerex.change.language;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import unnamed.ContextHelper;
import unnamed.LocaleManager;

public class LocalizeApplication extends Application {
    public LocaleManager localeManager = new LocaleManager();

    @Override
    public void attachBaseContext(Context base) {
        ContextHelper contextHelper = ContextHelper.getInstance();
        super.attachBaseContext(contextHelper.updateContext(base, contextHelper.getLanguage(base)));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ContextHelper contextHelper = ContextHelper.getInstance();
        // A configuration change can bring a different locale, so the saved language is applied
        // again; the returned context is not kept.
        contextHelper.updateContext(this, contextHelper.getLanguage(this));
    }
}
