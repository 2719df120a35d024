// Stand-in for DanmakuFlameMaster (not served): the timer type the callback is told of.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
