/*
 * Android bound service that runs the sonar connection. On bind it builds a three-thread pool, a
 * FrameHandler and a DetectorBinder, and the socket reader, command senders and frame playback
 * then run as tasks on that pool. Results come back through handleMessage, where the message code
 * picks the path. Device commands update sonar state and notify the detector listener, frame
 * batches reach the GPS detector manager either at once or through a paced buffer for older
 * firmware, and failures stop the tasks and then report an error code. A session goes: connect,
 * receive the firmware version, then send the open command chosen from that version and the
 * frequency flag.
 */
package com.rentevex.fishing.detector.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import binder.DetectorBinder;

import command.CommandFrame;
import command.CommandOpenHighFreqShallow;
import command.CommandOpenSonar;
import command.CommandStop;

import com.rentevex.fishing.detector.data.frame.FdFrameInfo;
import com.rentevex.fishing.detector.data.receive.FdCommondData;
import com.rentevex.fishing.detector.data.receive.FdDepthSwitchCommond;
import com.rentevex.fishing.detector.view.FdSonarSurfaceView;

import depth.CommandDepthSwitch;
import depth.CommandOpenHighFreqDeep;

import handler.FrameHandler;

import listener.DetectorBase;
import listener.FrameMessageListener;

import app.fishing.parse.CommandSender;
import app.fishing.parse.PlaybackTask;
import app.fishing.parse.SocketReader;

import playback.GpsDetectorManager;
import playback.SonarDetector;

