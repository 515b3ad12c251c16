// Stand-in for the menu service, the app's server: not the real service. A small HTTP server on
// 127.0.0.1, on the JDK alone, that answers the app's four requests (cities, areas, menu, order)
// from a plain-text data file, computing each answer from the request.
// Run alone: java stubs/MenuService.java <port> <data file>   (port 0 picks a free one)
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MenuService {
    // Records of the data file, their fields as the file's header lines name them.
    final List<String[]> cities = new ArrayList<>(), areas = new ArrayList<>(),
            dishes = new ArrayList<>(), categories = new ArrayList<>();
    final AtomicInteger last_order_id = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Menu service stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the stand-in on 127.0.0.1 at the given port (0 for a free one). */
    public static HttpServer start(int port, String data_file) throws IOException {
        MenuService service = new MenuService();
        for (String line : Files.readAllLines(Paths.get(data_file))) {
            String[] fields = line.split("\\|", -1);
            if (line.startsWith("city|")) service.cities.add(fields);
            else if (line.startsWith("area|")) service.areas.add(fields);
            else if (line.startsWith("dish|")) service.dishes.add(fields);
            else if (line.startsWith("category|")) service.categories.add(fields);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/application/", exchange -> {
            String answer = service.answer(exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()));
            byte[] body = (answer == null ? "" : answer + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /** One line of JSON for the request, or null for an unknown path. */
    String answer(String path, Map<String, String> q) {
        switch (path) {
            case "/api/application/locater/getCity": {
                List<String> city = new ArrayList<>();
                for (String[] c : cities) city.add(quote(c[1]) + ":" + quote(c[2]));
                return "{\"city\":{" + String.join(",", city) + "}}";
            }
            case "/api/application/locater/getArea": {
                List<String> area = new ArrayList<>();
                for (String[] a : areas) {
                    if (a[1].equals(q.get("city")) && List.of(a[5].split(",")).contains(q.get("order_type"))) {
                        area.add(quote(a[2]) + ":{\"id\":" + quote(a[3]) + ",\"area_id\":" + quote(a[4]) + "}");
                    }
                }
                return "{\"area\":{" + String.join(",", area) + "}}";
            }
            case "/api/application/menu": {
                String[] area = area(q.get("id"), null);
                List<String> menu = new ArrayList<>(), category = new ArrayList<>(), served = new ArrayList<>();
                for (String[] d : dishes) {
                    if (area != null && served(area, d[1])) {
                        menu.add("{\"id\":" + quote(d[1]) + ",\"name\":" + quote(d[2]) + ",\"price\":" + quote(d[3])
                                + ",\"category\":" + quote(d[4]) + ",\"ftype\":" + quote(d[5])
                                + ",\"modifier\":\"\",\"image\":\"\"}");
                        served.add(d[4]);
                    }
                }
                for (String[] c : categories) {
                    if (served.contains(c[1])) category.add("{\"id\":" + quote(c[1]) + ",\"name\":" + quote(c[2]) + "}");
                }
                return "{\"business\":{\"store_id\":" + quote(String.valueOf(q.get("store_id"))) + "},\"menu\":["
                        + String.join(",", menu) + "],\"category\":[" + String.join(",", category) + "]}";
            }
            case "/api/application/order":
                return order(q);
            default:
                return null;
        }
    }

    String order(Map<String, String> q) {
        String[] area = area(q.get("id"), q.get("area_id"));
        if (area == null) return error("unknown area");
        String items = q.getOrDefault("items", "");
        if (items.isEmpty()) return error("no items");
        BigDecimal total = BigDecimal.ZERO;
        for (String item : items.split(",")) {
            String[] id_count = item.split(":");
            String[] dish = null;
            for (String[] d : dishes) if (d[1].equals(id_count[0])) dish = d;
            if (dish == null || !served(area, dish[1])) return error("dish " + id_count[0] + " is not served in this area");
            if (id_count.length != 2 || !id_count[1].matches("[1-9][0-9]*")) return error("bad count for dish " + id_count[0]);
            total = total.add(new BigDecimal(dish[3]).multiply(new BigDecimal(id_count[1])));
        }
        LocalDateTime now = LocalDateTime.now();
        return "{\"order\":{\"order_id\":" + quote("" + last_order_id.incrementAndGet())
                + ",\"total\":" + quote(total.toPlainString())
                + ",\"date\":" + quote(now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
                + ",\"time\":" + quote(now.format(DateTimeFormatter.ofPattern("HH:mm"))) + "}}";
    }

    /** The area with this id (and this area_id, when given), or null. */
    String[] area(String id, String area_id) {
        for (String[] a : areas) {
            if (a[3].equals(id) && (area_id == null || a[4].equals(area_id))) return a;
        }
        return null;
    }

    static boolean served(String[] area, String dish_id) {
        return List.of(area[6].split(",")).contains(dish_id);
    }

    static String error(String why) {
        return "{\"error\":" + quote(why) + "}";
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
