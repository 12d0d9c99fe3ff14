/*
 * Replacement for the remote template server the app's apiUrl names (string resource api_url,
 * http://localhost:8642/api). Every answer is computed from a data folder: categories.json,
 * templates.json and the files they name (a template's zip holds <zip name without .zip>/output.mp4,
 * its preview is a plain mp4).
 *
 * POST /api (form fields): no action gives {"data":{"templates":[...],"categories":[...]}};
 * action=get_cat_templates&category_id=N gives {"data":{"templates":[...that category's...]}}.
 * Templates are ordered by sort_by: popular (most views first, the default), newest, oldest, random.
 * GET /files/<name> serves that file from the data folder; zip_url and preview_url point there.
 */
package templateserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateServer {

    public File dataDir;
    public HttpServer server;

    /** Starts serving dataDir on 127.0.0.1:port (0 = a free port). */
    public static TemplateServer start(File dataDir, int port) {
        TemplateServer ts = new TemplateServer();
        ts.dataDir = dataDir;
        try {
            ts.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ts.server.createContext("/api", ts::api);
        ts.server.createContext("/files/", ts::file);
        ts.server.start();
        return ts;
    }

    public String apiUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/api";
    }

    public void stop() {
        server.stop(0);
    }

    public void api(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String files = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
        boolean oneCategory = "get_cat_templates".equals(form.get("action"));

        List<JsonObject> templates = new ArrayList<>();
        for (JsonElement e : read("templates.json")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            if (oneCategory && !t.get("category_id").getAsString().equals(form.get("category_id"))) {
                continue;
            }
            t.addProperty("zip_url", files + t.remove("zip").getAsString());
            t.addProperty("preview_url", files + t.remove("preview").getAsString());
            templates.add(t);
        }
        Comparator<JsonObject> byDate = Comparator.comparing(t -> t.get("date").getAsString());
        switch (form.getOrDefault("sort_by", "popular")) {
            case "newest": templates.sort(byDate.reversed()); break;
            case "oldest": templates.sort(byDate); break;
            case "random": Collections.shuffle(templates); break;
            default: templates.sort(Comparator.comparingLong((JsonObject t) -> t.get("views").getAsLong()).reversed());
        }

        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        templates.forEach(list::add);
        data.add("templates", list);
        if (!oneCategory) {
            data.add("categories", read("categories.json"));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** GET /files/<name>: a file directly inside the data folder, or 404. */
    public void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        File f = new File(dataDir, name);
        if (name.contains("/") || name.contains("\\") || name.startsWith(".") || !f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".zip") ? "application/zip" : "application/octet-stream");
        ex.sendResponseHeaders(200, f.length());
        try (OutputStream os = ex.getResponseBody()) {
            Files.copy(f.toPath(), os);
        }
    }

    public JsonArray read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(new File(dataDir, name).toPath())).getAsJsonArray();
    }

    /** args: data folder (default stubs/templateserver/data), port (default 8642). Runs until killed. */
    public static void main(String[] args) {
        TemplateServer ts = start(new File(args.length > 0 ? args[0] : "stubs/templateserver/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8642);
        System.out.println(ts.apiUrl());
    }
}
