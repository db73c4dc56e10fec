/*
 * A fixed command frame that opens the sonar at low frequency.
 */
package command;

/**
 * 打开声纳（低频）：命令1，值1
 */
public class CommandOpenSonar extends CommandFrame {
    public CommandOpenSonar() {
        super(1, 1);
    }
}
