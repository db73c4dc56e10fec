/*
 * Builds the 11-byte depth-range command: command 33 and the mode, then the minimum and maximum
 * depth.
 */
package depth;

import command.CommandFrame;

/**
 * 切换测深档位：命令33，值为模式，其后两个short为档位的最小与最大深度（米）
 */
public class CommandDepthSwitch extends CommandFrame {
    public CommandDepthSwitch(int mode, int minDepth, int maxDepth) {
        super(33, mode, minDepth, maxDepth);
    }
}
