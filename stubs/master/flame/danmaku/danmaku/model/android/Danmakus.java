// Stand-in for DanmakuFlameMaster (not served): danmakus in the order they were added.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus extends ArrayList<BaseDanmaku> implements IDanmakus {

    @Override
    public BaseDanmaku last() {
        return isEmpty() ? null : get(size() - 1);
    }
}
