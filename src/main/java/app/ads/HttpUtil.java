/*
 * Encodes params as an application/x-www-form-urlencoded body, POSTs it to url on a new thread,
 * and delivers either the response text or an error message to callback through a Handler on the
 * main looper. Each call starts its own thread, and no call is pooled or cancelled.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form-encoded POST run on its own thread, since Android forbids network on the main thread; the
 * callback is delivered on the main looper.
 */
public class HttpUtil {

    public static void post(final String url, final Map<String, String> params, final String charset, final ResponseCallback callback) {
        // The Handler is created on the calling thread but bound to the main looper, so it works
        // even when post is called from a background thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        new Thread(() -> {
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // A '&' goes only between pairs. With UTF-8, the pairs a=1 and b="x y" give
                    // a=1&b=x+y, in the map's iteration order.
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(param.getKey(), charset)).append('=')
                            .append(URLEncoder.encode(param.getValue(), charset));
                }

                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(charset));
                }

                final int status = connection.getResponseCode();
                // Any non-2xx status, such as 404, is reported as "HTTP 404" and the body is not
                // read.
                if (status < 200 || status >= 300) {
                    handler.post(() -> callback.onError("HTTP " + status));
                    return;
                }

                // All bytes are gathered before decoding, so a multi-byte character split across
                // two reads still decodes correctly.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        body.write(buffer, 0, n);
                    }
                }
                final String data = body.toString(charset);
                handler.post(() -> callback.onSuccess(data));
            } catch (IOException e) {
                // Connection and stream errors end up here, and so does an unsupported charset
                // name, because its exception is an IOException.
                handler.post(() -> callback.onError(e.toString()));
            }
        }).start();
    }

    public interface ResponseCallback {
        void onSuccess(String data);

        void onError(String err);
    }
}
