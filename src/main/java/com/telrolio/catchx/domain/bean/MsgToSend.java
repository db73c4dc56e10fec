package com.telrolio.catchx.domain.bean;

/**
 * An EventBus message between the console's screens: the step to take, named by its content.
 */
public class MsgToSend {
    private final String content;

    public MsgToSend(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
