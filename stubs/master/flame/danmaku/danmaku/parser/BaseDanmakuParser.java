// Stand-in for DanmakuFlameMaster (not served): gives the danmakus a view starts with.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    protected abstract IDanmakus parse();

    /**
     * Parses on every call, while the library parses once and keeps the result.
     */
    public IDanmakus getDanmakus() {
        return parse();
    }
}
