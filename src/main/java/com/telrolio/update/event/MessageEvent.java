package com.telrolio.update.event;

/**
 * EventBus 消息：设备握手成功时由 NettyClientHandler 发出
 */
public class MessageEvent {
    public final String msg;

    public MessageEvent(String msg) {
        this.msg = msg;
    }
}
