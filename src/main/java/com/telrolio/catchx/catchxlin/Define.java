/*
 * Holds the console's shared state for talking to the boat. A lazily created singleton carries
 * per-session values such as the ids, UI handlers and work state, while static fields hold
 * connection endpoints, flags and the integer codes used as Message.what values. Static helpers
 * post those codes to uihandler or uiCompassHandler and forward commands through the static
 * mavlinkTcpSocket. Both handlers and the socket have to be assigned before their helpers are
 * called, or the call hits a null reference. Two builders fill MAVLink mission items for waypoints
 * and speed changes.
 */
package com.telrolio.catchx.catchxlin;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telrolio.catchx.catchxlin.ack.AckState;
import com.telrolio.catchx.catchxlin.ack.IMavlinkAck;
import com.telrolio.catchx.catchxlin.bean.UavCatchx;
import com.telrolio.catchx.catchxlin.connect.MavlinkTcpSocket;
import com.telrolio.catchx.catchxlin.enumState.WORKFLAG;
import com.telrolio.catchx.catchxlin.enumState.WORKSTAT;
import com.telrolio.mavlink.catchxMavlink.common.msg_mission_item_int;

import java.text.NumberFormat;

/**
 * manager State define
 */
public class Define {
    /**
     * Default system id 255 and component id 190, replaceable through the setters; they belong to
     * the singleton, not to static state.
     */
    private short sysid = (short) 255;

    private short compid = (short) 190;
    private static Define ins = null;

    public short getSysid() {
        return sysid;
    }

    public void setSysid(short sysid) {
        this.sysid = sysid;
    }

    public short getCompid() {
        return compid;
    }

    public void setCompid(short compid) {
        this.compid = compid;
    }

    private static boolean compassSwitch;

    /**
     * Creates the one instance on the first call; the private constructor below leaves this as the
     * only way to obtain it.
     */
    public static Define getIns() {
        if (ins == null)
            ins = new Define();
        return ins;
    }

    private Define() {
    }

    public static boolean[] castflag = new boolean[5];//摇杆控制标志

    /**
     * The boat's relay of a hopper (0 to 3 the nests, 4 the hook), as the casts during a run send
     * it: on the four-nest model nests 0 and 1 are relays 1 and 2 and nest 2 is relay 0.
     */
    public static int hopperRelay(int hopper) {
        // Worked values: hopper 1 gives relay 2 on the four-nest model and relay 1 otherwise;
        // hoppers 2 and 3 map the same on both; any other input, negatives included, gives relay
        // 4.
        boolean four = FlyConfig.getIns().WORKFLAG_2 == WORKFLAG.WORK_CATCHX_4;
        switch (hopper) {
            case 0: return four ? 1 : 0;
            case 1: return four ? 2 : 1;
            case 2: return 0;
            case 3: return 3;
            default: return 4;
        }
    }

    /**
     * Receives every sendMainHandler and SendMainHanderMsg post; it has to be assigned before the
     * first post.
     */
    public Handler uihandler;
    /**
     * Static, so the SendCommand helpers reach it without the singleton; they dereference it
     * directly.
     */
    public static MavlinkTcpSocket mavlinkTcpSocket;
    public static int havedlg = 0;

    public static boolean uavConnected = false;//连接标志

    public static int caststoptimevalue;
    public static int mulpstoptimevalue;
    public static boolean usestop = false;
    public static int pre_rover_mode;
    public static int perseq = 0;
    public static int seq;
    public int wifiPower;
    /**
     * Default TCP endpoints, static and non-final so they can be changed at run time.
     */
    public static String MAVLINK_IP = "192.168.42.33";
    public static int MAVLINK_PORT = 5760;
    public static String SERIAL1_IP = "192.168.42.33";
    public static int SERIAL1_PORT = 1443;

    public Handler uiCompassHandler;

    public boolean isPhoneRtl = false;
    public UavCatchx uavCatchx = new UavCatchx();
    /**
     * These UIMSG codes and the constants below are Message.what values for the handlers; the
     * handler decides what each one does.
     */
    public static final int UIMSG_BATTERY = 105;
    public static final int UIMSG_POS = 106;
    public static final int UIMSG_HOME = 108;


