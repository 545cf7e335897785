// Stand-in for the game's score server and ad server: one small loopback HTTP server the
// emulator reaches as its HTTP proxy (not the real score or ad servers).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Answers four fixed paths on a loopback HTTP server and gives 404 for every other path. Scores
 * are kept only in memory, in one list per GameCode, ordered from high to low. A request that
 * carries Name, Country and an integer Score adds an entry, and each score reply lists at most ten
 * entries as "name country score<br/>", with spaces turned into underscores. The ad and provider
 * texts are joined from settings, or from built-in defaults. The banner is a PNG of one colour,
 * drawn once in the constructor.
 */
public class StandInServer {

    private static final class Entry {
        final String name;
        final String country;
        final int score;

        Entry(String name, String country, int score) {
            this.name = name;
            this.country = country;
            this.score = score;
        }
    }

    private final Properties settings;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, List<Entry>> scores = new HashMap<String, List<Entry>>();
    private final byte[] banner;

    public StandInServer(int port, Properties settings) throws IOException {
        this.settings = settings != null ? settings : new Properties();
        banner = makeBanner();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private String setting(String key, String def) {
        return settings.getProperty(key, def);
    }

    private byte[] makeBanner() throws IOException {
        int w = Integer.parseInt(setting("ad.imageWidth", "200").trim());
        int h = Integer.parseInt(setting("ad.imageHeight", "50").trim());
        int rgb = Integer.parseInt(setting("ad.imageColor", "3366CC").trim(), 16);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            System.out.println("[stand-in] " + ex.getRequestMethod() + " " + ex.getRequestURI());
            // As a proxy the request line holds the full URL; only its path matters.
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            if ("/score/TopScorer.aspx".equals(path)) {
                send(ex, "text/plain", topScores(parseQuery(query)));
            } else if ("/ads/adtext.aspx".equals(path)) {
                send(ex, "text/plain", setting("ad.header", "Stand-in ad") + "<br/>"
                        + setting("ad.footer", "Press any key") + "<br/>"
                        + setting("ad.image", "http://www.gamestudio.example/ads/banner.png") + "<br/>"
                        + setting("ad.status", "10000000") + "<br/>"
                        + setting("ad.interval", "20") + "<br/>");
            } else if ("/ads/banner.png".equals(path)) {
                send(ex, "image/png", banner);
            } else if ("/ads/provider.aspx".equals(path)) {
                send(ex, "text/plain", setting("provider.header", "Provider header") + "<br/>"
                        + setting("provider.message", "Provider message") + "<br/>"
                        + setting("provider.footer", "Provider footer") + "<br/>"
                        + setting("provider.target", "http://www.gamestudio.example/") + "<br/>");
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        send(ex, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A zero length must be sent as -1, which the server writes as "Content-Length: 0".
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private String topScores(Map<String, String> params) {
        String game = params.containsKey("GameCode") ? params.get("GameCode") : "";
        String name = params.get("Name");
        String country = params.get("Country");
        String score = params.get("Score");
        StringBuilder sb = new StringBuilder();
        synchronized (scores) {
            List<Entry> list = scores.get(game);
            if (list == null) {
                list = new ArrayList<Entry>();
                scores.put(game, list);
            }
            if (name != null && country != null && score != null) {
                try {
                    Entry e = new Entry(name, country, Integer.parseInt(score.trim()));
                    // Insert after every entry with an equal or higher score: ties keep arrival order.
                    int i = 0;
                    while (i < list.size() && list.get(i).score >= e.score) {
                        i++;
                    }
                    list.add(i, e);
                } catch (NumberFormatException ignored) {
                    // Not an integer score: store nothing, just answer the list.
                }
            }
            for (int i = 0; i < list.size() && i < 10; i++) {
                Entry e = list.get(i);
                sb.append(e.name.replace(' ', '_')).append(' ').append(e.country.replace(' ', '_'))
                        .append(' ').append(e.score).append("<br/>");
            }
        }
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Properties settings = new Properties();
        if (args.length > 1) {
            InputStream in = new FileInputStream(args[1]);
            try {
                settings.load(in);
            } finally {
                in.close();
            }
        }
        StandInServer s = new StandInServer(port, settings);
        System.out.println("StandInServer listening on 127.0.0.1:" + s.getPort());
    }
}
