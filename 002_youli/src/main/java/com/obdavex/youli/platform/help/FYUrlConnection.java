/*
 * Makes one blocking form POST with 10 s connect and read timeouts. It sends the body as UTF-8,
 * reads the whole reply in 4096-byte chunks and decodes it as UTF-8. Any exception is logged and
 * turned into "", and the call must run off the main thread, as FYBaseReq does from
 * doInBackground.
 */
package com.obdavex.youli.platform.help;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FYUrlConnection {
    /** Posts the form body to the url and returns the reply text, or "" on any error. */
    public String doPost(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // An HTTP error status makes getInputStream throw, so such replies also end as "".
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            FYLogUtils.d("doPost " + url + " " + e);
            return "";
        }
    }
}
