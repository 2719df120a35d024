// Stand-in for the app server's coin-pusher and pinball paths (the real server is not available):
// starts, coins and balls, charged as claw games are and played by the machines on the IM stand-in.
package standin;

import java.util.Map;

public class PusherApi {

    /** Each coin a pusher takes pushes out this many. */
    static final int PUSHED = 5;

    public static void register(final ApiServer s) {
        final ImServer im = GameApi.im;
        s.addHandler("game/tbDoCoin", p -> start(s, p, 889, 889002, 1));
        s.addHandler("game/pinballInMachLogin", p -> start(s, p, 1001, 1001001, Integer.parseInt(ApiServer.require(p, "points"))));
        s.addHandler("game/tbPutCoin", p -> {
            ApiServer.User u = GameApi.login(s, p);
            GameApi.Room r = room(p);
            synchronized (im) {
                GameApi.pay(u, r, GameApi.price(r));
                im.machine(r.mid).push(u, PUSHED, r.vip == 1);
                return Map.of("totalTime", 30, "gold", u.gold, "diamonds", u.diamonds);
            }
        });
        s.addHandler("game/tbCoinNextPlay", p -> {
            synchronized (im) {
                ImServer.Machine m = im.machine(room(p).mid);
                if (m.player != null) {
                    m.free();
                }
            }
            return null;
        });
        s.addHandler("game/pinballUnderball", p -> {
            synchronized (im) {
                im.machine(room(p).mid).dropped++;
            }
            return null;
        });
        s.addHandler("game/pinballSendBall", p -> {
            GameApi.Room r = room(p);
            synchronized (im) {
                ImServer.Machine m = im.machine(r.mid);
                if (m.player != null) {
                    m.launch(Integer.parseInt(ApiServer.require(p, "vigor")), GameApi.price(r) * m.points, r.vip == 1);
                }
            }
            return null;
        });
    }

    /** A round for the user on a free machine; pinball charges its multiple now, a pusher its coins. */
    private static Object start(ApiServer s, Map<String, String> p, int t0, int t1, int points) throws ApiServer.ApiError {
        ApiServer.User u = GameApi.login(s, p);
        GameApi.Room r = room(p);
        synchronized (GameApi.im) {
            ImServer.Machine m = GameApi.im.machine(r.mid);
            if (m.player != null) {
                throw new ApiServer.ApiError(2, "Someone is playing");
            }
            if (t0 == 1001) {
                GameApi.pay(u, r, GameApi.price(r) * points);
            }
            m.points = points;
            m.startRound(u, t0, t1);
        }
        return Map.of("totalTime", 30);
    }

    private static GameApi.Room room(Map<String, String> p) throws ApiServer.ApiError {
        return GameApi.room(Long.parseLong(ApiServer.require(p, "mid")));
    }
}
