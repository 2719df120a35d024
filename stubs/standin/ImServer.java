// Stand-in for the IM service and the claw, coin-pusher and pinball machines on it (none can be
// had here): a JDK TCP server on 127.0.0.1, one JSON object a line each way (what
// com.libtxim.logic.LogicTxIm speaks). It relays group messages to the group's other members,
// counts them, sends the group its player list when it changes, and plays each machine, whose IM
// account is its mid.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ImServer {

    private static final Gson GSON = new Gson();

    private final ApiServer api;
    private final ServerSocket server;
    private final Map<String, Set<Client>> groups = new HashMap<>();
    private final Map<Long, Machine> machines = new HashMap<>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ImServer");
        t.setDaemon(true);
        return t;
    });

    public ImServer(ApiServer api) {
        this.api = api;
        try {
            server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        daemon(() -> {
            try {
                while (true) {
                    Client c = new Client(server.accept());
                    daemon(c::run);
                }
            } catch (IOException e) {
                // closed
            }
        });
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The machine of a room, made on first use; its group is the room's groupId, its mid. */
    public synchronized Machine machine(long mid) {
        Machine m = machines.get(mid);
        if (m == null) {
            machines.put(mid, m = new Machine(mid));
        }
        return m;
    }

    public synchronized int count(String group) {
        return members(group).size();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "ImServer");
        t.setDaemon(true);
        t.start();
    }

    private Set<Client> members(String group) {
        Set<Client> s = groups.get(group);
        if (s == null) {
            groups.put(group, s = new LinkedHashSet<>());
        }
        return s;
    }

    /** A message as the service delivers it: t0, t1, about objId, stamped with its time. */
    static JsonObject msg(int t0, int t1, long objId, String data, int imMsgType) {
        JsonObject m = new JsonObject();
        m.addProperty("t0", t0);
        m.addProperty("t1", t1);
        m.addProperty("objId", objId);
        m.addProperty("objName", objId == 0 ? null : String.valueOf(objId));
        m.addProperty("data", data);
        m.addProperty("imMsgType", imMsgType);
        m.addProperty("time", System.currentTimeMillis());
        return m;
    }

    private static JsonObject profile(ApiServer.User u) {
        JsonObject p = new JsonObject();
        p.addProperty("uid", u.uid);
        p.addProperty("nick_name", u.nick_name);
        p.addProperty("thumb", u.thumb);
        return p;
    }

    /** Pays a machine's gain out: diamonds in VIP rooms, else gold. */
    private static void credit(ApiServer.User u, long gain, boolean vip) {
        if (vip) {
            u.diamonds += gain;
        } else {
            u.gold += gain;
        }
    }

    private static JsonObject frame(String op, JsonObject msg) {
        JsonObject f = new JsonObject();
        f.addProperty("op", op);
        f.add("msg", msg);
        return f;
    }

    private void broadcast(String group, JsonObject msg, Client except) {
        for (Client c : members(group)) {
            if (c != except) {
                c.send(frame("msg", msg));
            }
        }
    }

    /** Runs r a moment later, as a machine's notices come after the server's answer. */
    void later(Runnable r) {
        clock.schedule(() -> {
            synchronized (this) {
                r.run();
            }
        }, 300, TimeUnit.MILLISECONDS);
    }

    /** Sends m to the group's clients of u (only true), to the others (false) or to all (null). */
    private void tell(String group, JsonObject m, ApiServer.User u, Boolean only) {
        for (Client c : members(group)) {
            if (only == null || only == (c.user == u)) {
                c.send(frame("msg", m));
            }
        }
    }

    /** Tells the group who is in it (t0 101, t1 101001). */
    private void playerList(String group) {
        JsonArray list = new JsonArray();
        for (Client c : members(group)) {
            list.add(profile(c.user));
        }
        broadcast(group, msg(101, 101001, Long.parseLong(group), list.toString(), 2), null);
    }

    private void handle(Client c, JsonObject f) {
        String op = f.get("op").getAsString();
        String group = f.has("group") ? f.get("group").getAsString() : null;
        switch (op) {
            case "join":
                if (members(group).add(c)) {
                    JsonObject joined = new JsonObject();
                    joined.addProperty("op", "joined");
                    joined.addProperty("group", group);
                    c.send(joined);
                    playerList(group);
                }
                break;
            case "quit":
                if (members(group).remove(c)) {
                    playerList(group);
                }
                break;
            case "send":
                JsonObject m = f.getAsJsonObject("msg");
                m.addProperty("uId", c.user.uid);
                m.addProperty("nickName", c.user.nick_name);
                m.addProperty("header", c.user.thumb);
                m.addProperty("imMsgType", 2);
                m.addProperty("time", System.currentTimeMillis());
                broadcast(group, m, c);
                break;
            case "c2c":
                Machine machine = machines.get(Long.parseLong(f.get("to").getAsString()));
                if (machine != null) {
                    machine.command(c, GSON.fromJson(f.getAsJsonObject("msg").get("data").getAsString(), JsonObject.class));
                }
                break;
            case "count":
                JsonObject count = new JsonObject();
                count.addProperty("op", "count");
                count.addProperty("seq", f.get("seq").getAsInt());
                count.addProperty("num", members(group).size());
                c.send(count);
                break;
        }
    }

    /** One connection, logged in as a user of the API stand-in (the token is the signature). */
    private class Client {
        final Socket socket;
        final Writer out;
        ApiServer.User user;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        void send(JsonObject o) {
            try {
                out.write(o + "\n");
                out.flush();
            } catch (IOException e) {
                // gone; its reader ends it
            }
        }

        void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    JsonObject f = GSON.fromJson(line, JsonObject.class);
                    if ("login".equals(f.get("op").getAsString())) {
                        ApiServer.User u = api.userByUid(Long.parseLong(f.get("uid").getAsString()));
                        if (u == null || !u.token.equals(f.get("sig").getAsString())) {
                            break;
                        }
                        user = u;
                    } else if (user != null) {
                        synchronized (ImServer.this) {
                            handle(this, f);
                        }
                    }
                }
            } catch (IOException e) {
                // closed
            }
            synchronized (ImServer.this) {
                for (Map.Entry<String, Set<Client>> g : groups.entrySet()) {
                    if (g.getValue().remove(this)) {
                        playerList(g.getKey());
                    }
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * A room's machine. As a claw machine, a paid start puts its claw at (0, 0) and the prize at
     * (1, 1); each direction command moves the claw one step (up is +y); catch wins when the claw
     * is over the prize. A round its player leaves running ends by itself when its time is over.
     */
    public class Machine {
        private static final int UP = 1, DOWN = 2, LEFT = 3, RIGHT = 4, CATCH = 6;
        public final int prizeX = 1, prizeY = 1;
        public int x, y;
        final long mid;
        final String group;
        public final List<Map<String, Integer>> records = new ArrayList<>();
        ApiServer.User player;
        String token;
        int score, points; // the coins a pusher round won; a pinball round's multiple
        public int dropped; // the balls a pinball machine dropped
        private ScheduledFuture<?> end; // the round's own end

        Machine(long mid) {
            this.mid = mid;
            group = String.valueOf(mid);
        }

        JsonObject playerInfo() {
            JsonObject p = profile(player);
            p.addProperty("willProbability", OfferApi.will(mid, player.uid));
            return p;
        }

        /** A paid start by u: tells the group a game started (t0 100, t1 101) and who plays. */
        void start(ApiServer.User u, String token) {
            synchronized (ImServer.this) {
                player = u;
                this.token = token;
                x = y = 0;
                broadcast(group, msg(100, 101, mid, playerInfo().toString(), 2), null);
            }
        }

        /** A coin-pusher (889002) or pinball (1001001) round of u starts: the group hears it. */
        void startRound(ApiServer.User u, int t0, int t1) {
            player = u;
            score = 0;
            JsonObject info = playerInfo();
            later(() -> tell(group, msg(t0, t1, mid, info.toString(), 2), u, null));
        }

        /** A coin of u's went in: it pushes out gain coins (diamonds in VIP rooms); u hears how many. */
        void push(ApiServer.User u, long gain, boolean vip) {
            later(() -> {
                score += gain;
                credit(u, gain, vip);
                JsonObject c = new JsonObject();
                c.addProperty("score", score);
                c.addProperty("gain_coin", gain);
                c.addProperty("gold", u.gold);
                c.addProperty("diamonds", u.diamonds);
                tell(group, msg(888, 888005, mid, c.toString(), 1), u, true);
            });
        }

        /** The pusher's player is done: the group hears the machine is free (889003). */
        void free() {
            JsonObject info = playerInfo();
            player = null;
            later(() -> tell(group, msg(889, 889003, mid, info.toString(), 2), null, null));
        }

        /**
         * The pinball is launched with vigor: from 50 it lands in a prize hole and wins twice the
         * stake, at 100 the grand prize ten times; below, it is lost. The player hears the result
         * (1001002) and that the machine is free for it (1001004), the others that it is free.
         */
        void launch(int vigor, long stake, boolean vip) {
            ApiServer.User u = player;
            JsonObject info = playerInfo();
            player = null;
            later(() -> {
                long gain = vigor < 50 ? 0 : stake * (vigor < 100 ? 2 : 10);
                credit(u, gain, vip);
                JsonObject r = new JsonObject();
                r.addProperty("mid", mid);
                r.addProperty("gold", u.gold);
                r.addProperty("diamonds", u.diamonds);
                r.addProperty("status", gain > 0 ? 1 : 0);
                r.addProperty("gain_coin", gain);
                r.addProperty("is_grand_prize", vigor < 100 ? 0 : 1);
                tell(group, msg(1001, 1001002, mid, r.toString(), 1), u, true);
                tell(group, msg(1001, 1001003, mid, info.toString(), 2), u, false);
                tell(group, msg(1001, 1001004, mid, info.toString(), 1), u, true);
            });
        }

        /** A command from its player with the game's token: move, or catch and end the game. */
        void command(Client c, JsonObject d) {
            if (player == null || c.user != player || !token.equals(d.get("token").getAsString())) {
                return;
            }
            switch (d.get("cmd").getAsInt()) {
                case UP:
                    y++;
                    break;
                case DOWN:
                    y--;
                    break;
                case LEFT:
                    x--;
                    break;
                case RIGHT:
                    x++;
                    break;
                case CATCH:
                    grab();
                    break;
            }
        }

        /**
         * The claw catches where it stands and the game ends: its player hears whether it won
         * (103) or not (104), the group the result, and the machine is free.
         */
        void grab() {
            boolean win = x == prizeX && y == prizeY;
            JsonObject answer = new JsonObject();
            answer.addProperty("mId", mid);
            answer.addProperty("cmd", win ? 103 : 104);
            answer.addProperty("willProbability", OfferApi.result(mid, player.uid, win));
            answer.addProperty("gain", ShareApi.end(mid, player, win));
            tell(group, msg(0, 0, 0, answer.toString(), 1), player, true);
            JsonObject result = playerInfo();
            result.addProperty("status", win ? 1 : 0);
            result.addProperty("red_pack", ShareApi.packet(mid));
            broadcast(group, msg(100, 102, mid, result.toString(), 2), null);
            Map<String, Integer> record = new HashMap<>();
            record.put("csid", records.size() + 1);
            record.put("is_win", win ? 1 : 0);
            records.add(record);
            player = null;
            token = null;
        }

        /**
         * Ends the round of the player in it by itself once its seconds are over, a little after
         * the app's own end, as a machine does when its time is up.
         */
        void endAfter(long seconds, Runnable ending) {
            if (end != null) {
                end.cancel(false);
            }
            ApiServer.User u = player;
            end = clock.schedule(() -> {
                synchronized (ImServer.this) {
                    if (player == u) {
                        ending.run();
                    }
                }
            }, seconds * 1000 + 2000, TimeUnit.MILLISECONDS);
        }
    }
}
