package com.telrolio.ydkj;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolio.social.ui.weather.WeatherActivity;
import com.telrolio.ydkj.databinding.ActivityMainBinding;

/**
 * Device entry screen: the weather screen, the CatchX console and the firmware update.
 */
public class MainActivity extends AppCompatActivity {
    // the place the weather button shows, as WeatherActivity.start takes it ("lng,lat")
    private static final String WEATHER_PLACE = "Shenzhen";
    private static final String WEATHER_LNG_LAT = "114.06,22.54";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnWeather.setOnClickListener(v -> WeatherActivity.start(this, WEATHER_PLACE, WEATHER_LNG_LAT));
        binding.catchx.setOnClickListener(v -> ARouter.getInstance().build("/catchx/index").navigation(this));
        binding.update.setOnClickListener(v -> ARouter.getInstance().build("/update/index").navigation(this));
    }
}
