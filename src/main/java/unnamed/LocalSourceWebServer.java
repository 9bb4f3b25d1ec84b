/*
 * Runs a small HTTP server on one of the device's IPv4 addresses so another device can fill in a
 * form that adds a source. start picks an address from lanAddresses, falling back to loopback,
 * binds a free port and starts a daemon thread in acceptLoop. That thread serves one connection at
 * a time through handle, which reads the request with readLine, answers GET with page, and passes
 * a POSTed body through parseForm to adapter.addSource before replying with respond. start and
 * stop are synchronized and share serverSocket, address, url and addressIndex; stop closes the
 * socket, which ends the accept thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * The "add a source from another device" web page. While started it serves, on one of the
 * device's LAN addresses (Wi-Fi or Ethernet, not VPN; loopback when there is none), a form for a
 * source; a form posted to it adds the source through ChannelPlayerAdapter. start(true) moves to
 * the next address. The settings QR page shows the address as text and as a QR code (qrCode).
 */
public final class LocalSourceWebServer {
    public static final String LOOPBACK = "127.0.0.1";
    /**
     * Largest POST body accepted (65536 bytes); a larger or negative Content-Length gets a 413
     * reply before any body byte is read or any buffer is allocated.
     */
    static final int MAX_BODY_BYTES = 64 * 1024;

    public final Context context;
    public final ChannelPlayerAdapter adapter;
    /**
     * Index of the last address chosen; start falls back to it, clamped to the current list, when
     * the remembered address is no longer in the list.
     */
    public int addressIndex;
    /**
     * Host the socket is bound to; stop leaves it set, so a later start resumes on the same host
     * while it is still present.
     */
    public String address;
    public String url;
    /**
     * Null whenever nothing is listening; start rebinds when it finds it null.
     */
    ServerSocket serverSocket;
    Thread acceptThread;

