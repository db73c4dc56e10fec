/*
 * Runs on its own thread. Each round sleeps for the current interval and then, unless stopped
 * meanwhile, posts empty message 6 to the handler. An interrupt during the sleep ends the task
 * without posting.
 */
package app.fishing.parse;

import handler.FrameHandler;

/**
 * 按间隔向 handler 发送 what 6（播放下一步），直到 stopped。repeat 为 false 时只发一次。
 */
public class PlaybackTask implements Runnable {
    public final FrameHandler handler;
    /** 间隔毫秒，可在播放中修改 */
    public volatile int interval;
    public final boolean repeat;
    public volatile boolean stopped;

    public PlaybackTask(FrameHandler handler, int interval, boolean repeat) {
        this.handler = handler;
        this.interval = interval;
        this.repeat = repeat;
    }

    @Override
    public void run() {
        do {
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
            // Checked after the sleep, so a stop set while sleeping posts nothing more.
            if (stopped) {
                return;
            }
            handler.sendEmptyMessage(6);
        } while (repeat && !stopped);
    }
}
