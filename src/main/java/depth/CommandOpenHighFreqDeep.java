/*
 * A fixed command frame that opens the sonar in high-frequency deep mode.
 */
package depth;

import command.CommandFrame;

/**
 * 打开声纳（高频，深水，固件2000及以上）：命令1，值3
 */
public class CommandOpenHighFreqDeep extends CommandFrame {
    public CommandOpenHighFreqDeep() {
        super(1, 3);
    }
}
