/*
 * Activity base that hands the system a context rewritten by the context resolver, so the screen's
 * resources come from that context.
 */
package com.solmerex.change.language;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ContextResolver;

public class LocalizeActivity extends AppCompatActivity {

    public ContextResolver localeHelper = new ContextResolver();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(localeHelper.resolveContext(newBase));
    }

}