    public static final int UIMSG_CONNECTS1 = 103;
    /**
     * 飞控心跳
     */
    public static final int UIMSG_CONNECT = 102;

    /**
     * 自定义uievent
     */
    public static final int UIMSG_FISH = 109;
    public static final int UIMSG_GPS = 104;
    public static final int UIMSG_DELETE_FISH = 110;
    public static final int UIMSG_EKF_CHANGE = 112;
    public static final int UIMSG_sethome_enable = 111;
    public static final int UIMSG_handle_add_points = 113;
    public static final int UIMSG_getLocation = 117;
    public static final int UIMSG_hideLoading = 120;
    public static final int UIMSG_DELETE_Sonar_FISH = 119;
    public static final int UIMSG_startLocation = 118;
    public static final int UIMSG_home_location = 121;
    public static final int UIMSG_start_draw_sonar_map = 122;

    public NumberFormat formatter = FlyConfig.getFormatNumber("0.00");
    /**
     * 任务上传状态
     */
    public static final int UPLOAD_MISSION = 300;
    public static final int SENDWPPROSS_MSG = 310;
    public static final int SENDWPOK_MSG = 311;
    public static final int SENDWPOK_MSG_fail = 312;
    /**
     * 任务安全半径
     */
    public static final int SAFERADIUS = 400;
    /**
     * 任务上传成功
     */
    public static final int MISSION_SUCCESS = 400;

    public static final int CAN_RUN = 500;
    public static final int WORK_START = 501;
    public static final int WORK_STOP = 502;
    public static final int WORK_fail = 503;
    public static final int set_fail = 505;
    /**
     * 到达反馈
     */

    public static final int REACH_WP = 600;
    /**
     * imu状态
     */

    public static final int RAW_IMU = 605;
    public static final int RAW_IMU_state = 602;
    /**
     * 规划完成
     */

    public static final int MAP_FINSH = 603;

    /**
     * 航电广播
     */
    public static final int CAST_STATE_NOTCE = 606;

    public static final int CAST_STATE_NOTCE_one = 607;
    public static final int CAST_STATE_NOTCE_second = 608;
    public static final int CAST_STATE_NOTCE_third = 609;
    public static final int CAST_STATE_NOTCE_four = 670;
    public static final int CAST_STATE_NOTCE_five = 671;
    public static final int CAST_STATE_NOTCE_mappoint = 672;
    public static final int CAST_STATE_NOTCE_addmappoint = 673;
    public static final int CAST_STATE_NOTCE_voice = 674;
    public static final int CAST_STATE_NOTCE_drops = 675;
    //航电遥控
    public static final int CAST_STATE_BUZZER = 701;
    public static final int CAST_STATE_rtl = 700;
    public static final int CAST_STATE_ordinary = 702;

    public static final int REMOVE_SONAR_VIEW = 800;

    public static int regionrowwidthvalue = 0;//均匀系数

    /**
     * Takes the Message from the system pool with obtain, unlike SendMainHanderMsg, and leaves
     * arg1 and arg2 at 0.
     */
    public static void sendMainHandler(int event, Object obj) {
        Message message = Message.obtain();
        message.what = event;
        message.obj = obj;
        Define.getIns().uihandler.sendMessage(message);
    }

    /**
     * Narrows current and frame to short and always sets autocontinue to 1; x and y stay integers
     * as MAVLink's MISSION_ITEM_INT carries them, degrees times 10^7 in global frames.
     */
    public static msg_mission_item_int createWPmission(int seq, int current,
                                                       int frame, int command, float param1, float param2, float param3, float param4, int x,
                                                       int y, float z) {
        msg_mission_item_int msg = new msg_mission_item_int();
        msg.seq = seq;
        msg.current = (short) current;//是否立即激活
        msg.frame = (short) frame;
        msg.command = command;
        msg.param1 = param1;
        msg.param2 = param2;
        msg.param3 = param3;
        msg.param4 = param4;
        msg.x = x;
        msg.y = y;
        msg.z = z;
        msg.autocontinue = (short) 1;
        return msg;
    }

