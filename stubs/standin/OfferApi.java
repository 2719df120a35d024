// Stand-in for the app server's game offers (the real server is not available): each user's
// next-time probability per room, which a missed game raises by 10% a multiple up to 100% and a
// win clears, and upgrade rooms' products above the prize last won, until the user cancels.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfferApi {

    /** A product to play for; is_jump 1 = on another machine, mid. */
    public static class Product {
        public int is_jump;
        public long mid;
        public int pid;
        public String pname;
        public String pthumb = "";

        public Product(int is_jump, long mid, int pid, String pname) {
            this.is_jump = is_jump;
            this.mid = mid;
            this.pid = pid;
            this.pname = pname;
        }
    }

    /** An upgrade room's products by its mid. */
    public static final Map<Long, List<Product>> products = new HashMap<>();
    /** By "mid/uid": the probability, and the pid of the last game won. */
    private static final Map<String, Integer> wills = new HashMap<>();
    private static final Map<String, Integer> won = new HashMap<>();
    /** By mid: the multiple and pid of the game running. */
    private static final Map<Long, int[]> games = new HashMap<>();

    public static synchronized int will(long mid, long uid) {
        return wills.getOrDefault(mid + "/" + uid, 0);
    }

    /** The end of uid's game on mid: the new probability, which the machine's result carries. */
    public static synchronized int result(long mid, long uid, boolean win) {
        int[] game = games.getOrDefault(mid, new int[2]);
        if (win) {
            won.put(mid + "/" + uid, game[1]);
        }
        int w = win || GameApi.room(mid).bing != 1 ? 0 : Math.min(100, will(mid, uid) + 10 * game[0]);
        wills.put(mid + "/" + uid, w);
        return w;
    }

    public static void register(ApiServer s) {
        ApiServer.Handler info = s.handlers.get("game/getRoomInfo");
        ApiServer.Handler coin = s.handlers.get("game/doCoin");
        s.addHandler("game/getRoomInfo", p -> {
            JsonObject r = (JsonObject) info.handle(p);
            ApiServer.User u = GameApi.byToken(s, p.get("token"));
            r.addProperty("willProbability", u == null ? 0 : will(r.get("mid").getAsLong(), u.uid));
            return r;
        });
        s.addHandler("game/doCoin", p -> {
            Object pay = coin.handle(p);
            synchronized (OfferApi.class) {
                games.put(Long.parseLong(p.get("mid")), new int[]{Integer.parseInt(p.get("multiple")), Integer.parseInt(p.getOrDefault("pid", "0"))});
            }
            return pay;
        });
        // Products above the prize the user last won in the room, or 10001 for none.
        s.addHandler("game/getGradeProductList", p -> {
            long mid = Long.parseLong(ApiServer.require(p, "mid"));
            int pid;
            synchronized (OfferApi.class) {
                pid = won.getOrDefault(mid + "/" + GameApi.byToken(s, p.get("token")).uid, 0);
            }
            List<Product> list = new ArrayList<>();
            for (Product x : products.getOrDefault(mid, Collections.emptyList())) {
                if (x.pid > pid) {
                    list.add(x);
                }
            }
            if (list.isEmpty()) {
                throw new ApiServer.ApiError(10001, "No upgrades");
            }
            return Collections.singletonMap("list", list);
        });
        s.addHandler("game/cancelUpGrade", p -> {
            ApiServer.User u = GameApi.login(s, p);
            synchronized (OfferApi.class) {
                won.remove(ApiServer.require(p, "mid") + "/" + u.uid);
            }
            return null;
        });
    }
}
