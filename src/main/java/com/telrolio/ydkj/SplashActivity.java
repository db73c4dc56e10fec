package com.telrolio.ydkj;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolio.base.arouterpath.SocialPath;
import com.telrolio.retrofit.RetrofitManager;
import com.telrolio.socialbase.utils.SpUtil;
import com.telrolio.ydkj.databinding.ActivitySplashBinding;

/**
 * Launcher. The spinner switches the API server as TestActivity does; choosing one goes on at
 * once, otherwise the splash goes on after SPLASH_TIME: to the consent screen until it has been
 * agreed to, to the home screen after.
 */
public class SplashActivity extends AppCompatActivity {
    private static final long SPLASH_TIME = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable goOn = this::goOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String[] names = getResources().getStringArray(com.telrolio.base.R.array.addressName);
        String[] urls = getResources().getStringArray(com.telrolio.base.R.array.address);
        binding.spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the first entry is a placeholder and keeps the current base URL
                if (position == 0) {
                    return;
                }
                RetrofitManager.getInstance().config().setBaseUrl(urls[position]);
                handler.removeCallbacks(goOn);
                goOn();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        handler.postDelayed(goOn, SPLASH_TIME);
    }

    private void goOn() {
        String path = SpUtil.getBoolean("social_agree_agreement") ? SocialPath.HOME_PATH : SocialPath.AGREEMENT_PATH;
        ARouter.getInstance().build(path).navigation(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(goOn);
        super.onDestroy();
    }
}
