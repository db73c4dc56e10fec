/*
 * A fixed command frame that opens the sonar in high-frequency shallow mode.
 */
package command;

/**
 * 打开声纳（高频，浅水，固件2000以下）：命令1，值2
 */
public class CommandOpenHighFreqShallow extends CommandFrame {
    public CommandOpenHighFreqShallow() {
        super(1, 2);
    }
}
