/*
 * A fixed command frame that turns the sonar off. FrameParserTest feeds its bytes back through the
 * parser.
 */
package command;

/**
 * 关闭声纳：命令1，值0
 */
public class CommandStop extends CommandFrame {
    public CommandStop() {
        super(1, 0);
    }
}