    /**
     * Only seq, frame 3, the command, param2 and autocontinue are set; under MAVLink's
     * change-speed command param2 is the target speed in metres per second.
     */
    public static msg_mission_item_int setSpeed(int seq, float param2) {
        msg_mission_item_int msg = new msg_mission_item_int();
        msg.seq = seq;
        msg.frame = (short) 3;
        // change speed command
        msg.command = 178;
        msg.param2 = param2;
        msg.autocontinue = (short) 1;
        return msg;
    }

    /**
     * 命令发送
     */
    public static void SendCommand(int command, float param1, float param2,
                                   float param3, float param4) {
        SendCommand(command, param1, param2, param3, param4, null);
    }

    public static void SendCommand(int command, float param1, float param2,
                                   float param3, float param4, IMavlinkAck ack) {

        // This chain only logs a label picked from param2 (10, 11, 5 or other); the command sent
        // afterwards is the same in every branch.
        if (param2 == 10.0)
            Log.i("asdasdasdas", "auto");
        else if (param2 == 11.0)
            Log.i("asdasdasdas", "rtl");
        else if (param2 == 5.0)
            Log.i("asdasdasdas", "pause");
        else
            Log.i("asdasdasdas", "auther");

        // A null ack is swapped for a listener that ignores the result, so SendCommandBack always
        // receives a callback.
        mavlinkTcpSocket.SendCommandBack(command, param1, param2, param3,
                param4, AckState.NNORMAL, (ack == null ? new IMavlinkAck() {
                    @Override
                    public void ackReturn(boolean isSuccessed) {

                    }
                } : ack));
    }

    /**
     * Seven-parameter form: passes param5 through and skips the logging, otherwise matching the
     * overload above.
     */
    public static void SendCommand(int command, float param1, float param2,
                                   float param3, float param4, float param5, IMavlinkAck ack) {
        mavlinkTcpSocket.SendCommandBack(command, param1, param2, param3,
                param4, param5, AckState.NNORMAL, (ack == null ? new IMavlinkAck() {
                    @Override
                    public void ackReturn(boolean isSuccessed) {

                    }
                } : ack));
    }


    /**
     * Builds a new Message each call and posts it at once; the overload with delaytime posts it
     * that many milliseconds later.
     */
    public static void SendMainHanderMsg(int event, int arg1, int arg2) {
        Message message = new Message();
        message.what = event;
        message.arg1 = arg1;
        message.arg2 = arg2;
        Define.getIns().uihandler.sendMessage(message);
    }

    public static void SendMainHanderMsg(int event, int arg1, int arg2, Object obj, long delaytime) {
        Message message = new Message();
        message.what = event;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        // The delay is in milliseconds, as Handler.sendMessageDelayed takes it.
        Define.getIns().uihandler.sendMessageDelayed(message, delaytime);
    }

    public static void SendMainHanderMsg(int event, int arg1, int arg2, Object obj) {
        Message message = new Message();
        message.what = event;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        Define.getIns().uihandler.sendMessage(message);
    }

    /**
     * Run state, starting at WORK_READLY; the singleton holds it, so all readers going through
     * getIns share one value.
     */
    public WORKSTAT workstat = WORKSTAT.WORK_READLY;

    /**
     * Initial value 999999; nothing in this class changes it.
     */
    public int wpsendid = 999999;

    /**
     * Starts at -1; nothing in this class updates it.
     */
    public int rover_mode = -1;

    /**
     * The compass switch is a static field, so it is shared regardless of the singleton instance.
     */
    public static void setCompass(boolean b) {
        compassSwitch = b;
    }

    public static boolean getCompassSwitch() {
        return compassSwitch;
    }

    /**
     * Same as SendMainHanderMsg but posts to uiCompassHandler, which must be set before calling.
     */
    public static void SendCommpassHanderMsg(int event, int arg1, int arg2, Object obj) {
        Message message = new Message();
        message.what = event;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        Define.getIns().uiCompassHandler.sendMessage(message);
    }


}
