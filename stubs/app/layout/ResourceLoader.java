// Part of the document engine that app/layout comes from (library of unknown origin, not served): loads
// a resource's text from its URI (java.net.URL: a file, or data: with base64 or plain text), decoded with
// the encoding given (UTF-8 when none), within the timeout (seconds).
package app.layout;

import app.fetch.FetchOptions;
import app.util.ResourceUri;
import app.util.TextEncoding;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class ResourceLoader {
    private final int timeout;

    public ResourceLoader(Object owner, int timeout, FetchOptions options) {
        this.timeout = timeout;
    }

    public void load(ResourceUri uri, TextEncoding encoding, CallbackAdapter callback) {
        Charset charset = encoding != null ? encoding.charset : StandardCharsets.UTF_8;
        byte[] bytes;
        if (uri.uri.startsWith("data:")) {
            String data = uri.uri.substring(uri.uri.indexOf(',') + 1);
            bytes = uri.uri.substring(0, uri.uri.indexOf(',')).endsWith(";base64")
                    ? java.util.Base64.getDecoder().decode(data) : java.net.URLDecoder.decode(data, charset).getBytes(charset);
        } else {
            try {
                URLConnection connection = new java.net.URL(uri.uri).openConnection();
                connection.setConnectTimeout(timeout * 1000);
                connection.setReadTimeout(timeout * 1000);
                try (InputStream in = connection.getInputStream()) {
                    bytes = in.readAllBytes();
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        callback.deliver(new String(bytes, charset));
    }
}
