package com.solmerex.women.homeworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.solmerex.women.burnfat.homeworkout.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppDataManager;
import unnamed.BillingManager2;
import unnamed.LogConfig;

/** The application as the manifest starts it: attachBaseContext and onCreate run to their end. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void bootsWithAdConfigAndBillingInPlace() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

        assertSame(app, MainApplication.instance);
        // the ad manager gets the app's ad unit and the test device list
        assertNotNull(LogConfig.instance);
        assertEquals(app.getString(R.string.admob_id), LogConfig.instance.options.adUnitId);
        assertEquals(Arrays.asList("27DBBDABBA89CD36C7660DF2DE6BC23E"), LogConfig.instance.options.testDeviceIds);
        // the billing manager holds the app's store and a billing client that is connecting
        assertSame(AppDataManager.getInstance(app), BillingManager2.INSTANCE.userSession);
        assertNotNull(BillingManager2.INSTANCE.billingClient);
        // a fresh install is not subscribed
        assertEquals(0, AppDataManager.getInstance(app).getBillingModel().typeSubs);
    }
}
