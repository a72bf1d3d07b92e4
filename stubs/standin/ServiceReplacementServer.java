// Stand-in for the servers the app talks to and that can't be had here (Google People API v1, Google Drive v3, Microsoft Graph v1.0, Salesforce REST): one local HTTP server (JDK com.sun.net.httpserver, 127.0.0.1, port from the system property standin.port, 0 = any free port) that keeps what it is sent and answers the calls the app makes. start() points the clients at it through system properties: google.api.root.url (Drive and People builders), graph.service.root (Graph client), salesforce.instance.url (Salesforce RestClient stand-in).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class ServiceReplacementServer {
    /** A Drive file: its metadata (id, name, mimeType, parents, createdTime, size) and content. */
    public static final class DriveFile {
        public final JsonObject meta;
        public byte[] content;

        DriveFile(JsonObject meta, byte[] content) {
            this.meta = meta;
            this.content = content;
        }
    }

    // Everything the server was sent or was given by a test, keyed by id / resource name.
    public final Map<String, JsonObject> people = new LinkedHashMap<>();
    public final Map<String, byte[]> peoplePhotos = new LinkedHashMap<>();
    public final Map<String, DriveFile> driveFiles = new LinkedHashMap<>();
    /** Files a Drive listing answers at most per page (Drive's default when no pageSize is asked). */
    public int drivePageSize = 100;
    public final Map<String, JsonObject> graphContacts = new LinkedHashMap<>();
    public final Map<String, byte[]> graphPhotos = new LinkedHashMap<>();
    public JsonObject graphMe = JsonParser.parseString("{\"id\":\"me\",\"displayName\":\"Stand-in User\",\"mail\":\"user@example.com\"}").getAsJsonObject();
    public final Map<String, JsonObject> salesforceContacts = new LinkedHashMap<>();

    private final Map<String, JsonObject> pendingUploads = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private HttpServer server;
    private String base;

    public static ServiceReplacementServer start() throws IOException {
        ServiceReplacementServer s = new ServiceReplacementServer();
        int port = Integer.parseInt(System.getProperty("standin.port", "0"));
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        s.base = "http://127.0.0.1:" + s.server.getAddress().getPort();
        System.setProperty("google.api.root.url", s.base + "/");
        System.setProperty("graph.service.root", s.base + "/v1.0");
        System.setProperty("salesforce.instance.url", s.base);
        return s;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("google.api.root.url");
        System.clearProperty("graph.service.root");
        System.clearProperty("salesforce.instance.url");
    }

    private String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /**
     * No call here checks the Authorization header, so any token or none is answered, whereas the
     * real Google, Microsoft and Salesforce services answer 401 to a missing or bad token.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) method = override;
            String path = ex.getRequestURI().getRawPath();
            Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
            // The Google clients gzip their request bodies.
            byte[] body = readAll("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))
                    ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody());
            if (path.startsWith("/v1/")) {
                people(ex, method, URLDecoder.decode(path, "UTF-8"), q, body);
            } else if (path.startsWith("/drive/v3/files") || path.startsWith("/upload/drive/v3/files")) {
                drive(ex, method, path, q, body);
            } else if (path.startsWith("/v1.0/")) {
                graph(ex, URLDecoder.decode(path, "UTF-8").substring("/v1.0".length()));
            } else if (path.startsWith("/services/data/")) {
                salesforce(ex, method, path, q, body);
            } else if (path.startsWith("/photos/")) {
                byte[] photo = peoplePhotos.get(URLDecoder.decode(path.substring("/photos/".length()), "UTF-8"));
                if (photo == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "image/jpeg", photo);
            } else {
                json(ex, 404, error("Not found: " + path));
            }
        } catch (RuntimeException e) {
            json(ex, 500, error(String.valueOf(e)));
        }
    }

    // ---- Google People API v1 ----
    private void people(HttpExchange ex, String method, String path, Map<String, List<String>> q, byte[] body) throws IOException {
        if (path.equals("/v1/people:createContact") && method.equals("POST")) {
            JsonObject person = JsonParser.parseString(utf8(body)).getAsJsonObject();
            String name = newId("people/c");
            person.addProperty("resourceName", name);
            person.addProperty("etag", "etag-" + name);
            people.put(name, person);
            json(ex, 200, person);
        } else if (path.endsWith(":updateContactPhoto")) {
            String name = path.substring("/v1/".length(), path.length() - ":updateContactPhoto".length());
            JsonObject request = JsonParser.parseString(utf8(body)).getAsJsonObject();
            peoplePhotos.put(name, Base64.getMimeDecoder().decode(request.get("photoBytes").getAsString().replace('-', '+').replace('_', '/')));
            JsonObject response = new JsonObject();
            response.add("person", withPhoto(name, people.get(name)));
            json(ex, 200, response);
        } else if (path.equals("/v1/people/me/connections")) {
            JsonArray connections = new JsonArray();
            List<JsonObject> sorted = new ArrayList<>(people.values());
            sorted.sort((a, b) -> displayName(a).compareToIgnoreCase(displayName(b)));
            for (JsonObject p : sorted) {
                JsonObject c = new JsonObject();
                c.addProperty("resourceName", p.get("resourceName").getAsString());
                if (p.has("names")) c.add("names", p.get("names"));
                connections.add(c);
            }
            JsonObject response = new JsonObject();
            response.add("connections", connections);
            response.addProperty("totalPeople", connections.size());
            response.addProperty("totalItems", connections.size());
            json(ex, 200, response);
        } else if (path.equals("/v1/people:batchGet")) {
            JsonArray responses = new JsonArray();
            for (String name : q.getOrDefault("resourceNames", new ArrayList<>())) {
                JsonObject r = new JsonObject();
                r.addProperty("requestedResourceName", name);
                JsonObject person = people.get(name);
                r.addProperty("httpStatusCode", person == null ? 404 : 200);
                if (person != null) r.add("person", withPhoto(name, person));
                responses.add(r);
            }
            JsonObject response = new JsonObject();
            response.add("responses", responses);
            json(ex, 200, response);
        } else {
            json(ex, 404, error("Unknown People call " + method + " " + path));
        }
    }

    private JsonObject withPhoto(String name, JsonObject person) {
        if (person == null) return null;
        JsonObject copy = person.deepCopy();
        if (peoplePhotos.containsKey(name)) {
            JsonObject photo = new JsonObject();
            // Real photo URLs point at Google's image hosts; here they point back at this server's
            // /photos/ path, which handle serves.
            photo.addProperty("url", base + "/photos/" + name);
            photo.addProperty("default", false);
            JsonArray photos = new JsonArray();
            photos.add(photo);
            copy.add("photos", photos);
        }
        return copy;
    }

    private static String displayName(JsonObject person) {
        JsonArray names = person.has("names") ? person.getAsJsonArray("names") : null;
        if (names == null || names.size() == 0) return "";
        JsonObject n = names.get(0).getAsJsonObject();
        if (n.has("displayName")) return n.get("displayName").getAsString();
        return ((n.has("givenName") ? n.get("givenName").getAsString() : "") + " "
                + (n.has("familyName") ? n.get("familyName").getAsString() : "")).trim();
    }

    /** Adds a contact on the People side, as if the user had it in Google Contacts. */
    public String addPerson(String givenName, String familyName, byte[] jpegPhoto) {
        JsonObject person = new JsonObject();
        JsonObject n = new JsonObject();
        n.addProperty("givenName", givenName);
        n.addProperty("familyName", familyName);
        n.addProperty("displayName", (givenName + " " + familyName).trim());
        JsonArray names = new JsonArray();
        names.add(n);
        person.add("names", names);
        String name = newId("people/c");
        person.addProperty("resourceName", name);
        people.put(name, person);
        if (jpegPhoto != null) peoplePhotos.put(name, jpegPhoto);
        return name;
    }

    // ---- Google Drive v3 (the app-data space) ----
    private void drive(HttpExchange ex, String method, String path, Map<String, List<String>> q, byte[] body) throws IOException {
        String uploadType = first(q, "uploadType");
        if (path.equals("/upload/drive/v3/files") && "resumable".equals(uploadType)) {
            String uploadId = first(q, "upload_id");
            if (uploadId == null) {
                // Start of a resumable upload: the metadata now, the content at the Location.
                uploadId = newId("upload");
                JsonObject meta = body.length == 0 ? new JsonObject() : JsonParser.parseString(utf8(body)).getAsJsonObject();
                // Without a mimeType in the metadata, Drive takes the content's type.
                String contentType = ex.getRequestHeaders().getFirst("X-Upload-Content-Type");
                if (!meta.has("mimeType") && contentType != null) meta.addProperty("mimeType", contentType);
                pendingUploads.put(uploadId, meta);
                ex.getResponseHeaders().set("Location", base + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
                send(ex, 200, "application/json", new byte[0]);
            } else {
                // Drive v3 returns only a few metadata fields unless the fields parameter asks for
                // more; every Drive call here ignores fields and returns the whole metadata.
                json(ex, 200, createFile(pendingUploads.remove(uploadId), body).meta);
            }
        } else if (path.equals("/upload/drive/v3/files") && "multipart".equals(uploadType)) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String[] parts = text.split(Pattern.quote(boundary));
            String metaPart = parts[1].substring(parts[1].indexOf("\r\n\r\n") + 4).trim();
            Matcher media = Pattern.compile("(?i)content-type:\\s*([^\r\n;]+)").matcher(parts[2]);
            String mediaPart = parts[2].substring(parts[2].indexOf("\r\n\r\n") + 4);
            mediaPart = mediaPart.substring(0, mediaPart.length() - 2);
            JsonObject meta = JsonParser.parseString(metaPart).getAsJsonObject();
            if (!meta.has("mimeType") && media.find()) meta.addProperty("mimeType", media.group(1).trim());
            json(ex, 200, createFile(meta, mediaPart.getBytes(StandardCharsets.ISO_8859_1)).meta);
        } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
            json(ex, 200, createFile(JsonParser.parseString(utf8(body)).getAsJsonObject(), new byte[0]).meta);
        } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
            // Drive promises no order without orderBy; newest first here (a folder's files before the folder).
            List<DriveFile> newestFirst = new ArrayList<>(driveFiles.values());
            java.util.Collections.reverse(newestFirst);
            // One page of drivePageSize files. The nextPageToken is the number of the page's last
            // id (ids count up), so files deleted between pages make the next page skip none.
            String token = first(q, "pageToken");
            int before = token == null ? Integer.MAX_VALUE : Integer.parseInt(token);
            JsonArray files = new JsonArray();
            JsonObject response = new JsonObject();
            // The spaces parameter is ignored, so files are listed without spaces=appDataFolder,
            // which Drive needs in order to list the app-data space.
            for (DriveFile f : newestFirst) {
                int number = Integer.parseInt(f.meta.get("id").getAsString().substring("file".length()));
                if (number >= before || !matches(f, first(q, "q"))) continue;
                if (files.size() == drivePageSize) {
                    response.addProperty("nextPageToken", files.get(files.size() - 1).getAsJsonObject().get("id").getAsString().substring("file".length()));
                    break;
                }
                files.add(f.meta);
            }
            response.add("files", files);
            json(ex, 200, response);
        } else if (path.startsWith("/drive/v3/files/")) {
            String id = path.substring("/drive/v3/files/".length());
            DriveFile f = driveFiles.get(id);
            if (f == null) {
                json(ex, 404, error("File not found: " + id));
            } else if (method.equals("DELETE")) {
                delete(id);
                send(ex, 204, null, null);
            } else if ("media".equals(first(q, "alt"))) {
                send(ex, 200, f.meta.get("mimeType").getAsString(), f.content);
            } else {
                json(ex, 200, f.meta);
            }
        } else {
            json(ex, 404, error("Unknown Drive call " + method + " " + path));
        }
    }

    private DriveFile createFile(JsonObject meta, byte[] content) {
        String id = newId("file");
        meta.addProperty("id", id);
        if (!meta.has("mimeType")) meta.addProperty("mimeType", "application/octet-stream");
        SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
        meta.addProperty("createdTime", rfc3339.format(new Date()));
        // Drive leaves size out for folders; here every file, folder or not, gets one, "0" when it
        // was created without content.
        meta.addProperty("size", String.valueOf(content.length));
        DriveFile f = new DriveFile(meta, content);
        driveFiles.put(id, f);
        return f;
    }

    // Deleting a folder deletes what is in it.
    private void delete(String id) {
        driveFiles.remove(id);
        for (DriveFile child : new ArrayList<>(driveFiles.values())) {
            if (parentsOf(child).contains(id)) delete(child.meta.get("id").getAsString());
        }
    }

    private static List<String> parentsOf(DriveFile f) {
        List<String> parents = new ArrayList<>();
        if (f.meta.has("parents")) for (JsonElement p : f.meta.getAsJsonArray("parents")) parents.add(p.getAsString());
        return parents;
    }

    // The two query forms the app uses: mimeType='…' and '…' in parents and trashed=false.
    private static boolean matches(DriveFile f, String q) {
        // Other clauses are ignored. trashed=false changes no result because nothing is ever
        // trashed here, but any other clause makes this match more files than Drive would.
        if (q == null) return true;
        Matcher m = Pattern.compile("mimeType='([^']*)'").matcher(q);
        if (m.find() && !m.group(1).equals(f.meta.get("mimeType").getAsString())) return false;
        m = Pattern.compile("'([^']*)' in parents").matcher(q);
        return !m.find() || parentsOf(f).contains(m.group(1));
    }

    // ---- Microsoft Graph v1.0 ----
    private void graph(HttpExchange ex, String path) throws IOException {
        // The request method and query are not passed in, so any method gets the GET answer, and
        // $select, $top and $filter are ignored.
        if (path.equals("/me")) {
            json(ex, 200, graphMe);
        } else if (path.equals("/me/contacts")) {
            // Graph pages contact lists and gives an @odata.nextLink while more remain; here every
            // contact comes in one response with no link.
            JsonArray value = new JsonArray();
            for (JsonObject c : graphContacts.values()) value.add(c);
            JsonObject response = new JsonObject();
            response.add("value", value);
            json(ex, 200, response);
        } else if (path.equals("/me/photo/$value")) {
            byte[] photo = graphPhotos.get("me");
            if (photo == null) json(ex, 404, graphError("ImageNotFound"));
            else send(ex, 200, "image/jpeg", photo);
        } else if (path.startsWith("/me/contacts/") && path.endsWith("/photo/$value")) {
            byte[] photo = graphPhotos.get(path.substring("/me/contacts/".length(), path.length() - "/photo/$value".length()));
            if (photo == null) json(ex, 404, graphError("ImageNotFound"));
            else send(ex, 200, "image/jpeg", photo);
        } else {
            json(ex, 404, graphError("Unknown Graph call " + path));
        }
    }

    /** Adds a contact on the Graph side (Outlook), with an optional photo. */
    public String addGraphContact(JsonObject contact, byte[] jpegPhoto) {
        String id = contact.has("id") ? contact.get("id").getAsString() : newId("graph");
        contact.addProperty("id", id);
        graphContacts.put(id, contact);
        if (jpegPhoto != null) graphPhotos.put(id, jpegPhoto);
        return id;
    }

    private static JsonObject graphError(String code) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", code);
        JsonObject response = new JsonObject();
        response.add("error", e);
        return response;
    }

    // ---- Salesforce REST ----
    private void salesforce(HttpExchange ex, String method, String path, Map<String, List<String>> q, byte[] body) throws IOException {
        // Only a WHERE Name = '…' clause is read from the SOQL. The SELECT list is ignored, so
        // each record comes back with all its stored fields, and records are sorted by Name even
        // though Salesforce gives no set order without ORDER BY.
        if (path.matches("/services/data/[^/]+/query/?") && method.equals("GET")) {
            String soql = first(q, "q");
            String wanted = null;
            Matcher m = Pattern.compile("WHERE Name = '((?:[^'\\\\]|\\\\.)*)'").matcher(soql);
            if (m.find()) wanted = m.group(1).replace("\\'", "'").replace("\\\\", "\\");
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject c : salesforceContacts.values()) {
                if (wanted == null || wanted.equals(c.get("Name").getAsString())) records.add(c);
            }
            records.sort((a, b) -> a.get("Name").getAsString().compareToIgnoreCase(b.get("Name").getAsString()));
            JsonArray array = new JsonArray();
            for (JsonObject r : records) array.add(r);
            JsonObject response = new JsonObject();
            response.addProperty("totalSize", array.size());
            // Salesforce splits large results into batches with nextRecordsUrl; here done is
            // always true and all records come at once.
            response.addProperty("done", true);
            response.add("records", array);
            json(ex, 200, response);
        } else if (path.matches("/services/data/[^/]+/sobjects/Contact/?") && method.equals("POST")) {
            // Salesforce rejects a Contact without LastName; nothing here checks required fields.
            JsonObject contact = JsonParser.parseString(utf8(body)).getAsJsonObject();
            String id = addSalesforceContact(contact);
            JsonObject response = new JsonObject();
            response.addProperty("id", id);
            response.addProperty("success", true);
            response.add("errors", new JsonArray());
            json(ex, 201, response);
        } else {
            json(ex, 404, error("Unknown Salesforce call " + method + " " + path));
        }
    }

    /** Adds a Contact record; Name is made from FirstName and LastName when not given. */
    public String addSalesforceContact(JsonObject contact) {
        String id = newId("003STANDIN");
        contact.addProperty("Id", id);
        if (!contact.has("Name")) {
            String first = contact.has("FirstName") && !contact.get("FirstName").isJsonNull() ? contact.get("FirstName").getAsString() : "";
            String last = contact.has("LastName") && !contact.get("LastName").isJsonNull() ? contact.get("LastName").getAsString() : "";
            contact.addProperty("Name", (first + " " + last).trim());
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("type", "Contact");
        // Salesforce builds this URL with the API version of the request; here it is always v55.0,
        // whatever version the call used.
        attributes.addProperty("url", "/services/data/v55.0/sobjects/Contact/" + id);
        contact.add("attributes", attributes);
        salesforceContacts.put(id, contact);
        return id;
    }

    // ---- plumbing ----
    private static Map<String, List<String>> query(String raw) throws IOException {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            q.computeIfAbsent(k, key -> new ArrayList<>()).add(v);
        }
        return q;
    }

    private static String first(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static JsonObject error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        JsonObject response = new JsonObject();
        response.add("error", e);
        return response;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String utf8(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }

    private static void json(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (body == null || body.length == 0) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