import thread.PlaybackThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FishingDetectorService extends Service implements FrameMessageListener {

    /**
     * Fixed at three threads with an unbounded queue, so a further task waits while three are
     * running.
     */
    public ThreadPoolExecutor executor;
    public SocketReader sonarTask;            //声纳信号读取任务
    public PlaybackTask frameTask;            //按间隔播放缓存的数据帧

    public FrameHandler handler;

    /**
     * Set from command type 5. It decides which open command is sent and whether frames are shown
     * directly (1100 and up) or buffered and paced.
     */
    public int firmwareVersion;            //当前的固件版本号,如1100，2000

    /**
     * handleMessage casts this to both SonarDetector and GpsDetectorManager, so the bound object
     * must be an instance of each. Every use checks it for null first, since onUnbind clears it.
     */
    public DetectorBase listenerHolder;   //回调对象，实际为SonarDetector或GpsDetectorManager

    public boolean sonarOpen;
    public int port;
    public String deviceAddress;
    /**
     * Passed to each new socket reader as its keep-alive flag.
     */
    public boolean connected = false;

    public boolean useHighFreq;
    /**
     * Filled only for firmware below 1100, where frames wait here until the code 6 branch hands
     * them out in batches.
     */
    public List<FdFrameInfo> pendingFrames;        //新数据帧列表
    /**
     * Holds the batch just handed out, so that batch can be removed from pendingFrames afterwards.
     */
    public List<FdFrameInfo> displayedFrames;        //已经展示过了的数据帧列表 且 待删除

    @Override
    public IBinder onBind(Intent intent) {
        PlaybackThreadFactory threadFactory = new PlaybackThreadFactory();
        // Any previous pool is shut down first, so a rebind does not leave its threads running.
        if (executor != null) {
            executor.shutdown();
        }
        executor = new ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), threadFactory);
        // The handler and pool exist only after binding, so startSonarTask must not run before
        // onBind.
        handler = new FrameHandler(this);
        return new DetectorBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pendingFrames = new ArrayList<>();
        displayedFrames = new ArrayList<>();
        sonarOpen = false;
    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            executor.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Tasks are stopped, and their queued messages dropped, before the listener and handler
        // are cleared.
        stopTasks();
        listenerHolder = null;
        handler = null;
        return super.onUnbind(intent);
    }

    /**
     * 开启声纳读取任务
     */
    public final void startSonarTask() {
        // deviceAddress and port must be set before this call; the reader posts its results
        // through the shared handler.
        sonarTask = new SocketReader(handler, deviceAddress, port, 3000);
        sonarTask.setKeepAlive(connected);
        executor.execute(sonarTask);
    }


    /**
     * 获取采样间隔，由首个待播放帧的深度决定
     *
     * @return 每一帧扫描数据的播放间隔
     */
    public final int getSampleInterval() {
        // Depth ranges map to intervals: up to 24 gives 120, up to 36 gives 140, up to 60 gives
        // 200, and up to 120 gives 400. Anything deeper keeps the initial 120. pendingFrames must
        // not be empty, and both callers check that.
        int interval = 40 * 3;      //最小间隔
        float ms = pendingFrames.get(0).depthRange;
        if (ms <= 24) {
            interval = 40 * 3;
        } else if (ms <= 36) {
            interval = 140;
        } else if (ms <= 60) {
            interval = 40 * 5;
        } else if (ms <= 120) {
            interval = 40 * 10;
        }
        return interval;
    }

    /**
     * 终止操作，socket断开等
     */
    public final void stopTasks() {
        if (sonarTask != null) {
            // A running task is ended through its stop call or flag; executor.remove only drops a
            // task that is still waiting in the queue.
            sonarTask.stop();
            executor.remove(sonarTask);
            sonarTask = null;
        }
        if (frameTask != null) {
            frameTask.stopped = true;
            executor.remove(frameTask);
            frameTask = null;
        }
        if (handler != null) {
            // Pending frame, playback and command messages are discarded, so nothing from the
            // stopped session is handled afterwards.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 执行命令
     *
     * @param commandFrame
     */
    public void executeCommand(CommandFrame commandFrame) {
        // Commands are ignored when there is no socket reader, and they are sent on the pool only
        // once the reader has an output stream.
        if (sonarTask != null) {
            CommandSender commandSender;
            if (sonarTask.outputStream != null) {
                commandSender = new CommandSender(sonarTask.outputStream, sonarTask.handler, commandFrame);
            } else {
                commandSender = null;
            }
            if (commandSender != null) {
                executor.execute(commandSender);
            }
            // A stop command ends the session even if it could not be sent: the detector gets
            // 10004 and all tasks are stopped.
            if (commandFrame instanceof CommandStop) {
                if (listenerHolder != null) {
                    //发送停止命令之后，上报10004并终止任务
                    ((SonarDetector) listenerHolder).reportError(10004);
                }
                stopTasks();
            }
        }
    }

    /**
     * 按频率和固件版本发送打开命令
     */
    public void openSonar() {
        // High frequency uses the deep variant on firmware 2000 and up and the shallow one below
        // that; otherwise the standard open command is sent.
        if (useHighFreq) {
            if (firmwareVersion >= 2000) {
                //高频深
                executeCommand(new CommandOpenHighFreqDeep());
            } else {
                executeCommand(new CommandOpenHighFreqShallow());
            }
        } else {
            executeCommand(new CommandOpenSonar());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (5 == msg.what) {
            // Connected. The open command waits for the firmware version (command 5), which
            // picks it.
        } else if (4 == msg.what) {
            // The error code in arg1 is reported first, then the session is stopped.
            if (listenerHolder != null) {
                ((SonarDetector) listenerHolder).reportError(msg.arg1);                  //上报错误信息
            }
            stopTasks();
        } else if (1 == msg.what) {
            //处理命令
            Bundle data = msg.getData();
            FdCommondData commondData = data.getParcelable("commond");
            int type = commondData.commond;
            int value = commondData.value;
            switch (type) {
                case 1:
                    //声纳开关
                    if (value == 0) {
                        sonarOpen = false;
                        // On firmware 1100 and up the close is reported at once. Below that,
                        // onSonarClosed comes from the code 6 branch once pendingFrames has
                        // drained.
                        if (firmwareVersion >= 1100) {
                            if (listenerHolder != null) {
                                SonarDetector sonarDetectorCallback = (SonarDetector) listenerHolder;
                                sonarDetectorCallback.state = 3;

                                if (null != sonarDetectorCallback.listener) {
                                    sonarDetectorCallback.listener.onSonarClosed();
                                }
                            }
                        }
                    } else if (value == 1) {
                        sonarOpen = true;
                        if (listenerHolder != null) {
                            //清除gps数据
                            GpsDetectorManager gpsDetectorCallback = (GpsDetectorManager) listenerHolder;
                            // State 5 is set, and the GPS log and frame list are reset, so the new
                            // session starts without points from the previous one.
                            gpsDetectorCallback.state = 5;

                            if (null != gpsDetectorCallback.listener) {
                                gpsDetectorCallback.listener.onSonarOpened();
                            }
                            gpsDetectorCallback.gpsLog = null;
                            gpsDetectorCallback.gpsFrames.clear();
                        }
                    }
                    break;
                case 2:
                case 6:
                case 7:
                    // These command types need no action here, and neither do types 32–35 below.
                    break;
                case 3:
                    //高低频
                    if (listenerHolder != null) {
                        if (value == 0) {
                            if (null != ((SonarDetector) listenerHolder).listener) {
                                ((SonarDetector) listenerHolder).listener.onLowFreq();
                            }
                        } else if (value == 1) {
                            if (null != ((SonarDetector) listenerHolder).listener) {
                                ((SonarDetector) listenerHolder).listener.onHighFreq();
                            }
                        }
                    }
                    break;
                case 4:
                    //连接状态
                    if (value == 0) {
                        stopTasks();
                        if (listenerHolder != null) {
                            ((SonarDetector) listenerHolder).reportError(10004);
                        }
                    } else if (value == 1) {
                        // On a successful connection the state becomes 3, drawn frames are cleared
                        // and the listener is told. A saved sensitivity is sent again through the
                        // binder, unless it is zero.
                        if (listenerHolder != null) {
                            ((SonarDetector) listenerHolder).state = 3;
                            if (null != ((SonarDetector) listenerHolder).view) {
                                ((FdSonarSurfaceView) ((SonarDetector) listenerHolder).view).clearFrames();
                            }

                            if (null != ((SonarDetector) listenerHolder).listener) {
                                ((SonarDetector) listenerHolder).listener.onSonarConnected();
                            }
                            DetectorBinder binder = ((SonarDetector) listenerHolder).binder;
                            if (null != binder) {
                                if (((SonarDetector) listenerHolder).sensitivity != 0) {
                                    binder.setSensitivity(((SonarDetector) listenerHolder).sensitivity);
                                }
                            }
                        }
                    } else if (value == 2) {
                        stopTasks();
                        if (listenerHolder != null) {
                            ((SonarDetector) listenerHolder).reportError(10007);
                        }
                    } else if (value == 3) {
                        stopTasks();
                        if (listenerHolder != null) {
                            ((SonarDetector) listenerHolder).reportError(10003);
                        }
                    }
                    break;
                case 5:
                    //固件版本号
                    firmwareVersion = value;
                    // Receiving the version is what triggers opening the sonar, because openSonar
                    // depends on firmwareVersion.
                    openSonar();
                    if (listenerHolder != null) {
                        // The first three digits form the displayed version, so 1100 becomes
                        // BHY-V1.1.0. The value must have at least four digits for this indexing.
                        char[] vers = String.valueOf(value).toCharArray();
                        ((SonarDetector) listenerHolder).firmware = "BHY-V" + vers[0] + "." + vers[1] + "." + vers[2];

                        char versionFlag = vers[3];
                    }
                    break;
                case 32:
                case 33:
                case 34:
                case 35:
                    break;
                default:
                    // Any other command type is reported to the listener as error 20001.
                    if (listenerHolder != null) {
                        if (null != ((SonarDetector) listenerHolder).listener) {
                            ((SonarDetector) listenerHolder).listener.onError(20001);
                        }
                    }
            }
        } else if (2 == msg.what) {
            if (listenerHolder != null) {
                Bundle data = msg.getData();
                List<FdFrameInfo> frameList = data.getParcelableArrayList("frameList");
                if (null != frameList) {
                    // From firmware 1100 on, a non-empty batch goes straight to the GPS manager
                    // without buffering.
                    if (firmwareVersion >= 1100) {
                        //处理数据
                        if (!frameList.isEmpty()) {
                            GpsDetectorManager dc = (GpsDetectorManager) listenerHolder;
                            dc.addFrames(frameList);
                            int frameCount = frameList.size();
                            int pendingCount = pendingFrames.size();
                        }
                    } else {
                        //固件版本低于1100时，缓存后按间隔播放
                        pendingFrames.addAll(frameList);
                        // Only one playback task is kept. It is started when the first buffered
                        // frames arrive, paced by the depth of the head frame, and the code 6
                        // branch then drains the buffer and adjusts its interval.
                        if (null == frameTask && !pendingFrames.isEmpty()) {
                            int interval = getSampleInterval();
                            frameTask = new PlaybackTask(handler, interval, true);
                            executor.execute(frameTask);
                        }
                    }
                }
            }
        } else if (3 == msg.what) {
            if (listenerHolder != null) {
                if (null != ((SonarDetector) listenerHolder).listener) {
                    ((SonarDetector) listenerHolder).listener.onError(msg.arg1);
                }
            }
        } else if (6 == msg.what) {
            if (!pendingFrames.isEmpty()) {
                // Each pass hands out a sixth of the buffer plus one frame: 13 pending gives 3,
                // and 5 pending gives 1. That count is never larger than the list size, so get(i)
                // stays in range.
                int size = pendingFrames.size() / 6 + 1;
                displayedFrames.clear();
                List<FdFrameInfo> frameInfoList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    FdFrameInfo infoValue = pendingFrames.get(i);
                    // Handed-out frames are marked for removal only below firmware 1100; otherwise
                    // displayedFrames stays empty and removeAll removes nothing.
                    if (firmwareVersion < 1100) {
                        displayedFrames.add(infoValue);
                    }
                    frameInfoList.add(infoValue);
                }
                if (!frameInfoList.isEmpty()) {
                    if (listenerHolder != null) {
                        GpsDetectorManager dc = (GpsDetectorManager) listenerHolder;
                        dc.addFrames(frameInfoList);
                    }
                }
                pendingFrames.removeAll(displayedFrames);
                int pendingCount = pendingFrames.size();
                if (!pendingFrames.isEmpty()) {
                    if (null != frameTask) {
                        // The interval is recomputed from the new head frame, so the pacing
                        // follows depth changes.
                        int interval = getSampleInterval();
                        frameTask.interval = interval;
                    }

                }
            } else {
                //声纳已关闭且没有待播放的帧时，停止播放任务
                if (!sonarOpen) {
                    // For firmware below 1100, the sonar close is reported here, deferred until
                    // every buffered frame has been shown.
                    if (null != frameTask) {
                        frameTask.stopped = true;
                        executor.remove(frameTask);
                        frameTask = null;
                    }
                    if (listenerHolder != null) {
                        SonarDetector sonarDetectorCallback = (SonarDetector) listenerHolder;
                        sonarDetectorCallback.state = 3;

                        if (null != sonarDetectorCallback.listener) {
                            sonarDetectorCallback.listener.onSonarClosed();
                        }
                    }
                }
            }
        } else if (8 == msg.what) {
            stopTasks();
            if (listenerHolder != null) {
                ((SonarDetector) listenerHolder).reportError(10006);
            }
        } else if (0 == msg.what) {
            //处理命令
            Bundle data = msg.getData();
            FdDepthSwitchCommond commondData = data.getParcelable("commond");
            // A depth switch request is forwarded to the device with its mode and its minimum and
            // maximum depth.
            executeCommand(new CommandDepthSwitch(commondData.mode, commondData.minDepth, commondData.maxDepth));
        }
    }

}
