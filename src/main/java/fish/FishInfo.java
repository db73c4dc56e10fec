/*
 * A plain holder for one detected fish, with its size level and its depth.
 */
package fish;

/**
 * 一帧中识别出的一条鱼
 */
public class FishInfo {
    /** 大小等级：1小鱼，2中鱼，3大鱼 */
    public int level;
    /** 鱼所在深度（米） */
    public float depth;

    public FishInfo(int level, float depth) {
        this.level = level;
        this.depth = depth;
    }
}
