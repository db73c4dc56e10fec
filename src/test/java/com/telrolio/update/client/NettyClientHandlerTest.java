/*
 * Checks that the handler behind a ByteArrayDecoder posts one MessageEvent on the default EventBus
 * only for the exact four-byte frame A1 A2 5A 5B. The test registers itself as a subscriber, feeds
 * whole frames into an EmbeddedChannel and counts what onEvent collects after each group of
 * writes.
 */
package com.telrolio.update.client;

import static org.junit.Assert.assertEquals;

import com.telrolio.update.event.MessageEvent;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.bytes.ByteArrayDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NettyClientHandlerTest {
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void onlyTheDevicesGreetingStartsTheUpdate() {
        // Registered inside the test and removed in finally because the default EventBus is shared
        // by the whole JVM; a subscriber left behind would go on collecting events from later
        // tests.
        EventBus.getDefault().register(this);
        try {
            EmbeddedChannel channel = new EmbeddedChannel(new ByteArrayDecoder(), new NettyClientHandler());
            // Same bytes with the last two swapped (5B 5A), so it must not count.
            channel.writeInbound(Unpooled.wrappedBuffer(new byte[]{(byte) 0xA1, (byte) 0xA2, 0x5B, 0x5A}));
            // The right four bytes after a leading 0x01 (five bytes in all) must not count either,
            // so the test needs a match on the whole frame, not a search inside it.
            channel.writeInbound(Unpooled.wrappedBuffer(new byte[]{0x01, (byte) 0xA1, (byte) 0xA2, 0x5A, 0x5B}));
            assertEquals(0, events.size());
            // Only this exact frame raises the count from 0 to 1.
            channel.writeInbound(Unpooled.wrappedBuffer(new byte[]{(byte) 0xA1, (byte) 0xA2, 0x5A, 0x5B}));
            assertEquals(1, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
