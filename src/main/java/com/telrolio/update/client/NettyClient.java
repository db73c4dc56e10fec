/*
 * Opens one TCP client connection with Netty and tears it down again; start blocks the caller
 * until the connect attempt finishes.
 */
package com.telrolio.update.client;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * Holds the connect future and its event loop group; each start builds a new Bootstrap and group,
 * and stop closes both.
 */
public class NettyClient {
    private ChannelFuture mChannelFuture;
    private NioEventLoopGroup mGroup;

    public void start(String address, int port) throws Exception {
        mGroup = new NioEventLoopGroup();
        // sync() waits up to the 60-second connect timeout and rethrows a failed connect as the
        // exception declared by start.
        mChannelFuture = new Bootstrap()
                .group(mGroup)
                .option(ChannelOption.TCP_NODELAY, true) //实时，关闭Nagle算法。
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 60000)
                .channel(NioSocketChannel.class)
                .handler(new NettyClientInitializer())
                .connect(address, port)
                .sync();
    }

    /**
     * The null checks let stop run before start, or twice.
     */
    public void stop() {
        if (mChannelFuture != null) {
            mChannelFuture.cancel(true);
            mChannelFuture.channel().close();
        }
        // shutdownGracefully returns at once; the loop threads stop afterwards.
        if (mGroup != null)
            mGroup.shutdownGracefully();
    }
}
