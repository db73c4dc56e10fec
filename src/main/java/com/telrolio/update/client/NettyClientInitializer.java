/*
 * Builds each new channel's pipeline: ByteArrayDecoder first turns inbound buffers into byte[],
 * then a fresh NettyClientHandler per channel receives them.
 */
package com.telrolio.update.client;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.bytes.ByteArrayDecoder;

/**
 * 设备发来的数据按 byte[] 交给 NettyClientHandler
 */
public class NettyClientInitializer extends ChannelInitializer<SocketChannel> {
    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        ch.pipeline()
                .addLast(new ByteArrayDecoder())
                .addLast(new NettyClientHandler());
    }
}
