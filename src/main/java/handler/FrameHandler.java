/*
 * Binds to the main looper in its constructor and passes every message unchanged to the one
 * listener. FrameParserTest drains that looper to collect parsed frames.
 */
package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import listener.FrameMessageListener;

/**
 * 主线程 Handler：读取、播放与发送任务的消息都交给 listener 处理
 */
public class FrameHandler extends Handler {
    public final FrameMessageListener listener;

    public FrameHandler(FrameMessageListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.handleMessage(msg);
    }
}
