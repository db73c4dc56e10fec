/*
 * A one-method interface, so a method reference such as the test's collect can serve as the
 * listener.
 */
package listener;

import android.os.Message;

/**
 * FrameHandler 的消息接收者
 */
public interface FrameMessageListener {
    void handleMessage(Message msg);
}
