/*
 * Thin facade over FishingDetectorService. Each method either writes the service's public fields
 * or calls one of its methods, so all connection state lives in the service.
 */
package binder;

import android.os.Binder;

import com.rentevex.fishing.detector.service.FishingDetectorService;

import command.CommandFrame;

/**
 * 本进程内绑定 FishingDetectorService 得到的 Binder：连接、打开、换频与灵敏度
 */
public class DetectorBinder extends Binder {
    public final FishingDetectorService service;

    public DetectorBinder(FishingDetectorService service) {
        this.service = service;
    }

    /**
     * 断开已有连接后连接 host:port
     */
    public void connect(String host, int port, boolean keepAlive) {
        // Tasks are stopped before address, port and the flag are replaced. The keepAlive argument
        // is stored in the service's connected field.
        service.stopTasks();
        service.deviceAddress = host;
        service.port = port;
        service.connected = keepAlive;
        service.startSonarTask();
    }

    public void open() {
        service.openSonar();
    }

    public void stop() {
        service.stopTasks();
    }

    /**
     * 频率改变且已连接时，按新频率重新发打开命令
     */
    public void setHighFreq(boolean highFreq) {
        // An unchanged frequency sends nothing. With no sonarTask, the new flag is only stored and
        // no open command goes out.
        if (service.useHighFreq != highFreq) {
            service.useHighFreq = highFreq;
            if (service.sonarTask != null) {
                service.openSonar();
            }
        }
    }

    /**
     * 灵敏度：命令2
     */
    public void setSensitivity(int sensitivity) {
        service.executeCommand(new CommandFrame(2, sensitivity));
    }
}
