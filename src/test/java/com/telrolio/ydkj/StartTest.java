package com.telrolio.ydkj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import com.telrolio.base.module.IAppLife;
import com.telrolio.base.module.ManifestParser;
import com.telrolio.catchx.CatchXApp;
import com.telrolio.retrofit.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAndTheSplashPicksTheServer() {
        // Before any choice the base URL is the remote default.
        assertEquals("https://api.fishing.example/", baseUrl());
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Spinner spinner = splash.findViewById(R.id.spinner);
        assertEquals("This machine (stand-in API server)", spinner.getAdapter().getItem(1));

        spinner.setSelection(1);
        // The selection's callbacks run only once the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:18080/", baseUrl());
        // Finishing shows that the splash moved on after the choice.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSplashGoesOnByItselfWithTheServerAsSet() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advances the main looper's clock by three seconds and runs work posted with delays up to
        // then, with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        // With no choice made, the default URL stays.
        assertEquals("https://api.fishing.example/", baseUrl());
    }

    @Test
    public void theManifestNamesCatchXAsAModule() {
        List<IAppLife> modules = new ManifestParser(RuntimeEnvironment.getApplication()).parse();
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof CatchXApp);
        // App's delegate has started the module that the manifest names
        assertSame(RuntimeEnvironment.getApplication(), CatchXApp.getInstance().getContext());
    }

    private static String baseUrl() {
        // Read afresh on each call, so it reflects a switch made after startup.
        return RetrofitManager.getInstance().getRetrofit().baseUrl().toString();
    }
}
