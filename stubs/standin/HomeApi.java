// Stand-in for the app's backend, its home part (the real server is not available): tabs with
// their machines (free or busy as the machines are; Lucky Cat's room holds a red packet), the
// banner's images, the latest version and its package, the notice, and the logged-in user's own
// data and phone binding. ApiServer makes one and holds it as `home`.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class HomeApi {

    public static class Room {
        public long mid;
        public String name;
        public int mprice;
        public int mstatus; // 1 = someone plays, as its machine tells
        public transient int type; // 0 claw, 1 coin pusher, 2 pinball

        public Room(String name, int mprice) {
            this(name, mprice, 0);
        }

        public Room(String name, int mprice, int type) {
            this.name = name;
            this.mprice = mprice;
            this.type = type;
        }
    }

    public static class Tab {
        public int id;
        public String name;
        public final transient List<Room> rooms = new ArrayList<>();
    }

    public final List<Tab> tabs = new ArrayList<>();
    /** The banner's images, one colour each. */
    public final int[] banners = {0xE53935, 0x1E88E5, 0x43A047};
    public int vid = 2;
    private long lastMid;
    public String notice = "Machines are restocked every morning at 9:00.";
    /** Whether the update check answers 1006, for the app to fetch the notice (standin.announce). */
    public boolean announce = Boolean.getBoolean("standin.announce");

    HomeApi(final ApiServer s) {
        tab("Hot", new Room("Teddy Bear", 10), new Room("Pink Bunny", 20));
        Room lucky = new Room("Lucky Cat", 15);
        tab("New", lucky);
        ShareApi.packets.put(lucky.mid, 10.0); // the red-packet room
        tab("Prizes", new Room("Gold Coins", 30, 1), new Room("Pinball", 10, 2));
        s.handlers.put("home/getHomeTab", p -> {
            Map<String, Object> out = new HashMap<>();
            List<String> detail = new ArrayList<>();
            for (int i = 0; i < banners.length; i++) {
                detail.add(s.getUrl() + "banner/" + i + ".png");
            }
            out.put("detail", detail);
            out.put("list", tabs);
            return out;
        });
        s.handlers.put("home/getRoomList", p -> {
            List<Room> rooms = tabs.stream().filter(t -> String.valueOf(t.id).equals(p.get("tab_id")))
                    .findFirst().orElseThrow(() -> new ApiServer.ApiError(1, "No such tab")).rooms;
            synchronized (GameApi.im) {
                for (Room r : rooms) {
                    r.mstatus = GameApi.im.machine(r.mid).player == null ? 0 : 1;
                }
            }
            return rooms;
        });
        for (int i = 0; i < banners.length; i++) {
            final int rgb = banners[i];
            s.handlers.put("banner/" + i + ".png", p -> png(rgb));
        }
        s.handlers.put("app/update", p -> {
            if (announce) {
                throw new ApiServer.ApiError(1006, "There is a new notice");
            }
            Map<String, Object> out = new HashMap<>();
            out.put("vid", vid);
            out.put("content", "Version " + vid + ": more machines and faster rooms.");
            out.put("url", s.getUrl() + "download/amazing.apk");
            return out;
        });
        s.handlers.put("download/amazing.apk", p -> ("stand-in package, version " + vid).getBytes(StandardCharsets.UTF_8));
        s.handlers.put("app/getGlobalcfg", p -> Map.of("content", notice));
        s.handlers.put("user/getUserInfo", p -> GameApi.login(s, p));
        s.handlers.put("user/bindPhone", p -> {
            ApiServer.User u = GameApi.login(s, p);
            String phone = ApiServer.require(p, "phone");
            s.useCode(phone, p.get("valid_sign"), p.get("code"));
            if (s.usersByPhone.containsKey(phone) && s.usersByPhone.get(phone) != u) {
                throw new ApiServer.ApiError(1, "This phone number is bound to another user");
            }
            s.usersByPhone.put(phone, u);
            return u;
        });
    }

    /** Adds a tab with its machines. */
    public Tab tab(String name, Room... rooms) {
        Tab t = new Tab();
        t.id = tabs.size() + 1;
        t.name = name;
        t.rooms.addAll(Arrays.asList(rooms));
        for (Room r : rooms) {
            r.mid = ++lastMid;
        }
        tabs.add(t);
        return t;
    }

    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(64, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 24; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
