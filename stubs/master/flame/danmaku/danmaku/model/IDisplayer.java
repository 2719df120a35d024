// Stand-in for DanmakuFlameMaster (not served): the danmaku styles.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 2;
}