    public LocalSourceWebServer(Context context, ChannelPlayerAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * Starts serving (or keeps serving) and returns the event the QR page shows: the page URL and
     * which address of how many it is. nextAddress moves to the following LAN address first.
     */
    public synchronized PlaybackEvent start(boolean nextAddress) {
        List<String> addresses = lanAddresses();
        if (addresses.isEmpty()) {
            addresses.add(LOOPBACK);
        }
        // Example with three addresses and the current one at index 2: start(true) gives (2 + 1) %
        // 3 = 0, wrapping to the first, while start(false) keeps 2.
        int index = addresses.indexOf(address);
        if (index < 0) {
            // Covers the first call (address is null and so not found, addressIndex is 0) and a
            // vanished address; addressIndex 2 with a two-entry list gives index 1.
            index = Math.min(addressIndex, addresses.size() - 1);
        } else if (nextAddress) {
            index = (index + 1) % addresses.size();
        }
        String chosen = addresses.get(index);
        // The socket is rebound only when nothing is listening or the host changed, so repeated
        // start(false) calls keep the same port and URL.
        if (serverSocket == null || !chosen.equals(address)) {
            stop();
            try {
                ServerSocket socket = new ServerSocket();
                socket.setReuseAddress(true);
                // Port 0 lets the system choose a free port, so the port can differ on every
                // rebind and is read back for the URL.
                socket.bind(new InetSocketAddress(InetAddress.getByName(chosen), 0));
                serverSocket = socket;
            } catch (IOException e) {
                // stop has already cleared serverSocket and url, so after a bind failure nothing
                // is served and the event carries only the error text.
                return new PlaybackEvent(null, null, "Local source web server could not start: " + e.getMessage());
            }
            address = chosen;
            url = "http://" + chosen + ":" + serverSocket.getLocalPort() + "/";
            // The lambda captures this local socket, so the thread keeps looping on its own socket
            // even after a later start replaces the field.
            ServerSocket socket = serverSocket;
            acceptThread = new Thread(() -> acceptLoop(socket), "xptv-source-web");
            // A daemon thread does not keep the process alive on its own.
            acceptThread.setDaemon(true);
            acceptThread.start();
        }
        addressIndex = index;
        // The second of three addresses gives the label "2/3".
        return new PlaybackEvent(url, (index + 1) + "/" + addresses.size(), null);
    }

    public synchronized void stop() {
        ServerSocket socket = serverSocket;
        // The field is cleared before closing; the blocked accept on the closed socket then throws
        // and acceptLoop returns.
        serverSocket = null;
        url = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closing a listening socket only fails if it is already closed
            }
        }
        // The thread is not joined; it ends by itself once accept fails.
        acceptThread = null;
    }

    /**
     * The IPv4 addresses of the networks that are Wi-Fi or Ethernet and not VPN, in network
     * order, without repeats (the lambdas DispatchFunction 7, ChannelActionHandler 9 and
     * ValueMapper 15 to 17).
     */
    public List<String> lanAddresses() {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        if (connectivityManager == null) {
            // start replaces this empty list with the loopback address.
            return new ArrayList<>();
        }
        Network[] networks = connectivityManager.getAllNetworks();
        Sequence lan = SequencesKt.filter(ArraysKt.asSequence(networks), new DispatchFunction(7, connectivityManager));
        Sequence links = SequencesKt.mapNotNull(lan, new ChannelActionHandler(1, connectivityManager, ConnectivityManager.class,
                "getLinkProperties", "getLinkProperties(Landroid/net/Network;)Landroid/net/LinkProperties;", 0, 0, 9));
        Sequence linkAddresses = SequencesKt.flatMap(links, new ValueMapper(15));
        Sequence inetAddresses = SequencesKt.map(linkAddresses, new ValueMapper(16));
        Sequence hosts = SequencesKt.map(SequencesKt.filterIsInstance(inetAddresses, Inet4Address.class), new ValueMapper(17));
        // The result is copied into an ArrayList so start can add the loopback address to it.
        return new ArrayList<String>(SequencesKt.toList(SequencesKt.distinct(hosts)));
    }

    /** The QR code of text as a black-on-white bitmap of size x size pixels. */
    public static Bitmap qrCode(String text, int size) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            // Turns the checked encoder failure into an unchecked one, so callers need no try
            // block.
            throw new IllegalArgumentException(e);
        }
        // Pixels are stored row by row at index y * size + x; with size 4, pixel (1, 2) is at 9.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    /**
     * Connections are handled one after another on this thread, so a slow client can hold up the
     * next one until the 10-second read timeout.
     */
    void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            Socket client;
            try {
                client = socket.accept();
            } catch (IOException e) {
                // accept fails once stop closes the socket, and this ends the thread.
                return;
            }
            // Each connection is closed after a single reply, which matches the Connection: close
            // header that respond sends.
            try (Socket connection = client) {
                connection.setSoTimeout(10000);
                handle(connection);
            } catch (IOException | RuntimeException e) {
                android.util.Log.w("XPTVSourceWeb", "Request failed: " + e);
            }
        }
    }

    void handle(Socket socket) throws IOException {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        String requestLine = readLine(in);
        if (requestLine == null || requestLine.isEmpty()) {
            return;
        }
        // "POST / HTTP/1.1" splits into method "POST" and path "/".
        String[] parts = requestLine.split(" ");
        String method = parts[0];
        String path = parts.length > 1 ? parts[1] : "/";
        int contentLength = 0;
        // Headers are read up to the blank line or the end of the stream; only Content-Length is
        // kept, and a repeated header overwrites the earlier value.
        for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                contentLength = Integer.parseInt(line.substring(colon + 1).trim());
            }
        }
        OutputStream out = socket.getOutputStream();
        // A query string is accepted and ignored; the blank form is served.
        if (method.equals("GET") && (path.equals("/") || path.startsWith("/?"))) {
            respond(out, 200, page(null));
        } else if (method.equals("POST") && path.equals("/")) {
            if (contentLength < 0 || contentLength > MAX_BODY_BYTES) {
                respond(out, 413, page("The form is too large."));
                return;
            }
            byte[] body = new byte[contentLength];
            int read = 0;
            // read may return fewer bytes than asked, so it is repeated; if the stream ends early,
            // the shorter body is parsed as it is.
            while (read < contentLength) {
                int n = in.read(body, read, contentLength - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            Map<String, String> form = parseForm(new String(body, 0, read, StandardCharsets.UTF_8));
            try {
                // A field missing from the form reaches addSource as null.
                Playlist playlist = adapter.addSource(form.get("name"), form.get("m3uUrl"), form.get("server"),
                        form.get("username"), form.get("password"), form.get("epgUrl"));
                respond(out, 200, page("Source \"" + playlist.name + "\" was added."));
            } catch (IllegalArgumentException e) {
                // addSource's IllegalArgumentException message is shown on the form page with
                // status 400; any other exception propagates to acceptLoop without a reply.
                respond(out, 400, page(e.getMessage()));
            }
        } else {
            // Every other method or path, including POST to any path but "/", gets 404.
            respond(out, 404, page("Not found."));
        }
    }

    /**
     * Returns a line without its end: every '\r' is dropped, '\n' ends the line, and bytes are
     * decoded as UTF-8 only once the whole line has been read.
     */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
            // The check runs after each byte, so a line longer than 8192 bytes fails as soon as
            // byte 8193 arrives.
            if (line.size() > 8192) {
                throw new IOException("Header line too long");
            }
        }
        // null only when the stream ends before any byte; an empty line gives "", which handle
        // treats as the end of the headers.
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * Decodes a form-encoded body: "name=My+TV&username=a%26b" gives name "My TV" and username
     * "a&b". A pair without '=' gets an empty value, and a repeated key keeps its last value.
     */
    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(key, value);
        }
        return form;
    }

    static void respond(OutputStream out, int code, String html) throws IOException {
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        // Every code except 200, 400 and 404 gets the "Payload Too Large" reason, and handle
        // passes only 413 besides those three.
        String reason = code == 200 ? "OK" : code == 400 ? "Bad Request" : code == 404 ? "Not Found" : "Payload Too Large";
        // Content-Length counts the UTF-8 bytes of the body, not its characters; Locale.ROOT keeps
        // the digits ASCII.
        String head = String.format(Locale.ROOT,
                "HTTP/1.1 %d %s\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: %d\r\nConnection: close\r\n\r\n",
                code, reason, body.length);
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    static String page(String message) {
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<title>xptv: add a source</title></head><body><h1>Add a source to xptv</h1>");
        if (message != null) {
            // The message can carry text from the request, such as the posted source name or
            // addSource's error, so it is escaped.
            html.append("<p id=\"message\">").append(escape(message)).append("</p>");
        }
        html.append("<form method=\"post\" action=\"/\">")
                .append("<p><label>Name <input name=\"name\"></label></p>")
                .append("<p><label>M3U URL <input name=\"m3uUrl\" type=\"url\"></label></p>")
                .append("<p>or an Xtream server:</p>")
                .append("<p><label>Server <input name=\"server\" type=\"url\"></label></p>")
                .append("<p><label>User <input name=\"username\"></label></p>")
                .append("<p><label>Password <input name=\"password\" type=\"password\"></label></p>")
                .append("<p><label>EPG URL <input name=\"epgUrl\" type=\"url\"></label></p>")
                .append("<p><button type=\"submit\">Add source</button></p></form></body></html>");
        return html.toString();
    }

    static String escape(String text) {
        // '&' is replaced first; done later, it would turn the "&lt;" made for '<' into
        // "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
