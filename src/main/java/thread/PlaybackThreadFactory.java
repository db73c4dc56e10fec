/*
 * Names threads fishing-detector-1, fishing-detector-2 and so on from a shared atomic counter.
 * They are daemon threads, so they never keep the process alive.
 */
package thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 声纳读取、播放任务的线程：后台线程，按序号命名
 */
public class PlaybackThreadFactory implements ThreadFactory {
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "fishing-detector-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
