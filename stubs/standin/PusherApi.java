// Stand-in for the app server's coin-pusher and pinball paths (the real server is not available):
// starts, coins and balls, charged as claw games are and played by the machines on the IM stand-in.
// A busy machine gets 2222, a user who plays another machine 2, as claw starts do.
// Coins, drops, launches and leaving are the round's player's only.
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
                ImServer.Machine m = mine(u, r);
                GameApi.pay(u, r, GameApi.price(r));
                m.push(u, PUSHED, r.vip == 1);
                m.endAfter(r.time, m::free);
                return Map.of("totalTime", r.time, "gold", u.gold, "diamonds", u.diamonds);
            }
        });
        s.addHandler("game/tbCoinNextPlay", p -> {
            ApiServer.User u = GameApi.login(s, p);
            synchronized (im) {
                mine(u, room(p)).free();
            }
            return null;
        });
        s.addHandler("game/pinballUnderball", p -> {
            ApiServer.User u = GameApi.login(s, p);
            synchronized (im) {
                mine(u, room(p)).dropped++;
            }
            return null;
        });
        s.addHandler("game/pinballSendBall", p -> {
            ApiServer.User u = GameApi.login(s, p);
            GameApi.Room r = room(p);
            synchronized (im) {
                launch(mine(u, r), r, Integer.parseInt(ApiServer.require(p, "vigor")));
            }
            return null;
        });
    }

    /**
     * A round for the user on a free machine (else 2222, or 2 while u plays another); pinball
     * charges its multiple now, a pusher its coins.
     * Left running, a pusher frees itself and a pinball fires the ball with no vigor.
     */
    private static Object start(ApiServer s, Map<String, String> p, int t0, int t1, int points) throws ApiServer.ApiError {
        ApiServer.User u = GameApi.login(s, p);
        GameApi.Room r = room(p);
        synchronized (GameApi.im) {
            ImServer.Machine m = GameApi.free(u, r);
            if (t0 == 1001) {
                GameApi.pay(u, r, GameApi.price(r) * points);
            }
            m.points = points;
            m.startRound(u, t0, t1);
            m.endAfter(r.time, t0 == 1001 ? () -> launch(m, r, 0) : m::free);
        }
        return Map.of("totalTime", r.time);
    }

    /** The pinball is launched with vigor, for the round's stake. */
    private static void launch(ImServer.Machine m, GameApi.Room r, int vigor) {
        m.launch(vigor, GameApi.price(r) * m.points, r.vip == 1);
    }

    /** The room's machine when u plays it; else 2222, as for a busy machine. */
    private static ImServer.Machine mine(ApiServer.User u, GameApi.Room r) throws ApiServer.ApiError {
        ImServer.Machine m = GameApi.im.machine(r.mid);
        if (m.player != u) {
            throw new ApiServer.ApiError(2222, "You have no round on this machine");
        }
        return m;
    }

    private static GameApi.Room room(Map<String, String> p) throws ApiServer.ApiError {
        return GameApi.room(Long.parseLong(ApiServer.require(p, "mid")));
    }
}
