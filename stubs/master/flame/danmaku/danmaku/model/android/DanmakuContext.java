// Stand-in for DanmakuFlameMaster (not served): the settings, all taken and left at the
// stand-in view's one style, and the factory of danmakus.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuContext {

    public final Factory mDanmakuFactory = new Factory();

    public static class Factory {
        public BaseDanmaku createDanmaku(int type) {
            return new BaseDanmaku();
        }
    }

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * Like the other setters, this ignores its arguments and returns this, whereas the library
     * applies them.
     */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevent) {
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        return this;
    }
}
