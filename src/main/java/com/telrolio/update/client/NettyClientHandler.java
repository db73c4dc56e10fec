/*
 * Turns each received message into a hex string and posts a MessageEvent on the default EventBus
 * when the bytes read so far match a fixed value. Channel loss and errors are only logged, and an
 * error also closes the channel.
 */
package com.telrolio.update.client;

import android.util.Log;

import com.telrolio.update.event.MessageEvent;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import org.greenrobot.eventbus.EventBus;

public class NettyClientHandler extends ChannelInboundHandlerAdapter {
    private static final String TAG = "NettyClientHandler";

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        Log.e(TAG, "channelInactive 连接失败");
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Assumes the pipeline delivers byte arrays; any other message type throws
        // ClassCastException here.
        byte[] bytes = (byte[]) msg;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // %x on a Byte prints its unsigned 8-bit value without padding, so 0xA1 gives "a1" but
            // 0x05 gives "5".
            String hex = String.format("%x", bytes[i]);
            Log.d(TAG, "bytes-->" + hex);
            Log.d(TAG, "stringBuilder-->" + stringBuilder.toString());
            stringBuilder.append(hex);
            // The device's upgrade-ready handshake
            if ("a1a25a5b".equals(stringBuilder.toString())) {
                EventBus.getDefault().post(new MessageEvent("开始升级"));
            }
        }

    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        cause.printStackTrace();
        ctx.close();
    }

}
