// Stands in for the wallpaper API server at GetDataAPI.BASE_URL (cannot be had here): serves the
// routes of APIRequests from stubs/catalogue.json on loopback, with placeholder PNG images.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class WallpaperApiServer {
    private static final int PAGE_SIZE = 15;

    static final class Category { int id; String name; int view_count; }
    static final class Wallpaper { int id; String name; String created_at; int views; int like_count; int feature; int[] category_ids; }
    static final class Catalogue { int ad_switch; List<Category> categories; List<Wallpaper> wallpapers; }
    static final class ItemSend { String device_id; Integer wallpaper_id; }

    /** Ends a request with the given HTTP status. */
    private static final class Status extends RuntimeException {
        final int code;
        Status(int code, String message) { super(message); this.code = code; }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final int adSwitch;
    private final Map<Integer, Category> categories = new TreeMap<>();
    private final Map<Integer, Wallpaper> wallpapers = new TreeMap<>();
    private final Map<String, LinkedHashSet<Integer>> favourites = new HashMap<>();

    private WallpaperApiServer(int port, boolean adsOn) throws IOException {
        Catalogue catalogue = gson.fromJson(new String(Files.readAllBytes(
                Paths.get(System.getProperty("catalogue.path", "stubs/catalogue.json"))), UTF_8), Catalogue.class);
        for (Category c : catalogue.categories) categories.put(c.id, c);
        for (Wallpaper w : catalogue.wallpapers) wallpapers.put(w.id, w);
        adSwitch = adsOn ? catalogue.ad_switch : 0;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static WallpaperApiServer start(int port, boolean adsOn) {
        try {
            return new WallpaperApiServer(port, adsOn);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        int port = 8080;
        boolean adsOn = true;
        for (String arg : args) {
            if (arg.equals("--ads-off")) adsOn = false;
            else port = Integer.parseInt(arg);
        }
        System.out.println(start(port, adsOn).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/api/")) throw new Status(404, "not found");
            String[] s = path.substring(5).split("/", -1);
            if (ex.getRequestMethod().equals("POST")) {
                json(ex, 200, post(s, gson.fromJson(new InputStreamReader(ex.getRequestBody(), UTF_8), ItemSend.class)));
            } else if (ex.getRequestMethod().equals("GET") && s[0].equals("images")) {
                send(ex, 200, "image/png", image(s));
            } else if (ex.getRequestMethod().equals("GET")) {
                json(ex, 200, get(s, ex.getRequestURI().getRawQuery()));
            } else {
                throw new Status(404, "not found");
            }
        } catch (Status e) {
            json(ex, e.code, Collections.singletonMap("error", e.getMessage()));
        } catch (NumberFormatException | JsonParseException e) {
            json(ex, 400, Collections.singletonMap("error", "malformed request"));
        }
    }

    private JsonObject get(String[] s, String query) {
        String route = String.join("/", s);
        List<Wallpaper> all = new ArrayList<>(wallpapers.values());
        JsonObject out = new JsonObject();
        if (route.equals("categories")) {
            JsonArray data = new JsonArray();
            for (Category c : categories.values()) data.add(categoryJson(c));
            out.add("data", data);
        } else if (route.equals("save-ip")) {
            out.addProperty("ad_switch", adSwitch);
        } else if (route.equals("wallpapers/featured")) {
            all.removeIf(w -> w.feature != 1);
            out.addProperty("ad_switch", adSwitch);
            out.add("data", array(all));
        } else if (route.equals("wallpapers/newest")) {
            all.sort(Comparator.comparing((Wallpaper w) -> w.created_at).reversed());
            out.add("data", page(all, query));
        } else if (route.equals("wallpapers/popular")) {
            all.sort(Comparator.comparingInt((Wallpaper w) -> w.views).reversed());
            out.add("data", page(all, query));
        } else if (s.length == 3 && s[0].equals("categories") && s[2].equals("wallpapers")) {
            int id = Integer.parseInt(s[1]);
            if (!categories.containsKey(id)) throw new Status(404, "unknown category");
            all.removeIf(w -> Arrays.stream(w.category_ids).noneMatch(c -> c == id));
            out.add("data", page(all, query));
        } else if (s.length == 2 && s[0].equals("favorite") && !s[1].isEmpty()) {
            out.add("data", page(saved(s[1]).stream().map(wallpapers::get).collect(Collectors.toList()), query));
        } else if (s.length == 3 && s[0].equals("wallpaper-detail") && !s[2].isEmpty()) {
            Wallpaper w = wallpaper(Integer.parseInt(s[1]));
            out = wallpaperJson(w);
            out.addProperty("liked", saved(s[2]).contains(w.id) ? 1 : 0);
        } else {
            throw new Status(404, "not found");
        }
        return out;
    }

    /** wallpaper-favorite saves, wallpaper-favorite-unsaved unsaves; like_count follows. Answers the item. */
    private ItemSend post(String[] s, ItemSend item) {
        boolean save = s.length == 1 && s[0].equals("wallpaper-favorite");
        if (!save && !(s.length == 1 && s[0].equals("wallpaper-favorite-unsaved"))) throw new Status(404, "not found");
        if (item == null || item.device_id == null || item.device_id.isEmpty() || item.wallpaper_id == null) {
            throw new Status(400, "device_id and wallpaper_id are required");
        }
        Wallpaper w = wallpaper(item.wallpaper_id);
        if (save && saved(item.device_id).add(w.id)) w.like_count++;
        if (!save && saved(item.device_id).remove(w.id)) w.like_count--;
        return item;
    }

    private Set<Integer> saved(String device) {
        return favourites.computeIfAbsent(device, k -> new LinkedHashSet<>());
    }

    private Wallpaper wallpaper(int id) {
        Wallpaper w = wallpapers.get(id);
        if (w == null) throw new Status(404, "unknown wallpaper");
        return w;
    }

    /** Page N (from 1, query "page=N") of the list: items (N-1)*15 .. N*15-1, empty past the end. */
    private JsonArray page(List<Wallpaper> all, String query) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (!pair.startsWith("page=")) continue;
            int page = Integer.parseInt(pair.substring(5));
            if (page < 1) break;
            int from = (int) Math.min(all.size(), (page - 1L) * PAGE_SIZE);
            return array(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        }
        throw new Status(400, "page must be a number from 1");
    }

    private JsonArray array(List<Wallpaper> list) {
        JsonArray data = new JsonArray();
        for (Wallpaper w : list) data.add(wallpaperJson(w));
        return data;
    }

    private JsonObject categoryJson(Category c) {
        JsonObject o = gson.toJsonTree(c).getAsJsonObject();
        o.addProperty("image", baseUrl() + "images/category/" + c.id + ".png");
        return o;
    }

    /** The catalogue's fields, with image URLs on this server and category objects for category_ids. */
    private JsonObject wallpaperJson(Wallpaper w) {
        String images = baseUrl() + "images/" + w.id + "/";
        JsonObject o = gson.toJsonTree(w).getAsJsonObject();
        o.remove("category_ids");
        o.addProperty("thumbnail_image", images + "thumb.png");
        o.addProperty("detail_image", images + "detail.png");
        o.addProperty("download_image", images + "download.png");
        JsonArray cats = new JsonArray();
        for (int id : w.category_ids) cats.add(categoryJson(categories.get(id)));
        o.add("categories", cats);
        return o;
    }

    /** images/{id}/thumb.png (60x100), images/{id}/detail.png and download.png (120x200), images/category/{id}.png (100x100). */
    private byte[] image(String[] s) throws IOException {
        if (s.length == 3 && s[1].equals("category") && s[2].endsWith(".png")) {
            int id = Integer.parseInt(s[2].substring(0, s[2].length() - 4));
            if (!categories.containsKey(id)) throw new Status(404, "unknown category");
            return png(100, 100, colour(1000 + id));
        }
        if (s.length != 3) throw new Status(404, "not found");
        Wallpaper w = wallpaper(Integer.parseInt(s[1]));
        if (s[2].equals("thumb.png")) return png(60, 100, colour(w.id));
        if (s[2].equals("detail.png") || s[2].equals("download.png")) return png(120, 200, colour(w.id));
        throw new Status(404, "not found");
    }

    private static int colour(int n) { return (n * 0x9E3779B1) >>> 8; }

    /** A solid-colour RGB PNG, written by hand so no AWT is needed. */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] row = new byte[1 + width * 3];
        for (int i = 1; i < row.length; i++) row[i] = (byte) (rgb >> (16 - 8 * ((i - 1) % 3))); // filter 0, then R G B per pixel
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(d, "IDAT", pixels.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    private void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json", gson.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
