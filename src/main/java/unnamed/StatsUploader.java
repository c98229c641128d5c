/*
 * Keeps usage stats as JSON strings in a queue stored in shared preferences, so they outlive the
 * process, and hands them to the sender one at a time. enqueue serializes and saves an upload.
 * sendNext removes one entry, saves the shorter queue and passes the entry to the sender. The
 * sender field is not set by the constructor and must be assigned before sendNext can send.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class StatsUploader {
   JsonSerializer serializer;
   UsageStatsListener sender;
   /**
    * A set of JSON strings, so two uploads that serialize the same way are stored as one entry.
    */
   Set statsQueue;
   String pendingStat;
   int retryCount;
   boolean waitingForNetwork;
   final ConnectivityManager connectivityManager;
   final SharedPreferences prefs;

   StatsUploader(ConnectivityManager connectivityManager) {
      this.serializer = new JsonSerializer();
      Context appContext = AppServices.getAppContext();
      this.prefs = appContext.getSharedPreferences("opera_osp_scheduler_pref", 0);
      this.connectivityManager = connectivityManager;
      // Copy: the set returned by SharedPreferences must not be modified in place.
      this.statsQueue = new HashSet(this.prefs.getStringSet("StatsQueue", new HashSet()));
   }

   /**
    * Returns false when serialization throws; the queue and the stored copy are then left
    * unchanged.
    */
   final boolean enqueue(StatsUpload upload) {
      boolean queued;
      try {
         String json = this.serializer.toJson(upload);
         this.statsQueue.add(json);
         this.persistQueue();
         queued = true;
      } catch (IOException e) {
         queued = false;
      } catch (IllegalAccessException e) {
         queued = false;
      }

      return queued;
   }

   final void persistQueue() {
      SharedPreferences preferences = this.prefs;
      SharedPreferences.Editor editor = preferences.edit();
      String key = "StatsQueue";
      Set queue = this.statsQueue;
      editor.putStringSet(key, queue);
      // apply writes to storage in the background, and the in-memory set is already updated.
      editor.apply();
   }

   // Takes one queued stat and sends it when nothing is pending and the network is up.
   final void sendNext() {
      boolean canSend = false;
      // Sending also requires waitingForNetwork to be true. While pendingStat is non-null, nothing
      // new is taken from the queue.
      if (this.pendingStat == null && this.waitingForNetwork) {
         NetworkInfo activeNetwork = this.connectivityManager.getActiveNetworkInfo();
         if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            canSend = true;
         }
      }

      if (canSend) {
         String next;
         if (this.statsQueue.isEmpty()) {
            // With an empty queue pendingStat becomes null, so a later call can check again.
            next = null;
         } else {
            Iterator iterator = this.statsQueue.iterator();
            // HashSet has no order, so entries are not sent in the order they were queued.
            next = (String) iterator.next();
            iterator.remove();
            // The entry is removed from the stored queue before the send is attempted.
            this.persistQueue();
         }

         this.pendingStat = next;
         // A null or empty string is not passed to the sender.
         if (!TextUtils.isEmpty(this.pendingStat)) {
            this.sender.sendUsageStats(this.pendingStat, 1);
         }
      }
   }
}
