/*
 * The first connect call binds FishingDetectorService. When onServiceConnected hands over the
 * DetectorBinder, this object registers as the service's listenerHolder and asks the binder to
 * connect to the host and port read from preferences. Later connect calls reuse the binder
 * directly. Open, frequency and sensitivity requests go to the binder and are dropped while it is
 * null, and view settings go to the attached view. detachView stops the binder, unregisters from
 * the service and unbinds, undoing connect.
 */
package playback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;

import binder.DetectorBinder;

import com.rentevex.fishing.detector.external.FishingDetectorListener;
import com.rentevex.fishing.detector.service.FishingDetectorService;

import listener.DetectorBase;

/**
 * 实时声纳：绑定 FishingDetectorService，连接设置中的声纳地址，并把服务的结果交给 listener。
 * 声纳地址与端口是设置（SharedPreferences "fishing_detector" 的 sonar_host、sonar_port），
 * 默认指向本机的替身声纳。
 */
public class SonarDetector extends DetectorManager implements DetectorBase, ServiceConnection {
    public static final String PREFS = "fishing_detector";
    public static final String KEY_HOST = "sonar_host";
    public static final String KEY_PORT = "sonar_port";
    public static final String DEFAULT_HOST = "127.0.0.1";
    /**
     * The record test writes its own port under sonar_port, so connectDevice reaches that sonar
     * instead of this default.
     */
    public static final int DEFAULT_PORT = 18600;

    public final Context context;
    public FishingDetectorListener listener;
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected or
     * detachView.
     */
    public DetectorBinder binder;
    /** 0 未连接，1 连接中，2 已断开，3 已连接（声纳关闭），5 声纳已打开 */
    public int state;
    /** 固件版本，如 BHY-V1.1.0 */
    public String firmware = "";
    /**
     * Kept so that forceConnect repeats the last mode. It is passed to the binder on every
     * connect.
     */
    public boolean keepAlive;
    public int alarmResId;
    /**
     * True only when bindService succeeded, so detachView unbinds exactly once and only what was
     * bound.
     */
    public boolean bound;

    public SonarDetector(Context context) {
        this.context = context;
    }

    public void connect(boolean keepAlive) {
        this.keepAlive = keepAlive;
        // The state is set to connecting before the bind, so it reads 1 while the service is still
        // starting.
        state = 1;
        if (binder != null) {
            // With a binder already held, the connection request goes straight to the service
            // without binding again.
            connectDevice();
        } else {
            // Binding is asynchronous: the device connection happens later, in onServiceConnected.
            bound = context.bindService(new Intent(context, FishingDetectorService.class), this, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 立即重连
     */
    public void forceConnect() {
        connect(keepAlive);
    }

    public final void connectDevice() {
        // Preferences are read on every connect, so a changed host or port takes effect at the
        // next connect or forceConnect.
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        binder.connect(sp.getString(KEY_HOST, DEFAULT_HOST), sp.getInt(KEY_PORT, DEFAULT_PORT), keepAlive);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires the service's onBind to return a DetectorBinder; the record test
        // arranges this through Robolectric.
        binder = (DetectorBinder) service;
        // Registering here is what lets the service pass its results back to this detector.
        binder.service.listenerHolder = this;
        connectDevice();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the binder is dropped. bound stays true, so detachView still unbinds.
        binder = null;
    }

    public void open() {
        if (binder != null) {
            binder.open();
        }
    }

    public void setHighFreq(boolean highFreq) {
        if (binder != null) {
            binder.setHighFreq(highFreq);
        }
    }

    @Override
    public boolean setSensitivity(int sensitivity) {
        // The base class decides whether the value is accepted, and only an accepted value is sent
        // to the service.
        boolean ok = super.setSensitivity(sensitivity);
        if (ok && binder != null) {
            binder.setSensitivity(sensitivity);
        }
        return ok;
    }

    public void setFishAlarm(boolean fishAlarm) {
        if (view != null) {
            view.setFishAlarm(fishAlarm);
        }
    }

    public void setBasicModel(boolean basicModel) {
        if (view != null) {
            view.setBasicModel(basicModel);
        }
    }

    public void setAlarmResId(int alarmResId) {
        // The id is kept here even without a view.
        this.alarmResId = alarmResId;
        if (view != null) {
            view.setAlarmResId(alarmResId);
        }
    }

    /**
     * 连接出错或断开：code 见 SocketReader 与 FishingDetectorService
     */
    public void reportError(int code) {
        // Any reported error moves the state to disconnected before the listener hears of it.
        state = 2;
        if (listener != null) {
            listener.onSonarDisConnected(code);
        }
    }

    /**
     * 页面销毁：断开声纳并解绑服务
     */
    @Override
    public void detachView() {
        // The view and listener are cleared first, so that nothing the stopping service reports
        // reaches the page being destroyed.
        view = null;
        listener = null;
        if (binder != null) {
            // The sonar is stopped before this detector unregisters from the service.
            binder.stop();
            binder.service.listenerHolder = null;
            binder = null;
        }
        if (bound) {
            bound = false;
            context.unbindService(this);
        }
    }
}
