// Stand-in for the native core's usage-statistics reporter binding (SWIG director
// NativeOSPReporterDelegate): sendUsageStats hands a statistics document to the native core,
// which posts it to the statistics server and reports the outcome through onStatsSent on the
// main thread. Here the document is posted to the server named by the system property
// "osp.stats.url" (default: a port on this machine); nothing leaves this machine.
package com.opera.android.op;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NativeOSPReporterDelegate {
  static final String DEFAULT_URL = "http://127.0.0.1:8091/osp";

  public NativeOSPReporterDelegate() {
  }

  /** Posts the document; onStatsSent gets whether the server took it. */
  public void sendUsageStats(final String stats, final int attempts) {
    final Handler main = new Handler(Looper.getMainLooper());
    new Thread(new Runnable() {
      @Override
      public void run() {
        final boolean sent = post(stats, Math.max(1, attempts));
        main.post(new Runnable() {
          @Override
          public void run() {
            onStatsSent(sent);
          }
        });
      }
    }, "OSPReporter").start();
  }

  private static boolean post(String stats, int attempts) {
    String target = System.getProperty("osp.stats.url", DEFAULT_URL);
    for (int i = 0; i < attempts; i++) {
      HttpURLConnection connection = null;
      try {
        URL url = new URL(target);
        String host = url.getHost();
        if (!"127.0.0.1".equals(host) && !"localhost".equals(host)) {
          return false;
        }
        connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = connection.getOutputStream();
        out.write(stats == null ? new byte[0] : stats.getBytes(StandardCharsets.UTF_8));
        out.close();
        int code = connection.getResponseCode();
        if (code >= 200 && code < 300) {
          return true;
        }
      } catch (IOException e) {
        // Counted as a failed attempt.
      } finally {
        if (connection != null) {
          connection.disconnect();
        }
      }
    }
    return false;
  }

  /** Called with the outcome of sendUsageStats; subclasses act on it. */
  public void onStatsSent(boolean sent) {
  }
}
