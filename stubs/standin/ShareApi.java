// Stand-in for the app server's share, red-packet and top-up parts (the real server is not
// available): a share earns gold once per user; Lucky Cat's room holds a red packet, others only
// when a test puts one in; a win takes half of it and lets the others open half of the rest; the
// top-up page answers unpaid.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShareApi {

    public static final long SHARE_GOLD = 10;
    /** The red packet of each room that has one, by mid. */
    public static final Map<Long, Double> packets = new HashMap<>();
    private static final Set<Long> shared = new HashSet<>();
    /** By mid, after a win until the next end: who has had a part of the packet. */
    private static final Map<Long, Set<Long>> opened = new HashMap<>();

    static void register(ApiServer s) {
        ApiServer.Handler room = s.handlers.get("game/getRoomInfo");
        s.addHandler("game/getRoomInfo", p -> {
            JsonObject r = (JsonObject) room.handle(p);
            ApiServer.User u = GameApi.byToken(s, p.get("token"));
            r.addProperty("share_status", u != null && shared.contains(u.uid) ? 1 : 0);
            synchronized (ShareApi.class) {
                Double packet = packets.get(r.get("mid").getAsLong());
                r.addProperty("rem_id", packet == null ? 0 : 1);
                r.addProperty("m_balance", packet == null ? 0 : packet);
            }
            return r;
        });
        s.addHandler("game/shareReport", p -> {
            ApiServer.User u = GameApi.login(s, p);
            return shared.add(u.uid) ? u.gold += SHARE_GOLD : null;
        });
        s.addHandler("game/openRedPackage", p -> {
            ApiServer.User u = GameApi.login(s, p);
            long mid = Long.parseLong(ApiServer.require(p, "mid"));
            synchronized (ShareApi.class) {
                Set<Long> had = opened.get(mid);
                if (had == null || !had.add(u.uid)) {
                    throw new ApiServer.ApiError(1, "No red packet to open");
                }
                return Map.of("gain", take(mid, u));
            }
        });
        s.addHandler("pay", p -> "<html><body><h3>Top up</h3><p>Unpaid</p></body></html>".getBytes(StandardCharsets.UTF_8));
    }

    /** A claw game's end: the gain of its player. */
    static synchronized double end(long mid, ApiServer.User player, boolean win) {
        opened.remove(mid);
        if (!win || !packets.containsKey(mid)) {
            return 0;
        }
        Set<Long> had = new HashSet<>();
        had.add(player.uid);
        opened.put(mid, had);
        return take(mid, player);
    }

    /** What a room's packet holds. */
    static synchronized double packet(long mid) {
        return packets.getOrDefault(mid, 0.0);
    }

    private static double take(long mid, ApiServer.User u) {
        double packet = packets.get(mid), gain = Math.round(packet * 50) / 100.0;
        packets.put(mid, packet - gain);
        u.balance += gain;
        return gain;
    }
}
