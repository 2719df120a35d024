// Stand-in for the app server's game paths (the real server is not available): rooms of claw
// machines and paid starts, which start the machine on the IM stand-in.
package standin;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameApi {

    /** The IM service and the API stand-in (its users, its home's machines) of the last one made. */
    public static ImServer im;
    private static ApiServer api;

    /** A room as the server sends it (field names are the JSON names); made on first use. */
    public static class Room {
        public long mid;
        public String name;
        public long mprice = 10;
        public long mdiscount;
        public int mstatus;
        public int type;
        public int usedChannel = 1;
        public int vip;
        public int bing, cumulative, is_grade;
        public String bing_desc = "Each game you miss raises your next game's probability by 10% times its multiple, up to 100%.";
        public int count;
        public Object cur_player;
        public String pthumb = "";
        public List<String> thumb = Collections.singletonList("");
        public List<String> thumb_list = Collections.emptyList();
        public String groupId;
        public String streamTx0;
        public String streamTx1;
        public long usergold;
        public long userdiamonds;
        public double userbalance;
        public Map<String, Map<String, String>> marked_message;
        public List<Integer> multiple = Arrays.asList(1, 2, 5, 10);
        public int max_multiple = 10;
        public Object grab_items;
        /** The seconds of a round, which its start answers (tests may shorten it). */
        public transient int time = 30;
    }

    private static final Gson GSON = new Gson();
    private static final Map<Long, Room> rooms = new HashMap<>();

    public static synchronized Room room(long mid) {
        Room r = rooms.get(mid);
        if (r == null) {
            rooms.put(mid, r = new Room());
            r.mid = mid;
            r.name = "Claw machine " + mid;
            for (HomeApi.Tab t : api.home.tabs) {
                for (HomeApi.Room h : t.rooms) {
                    if (h.mid == mid) {
                        r.name = h.name;
                        r.mprice = h.mprice;
                        r.type = h.type;
                    }
                }
            }
            r.groupId = String.valueOf(mid);
            Map<String, String> normal = new HashMap<>();
            normal.put("succ_msg", "Well caught! The prize is yours.");
            normal.put("fail_msg", "Almost! Once more?");
            r.marked_message = Map.of("normal", normal, "upgrade", Map.of("succ_msg", "Upgraded! Your prize: ", "fail_msg", "The upgrade got away. Once more?"),
                    "pinball", Map.of("succ_msg", "You won xxx!", "fail_msg", "The ball got away. Once more?"));
        }
        return r;
    }

    public static void register(final ApiServer s) {
        im = new ImServer(s);
        api = s;
        final ImServer im = GameApi.im;
        s.addHandler("game/getRoomInfo", p -> {
            Room r = room(Long.parseLong(ApiServer.require(p, "mid")));
            ApiServer.User u = byToken(s, p.get("token"));
            r.streamTx0 = s.getUrl() + "stream/" + r.mid + "/0.mp4";
            r.streamTx1 = s.getUrl() + "stream/" + r.mid + "/1.mp4";
            r.usergold = u == null ? 0 : u.gold;
            r.userdiamonds = u == null ? 0 : u.diamonds;
            r.userbalance = u == null ? 0 : u.balance;
            synchronized (im) {
                ImServer.Machine m = im.machine(r.mid);
                r.mstatus = m.player == null ? 0 : 1;
                r.cur_player = m.player == null ? new HashMap<>() : m.playerInfo();
                r.count = im.count(r.groupId);
                r.grab_items = m.records;
                return GSON.toJsonTree(r);
            }
        });
        s.addHandler("game/doCoin", p -> {
            ApiServer.User u = login(s, p);
            Room r = room(Long.parseLong(ApiServer.require(p, "mid")));
            long price = price(r) * Long.parseLong(ApiServer.require(p, "multiple"));
            synchronized (im) {
                ImServer.Machine m = free(u, r);
                pay(u, r, price);
                m.start(u, ApiServer.randomHex());
                m.endAfter(r.time, m::grab);
                Map<String, Object> pay = new HashMap<>();
                pay.put("time", r.time);
                pay.put("gold", u.gold);
                pay.put("diamonds", u.diamonds);
                pay.put("token", m.token);
                return pay;
            }
        });
    }

    /** The room's free machine for u; 2222 when someone plays it, 2 when u plays another. */
    static ImServer.Machine free(ApiServer.User u, Room r) throws ApiServer.ApiError {
        ImServer.Machine m = im.machine(r.mid);
        if (m.player != null) {
            throw new ApiServer.ApiError(2222, "Someone is playing");
        }
        for (Room o : rooms.values()) {
            if (im.machine(o.mid).player == u) {
                throw new ApiServer.ApiError(2, "You are playing on another machine");
            }
        }
        return m;
    }

    static ApiServer.User byToken(ApiServer s, String token) {
        for (ApiServer.User u : s.usersByUid.values()) {
            if (u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    /** The user of the token; 1 when there is none, 1004 when the server doesn't know it. */
    static ApiServer.User login(ApiServer s, Map<String, String> p) throws ApiServer.ApiError {
        ApiServer.User u = byToken(s, p.get("token"));
        if (u == null) {
            throw ApiServer.isEmpty(p.get("token")) ? new ApiServer.ApiError(1, "Please log in")
                    : new ApiServer.ApiError(1004, "Please log in again");
        }
        return u;
    }

    static long price(Room r) {
        return r.mdiscount == 0 ? r.mprice : r.mdiscount;
    }

    /**
     * Diamonds in VIP rooms, else gold and then diamonds; 2030 without a phone bound, 2010 when
     * they fall short.
     */
    static void pay(ApiServer.User u, Room r, long price) throws ApiServer.ApiError {
        if (!api.usersByPhone.containsValue(u)) {
            throw new ApiServer.ApiError(2030, "Bind your phone first");
        }
        if ((r.vip == 1 ? u.diamonds : u.gold + u.diamonds) < price) {
            throw new ApiServer.ApiError(2010, "Not enough gold");
        }
        long gold = r.vip == 1 ? 0 : Math.min(u.gold, price);
        u.gold -= gold;
        u.diamonds -= price - gold;
    }
}
