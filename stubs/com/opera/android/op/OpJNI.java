// Stand-in for the native core (the engine library that the SWIG wrappers in com.opera.android.op
// reach through JNI). It cannot be had here, so this plain Java class keeps the native side's
// objects in a handle table: every native object is a plain Java object behind a long handle, the
// same object always has the same handle, and what one call stores the next one reads back.
// Director callbacks (observers, delegates, callbacks) are called synchronously on the Java object
// bound by *_director_connect. Only the download list (and the downloaded files) is written to
// disk, and nothing leaves this machine: downloads are fetched from this machine's addresses only.
package com.opera.android.op;

import android.net.http.AndroidHttpClient;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.IDN;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers each OpJNI entry point from the handle table in plain Java. A wrapper's pointer is
 * whatever ptr hands out: a counter that starts at 0x10 and grows by 0x10 for each new object,
 * where the native library would pass C++ addresses. The members of native structs live in each
 * Rec's field map under their C++ names. A member never set therefore reads back as the default
 * that its getter passes to get. Members that are value types go through copy each time they are
 * set.
 */
public class OpJNI {

  // ---------------------------------------------------------------------------------------------
  // Handle table

  private static final Map<Long, Object> objects = new HashMap<>();
  private static final Map<Object, Long> handles = new IdentityHashMap<>();
  /**
   * The counter only grows and free does not lower it. A handle number is therefore never given
   * out twice, and an object passed to ptr again after free gets a new, larger handle (first 0x10,
   * then 0x20, 0x30, and so on). C++ addresses of freed objects, by contrast, may come back for
   * new ones.
   */
  private static long nextHandle = 0x10;

  /** The handle of o, given on first use and kept for as long as o lives; 0 for null. */
  public static synchronized long ptr(Object o) {
    if (o == null) {
      return 0;
    }
    Long h = handles.get(o);
    if (h == null) {
      h = nextHandle;
      nextHandle += 0x10;
      objects.put(h, o);
      handles.put(o, h);
    }
    return h;
  }

  @SuppressWarnings("unchecked")
  static synchronized <T> T obj(long p) {
    // A freed or never-issued handle gives null here. Entry points that cast or dereference the
    // result then throw NullPointerException, where a freed C++ pointer would dangle instead.
    return (T) objects.get(p);
  }

  /**
   * Drops only this one table entry. Objects that the freed one refers to by handle, such as a url
   * field or a list of entries, stay in the table. A C++ destructor, by contrast, would also
   * destroy the members it owns. delete_SkBitmapArgument frees its bitmap explicitly for that
   * reason.
   */
  public static synchronized void free(long p) {
    Object o = objects.remove(p);
    if (o != null) {
      handles.remove(o);
    }
  }

  /** A native object whose members are kept by name; also the base of the richer ones. */
  public static class Rec {
    /** The Java director bound to this object, if any. */
    Object self;
    public final Map<String, Object> fields = new HashMap<>();
  }

  static void bind(long p, Object self) {
    Rec r = obj(p);
    if (r != null) {
      r.self = self;
    }
  }

  public static void set(long p, String field, Object value) {
    Rec r = obj(p);
    r.fields.put(field, value);
  }

  public static Object get(long p, String field, Object dflt) {
    Rec r = obj(p);
    Object v = (r == null) ? null : r.fields.get(field);
    return (v == null) ? dflt : v;
  }

  /** Value members are copied on assignment, as in C++; the copy belongs to the owner. */
  static long copy(long p) {
    Object o = obj(p);
    if (o instanceof Url) {
      return ptr(new Url(((Url) o).input));
    } else if (o instanceof TimeVal) {
      return ptr(new TimeVal(((TimeVal) o).ms));
    } else if (o != null && o.getClass() == Rec.class) {
      Rec c = new Rec();
      c.fields.putAll(((Rec) o).fields);
      return ptr(c);
    }
    return p;
  }

  static String str(Object s) {
    return (s == null) ? "" : s.toString();
  }

  // ---------------------------------------------------------------------------------------------
  // URLs (GURL) and URL fixing

  private static final Pattern SCHEME = Pattern.compile("([A-Za-z][A-Za-z0-9+.\\-]*):(.*)", Pattern.DOTALL);
  private static final Pattern HOST = Pattern.compile("\\[[0-9a-f:.]+\\]|[^\\s/?#@:\\[\\]<>\\\\^|%]+");
  private static final List<String> STANDARD = Arrays.asList("http", "https", "ftp", "ws", "wss", "file");
  private static final List<String> KNOWN = Arrays.asList("http", "https", "ftp", "ws", "wss", "file",
      "about", "data", "javascript", "mailto", "operaui", "chrome", "content", "blob", "tel", "sms",
      "market", "intent", "view-source", "filesystem");

  /** A parsed URL: canonical spec and host, or invalid with an empty spec. */
  static final class Url {
    final String input;
    final String spec;
    final String host;
    final boolean valid;

    Url(String in) {
      input = (in == null) ? "" : in;
      String s = input.trim();
      String spec = "";
      String host = "";
      boolean valid = false;
      Matcher m = SCHEME.matcher(s);
      if (m.matches()) {
        String scheme = m.group(1).toLowerCase(Locale.ROOT);
        String rest = m.group(2);
        if (scheme.equals("file")) {
          String path = rest.replace('\\', '/').replaceFirst("^/*", "/");
          valid = true;
          spec = "file://" + escape(path);
        } else if (STANDARD.contains(scheme)) {
          String after = rest.replace('\\', '/').replaceFirst("^/*", "");
          int end = indexOfAny(after, "/?#");
          String auth = (end < 0) ? after : after.substring(0, end);
          String tail = (end < 0) ? "" : after.substring(end);
          String user = "";
          int at = auth.lastIndexOf('@');
          if (at >= 0) {
            user = auth.substring(0, at + 1);
            auth = auth.substring(at + 1);
          }
          String port = "";
          int colon = auth.lastIndexOf(':');
          if (colon >= 0 && colon > auth.lastIndexOf(']')) {
            port = auth.substring(colon + 1);
            auth = auth.substring(0, colon);
          }
          try {
            // Java's IDN class follows IDNA 2003, while Chromium's host canonicalization follows
            // UTS 46. Some internationalized names can therefore map to a different ASCII host
            // here than in the engine.
            host = IDN.toASCII(auth).toLowerCase(Locale.ROOT);
          } catch (IllegalArgumentException e) {
            host = "";
          }
          valid = HOST.matcher(host).matches() && port.matches("\\d{0,5}")
              && (port.isEmpty() || Integer.parseInt(port) < 65536);
          if (port.equals(defaultPort(scheme))) {
            port = "";
          }
          if (!tail.startsWith("/")) {
            tail = "/" + tail;
          }
          spec = scheme + "://" + user + host + (port.isEmpty() ? "" : ":" + port) + escape(tail);
        } else {
          // A URL of another scheme keeps its text; a host is read where it has an authority.
          valid = true;
          spec = scheme + ":" + rest;
          if (rest.startsWith("//")) {
            String after = rest.substring(2);
            int end = indexOfAny(after, "/?#:");
            host = ((end < 0) ? after : after.substring(0, end)).toLowerCase(Locale.ROOT);
          }
        }
      }
      this.valid = valid;
      this.spec = valid ? spec : "";
      this.host = valid ? host : "";
    }
  }

  static int indexOfAny(String s, String chars) {
    for (int i = 0; i < s.length(); i++) {
      if (chars.indexOf(s.charAt(i)) >= 0) {
        return i;
      }
    }
    return -1;
  }

  static String defaultPort(String scheme) {
    switch (scheme) {
      case "http": case "ws": return "80";
      case "https": case "wss": return "443";
      case "ftp": return "21";
      default: return "";
    }
  }

  /** Percent-escapes spaces, controls and non-ASCII characters, as URL canonicalization does. */
  static String escape(String s) {
    StringBuilder b = new StringBuilder();
    for (byte c : s.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
      int u = c & 0xff;
      if (u <= 0x20 || u >= 0x7f || u == '"' || u == '<' || u == '>') {
        b.append('%').append(String.format(Locale.ROOT, "%02X", u));
      } else {
        b.append((char) u);
      }
    }
    return b.toString();
  }

  static Url url(long p) {
    Object o = obj(p);
    return (o instanceof Url) ? (Url) o : new Url("");
  }

  /**
   * Turns typed text into a URL: a known scheme is kept, a path becomes a file URL, anything else
   * (a host, host:port, host/path) gets http. With a desired TLD a bare word becomes
   * www.word.tld.
   */
  static String fixup(String text, String tld) {
    String s = (text == null) ? "" : text.trim();
    if (s.isEmpty()) {
      return "";
    }
    Matcher m = SCHEME.matcher(s);
    boolean hostAndPort = m.matches() && m.group(2).matches("\\d+([/?#].*)?");
    String candidate;
    if (m.matches() && !hostAndPort && (KNOWN.contains(m.group(1).toLowerCase(Locale.ROOT)) || m.group(2).startsWith("//"))) {
      candidate = s;
    } else if (s.startsWith("/")) {
      candidate = "file://" + s;
    } else {
      int end = indexOfAny(s, "/?#");
      String hostPart = (end < 0) ? s : s.substring(0, end);
      if (tld != null && !tld.isEmpty() && hostPart.matches("[A-Za-z0-9\\-]+")) {
        s = "www." + hostPart + "." + tld + ((end < 0) ? "" : s.substring(end));
      }
      candidate = "http://" + s;
    }
    return new Url(candidate).spec;
  }

  // ---------------------------------------------------------------------------------------------
  // Time

  static final class TimeVal {
    final long ms;

    TimeVal(long ms) {
      this.ms = ms;
    }
  }

  static long now() {
    return ptr(new TimeVal(System.currentTimeMillis()));
  }

  public static long new_Time() {
    return ptr(new TimeVal(0));
  }

  public static long Time_ToJavaTime(long p, Time self) {
    TimeVal t = obj(p);
    return (t == null) ? 0 : t.ms;
  }

  public static long Time_FromJavaTime(long ms) {
    return ptr(new TimeVal(ms));
  }

  public static long new_GURL(String url_string_in) {
    return ptr(new Url(url_string_in));
  }

  public static boolean GURL_is_valid(long p, GURL self) {
    return url(p).valid;
  }

  public static boolean GURL_is_empty(long p, GURL self) {
    return url(p).input.isEmpty();
  }

  public static String GURL_spec(long p, GURL self) {
    return url(p).spec;
  }

  public static String GURL_host(long p, GURL self) {
    return url(p).host;
  }

  public static String OpURLFixerUpper_FixupURL(String text, String desired_tld) {
    return fixup(text, desired_tld);
  }

  /**
   * The filter argument, which in Chromium chooses whether private registries count, is ignored.
   * Domains are compared by the label heuristic in registrable instead of the Public Suffix List
   * that Chromium uses.
   */
  public static boolean SameDomainOrHost(long url1Ptr, GURL url1, long url2Ptr, GURL url2, int filter) {
    String h1 = url(url1Ptr).host;
    String h2 = url(url2Ptr).host;
    if (h1.isEmpty() || h2.isEmpty()) {
      return false;
    }
    return h1.equals(h2) || registrable(h1).equals(registrable(h2));
  }

  /** The host's last two labels (three under a two-letter country code with a short label). */
  static String registrable(String host) {
    if (host.matches("[0-9.]+|\\[.*\\]")) {
      return host;
    }
    String[] l = host.split("\\.");
    int n = l.length;
    if (n <= 2) {
      return host;
    }
    int keep = (l[n - 1].length() == 2 && l[n - 2].length() <= 3) ? 3 : 2;
    return String.join(".", Arrays.copyOfRange(l, Math.max(0, n - keep), n));
  }

  /**
   * referrer_charset and mime_type are ignored here, and an RFC 5987 value is not decoded. For
   * example, filename*=UTF-8''r%C3%A9.txt yields the name "UTF-8''r%C3%A9.txt" as it stands.
   * Chromium's version decodes such a value to "ré.txt" and uses the MIME type when choosing a
   * name.
   */
  public static String GetSuggestedFilename(long urlPtr, GURL url, String content_disposition, String referrer_charset, String suggested_name, String mime_type, String default_name) {
    Matcher m = Pattern.compile("filename\\*?=\"?([^\";]+)").matcher(str(content_disposition));
    String name = m.find() ? m.group(1) : str(suggested_name);
    if (name.isEmpty()) {
      String spec = url(urlPtr).spec.replaceFirst("[?#].*", "");
      name = spec.substring(spec.lastIndexOf('/') + 1);
      try {
        name = java.net.URLDecoder.decode(name, "UTF-8");
      } catch (Exception e) {
        // keep the escaped name
      }
    }
    name = name.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
    return name.isEmpty() ? str(default_name) : name;
  }

  // ---------------------------------------------------------------------------------------------
  // Callbacks and arguments

  public static long new_OpCallable(OpCallback cb) {
    Rec r = new Rec();
    r.self = cb;
    return ptr(r);
  }

  /** Runs the callback the callable was made with. */
  public static void OpCallable_Run(long p, OpCallable self, OpArguments arguments) {
    Rec r = obj(p);
    if (r != null && r.self != null) {
      ((OpCallback) r.self).Run(arguments);
    }
  }

  public static void OperaDialogClosedCallback_Run(long p, OperaDialogClosedCallback self, boolean confirm, String prompt) {
    Rec r = obj(p);
    if (r != null) {
      r.fields.put("confirmed", confirm);
      r.fields.put("prompt", prompt);
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Bookmark model (reached through Sync)

  static final class BNode extends Rec {
    final long id;
    final boolean folder;
    String title;
    long url;
    BNode parent;
    final List<BNode> children = new ArrayList<>();
    long modified = now();

    BNode(long id, boolean folder, String title, long url) {
      this.id = id;
      this.folder = folder;
      this.title = title;
      this.url = url;
    }

    boolean hasAncestor(BNode a) {
      for (BNode n = this; n != null; n = n.parent) {
        if (n == a) {
          return true;
        }
      }
      return false;
    }

    int count() {
      int c = 1;
      for (BNode n : children) {
        c += n.count();
      }
      return c;
    }
  }

  static final class BModel extends Rec {
    long nextId = 0;
    final BNode root = node(true, "");
    final BNode bar = node(true, "Bookmarks bar");
    final BNode other = node(true, "Unsorted bookmarks");
    final BNode mobile = node(true, "Mobile bookmarks");
    final List<BookmarkModelObserver> observers = new ArrayList<>();

    BModel() {
      for (BNode n : Arrays.asList(bar, other, mobile)) {
        n.parent = root;
        root.children.add(n);
      }
    }

    BNode node(boolean folder, String title) {
      return new BNode(nextId++, folder, title, folder ? ptr(new Url("")) : 0);
    }

    BNode find(BNode n, long id) {
      if (n.id == id) {
        return n;
      }
      for (BNode c : n.children) {
        BNode f = find(c, id);
        if (f != null) {
          return f;
        }
      }
      return null;
    }

    BookmarkModel wrap() {
      return new BookmarkModel(ptr(this), false);
    }

    List<BookmarkModelObserver> observers() {
      return new ArrayList<>(observers);
    }
  }

  private static BModel bookmarkModel;

  static synchronized BModel model() {
    if (bookmarkModel == null) {
      bookmarkModel = new BModel();
    }
    return bookmarkModel;
  }

  static BNode bnode(long p) {
    return obj(p);
  }

  static BookmarkNode wrap(BNode n) {
    return (n == null) ? null : new BookmarkNode(ptr(n), false);
  }

  /**
   * Always true here, because the model is built in memory on first use. Chromium's BookmarkModel
   * reads its file in the background and reports false until that load ends.
   */
  public static boolean BookmarkModel_loaded(long p, BookmarkModel self) {
    return true;
  }

  public static long BookmarkModel_root_node(long p, BookmarkModel self) {
    return ptr(((BModel) obj(p)).root);
  }

  public static long BookmarkModel_bookmark_bar_node(long p, BookmarkModel self) {
    return ptr(((BModel) obj(p)).bar);
  }

  public static long BookmarkModel_other_node(long p, BookmarkModel self) {
    return ptr(((BModel) obj(p)).other);
  }

  public static long BookmarkModel_mobile_node(long p, BookmarkModel self) {
    return ptr(((BModel) obj(p)).mobile);
  }

  public static void BookmarkModel_AddObserver(long p, BookmarkModel self, long observerPtr, BookmarkModelObserver observer) {
    BModel m = obj(p);
    if (observer != null && !m.observers.contains(observer)) {
      m.observers.add(observer);
    }
  }

  public static void BookmarkModel_RemoveObserver(long p, BookmarkModel self, long observerPtr, BookmarkModelObserver observer) {
    ((BModel) obj(p)).observers.remove(observer);
  }

  /** Removes the node with everything under it. */
  public static void BookmarkModel_Remove(long p, BookmarkModel self, long nodePtr, BookmarkNode node) {
    BModel m = obj(p);
    BNode n = bnode(nodePtr);
    if (n == null || n.parent == null || n.parent == m.root) {
      return;
    }
    BNode parent = n.parent;
    int index = parent.children.indexOf(n);
    for (BookmarkModelObserver o : m.observers()) {
      o.OnWillRemoveBookmarks(m.wrap(), wrap(parent), index, wrap(n));
    }
    parent.children.remove(index);
    n.parent = null;
    parent.modified = now();
    for (BookmarkModelObserver o : m.observers()) {
      o.BookmarkNodeRemoved(m.wrap(), wrap(parent), index, wrap(n));
    }
  }

  static long add(BModel m, BNode parent, int index, BNode n) {
    if (parent == null || !parent.folder || parent == m.root || index < 0 || index > parent.children.size()) {
      return 0;
    }
    n.parent = parent;
    parent.children.add(index, n);
    parent.modified = now();
    for (BookmarkModelObserver o : m.observers()) {
      o.BookmarkNodeAdded(m.wrap(), wrap(parent), index);
    }
    return ptr(n);
  }

  public static long BookmarkModel_AddURL(long p, BookmarkModel self, long parentPtr, BookmarkNode parent, int index, String title, long urlPtr, GURL url) {
    BModel m = obj(p);
    return add(m, bnode(parentPtr), index, new BNode(m.nextId++, false, str(title), copy(urlPtr)));
  }

  public static long BookmarkModel_AddFolder(long p, BookmarkModel self, long parentPtr, BookmarkNode parent, int index, String name) {
    BModel m = obj(p);
    return add(m, bnode(parentPtr), index, m.node(true, str(name)));
  }

  /**
   * The index counts the slots before the node leaves its old parent, so within one parent a move
   * down lands one place before the index.
   */
  public static void BookmarkModel_Move(long p, BookmarkModel self, long nodePtr, BookmarkNode node, long newParentPtr, BookmarkNode newParent, int index) {
    BModel m = obj(p);
    BNode n = bnode(nodePtr);
    BNode to = bnode(newParentPtr);
    if (n == null || to == null || !to.folder || to == m.root || n.parent == null || n.parent == m.root
        || to.hasAncestor(n) || index < 0 || index > to.children.size()) {
      return;
    }
    BNode from = n.parent;
    int oldIndex = from.children.indexOf(n);
    if (from == to && (index == oldIndex || index == oldIndex + 1)) {
      return;
    }
    from.children.remove(oldIndex);
    if (from == to && index > oldIndex) {
      index--;
    }
    to.children.add(index, n);
    n.parent = to;
    from.modified = to.modified = now();
    for (BookmarkModelObserver o : m.observers()) {
      o.BookmarkNodeMoved(m.wrap(), wrap(from), oldIndex, wrap(to), index);
    }
  }

  public static void BookmarkModel_SetTitle(long p, BookmarkModel self, long nodePtr, BookmarkNode node, String title) {
    BModel m = obj(p);
    BNode n = bnode(nodePtr);
    if (n != null && !str(title).equals(n.title)) {
      n.title = str(title);
      for (BookmarkModelObserver o : m.observers()) {
        o.BookmarkNodeChanged(m.wrap(), wrap(n));
      }
    }
  }

  public static void BookmarkModel_SetURL(long p, BookmarkModel self, long nodePtr, BookmarkNode node, long urlPtr, GURL url) {
    BModel m = obj(p);
    BNode n = bnode(nodePtr);
    if (n != null && !n.folder && !url(n.url).spec.equals(url(urlPtr).spec)) {
      n.url = copy(urlPtr);
      for (BookmarkModelObserver o : m.observers()) {
        o.BookmarkNodeChanged(m.wrap(), wrap(n));
      }
    }
  }

  /** The model lives in memory only, so there is nothing pending. */
  public static void BookmarkModel_CommitPendingChanges(long p, BookmarkModel self) {
  }

  public static String BookmarkNode_GetTitle(long p, BookmarkNode self) {
    return bnode(p).title;
  }

  public static long BookmarkNode_id(long p, BookmarkNode self) {
    return bnode(p).id;
  }

  public static long BookmarkNode_url(long p, BookmarkNode self) {
    return bnode(p).url;
  }

  public static long BookmarkNode_date_folder_modified(long p, BookmarkNode self) {
    return bnode(p).modified;
  }

  public static boolean BookmarkNode_is_folder(long p, BookmarkNode self) {
    return bnode(p).folder;
  }

  public static boolean BookmarkNode_is_url(long p, BookmarkNode self) {
    return !bnode(p).folder;
  }

  public static long BookmarkNode_parent(long p, BookmarkNode self) {
    return ptr(bnode(p).parent);
  }

  public static boolean BookmarkNode_is_root(long p, BookmarkNode self) {
    return bnode(p) == model().root;
  }

  public static int BookmarkNode_child_count(long p, BookmarkNode self) {
    return bnode(p).children.size();
  }

  public static boolean BookmarkNode_empty(long p, BookmarkNode self) {
    return bnode(p).children.isEmpty();
  }

  public static int BookmarkNode_GetTotalNodeCount(long p, BookmarkNode self) {
    return bnode(p).count();
  }

  public static long BookmarkNode_GetChild(long p, BookmarkNode self, int index) {
    List<BNode> c = bnode(p).children;
    return (index >= 0 && index < c.size()) ? ptr(c.get(index)) : 0;
  }

  public static int BookmarkNode_GetIndexOf(long p, BookmarkNode self, long nodePtr, BookmarkNode node) {
    return bnode(p).children.indexOf(bnode(nodePtr));
  }

  /** True for the node itself and for each of its ancestors. */
  public static boolean BookmarkNode_HasAncestor(long p, BookmarkNode self, long ancestorPtr, BookmarkNode ancestor) {
    return bnode(p).hasAncestor(bnode(ancestorPtr));
  }

  // The user's own bookmarks live under the mobile node, the unsorted ones under the other node,
  // and the bookmark bar holds what is shared with other devices.
  public static long OperaBookmarkUtils_GetUserRootNode(long modelPtr, BookmarkModel model) {
    return ptr(((BModel) obj(modelPtr)).mobile);
  }

  public static long OperaBookmarkUtils_GetUnsortedNode(long modelPtr, BookmarkModel model) {
    return ptr(((BModel) obj(modelPtr)).other);
  }

  public static long OperaBookmarkUtils_GetSharedNode(long modelPtr, BookmarkModel model) {
    return ptr(((BModel) obj(modelPtr)).bar);
  }

  public static long GetBookmarkNodeByID(long modelPtr, BookmarkModel model, long id) {
    BModel m = obj(modelPtr);
    return (m == null) ? 0 : ptr(m.find(m.root, id));
  }

  // The observer's own entry points are what the model calls; the base versions do nothing.
  public static void BookmarkModelObserver_BookmarkModelBeingDeleted(long p, BookmarkModelObserver self, long modelPtr, BookmarkModel model) {
  }

  public static void BookmarkModelObserver_OnWillRemoveBookmarks(long p, BookmarkModelObserver self, long modelPtr, BookmarkModel bookmark_model, long parentPtr, BookmarkNode parent, int index, long nodePtr, BookmarkNode node) {
  }

  public static void BookmarkModelObserver_ExtensiveBookmarkChangesBeginning(long p, BookmarkModelObserver self, long modelPtr, BookmarkModel model) {
  }

  public static void BookmarkModelObserver_ExtensiveBookmarkChangesEnded(long p, BookmarkModelObserver self, long modelPtr, BookmarkModel model) {
  }

  public static void BookmarkModelObserver_GroupedBookmarkChangesBeginning(long p, BookmarkModelObserver self, long modelPtr, BookmarkModel model) {
  }

  public static void BookmarkModelObserver_GroupedBookmarkChangesEnded(long p, BookmarkModelObserver self, long modelPtr, BookmarkModel model) {
  }

  public static void BookmarkModelObserver_BookmarkModelBeingDeletedSwigExplicitBookmarkModelObserver(long p, BookmarkModelObserver self, long modelPtr, BookmarkModel model) {
  }

  public static void BookmarkModelObserver_OnWillRemoveBookmarksSwigExplicitBookmarkModelObserver(long p, BookmarkModelObserver self, long modelPtr, BookmarkModel bookmark_model, long parentPtr, BookmarkNode parent, int index, long nodePtr, BookmarkNode node) {
  }

  public static void BookmarkModelObserver_ExtensiveBookmarkChangesBeginningSwigExplicitBookmarkModelObserver(long p, BookmarkModelObserver self, long modelPtr, BookmarkModel model) {
  }

  public static void BookmarkModelObserver_ExtensiveBookmarkChangesEndedSwigExplicitBookmarkModelObserver(long p, BookmarkModelObserver self, long modelPtr, BookmarkModel model) {
  }

  public static void BookmarkModelObserver_GroupedBookmarkChangesBeginningSwigExplicitBookmarkModelObserver(long p, BookmarkModelObserver self, long modelPtr, BookmarkModel model) {
  }

  public static void BookmarkModelObserver_GroupedBookmarkChangesEndedSwigExplicitBookmarkModelObserver(long p, BookmarkModelObserver self, long modelPtr, BookmarkModel model) {
  }

  // ---------------------------------------------------------------------------------------------
  // Sync: ready at once; it owns the bookmark model

  private static final Rec sync = new Rec();
  private static final List<SyncObserver> syncObservers = new ArrayList<>();

  public static long Sync_GetInstance() {
    return ptr(sync);
  }

  public static boolean Sync_IsReady(long p, Sync self) {
    return true;
  }

  public static void Sync_AddObserver(long p, Sync self, long observerPtr, SyncObserver observer) {
    if (observer != null && !syncObservers.contains(observer)) {
      syncObservers.add(observer);
    }
  }

  public static void Sync_RemoveObserver(long p, Sync self, long observerPtr, SyncObserver observer) {
    syncObservers.remove(observer);
  }

  public static long Sync_GetBookmarkModel(long p, Sync self) {
    return ptr(model());
  }

  public static long Sync_GetBookmarkSuggestionProvider(long p, Sync self) {
    return ptr(new Provider(Provider.BOOKMARKS));
  }

  // ---------------------------------------------------------------------------------------------
  // Favorites (speed dial)

  static final int FAVORITE = 0;
  static final int FOLDER = 1;
  static final int SAVED_PAGE = 2;

  static final class Fav extends Rec {
    final long id;
    final int kind;
    String title;
    long url;
    String file;
    Fav parent;
    final List<Fav> children = new ArrayList<>();
    long modified = now();

    Fav(long id, int kind, String title, long url) {
      this.id = id;
      this.kind = kind;
      this.title = title;
      this.url = url;
    }

    boolean hasAncestor(long ancestorId) {
      for (Fav f = this; f != null; f = f.parent) {
        if (f.id == ancestorId) {
          return true;
        }
      }
      return false;
    }
  }

  static final class FavStore extends Rec {
    long nextId = 0;
    // The devices root has id 0, which is also the parent id reported for its children.
    final Fav devices = new Fav(nextId++, FOLDER, "", ptr(new Url("")));
    final Fav local = new Fav(nextId++, FOLDER, "", ptr(new Url("")));
    final Fav bookmarks = new Fav(nextId++, FOLDER, "", ptr(new Url("")));
    final Fav savedPages = new Fav(nextId++, FOLDER, "", ptr(new Url("")));
    final Map<Long, Fav> byId = new HashMap<>();
    final List<FavoritesObserver> observers = new ArrayList<>();
    boolean ready;
    boolean loaded;
    String baseDir;
    String savedPageDir;

    FavStore() {
      for (Fav f : Arrays.asList(devices, local, bookmarks, savedPages)) {
        byId.put(f.id, f);
      }
      for (Fav f : Arrays.asList(bookmarks, savedPages)) {
        f.parent = local;
        local.children.add(f);
      }
    }

    List<FavoritesObserver> observers() {
      return new ArrayList<>(observers);
    }

    boolean special(Fav f) {
      return f == devices || f == local || f == bookmarks || f == savedPages;
    }

    boolean isLocal(Fav f) {
      return f != null && f.hasAncestor(local.id);
    }

    long add(Fav parent, int index, Fav f) {
      index = Math.max(0, Math.min(index, parent.children.size()));
      f.parent = parent;
      parent.children.add(index, f);
      parent.modified = now();
      byId.put(f.id, f);
      for (FavoritesObserver o : observers()) {
        o.OnAdded(f.id, parent.id, index);
      }
      return ptr(f);
    }

    /** Moves f to index in parent (an index in the list after the move). */
    void move(Fav to, int index, Fav f) {
      Fav from = f.parent;
      if (f == to || special(f) || to.hasAncestor(f.id) || from == null) {
        return;
      }
      int oldIndex = from.children.indexOf(f);
      from.children.remove(oldIndex);
      index = Math.max(0, Math.min(index, to.children.size()));
      to.children.add(index, f);
      f.parent = to;
      from.modified = to.modified = now();
      for (FavoritesObserver o : observers()) {
        o.OnMoved(f.id, from.id, oldIndex, to.id, index);
      }
      // A user folder left empty by a move goes away, as it would on the speed dial.
      if (from.children.isEmpty() && from.kind == FOLDER && !special(from)) {
        remove(from);
      }
    }

    void remove(Fav f) {
      Fav parent = f.parent;
      if (parent == null || special(f)) {
        return;
      }
      int index = parent.children.indexOf(f);
      parent.children.remove(index);
      f.parent = null;
      parent.modified = now();
      forget(f);
      for (FavoritesObserver o : observers()) {
        o.OnRemoved(f.id, parent.id, index, false);
      }
    }

    void forget(Fav f) {
      byId.remove(f.id);
      for (Fav c : f.children) {
        forget(c);
      }
    }

    void changed(Fav f, FavoritesObserver.OnChangedMask what) {
      for (FavoritesObserver o : observers()) {
        o.OnChanged(f.id, (f.parent == null) ? 0 : f.parent.id, what.swigValue());
      }
    }

    /** The store loads in the background, then reports ready and loaded. */
    void load() {
      ready = true;
      for (FavoritesObserver o : observers()) {
        o.OnReady();
      }
      // What the store holds (its two built-in folders) is reported as added, as after a read.
      for (int i = 0; i < local.children.size(); i++) {
        for (FavoritesObserver o : observers()) {
          o.OnAdded(local.children.get(i).id, local.id, i);
        }
      }
      loaded = true;
      for (FavoritesObserver o : observers()) {
        o.OnLoaded();
      }
    }
  }

  private static FavStore favorites;

  static synchronized FavStore favorites() {
    if (favorites == null) {
      favorites = new FavStore();
      final FavStore store = favorites;
      try {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            store.load();
          }
        });
      } catch (RuntimeException e) {
        store.load();
      }
    }
    return favorites;
  }

  static Fav fav(long p) {
    return obj(p);
  }

  public static long Favorites_instance() {
    return ptr(favorites());
  }

  public static boolean Favorites_IsReady(long p, Favorites self) {
    return ((FavStore) obj(p)).ready;
  }

  public static boolean Favorites_IsLoaded(long p, Favorites self) {
    return ((FavStore) obj(p)).loaded;
  }

  public static long Favorites_devices_root(long p, Favorites self) {
    return ptr(((FavStore) obj(p)).devices);
  }

  public static long Favorites_local_root(long p, Favorites self) {
    return ptr(((FavStore) obj(p)).local);
  }

  public static long Favorites_bookmarks_folder(long p, Favorites self) {
    return ptr(((FavStore) obj(p)).bookmarks);
  }

  public static long Favorites_saved_pages(long p, Favorites self) {
    return ptr(((FavStore) obj(p)).savedPages);
  }

  public static void Favorites_SetBookmarksFolderTitle(long p, Favorites self, String title) {
    ((FavStore) obj(p)).bookmarks.title = str(title);
  }

  public static void Favorites_SetSavedPagesTitle(long p, Favorites self, String title) {
    ((FavStore) obj(p)).savedPages.title = str(title);
  }

  /** Thumbnails are made by loading pages, which this stand-in does not do; the size is kept. */
  public static void Favorites_SetRequestGraphicsSizes(long p, Favorites self, int width, int height) {
    set(p, "thumbnail_width", width);
    set(p, "thumbnail_height", height);
  }

  public static void Favorites_SetBaseDirectory(long p, Favorites self, String directory) {
    ((FavStore) obj(p)).baseDir = directory;
  }

  public static void Favorites_SetSavedPageDirectory(long p, Favorites self, String directory) {
    ((FavStore) obj(p)).savedPageDir = directory;
  }

  public static long Favorites_CreateFolder__SWIG_0(long p, Favorites self, int index, String title) {
    FavStore s = obj(p);
    return s.add(s.local, index, new Fav(s.nextId++, FOLDER, str(title), ptr(new Url(""))));
  }

  public static long Favorites_CreateFolder__SWIG_1(long p, Favorites self, int index, String title, int type) {
    long folder = Favorites_CreateFolder__SWIG_0(p, self, index, title);
    set(folder, "type", type);
    return folder;
  }

  /** The SWIG names are off by one: type is the title and title the URL. */
  public static long Favorites_CreateFavorite(long p, Favorites self, long parentPtr, Folder parent, int index, String type, long titlePtr, GURL title) {
    FavStore s = obj(p);
    Fav to = fav(parentPtr);
    if (to == null || to.kind != FOLDER) {
      return 0;
    }
    return s.add(to, index, new Fav(s.nextId++, FAVORITE, str(type), copy(titlePtr)));
  }

  public static long Favorites_CreateSavedPage(long p, Favorites self, String type, long titlePtr, GURL title, String localDirectory) {
    FavStore s = obj(p);
    Fav page = new Fav(s.nextId++, SAVED_PAGE, str(type), copy(titlePtr));
    page.file = localDirectory;
    return s.add(s.savedPages, s.savedPages.children.size(), page);
  }

  public static void Favorites_Remove(long p, Favorites self, long favorite) {
    FavStore s = obj(p);
    Fav f = s.byId.get(favorite);
    if (f != null) {
      s.remove(f);
    }
  }

  public static long Favorites_GetFavorite(long p, Favorites self, long id) {
    return ptr(((FavStore) obj(p)).byId.get(id));
  }

  public static void Favorites_AddObserver(long p, Favorites self, long observerPtr, FavoritesObserver observer) {
    FavStore s = obj(p);
    if (observer != null && !s.observers.contains(observer)) {
      s.observers.add(observer);
    }
  }

  /** There is no data of the old browser here to import. */
  public static void Favorites_ImportFromBream(long p, Favorites self) {
  }

  /** The store lives in memory only. */
  public static void Favorites_Flush(long p, Favorites self) {
  }

  public static boolean Favorites_IsLocal(long p, Favorites self, long id) {
    FavStore s = obj(p);
    return s.isLocal(s.byId.get(id));
  }

  /**
   * The sync core's part (ShadowNativeSyncManager calls it after each sync round): the devices root
   * holds one folder per other device of the account, under the device's name, with its favorites
   * (title, URL); each round replaces them.
   */
  public static void Favorites_SetDeviceFavorites(Map<String, List<String[]>> devices) {
    FavStore s = favorites();
    for (Fav device : new ArrayList<>(s.devices.children)) {
      s.remove(device);
    }
    for (Map.Entry<String, List<String[]>> device : devices.entrySet()) {
      Fav folder = new Fav(s.nextId++, FOLDER, device.getKey(), ptr(new Url("")));
      s.add(s.devices, s.devices.children.size(), folder);
      for (String[] page : device.getValue()) {
        s.add(folder, folder.children.size(), new Fav(s.nextId++, FAVORITE, page[0], ptr(new Url(page[1]))));
      }
    }
  }

  public static void FavoritesHelper_ImportFromCollection() {
  }

  public static long FavoritesHelper_CreateSuggestionProvider() {
    return ptr(new Provider(Provider.FAVORITES));
  }

  public static boolean Favorite_IsFolder(long p, Favorite self) {
    return fav(p).kind == FOLDER;
  }

  public static boolean Favorite_IsSavedPage(long p, Favorite self) {
    return fav(p).kind == SAVED_PAGE;
  }

  public static boolean Favorite_CanChangeTitle(long p, Favorite self) {
    Fav f = fav(p);
    return favorites().isLocal(f) && !favorites().special(f);
  }

  public static boolean Favorite_CanTransformToFolder(long p, Favorite self) {
    Fav f = fav(p);
    return f.kind == FAVORITE && favorites().isLocal(f);
  }

  public static boolean Favorite_CanChangeParent(long p, Favorite self) {
    Fav f = fav(p);
    return f.kind != SAVED_PAGE && favorites().isLocal(f) && !favorites().special(f);
  }

  public static boolean Favorite_IsPartnerContent(long p, Favorite self) {
    return false;
  }

  public static long Favorite_id(long p, Favorite self) {
    return fav(p).id;
  }

  public static long Favorite_parent(long p, Favorite self) {
    Fav f = fav(p);
    return (f.parent == null) ? 0 : f.parent.id;
  }

  public static String Favorite_title(long p, Favorite self) {
    return fav(p).title;
  }

  public static void Favorite_SetTitle(long p, Favorite self, String title) {
    Fav f = fav(p);
    if (!str(title).equals(f.title)) {
      f.title = str(title);
      favorites().changed(f, FavoritesObserver.OnChangedMask.TITLE_CHANGED);
    }
  }

  public static long Favorite_url(long p, Favorite self) {
    return fav(p).url;
  }

  public static void Favorite_SetURL(long p, Favorite self, long urlPtr, GURL url) {
    Fav f = fav(p);
    if (!url(f.url).spec.equals(url(urlPtr).spec)) {
      f.url = copy(urlPtr);
      favorites().changed(f, FavoritesObserver.OnChangedMask.URL_CHANGED);
    }
  }

  /** Where the favorite's thumbnail is kept: thumbnails/<id>.png under the store's directory. */
  public static String Favorite_thumbnail_path(long p, Favorite self) {
    FavStore s = favorites();
    String base = (s.baseDir != null) ? s.baseDir
        : (s.savedPageDir != null) ? new File(s.savedPageDir).getParent() : System.getProperty("java.io.tmpdir");
    File dir = new File(base, "thumbnails");
    dir.mkdirs();
    return new File(dir, fav(p).id + ".png").getPath();
  }

  /** Counts the opening; the speed dial orders nothing by it here. */
  public static void Favorite_Activated(long p, Favorite self) {
    Fav f = fav(p);
    f.fields.put("activations", (Integer) get(p, "activations", 0) + 1);
  }

  public static boolean Favorite_HasAncestor(long p, Favorite self, long node_id) {
    return fav(p).hasAncestor(node_id);
  }

  public static boolean Favorite_CPtrIsFolder(long p) {
    return fav(p).kind == FOLDER;
  }

  public static boolean Favorite_CPtrIsSavedPage(long p) {
    return fav(p).kind == SAVED_PAGE;
  }

  public static String SavedPage_file(long p, SavedPage self) {
    return fav(p).file;
  }

  public static boolean Folder_CanTakeMoreChildren(long p, Folder self) {
    FavStore s = favorites();
    Fav f = fav(p);
    return s.isLocal(f) && f != s.bookmarks && f != s.savedPages;
  }

  public static int Folder_Size(long p, Folder self) {
    return fav(p).children.size();
  }

  public static void Folder_Add__SWIG_0(long p, Folder self, long favoritePtr, Favorite favorite) {
    Fav to = fav(p);
    Fav f = fav(favoritePtr);
    if (f != null) {
      favorites().move(to, (f.parent == to) ? to.children.size() - 1 : to.children.size(), f);
    }
  }

  public static void Folder_Add__SWIG_1(long p, Folder self, int position, long favoritePtr, Favorite favorite) {
    Fav f = fav(favoritePtr);
    if (f != null) {
      favorites().move(fav(p), position, f);
    }
  }

  public static void Folder_AddAll(long p, Folder self, long sourcePtr, Folder source) {
    Fav to = fav(p);
    Fav from = fav(sourcePtr);
    if (from != null && from != to) {
      for (Fav f : new ArrayList<>(from.children)) {
        favorites().move(to, to.children.size(), f);
      }
    }
  }

  public static int Folder_IndexOf__SWIG_0(long p, Folder self, long favoritePtr, Favorite favorite) {
    return fav(p).children.indexOf(fav(favoritePtr));
  }

  public static int Folder_IndexOf__SWIG_1(long p, Folder self, long id) {
    List<Fav> c = fav(p).children;
    for (int i = 0; i < c.size(); i++) {
      if (c.get(i).id == id) {
        return i;
      }
    }
    return -1;
  }

  public static long Folder_last_modified(long p, Folder self) {
    return fav(p).modified;
  }

  public static long Folder_Child(long p, Folder self, int child_index) {
    List<Fav> c = fav(p).children;
    return (child_index >= 0 && child_index < c.size()) ? ptr(c.get(child_index)) : 0;
  }

  // ---------------------------------------------------------------------------------------------
  // History

  private static final List<Rec> visits = new ArrayList<>();
  private static final List<Rec> historyManagers = new ArrayList<>();
  private static long nextVisitId = 1;

  /** Records a visit; the newest is first in the list. */
  static void addVisit(String spec, String title, long time) {
    Url u = new Url(spec);
    if (!u.valid) {
      return;
    }
    Rec v = new Rec();
    v.fields.put("id", nextVisitId++);
    v.fields.put("url", ptr(u));
    v.fields.put("title", (title == null || title.isEmpty()) ? u.host : title);
    v.fields.put("visitTime", ptr(new TimeVal(time)));
    int i = 0;
    while (i < visits.size() && ((TimeVal) obj((Long) visits.get(i).fields.get("visitTime"))).ms > time) {
      i++;
    }
    visits.add(i, v);
    historyChanged();
  }

  static void historyChanged() {
    for (Rec m : new ArrayList<>(historyManagers)) {
      sendHistory(m);
    }
  }

  static void sendHistory(Rec manager) {
    OpCallback cb = (OpCallback) manager.fields.get("callback");
    if (cb == null) {
      return;
    }
    Rec args = new Rec();
    args.fields.put("entries", ptr(new ArrayList<>(visits)));
    cb.Run(new OpHistoryArguments(ptr(args), true));
  }

  public static long new_HistoryManager() {
    return ptr(new Rec());
  }

  public static void HistoryManager_SetCallback(long p, HistoryManager self, OpCallback callback) {
    set(p, "callback", callback);
  }

  /** While observed, the list is sent now and after every change. */
  public static void HistoryManager_Observe(long p, HistoryManager self, boolean observe) {
    Rec m = obj(p);
    historyManagers.remove(m);
    if (observe) {
      historyManagers.add(m);
      sendHistory(m);
    }
  }

  public static void HistoryManager_ForceUpdate(long p, HistoryManager self) {
    sendHistory((Rec) obj(p));
  }

  public static void HistoryManager_Clear(long p, HistoryManager self) {
    visits.clear();
    historyChanged();
  }

  /** Removes every visit to the URL. */
  public static void HistoryManager_Remove(long p, HistoryManager self, long urlPtr, GURL url) {
    String spec = url(urlPtr).spec;
    for (Rec v : new ArrayList<>(visits)) {
      if (url((Long) v.fields.get("url")).spec.equals(spec)) {
        visits.remove(v);
      }
    }
    historyChanged();
  }

  public static void delete_HistoryManager(long p) {
    historyManagers.remove((Rec) obj(p));
    free(p);
  }

  public static long OpHistoryArguments_entries_get(long p, OpHistoryArguments self) {
    return (Long) get(p, "entries", 0L);
  }

  public static void OpHistoryArguments_entries_set(long p, OpHistoryArguments self, long valuePtr, HistoryEntryList value) {
    set(p, "entries", ptr(new ArrayList<>(list(valuePtr))));
  }

  static List<Object> list(long p) {
    List<Object> l = obj(p);
    return (l == null) ? Collections.emptyList() : l;
  }

  public static long new_HistoryEntryList() {
    return ptr(new ArrayList<Rec>());
  }

  public static long HistoryEntryList_size(long p, HistoryEntryList self) {
    return list(p).size();
  }

  public static long HistoryEntryList_get(long p, HistoryEntryList self, int i) {
    return ptr(list(p).get(i));
  }

  public static void HistoryEntryList_add(long p, HistoryEntryList self, long xPtr, HistoryEntry x) {
    Rec e = obj(copy(xPtr));
    for (String f : Arrays.asList("url", "visitTime")) {
      if (e.fields.get(f) != null) {
        e.fields.put(f, copy((Long) e.fields.get(f)));
      }
    }
    list(p).add(e);
  }

  public static void delete_HistoryEntryList(long p) {
    free(p);
  }

  /** Adds the entries (history of the old browser) to the history. */
  public static void HistoryUtil_ExportEntries(long entriesPtr, HistoryEntryList entries) {
    for (Object o : list(entriesPtr)) {
      Rec e = (Rec) o;
      Object t = e.fields.get("visitTime");
      long time = (t == null) ? System.currentTimeMillis() : ((TimeVal) obj((Long) t)).ms;
      Object u = e.fields.get("url");
      addVisit((u == null) ? "" : url((Long) u).spec, (String) e.fields.get("title"), time);
    }
  }

  /**
   * The web engine committed a page in a tab: web pages and files are recorded in the history,
   * the browser's own pages are not.
   */
  public static void visited(String spec, String title) {
    Url u = new Url(str(spec));
    if (u.valid && Arrays.asList("http", "https", "ftp", "file").contains(u.spec.substring(0, u.spec.indexOf(':')))) {
      addVisit(u.spec, title, System.currentTimeMillis());
    }
  }

  /** A page was visited: it is recorded in the history. */
  public static void OperaBrowserContext_AddVisitedURL(long urlPtr, GURL url) {
    addVisit(url(urlPtr).spec, null, System.currentTimeMillis());
  }

  public static void OperaBrowserContext_RemoveVisitedURL(long urlPtr, GURL url) {
    HistoryManager_Remove(0, null, urlPtr, url);
  }

  public static void OperaBrowserContext_ClearVisitedURLs() {
    HistoryManager_Clear(0, null);
  }

  // ---------------------------------------------------------------------------------------------
  // Suggestions

  /** A suggestion source of the native core, or a Java one bound through its director. */
  static final class Provider extends Rec {
    static final int JAVA = 0;
    static final int BUILTIN = 1;
    static final int HISTORY = 2;
    static final int FAVORITES = 3;
    static final int BOOKMARKS = 4;
    final int kind;

    Provider(int kind) {
      this.kind = kind;
    }
  }

  /** The pages of the browser's own UI that the built-in provider offers. */
  private static final List<String> BUILTIN_PAGES = Arrays.asList("operaui://startpage", "operaui://discover");
  private static final int MAX_PER_PROVIDER = 5;

  static Rec item(String type, String title, String url, int relevance) {
    Rec r = new Rec();
    r.fields.put("type", type);
    r.fields.put("title", title);
    r.fields.put("url", url);
    r.fields.put("relevance", relevance);
    return r;
  }

  static boolean matches(String query, String title, String spec) {
    String q = query.toLowerCase(Locale.ROOT);
    String bare = spec.replaceFirst("^[a-z-]+:(//)?(www\\.)?", "");
    return bare.startsWith(q) || spec.startsWith(q) || str(title).toLowerCase(Locale.ROOT).contains(q);
  }

  /** The answers of a native provider: prefix matches of the URL rank above title matches. */
  static List<Rec> ask(Provider p, String type, String query) {
    List<Rec> out = new ArrayList<>();
    if (query.trim().isEmpty()) {
      return out;
    }
    List<String[]> candidates = new ArrayList<>();
    if (p.kind == Provider.BUILTIN) {
      for (String page : BUILTIN_PAGES) {
        candidates.add(new String[] {page, page});
      }
    } else if (p.kind == Provider.HISTORY) {
      for (Rec v : visits) {
        candidates.add(new String[] {(String) v.fields.get("title"), url((Long) v.fields.get("url")).spec});
      }
    } else if (p.kind == Provider.FAVORITES) {
      collectFavorites(favorites().local, candidates);
    } else if (p.kind == Provider.BOOKMARKS) {
      collectBookmarks(model().root, candidates);
    }
    HashSet<String> seen = new HashSet<>();
    for (String[] c : candidates) {
      if (out.size() < MAX_PER_PROVIDER && matches(query, c[0], c[1]) && seen.add(c[1])) {
        boolean prefix = c[1].replaceFirst("^[a-z-]+:(//)?(www\\.)?", "").startsWith(query.toLowerCase(Locale.ROOT));
        out.add(item(type, c[0], c[1], (prefix ? 1000 : 500) - out.size()));
      }
    }
    return out;
  }

  static void collectFavorites(Fav folder, List<String[]> out) {
    for (Fav f : folder.children) {
      if (f.kind == FOLDER) {
        collectFavorites(f, out);
      } else {
        out.add(new String[] {f.title, url(f.url).spec});
      }
    }
  }

  static void collectBookmarks(BNode n, List<String[]> out) {
    for (BNode c : n.children) {
      if (c.folder) {
        collectBookmarks(c, out);
      } else {
        out.add(new String[] {c.title, url(c.url).spec});
      }
    }
  }

  /** A manager: its providers by registered name and the query being answered. */
  static final class Manager extends Rec {
    final List<Provider> providers = new ArrayList<>();
    final List<String> names = new ArrayList<>();
    int generation;
  }

  public static long SuggestionManagerFactory_CreateSuggestionManager() {
    return ptr(new Manager());
  }

  public static void OpSuggestionManager_AddProvider(long p, OpSuggestionManager self, long providerPtr, SuggestionProvider provider, String name) {
    Manager m = obj(p);
    Object o = obj(providerPtr);
    if (o instanceof Provider) {
      m.providers.add((Provider) o);
      m.names.add(name);
    }
  }

  /**
   * Asks every provider. The native ones answer at once; a Java provider answers through the
   * callback it is given, at once or later. Each answer sends the merged list, most relevant
   * first, to the caller's callback; items are typed with the name their provider was added under.
   */
  public static void OpSuggestionManager_Query(long p, OpSuggestionManager self, final String text, boolean field, final OpCallback callback) {
    final Manager m = obj(p);
    final int generation = ++m.generation;
    final List<List<Rec>> answers = new ArrayList<>();
    for (int i = 0; i < m.providers.size(); i++) {
      Provider pr = m.providers.get(i);
      answers.add((pr.kind == Provider.JAVA) ? new ArrayList<Rec>() : ask(pr, m.names.get(i), str(text)));
    }
    answers.add(searchRows(str(text), field));
    for (int i = 0; i < m.providers.size(); i++) {
      final Provider pr = m.providers.get(i);
      final int index = i;
      final String name = m.names.get(i);
      if (pr.kind == Provider.JAVA && pr.self != null) {
        ((OpSuggestionProvider) pr.self).Query("", field, str(text), new OpCallback() {
          @Override
          public void Run(OpArguments arguments) {
            if (m.generation != generation || !(arguments instanceof OpSuggestionArguments)) {
              return;
            }
            List<Rec> items = new ArrayList<>();
            for (Object o : list(OpSuggestionArguments_items_get(OpSuggestionArguments.getCPtr((OpSuggestionArguments) arguments), null))) {
              Rec r = obj(copy(ptr(o)));
              if (str(r.fields.get("type")).isEmpty()) {
                r.fields.put("type", name);
              }
              items.add(r);
            }
            answers.set(index, items);
            sendSuggestions(answers, callback);
          }
        });
      }
    }
    if (m.generation == generation) {
      sendSuggestions(answers, callback);
    }
  }

  /**
   * What the user typed into the URL bar (field set) is also offered as a search with the current
   * engine: a URL-like text as a search for that URL, ranked last, other text above the title
   * matches. Queries of other lists (field clear) get no search rows.
   */
  static List<Rec> searchRows(String text, boolean field) {
    List<Rec> out = new ArrayList<>();
    String t = text.trim();
    if (field && !t.isEmpty()) {
      boolean urlLike = !t.matches(".*\\s.*") && (t.contains(".") || t.contains(":") || t.startsWith("/"));
      out.add(item(urlLike ? "SEARCH_FOR_URL" : "SEARCH", t, t, urlLike ? 100 : 750));
    }
    return out;
  }

  static void sendSuggestions(List<List<Rec>> answers, OpCallback callback) {
    List<Rec> all = new ArrayList<>();
    for (List<Rec> a : answers) {
      all.addAll(a);
    }
    Collections.sort(all, new Comparator<Rec>() {
      @Override
      public int compare(Rec a, Rec b) {
        return (Integer) b.fields.get("relevance") - (Integer) a.fields.get("relevance");
      }
    });
    Rec args = new Rec();
    args.fields.put("items", ptr(all));
    if (callback != null) {
      callback.Run(new OpSuggestionArguments(ptr(args), true));
    }
  }

  /** Late answers to the current query are dropped and Java providers are told to stop. */
  public static void OpSuggestionManager_Cancel(long p, OpSuggestionManager self) {
    Manager m = obj(p);
    m.generation++;
    for (Provider pr : m.providers) {
      if (pr.kind == Provider.JAVA && pr.self != null) {
        ((OpSuggestionProvider) pr.self).Cancel();
      }
    }
  }

  public static long OpSuggestionArguments_items_get(long p, OpSuggestionArguments self) {
    return (Long) get(p, "items", 0L);
  }

  public static void OpSuggestionArguments_items_set(long p, OpSuggestionArguments self, long valuePtr, SuggestionItemList value) {
    set(p, "items", ptr(new ArrayList<>(list(valuePtr))));
  }

  public static long new_SuggestionItemList() {
    return ptr(new ArrayList<Rec>());
  }

  public static long SuggestionItemList_size(long p, SuggestionItemList self) {
    return list(p).size();
  }

  public static long SuggestionItemList_get(long p, SuggestionItemList self, int i) {
    return ptr(list(p).get(i));
  }

  public static void SuggestionItemList_add(long p, SuggestionItemList self, long xPtr, SuggestionItem x) {
    list(p).add(obj(copy(xPtr)));
  }

  public static long new_BuiltinSuggestionProvider() {
    return ptr(new Provider(Provider.BUILTIN));
  }

  public static long new_HistorySuggestionProvider() {
    return ptr(new Provider(Provider.HISTORY));
  }

  public static long new_OpSuggestionProvider() {
    return ptr(new Provider(Provider.JAVA));
  }

  public static void InitOpSuggestionProvider(long p, OpSuggestionProvider self, OpSuggestionProvider self2) {
    bind(p, self2);
  }

  // ---------------------------------------------------------------------------------------------
  // Navigation history and page state

  static final class NavHistory extends Rec {
    final List<Rec> entries = new ArrayList<>();
    int current = -1;
  }

  private static int nextUniqueId = 1;

  public static long new_NavigationHistory() {
    return ptr(new NavHistory());
  }

  public static long NavigationHistory_AppendNewEntry(long p, NavigationHistory self) {
    NavHistory h = obj(p);
    Rec e = new Rec();
    e.fields.put("unique_id", nextUniqueId++);
    e.fields.put("url", ptr(new Url("")));
    e.fields.put("virtual_url", ptr(new Url("")));
    e.fields.put("title", "");
    e.fields.put("page_state", ptr(new Rec()));
    h.entries.add(e);
    return ptr(e);
  }

  public static int NavigationHistory_current_entry(long p, NavigationHistory self) {
    return ((NavHistory) obj(p)).current;
  }

  public static void NavigationHistory_set_current_entry(long p, NavigationHistory self, int arg) {
    NavHistory h = obj(p);
    h.current = Math.max(-1, Math.min(arg, h.entries.size() - 1));
  }

  public static long NavigationHistory_entries(long p, NavigationHistory self) {
    return ptr(((NavHistory) obj(p)).entries);
  }

  public static long NavigationEntryVector_size(long p, NavigationEntryVector self) {
    return list(p).size();
  }

  public static long NavigationEntryVector_get(long p, NavigationEntryVector self, int i) {
    return ptr(list(p).get(i));
  }

  public static int NavigationEntry_GetUniqueID(long p, NavigationEntry self) {
    return (Integer) get(p, "unique_id", 0);
  }

  public static long NavigationEntry_GetURL(long p, NavigationEntry self) {
    return (Long) get(p, "url", 0L);
  }

  public static void NavigationEntry_SetURL(long p, NavigationEntry self, long urlPtr, GURL url) {
    set(p, "url", copy(urlPtr));
  }

  /** The URL shown to the user; the real URL while none is set. */
  public static long NavigationEntry_GetVirtualURL(long p, NavigationEntry self) {
    long v = (Long) get(p, "virtual_url", 0L);
    return url(v).input.isEmpty() ? NavigationEntry_GetURL(p, self) : v;
  }

  public static void NavigationEntry_SetVirtualURL(long p, NavigationEntry self, long urlPtr, GURL url) {
    set(p, "virtual_url", copy(urlPtr));
  }

  public static String NavigationEntry_GetTitle(long p, NavigationEntry self) {
    return (String) get(p, "title", "");
  }

  public static void NavigationEntry_SetTitle(long p, NavigationEntry self, String title) {
    set(p, "title", title);
  }

  public static void NavigationEntry_SetPageID(long p, NavigationEntry self, int page_id) {
    set(p, "page_id", page_id);
  }

  public static void NavigationEntry_SetIsOverridingUserAgent(long p, NavigationEntry self, boolean override) {
    set(p, "overriding_user_agent", override);
  }

  public static long NavigationEntry_GetPageState(long p, NavigationEntry self) {
    return (Long) get(p, "page_state", 0L);
  }

  public static void NavigationEntry_SetPageState(long p, NavigationEntry self, long statePtr, PageState state) {
    set(p, "page_state", copy(statePtr));
  }

  public static boolean NavigationEntry_GetHasPostData(long p, NavigationEntry self) {
    return (Boolean) get(p, "has_post_data", false);
  }

  /** A page state is kept as its encoded bytes. */
  public static byte[] PageState_EncodePageState(long statePtr, PageState state, boolean redact_on_export) {
    byte[] data = (byte[]) get(statePtr, "data", new byte[0]);
    return data.clone();
  }

  public static long PageState_PageStateFromEncodedData(byte[] encoded) {
    Rec r = new Rec();
    r.fields.put("data", (encoded == null) ? new byte[0] : encoded.clone());
    return ptr(r);
  }

  // ---------------------------------------------------------------------------------------------
  // Browser contexts, downloads

  private static final Rec defaultContext = new Rec();
  private static final Rec privateContext = new Rec();

  static final class DlManager extends Rec {
    final List<DownloadManagerObserver> observers = new ArrayList<>();
    final List<Rec> items = new ArrayList<>();
    String defaultPath;
  }

  static DlManager downloads(long contextPtr) {
    Rec c = obj(contextPtr);
    DlManager m = (DlManager) c.fields.get("downloads");
    if (m == null) {
      m = new DlManager();
      c.fields.put("downloads", m);
    }
    return m;
  }

  public static long OperaBrowserContext_GetDefaultBrowserContext() {
    return ptr(defaultContext);
  }

  public static long OperaBrowserContext_GetPrivateBrowserContext() {
    return ptr(privateContext);
  }

  public static long OperaBrowserContext_GetDownloadManager(long contextPtr, OperaBrowserContext browser_context) {
    return ptr(downloads(contextPtr));
  }

  /** Clears the history; the engine's caches and cookies belong to the web engine stand-in. */
  public static void OperaBrowserContext_ClearBrowsingData() {
    OperaBrowserContext_ClearVisitedURLs();
  }

  public static void OperaBrowserContext_ClearPrivateBrowsingData() {
    privateContext.fields.remove("downloads");
  }

  public static void OperaBrowserContext_FlushCookieStorage() {
  }

  public static void OperaBrowserContext_OnAppDestroy() {
  }

  public static void OperaBrowserContext_OnResourceDispatcherHostDelegateCreated(long delegatePtr, OperaResourceDispatcherHostDelegate delegate) {
    defaultContext.fields.put("resource_dispatcher_host_delegate", delegate);
  }

  public static void OperaBrowserContext_OnTurboDelegateCreated(long delegatePtr, TurboDelegate delegate) {
    defaultContext.fields.put("turbo_delegate", delegate);
  }

  /** URLs the browser itself handles: its own UI pages and the web schemes. */
  public static boolean OperaBrowserContext_IsHandledUrl(long p, OperaBrowserContext self, long urlPtr, GURL url) {
    String spec = url(urlPtr).spec;
    int colon = spec.indexOf(':');
    return colon > 0 && Arrays.asList("http", "https", "file", "about", "data", "javascript", "operaui", "blob", "filesystem", "ftp")
        .contains(spec.substring(0, colon));
  }

  public static String OperaBrowserContext_GetAcceptLanguagesHeader() {
    Locale l = Locale.getDefault();
    String tag = l.toLanguageTag();
    return tag.equals(l.getLanguage()) ? tag : tag + "," + l.getLanguage() + ";q=0.8";
  }

  public static void DownloadManager_AddObserver(long p, DownloadManager self, long observerPtr, DownloadManagerObserver observer) {
    DlManager m = obj(p);
    if (observer != null && !m.observers.contains(observer)) {
      m.observers.add(observer);
    }
  }

  public static void DownloadManager_RemoveObserver(long p, DownloadManager self, long observerPtr, DownloadManagerObserver observer) {
    ((DlManager) obj(p)).observers.remove(observer);
  }

  static int nextDownloadId = 1;

  /** Reports a new download to the manager's observers. */
  static void created(DlManager m, Rec item, String path, String name) {
    m.items.add(item);
    item.fields.put("path", path);
    item.fields.put("name", name);
    for (DownloadManagerObserver o : new ArrayList<>(m.observers)) {
      o.OnDownloadCreated(new DownloadItem(ptr(item), false), path, name,
          DownloadItem.DownloadState.swigToEnum((Integer) item.fields.get("state")), (Boolean) item.fields.get("paused"), (Integer) item.fields.get("id"));
    }
  }

  /**
   * Replays the stored downloads to the manager's observers, then reports Ready. As the engine
   * reads from disk on another thread, both arrive later on the main thread, never inside this
   * call.
   */
  public static void DownloadHelper_ReadDownloadsFromDisk(final long managerPtr, DownloadManager manager, long observerPtr, final DownloadReadFromDiskObserver observer) {
    if (((DlManager) obj(managerPtr)).items.isEmpty()) {
      loadDownloads((DlManager) obj(managerPtr));
    }
    onMain(new Runnable() {
      @Override
      public void run() {
        DlManager m = obj(managerPtr);
        for (Rec item : new ArrayList<>(m.items)) {
          for (DownloadManagerObserver o : new ArrayList<>(m.observers)) {
            o.OnDownloadCreated(new DownloadItem(ptr(item), false), (String) item.fields.get("path"), (String) item.fields.get("name"),
                DownloadItem.DownloadState.swigToEnum((Integer) item.fields.get("state")), (Boolean) item.fields.get("paused"), (Integer) item.fields.get("id"));
          }
        }
        if (observer != null) {
          observer.Ready();
        }
      }
    });
  }

  /** Takes over a finished download of the old browser: the file is moved and listed. */
  public static void DownloadHelper_MigrateDownload(long managerPtr, DownloadManager manager, String from, String to, String display_name, int downloads, int time, boolean remove_original_timestamp) {
    File src = new File(str(from));
    // The app passes the old file, its title and its address; a full path as second argument
    // moves the file there instead.
    boolean move = new File(str(to)).isAbsolute();
    File dst = move ? new File(str(to)) : src;
    if (move && !src.equals(dst) && src.exists()) {
      dst.getParentFile().mkdirs();
      if (!src.renameTo(dst)) {
        return;
      }
    }
    Rec item = new Rec();
    if (!move) {
      item.fields.put("url", str(display_name));
      display_name = to;
    }
    item.fields.put("id", nextDownloadId++);
    item.fields.put("mime", str(java.net.URLConnection.guessContentTypeFromName(dst.getName())));
    item.fields.put("size", dst.length());
    item.fields.put("received", dst.length());
    item.fields.put("state", DownloadItem.DownloadState.COMPLETE.swigValue());
    item.fields.put("paused", false);
    item.fields.put("observers", new ArrayList<DownloadItemObserver>());
    created(downloads(managerPtr), item, dst.getPath(), str(display_name).isEmpty() ? dst.getName() : display_name);
    saveDownloads(downloads(managerPtr));
  }

  public static String DownloadHelper_GetDefaultDownloadPath(long managerPtr, DownloadManager manager) {
    DlManager m = obj(managerPtr);
    return (m.defaultPath != null) ? m.defaultPath : new File(System.getProperty("java.io.tmpdir"), "Download").getPath();
  }

  public static void DownloadHelper_SetDefaultDownloadPath(long managerPtr, DownloadManager manager, String path) {
    ((DlManager) obj(managerPtr)).defaultPath = path;
  }

  public static int DownloadItem_GetId(long p, DownloadItem self) {
    return (Integer) get(p, "id", 0);
  }

  public static String DownloadItem_GetMimeType(long p, DownloadItem self) {
    return (String) get(p, "mime", "");
  }

  public static long DownloadItem_GetSize(long p, DownloadItem self) {
    return (Long) get(p, "size", 0L);
  }

  public static long DownloadItem_GetReceivedBytes(long p, DownloadItem self) {
    return (Long) get(p, "received", 0L);
  }

  @SuppressWarnings("unchecked")
  static List<DownloadItemObserver> itemObservers(long p) {
    return (List<DownloadItemObserver>) get(p, "observers", new ArrayList<DownloadItemObserver>());
  }

  public static void DownloadItem_AddObserver(long p, DownloadItem self, long observerPtr, DownloadItemObserver observer) {
    if (observer != null && !itemObservers(p).contains(observer)) {
      itemObservers(p).add(observer);
    }
  }

  static void itemState(long p, DownloadItem.DownloadState state, boolean paused) {
    set(p, "state", state.swigValue());
    set(p, "paused", paused);
    for (DownloadItemObserver o : new ArrayList<>(itemObservers(p))) {
      o.OnStateChanged(state, paused);
    }
  }

  public static Object DownloadItem_GetJavaWebContents(long p, DownloadItem self) {
    return get(p, "web_contents", null);
  }

  /** Only a download in progress pauses; a finished one stays as it is. */
  public static void DownloadItem_Pause(long p, DownloadItem self) {
    if ((Integer) get(p, "state", 0) == DownloadItem.DownloadState.IN_PROGRESS.swigValue()) {
      Transfer t = (Transfer) get(p, "transfer", null);
      if (t != null) {
        t.setPaused(true);
      }
      itemState(p, DownloadItem.DownloadState.IN_PROGRESS, true);
    }
  }

  /** Continues a paused transfer; an interrupted one with its address known starts over. */
  public static void DownloadItem_Resume(long p, DownloadItem self) {
    if ((Integer) get(p, "state", 0) != DownloadItem.DownloadState.COMPLETE.swigValue()) {
      Transfer t = (Transfer) get(p, "transfer", null);
      if (t == null && !str(get(p, "url", "")).isEmpty()) {
        Rec item = obj(p);
        t = new Transfer(managerOf(item), item, (String) item.fields.get("url"), "");
        t.target = (String) item.fields.get("path");
        item.fields.put("transfer", t);
        item.fields.put("received", 0L);
        t.start();
      } else if (t != null) {
        t.setPaused(false);
      }
      itemState(p, DownloadItem.DownloadState.IN_PROGRESS, false);
    }
  }

  public static void DownloadItem_Remove(long p, DownloadItem self) {
    Rec item = obj(p);
    Transfer t = (Transfer) get(p, "transfer", null);
    if (t != null) {
      t.cancel();
    }
    for (Rec c : Arrays.asList(defaultContext, privateContext)) {
      DlManager m = (DlManager) c.fields.get("downloads");
      if (m != null && m.items.remove(item)) {
        saveDownloads(m);
      }
    }
    if ((Integer) get(p, "state", 0) == DownloadItem.DownloadState.IN_PROGRESS.swigValue()) {
      itemState(p, DownloadItem.DownloadState.CANCELLED, false);
    }
  }

  public static void delete_DownloadItem(long p) {
  }

  /** The delegate native asks for a target path; kept so a download can ask it. */
  public static long new_OperaDownloadManagerDelegate(boolean no_path_dialog) {
    Rec r = new Rec();
    r.fields.put("no_path_dialog", no_path_dialog);
    return ptr(r);
  }

  public static void InitOperaDownloadManagerDelegate(long p, OperaDownloadManagerDelegate self, OperaDownloadManagerDelegate self2) {
    bind(p, self2);
  }

  // ---------------------------------------------------------------------------------------------
  // Downloads fetched over HTTP (the engine's network stack): "save link" starts one. The body is
  // read into a part file while the app asks the user for the target; once the delegate's
  // callback names the target and the body is complete, the file is moved there. Observers are
  // called on the main thread.

  private static Handler mainHandler;

  static synchronized void onMain(Runnable r) {
    if (mainHandler == null) {
      mainHandler = new Handler(Looper.getMainLooper());
    }
    mainHandler.post(r);
  }

  /** Saves the resource at url as a download of the default browser context. */
  public static void NativeSavePageHelper_SaveFrame(Object web_contents, long urlPtr, GURL url, long referrerPtr, GURL referrer, int referrer_policy) {
    Url u = url(urlPtr);
    if (!u.valid) {
      return;
    }
    DlManager m = downloads(ptr(defaultContext));
    Rec item = new Rec();
    item.fields.put("id", nextDownloadId++);
    item.fields.put("url", u.spec);
    item.fields.put("mime", "");
    item.fields.put("size", 0L);
    item.fields.put("received", 0L);
    item.fields.put("state", DownloadItem.DownloadState.IN_PROGRESS.swigValue());
    item.fields.put("paused", false);
    item.fields.put("observers", new ArrayList<DownloadItemObserver>());
    item.fields.put("web_contents", web_contents);
    Transfer t = new Transfer(m, item, u.spec, (referrerPtr == 0) ? "" : url(referrerPtr).spec);
    item.fields.put("transfer", t);
    t.start();
  }

  static DlManager managerOf(Rec item) {
    for (Rec c : Arrays.asList(defaultContext, privateContext)) {
      DlManager m = (DlManager) c.fields.get("downloads");
      if (m != null && m.items.contains(item)) {
        return m;
      }
    }
    return downloads(ptr(defaultContext));
  }

  /** The delegate the app's native interface hands out for a browser context; made once. */
  static OperaDownloadManagerDelegate downloadDelegate(DlManager m) {
    Rec context = (privateContext.fields.get("downloads") == m) ? privateContext : defaultContext;
    Object d = context.fields.get("download_delegate");
    if (d == null && nativeInterface != null) {
      try {
        d = nativeInterface.getClass().getMethod("GetDownloadManagerDelegate", boolean.class)
            .invoke(nativeInterface, context == privateContext);
      } catch (ReflectiveOperationException e) {
        d = null;
      }
      context.fields.put("download_delegate", d);
    }
    return (OperaDownloadManagerDelegate) d;
  }

  static void itemUpdated(Rec item) {
    long p = ptr(item);
    for (DownloadItemObserver o : new ArrayList<>(itemObservers(p))) {
      o.OnUpdated((Long) item.fields.get("received"), (Long) item.fields.get("size"));
    }
  }

  /** localhost, or a literal address of this machine; names are not looked up. */
  static boolean isThisMachine(String host) {
    if (host.equals("localhost")) {
      return true;
    }
    String h = host.startsWith("[") ? host.substring(1, host.length() - 1) : host;
    if (!h.matches("[0-9.]+|[0-9a-fA-F:.]+")) {
      return false;
    }
    try {
      java.net.InetAddress a = java.net.InetAddress.getByName(h);
      return a.isLoopbackAddress() || a.isAnyLocalAddress() || java.net.NetworkInterface.getByInetAddress(a) != null;
    } catch (IOException e) {
      return false;
    }
  }

  static final class Transfer implements Runnable {
    final DlManager manager;
    final Rec item;
    final String url;
    final String referrer;
    File part;
    /** Set on the main thread when the delegate's callback names the target. */
    String target;
    /** Set on the main thread once the whole body is in the part file. */
    boolean bodyDone;
    private boolean paused;
    private volatile boolean cancelled;
    private volatile HttpGet request;

    Transfer(DlManager manager, Rec item, String url, String referrer) {
      this.manager = manager;
      this.item = item;
      this.url = url;
      this.referrer = referrer;
    }

    void start() {
      new Thread(this, "download-" + item.fields.get("id")).start();
    }

    synchronized void setPaused(boolean paused) {
      this.paused = paused;
      notifyAll();
    }

    void cancel() {
      cancelled = true;
      synchronized (this) {
        notifyAll();
      }
      HttpGet r = request;
      if (r != null) {
        r.abort();
      }
    }

    @Override
    public void run() {
      AndroidHttpClient client = AndroidHttpClient.newInstance("Mozilla/5.0 (Linux; Android)");
      InputStream in = null;
      OutputStream out = null;
      try {
        if (!isThisMachine(new Url(url).host)) {
          throw new IOException("not an address of this machine: " + url);
        }
        HttpGet get = new HttpGet(url);
        if (!referrer.isEmpty()) {
          get.addHeader("Referer", referrer);
        }
        request = get;
        HttpResponse response = client.execute(get, null);
        HttpEntity entity = response.getEntity();
        if (response.getStatusLine().getStatusCode() / 100 != 2 || entity == null) {
          // A refused answer is still listed as a download, which is then interrupted.
          final String refusedName = GetSuggestedFilename(ptr(new Url(url)), null, "", "", "", "", "download");
          onMain(new Runnable() {
            @Override
            public void run() {
              begin(refusedName, "", 0);
            }
          });
          throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
        }
        final long total = Math.max(0, entity.getContentLength());
        final String mime = (entity.getContentType() == null) ? "" : entity.getContentType().getValue().replaceFirst(";.*", "").trim();
        Header disposition = response.getFirstHeader("Content-Disposition");
        final String name = GetSuggestedFilename(ptr(new Url(url)), null, (disposition == null) ? "" : disposition.getValue(), "", "", mime, "download");
        part = File.createTempFile("download", ".part");
        onMain(new Runnable() {
          @Override
          public void run() {
            begin(name, mime, total);
          }
        });
        in = entity.getContent();
        out = new FileOutputStream(part);
        byte[] buf = new byte[16384];
        long received = 0;
        long reported = 0;
        for (int n; ; ) {
          synchronized (this) {
            while (paused && !cancelled) {
              wait();
            }
          }
          if (cancelled || (n = in.read(buf)) < 0) {
            break;
          }
          out.write(buf, 0, n);
          received += n;
          long now = System.currentTimeMillis();
          if (now - reported >= 100) {
            reported = now;
            progress(received, total);
          }
        }
        out.close();
        if (cancelled) {
          part.delete();
          return;
        }
        progress(received, Math.max(total, received));
        onMain(new Runnable() {
          @Override
          public void run() {
            bodyDone = true;
            complete();
          }
        });
      } catch (IOException | InterruptedException | RuntimeException e) {
        if (part != null) {
          part.delete();
        }
        if (!cancelled) {
          onMain(new Runnable() {
            @Override
            public void run() {
              interrupted();
            }
          });
        }
      } finally {
        try {
          if (in != null) {
            in.close();
          }
          if (out != null) {
            out.close();
          }
        } catch (IOException e) {
          // nothing more to do
        }
        client.close();
      }
    }

    private void progress(final long received, final long total) {
      onMain(new Runnable() {
        @Override
        public void run() {
          item.fields.put("received", received);
          item.fields.put("size", total);
          itemUpdated(item);
        }
      });
    }

    /** The headers are in: the download is listed, and the delegate is asked for its target. */
    void begin(String name, String mime, long total) {
      item.fields.put("mime", mime);
      item.fields.put("size", total);
      if (target != null) {
        // Started again after an interruption: the download is listed already.
        return;
      }
      String suggested = new File(DownloadHelper_GetDefaultDownloadPath(ptr(manager), null), name).getPath();
      created(manager, item, suggested, name);
      OperaDownloadManagerDelegate delegate = downloadDelegate(manager);
      if (delegate == null) {
        target = suggested;
        return;
      }
      try {
        delegate.OnShowDownloadPathDialog((Integer) item.fields.get("id"), new OpCallback() {
          @Override
          public void Run(OpArguments arguments) {
            target = ((DownloadTargetArguments) arguments).getTargetPath();
            item.fields.put("path", target);
            complete();
          }
        }, suggested);
      } catch (IllegalStateException e) {
        // No tab took the download (the delegate knows none with this id): it waits unlisted
        // until it is removed.
      }
    }

    /** Moves the part file to its target once both are there. */
    void complete() {
      if (!bodyDone || target == null || cancelled) {
        return;
      }
      File dst = new File(target);
      File dir = dst.getParentFile();
      if (dir != null) {
        dir.mkdirs();
      }
      if (!part.renameTo(dst)) {
        try {
          java.nio.file.Files.copy(part.toPath(), dst.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
          part.delete();
        } catch (IOException e) {
          interrupted();
          return;
        }
      }
      item.fields.remove("transfer");
      item.fields.put("received", dst.length());
      item.fields.put("size", dst.length());
      itemUpdated(item);
      itemState(ptr(item), DownloadItem.DownloadState.COMPLETE, false);
      saveDownloads(manager);
    }

    void interrupted() {
      item.fields.remove("transfer");
      if (manager.items.contains(item)) {
        itemState(ptr(item), DownloadItem.DownloadState.INTERRUPTED, false);
        saveDownloads(manager);
      }
    }
  }

  // The download list is kept in the app's files, one line a download, so it outlives the
  // process: id, state, path, name, mime, size, url, tab separated.

  static File downloadStore() {
    try {
      Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
      return (app == null) ? null : new File(((android.content.Context) app).getDir("native", 0), "downloads");
    } catch (ReflectiveOperationException | RuntimeException e) {
      return null;
    }
  }

  static void saveDownloads(DlManager m) {
    if (m != defaultContext.fields.get("downloads")) {
      return;
    }
    File f = downloadStore();
    if (f == null) {
      return;
    }
    StringBuilder b = new StringBuilder();
    for (Rec item : m.items) {
      Map<String, Object> v = item.fields;
      b.append(v.get("id")).append('\t').append(v.get("state")).append('\t').append(str(v.get("path")).replace('\t', ' '))
          .append('\t').append(str(v.get("name")).replace('\t', ' ')).append('\t').append(str(v.get("mime")))
          .append('\t').append(v.get("size")).append('\t').append(str(v.get("url"))).append('\n');
    }
    try {
      java.nio.file.Files.write(f.toPath(), b.toString().getBytes("UTF-8"));
    } catch (IOException e) {
      // the list stays in memory
    }
  }

  /** Reads the stored list; a download that was still running when the process ended is interrupted. */
  static void loadDownloads(DlManager m) {
    File f = downloadStore();
    if (f == null || !f.exists() || m != defaultContext.fields.get("downloads")) {
      return;
    }
    try {
      for (String line : java.nio.file.Files.readAllLines(f.toPath(), java.nio.charset.StandardCharsets.UTF_8)) {
        String[] c = line.split("\t", -1);
        if (c.length < 7) {
          continue;
        }
        Rec item = new Rec();
        int id = Integer.parseInt(c[0]);
        nextDownloadId = Math.max(nextDownloadId, id + 1);
        int state = Integer.parseInt(c[1]);
        if (state == DownloadItem.DownloadState.IN_PROGRESS.swigValue()) {
          state = DownloadItem.DownloadState.INTERRUPTED.swigValue();
        }
        long size = Long.parseLong(c[5]);
        item.fields.put("id", id);
        item.fields.put("state", state);
        item.fields.put("path", c[2]);
        item.fields.put("name", c[3]);
        item.fields.put("mime", c[4]);
        item.fields.put("size", size);
        item.fields.put("received", (state == DownloadItem.DownloadState.COMPLETE.swigValue()) ? size : 0L);
        item.fields.put("url", c[6]);
        item.fields.put("paused", false);
        item.fields.put("observers", new ArrayList<DownloadItemObserver>());
        m.items.add(item);
      }
    } catch (IOException | RuntimeException e) {
      // an unreadable list is left as it is
    }
  }

  // ---------------------------------------------------------------------------------------------
  // The old bookmark collection: the bookmarks that an earlier version of the native core kept, in
  // the app's files (app_native/old_bookmarks), one line a bookmark in tree order: the parent's
  // guid (empty for the root folder), the guid, the title, and the URL (empty for a folder), tab
  // separated. There is no collection when the file is missing. The layout is this stand-in's own.

  static File oldBookmarkStore() {
    File downloads = downloadStore();
    return (downloads == null) ? null : new File(downloads.getParentFile(), "old_bookmarks");
  }

  static Rec oldBookmark(long parent, String guid, String title, String url) {
    Rec b = new Rec();
    b.fields.put("parent", parent);
    b.fields.put("guid", guid);
    b.fields.put("title", title);
    if (url.isEmpty()) {
      b.fields.put("children", ptr(new ArrayList<Object>()));
    } else {
      b.fields.put("url", url);
    }
    return b;
  }

  /** Opens the old collection, loaded at once from its file; 0 when there is none. */
  public static long OpenOldBookmarkCollection() {
    File file = oldBookmarkStore();
    if (file == null || !file.isFile()) {
      return 0;
    }
    long root = ptr(oldBookmark(0L, "", "", ""));
    Map<String, Long> folders = new HashMap<>();
    folders.put("", root);
    try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
        new java.io.FileInputStream(file), java.nio.charset.StandardCharsets.UTF_8))) {
      for (String line; (line = in.readLine()) != null; ) {
        String[] c = line.split("\t", -1);
        Long parent = (c.length == 4) ? folders.get(c[0]) : null;
        if (parent == null) {
          continue;
        }
        Rec b = oldBookmark(parent, c[1], c[2], c[3]);
        list((Long) get(parent, "children", 0L)).add(b);
        if (c[3].isEmpty()) {
          folders.put(c[1], ptr(b));
        }
      }
    } catch (IOException e) {
      return 0;
    }
    Rec collection = new Rec();
    collection.fields.put("root", root);
    Rec container = new Rec();
    container.fields.put("collection", ptr(collection));
    return ptr(container);
  }

  /** Writes the folder's bookmarks, and those of its folders after each, to out. */
  static void writeOldBookmarks(long folder, StringBuilder out) {
    for (Object o : list((Long) get(folder, "children", 0L))) {
      Rec b = (Rec) o;
      long p = ptr(b);
      out.append(get(folder, "guid", "")).append('\t').append(get(p, "guid", "")).append('\t')
          .append(get(p, "title", "")).append('\t').append(get(p, "url", "")).append('\n');
      if (OldBookmark_CPtrIsFolder(p)) {
        writeOldBookmarks(p, out);
      }
    }
  }

  public static long OldBookmarkCollectionContainer_GetCollection(long p, OldBookmarkCollectionContainer self) {
    return (Long) get(p, "collection", 0L);
  }

  public static boolean OldBookmarkCollection_IsLoaded(long p, OldBookmarkCollection self) {
    return true;
  }

  public static void OldBookmarkCollection_AddObserver(long p, OldBookmarkCollection self, long observerPtr, OldBookmarkCollectionObserver observer) {
    set(p, "observer", observer);
  }

  public static void OldBookmarkCollection_RemoveObserver(long p, OldBookmarkCollection self, long observerPtr, OldBookmarkCollectionObserver observer) {
    set(p, "observer", null);
  }

  public static long OldBookmarkCollection_GetRootFolder(long p, OldBookmarkCollection self) {
    return (Long) get(p, "root", 0L);
  }

  /** Removes the bookmark from its folder, and from the collection's file. */
  public static void OldBookmarkCollection_RemoveBookmark(long p, OldBookmarkCollection self, long bookmarkPtr, OldBookmark bookmark, int reason) {
    long parent = (Long) get(bookmarkPtr, "parent", 0L);
    if (parent != 0) {
      list((Long) get(parent, "children", 0L)).remove(obj(bookmarkPtr));
      set(bookmarkPtr, "parent", 0L);
      StringBuilder out = new StringBuilder();
      writeOldBookmarks((Long) get(p, "root", 0L), out);
      try (FileOutputStream file = new FileOutputStream(oldBookmarkStore())) {
        file.write(out.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
      } catch (IOException | RuntimeException e) {
        // the file keeps the bookmarks it had
      }
    }
  }

  public static String OldBookmark_title(long p, OldBookmark self) {
    return (String) get(p, "title", "");
  }

  public static String OldBookmark_guid(long p, OldBookmark self) {
    return (String) get(p, "guid", "");
  }

  public static long OldBookmark_parent(long p, OldBookmark self) {
    return (Long) get(p, "parent", 0L);
  }

  public static boolean OldBookmark_CPtrIsFolder(long p) {
    return get(p, "children", null) != null;
  }

  public static String OldBookmarkSite_url(long p, OldBookmarkSite self) {
    return (String) get(p, "url", "");
  }

  public static int OldBookmarkFolder_GetChildCount(long p, OldBookmarkFolder self) {
    return list((Long) get(p, "children", 0L)).size();
  }

  public static long OldBookmarkFolder_GetChildByIndex(long p, OldBookmarkFolder self, int index) {
    List<Object> c = list((Long) get(p, "children", 0L));
    return (index >= 0 && index < c.size()) ? ptr(c.get(index)) : 0;
  }

  public static int OldBookmarkFolder_GetIndexOf(long p, OldBookmarkFolder self, long bookmarkPtr, OldBookmark bookmark) {
    return list((Long) get(p, "children", 0L)).indexOf(obj(bookmarkPtr));
  }

  // ---------------------------------------------------------------------------------------------
  // Vectors

  public static long new_OBMLFontInfoVector__SWIG_0() {
    return ptr(new ArrayList<Object>());
  }

  public static long new_OBMLFontInfoVector__SWIG_1(long n) {
    List<Object> l = new ArrayList<>();
    for (long i = 0; i < n; i++) {
      l.add(new Rec());
    }
    return ptr(l);
  }

  public static long OBMLFontInfoVector_size(long p, OBMLFontInfoVector self) {
    return list(p).size();
  }

  /**
   * Reports the element count, since an ArrayList's capacity cannot be read. std::vector::capacity
   * can be larger than its size.
   */
  public static long OBMLFontInfoVector_capacity(long p, OBMLFontInfoVector self) {
    return list(p).size();
  }

  /**
   * Does nothing, so capacity still equals size afterwards. std::vector::reserve(n) would make its
   * capacity at least n.
   */
  public static void OBMLFontInfoVector_reserve(long p, OBMLFontInfoVector self, long n) {
  }

  public static boolean OBMLFontInfoVector_isEmpty(long p, OBMLFontInfoVector self) {
    return list(p).isEmpty();
  }

  public static void OBMLFontInfoVector_clear(long p, OBMLFontInfoVector self) {
    list(p).clear();
  }

  public static void OBMLFontInfoVector_add(long p, OBMLFontInfoVector self, long xPtr, OBMLFontInfo x) {
    list(p).add(obj(copy(xPtr)));
  }

  public static long OBMLFontInfoVector_get(long p, OBMLFontInfoVector self, int i) {
    return ptr(list(p).get(i));
  }

  public static void OBMLFontInfoVector_set(long p, OBMLFontInfoVector self, int i, long valPtr, OBMLFontInfo val) {
    list(p).set(i, obj(copy(valPtr)));
  }

  public static long new_PasswordFormVector__SWIG_0() {
    return ptr(new ArrayList<Object>());
  }

  public static long new_PasswordFormVector__SWIG_1(long initialCapacity) {
    return ptr(new ArrayList<Object>());
  }

  public static long PasswordFormVector_size(long p, PasswordFormVector self) {
    return list(p).size();
  }

  /**
   * Reports the element count, since an ArrayList's capacity cannot be read. std::vector::capacity
   * can be larger than its size.
   */
  public static long PasswordFormVector_capacity(long p, PasswordFormVector self) {
    return list(p).size();
  }

  /**
   * Does nothing, so capacity still equals size afterwards. std::vector::reserve(n) would make its
   * capacity at least n.
   */
  public static void PasswordFormVector_reserve(long p, PasswordFormVector self, long n) {
  }

  public static boolean PasswordFormVector_isEmpty(long p, PasswordFormVector self) {
    return list(p).isEmpty();
  }

  public static void PasswordFormVector_clear(long p, PasswordFormVector self) {
    list(p).clear();
  }

  public static void PasswordFormVector_add(long p, PasswordFormVector self, long xPtr, PasswordForm x) {
    list(p).add(obj(copy(xPtr)));
  }

  public static long PasswordFormVector_get(long p, PasswordFormVector self, int i) {
    return ptr(list(p).get(i));
  }

  public static void PasswordFormVector_set(long p, PasswordFormVector self, int i, long valPtr, PasswordForm val) {
    list(p).set(i, obj(copy(valPtr)));
  }

  public static long OpMultipleChoiceVector_size(long p, OpMultipleChoiceVector self) {
    return list(p).size();
  }

  public static long OpMultipleChoiceVector_get(long p, OpMultipleChoiceVector self, int i) {
    return ptr(list(p).get(i));
  }

  public static long new_StringList() {
    return ptr(new ArrayList<String>());
  }

  public static void StringList_add(long p, StringList self, String x) {
    list(p).add(x);
  }

  // ---------------------------------------------------------------------------------------------
  // Dialogs

  /** The choices the dialog offers, as a vector of the delegate. */
  public static long MultipleChoiceDialogDelegate_values(long p, MultipleChoiceDialogDelegate self) {
    Object v = get(p, "values", null);
    if (v == null) {
      v = new ArrayList<Rec>();
      set(p, "values", v);
    }
    return ptr(v);
  }

  public static void MultipleChoiceDialogDelegate_Selected(long p, MultipleChoiceDialogDelegate self, long tabPtr, NativeChromiumTab sender_tab, String value) {
    set(p, "selected", value);
  }

  public static void MultipleChoiceDialogDelegate_Cancel(long p, MultipleChoiceDialogDelegate self, long tabPtr, NativeChromiumTab sender_tab) {
    set(p, "cancelled", true);
  }

  /** An authentication request: the delegate the resource dispatcher made is its owner. */
  public static long new_AuthenticationDialogDelegate(long requestPtr, URLRequest request, Object owner) {
    Rec r = new Rec();
    r.fields.put("request", requestPtr);
    r.fields.put("owner", owner);
    return ptr(r);
  }

  /** The delegate is shown once its owner tab is set (requireLogin). */
  public static void AuthenticationDialog_SetDelegate(long p, AuthenticationDialog self, long delegatePtr, AuthenticationDialogDelegate delegate) {
    set(p, "delegate", delegate);
  }

  public static void AuthenticationDialog_Accept(long p, AuthenticationDialog self, String name, String secret) {
    set(p, "name", name);
    set(p, "secret", secret);
  }

  public static void AuthenticationDialog_Cancel(long p, AuthenticationDialog self) {
    AuthenticationDialogDelegate d = (AuthenticationDialogDelegate) get(p, "delegate", null);
    if (d != null) {
      d.OnCancelled();
    }
  }

  public static long new_NativeChromiumTab(boolean is_private, boolean is_web_app) {
    Rec r = new Rec();
    r.fields.put("private", is_private);
    r.fields.put("web_app", is_web_app);
    return ptr(r);
  }

  /** Attaches the tab to web_contents, or to new web contents when it is null. */
  public static void NativeChromiumTab_initialize(long p, NativeChromiumTab self, Object web_contents) {
    org.chromium.content_public.browser.WebContents wc = web_contents != null
        ? (org.chromium.content_public.browser.WebContents) web_contents
        : new org.chromium.content_public.browser.WebContents();
    set(p, "web_contents", wc);
    set(p, "contents_watcher", new TabContentsWatcher(p, wc));
    wc.setNavigationInterceptor(new TabNavigationInterceptor(p));
  }

  /**
   * Asks the tab's delegate about each navigation that the page of its web contents starts (a
   * link), as the native tab does before the engine loads it: not a redirect, and the next flag
   * set, for the page itself asked for it.
   */
  static final class TabNavigationInterceptor
      implements org.chromium.content_public.browser.WebContents.NavigationInterceptor {
    final long tab;

    TabNavigationInterceptor(long tab) {
      this.tab = tab;
    }

    @Override
    public boolean shouldIgnoreNavigation(String url, String referrerUrl, int transition) {
      NativeChromiumTabDelegate d = tabDelegate(tab);
      return d != null && d.ShouldIgnoreNavigation(new GURL(url),
          new GURL(referrerUrl != null ? referrerUrl : ""), WebReferrerPolicy.WebReferrerPolicyDefault,
          false, true, transition);
    }
  }

  public static void NativeChromiumTab_destroy(long p, NativeChromiumTab self) {
    Rec r = obj(p);
    r.fields.clear();
  }

  public static Object NativeChromiumTab_getJavaWebContents(long p, NativeChromiumTab self) {
    return get(p, "web_contents", null);
  }

  public static boolean NativeChromiumTab_isPrivateTab(long p, NativeChromiumTab self) {
    return (Boolean) get(p, "private", false);
  }

  /**
   * The tab's engine preferences are read again from the app's settings, through the settings
   * delegate that its native interface hands out.
   */
  public static void NativeChromiumTab_requestUpdateWebkitPreferences(long p, NativeChromiumTab self) {
    if (nativeInterface instanceof NativeInterface) {
      SettingsManagerDelegate s = ((NativeInterface) nativeInterface).GetSettingsManagerDelegate();
      set(p, "javascript", s.GetJavaScript());
      set(p, "text_wrap", s.GetTextWrap());
      set(p, "image_mode", s.GetImageModeInt());
      set(p, "user_agent", s.GetUserAgentInt());
    }
  }

  public static void NativeChromiumTab_clearAuthenticationDialogRequest(long p, NativeChromiumTab self) {
    set(p, "authentication_request", null);
  }

  /**
   * Replays the entries of the history (URL and title of each, and the current index) into the
   * tab's web contents, as a restored session; the current entry loads when the tab is shown.
   */
  public static void NativeChromiumTab_setNavigationHistory(long p, NativeChromiumTab self, long historyPtr, NavigationHistory history) {
    set(p, "navigation_history", historyPtr);
    org.chromium.content_public.browser.WebContents wc = contentsOf(p);
    Object o = obj(historyPtr);
    if (wc == null || !(o instanceof NavHistory)) {
      return;
    }
    NavHistory h = (NavHistory) o;
    List<String> urls = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    for (Rec e : h.entries) {
      Url u = url((Long) e.fields.get("url"));
      urls.add(u.spec.isEmpty() ? u.input : u.spec);
      titles.add((String) e.fields.get("title"));
    }
    wc.a().restore(urls, titles, h.current);
  }

  /**
   * A find reply (NativeFindInPage) for the tab attached to webContents, handed to the
   * FindReply(int, int, int) of the tab's delegate (its "delegate" field, a director object).
   * Nothing happens while no tab with a delegate shows the contents.
   */
  static void NativeChromiumTab_FindReply(Object webContents, int requestId, int matches, int activeMatch) {
    List<Object> delegates = new ArrayList<>();
    synchronized (OpJNI.class) {
      for (Object o : objects.values()) {
        if (o instanceof Rec && ((Rec) o).fields.get("web_contents") == webContents) {
          Object d = ((Rec) o).fields.get("delegate");
          if (d instanceof Long) {
            Rec dr = obj((Long) d);
            d = (dr != null && dr.self != null) ? dr.self : null;
          }
          if (d != null) {
            delegates.add(d);
          }
        }
      }
    }
    for (Object d : delegates) {
      try {
        d.getClass().getMethod("FindReply", int.class, int.class, int.class).invoke(d, requestId, matches, activeMatch);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("tab delegate without FindReply", e);
      }
    }
  }

  /** A native bitmap is kept as an Android bitmap. */
  public static int SkBitmap_width(long p, SkBitmap self) {
    android.graphics.Bitmap b = (android.graphics.Bitmap) get(p, "bitmap", null);
    return (b == null) ? 0 : b.getWidth();
  }

  public static int SkBitmap_height(long p, SkBitmap self) {
    android.graphics.Bitmap b = (android.graphics.Bitmap) get(p, "bitmap", null);
    return (b == null) ? 0 : b.getHeight();
  }

  // Skia utilities: a native bitmap is a record holding an Android bitmap, native data a record
  // holding bytes.

  static long skBitmap(android.graphics.Bitmap bitmap) {
    Rec r = new Rec();
    r.fields.put("bitmap", bitmap);
    return ptr(r);
  }

  static android.graphics.Bitmap bitmapOf(long p) {
    return (android.graphics.Bitmap) get(p, "bitmap", null);
  }

  /** The part of x, y, width, height that lies inside b, or null when none does. */
  static android.graphics.Rect inside(android.graphics.Bitmap b, int x, int y, int width, int height) {
    android.graphics.Rect r = new android.graphics.Rect(x, y, x + width, y + height);
    if (b == null || !r.intersect(0, 0, b.getWidth(), b.getHeight()) || r.isEmpty()) {
      return null;
    }
    return r;
  }

  /** Only the four formats of AndroidBitmapFormat are taken; any other gives a bitmap of none. */
  public static long SkiaUtils_CreateFromJavaBitmap(android.graphics.Bitmap bitmap) {
    if (bitmap == null) {
      return 0;
    }
    android.graphics.Bitmap.Config config = bitmap.getConfig();
    boolean known = config == android.graphics.Bitmap.Config.ARGB_8888 || config == android.graphics.Bitmap.Config.RGB_565
        || config == android.graphics.Bitmap.Config.ARGB_4444 || config == android.graphics.Bitmap.Config.ALPHA_8;
    return skBitmap(known ? bitmap.copy(config, true) : null);
  }

  public static void SkiaUtils_CopyToJavaBitmap(long p, SkBitmap self, android.graphics.Bitmap java_bitmap) {
    android.graphics.Bitmap src = bitmapOf(p);
    if (src == null || java_bitmap == null) {
      return;
    }
    int w = Math.min(src.getWidth(), java_bitmap.getWidth());
    int h = Math.min(src.getHeight(), java_bitmap.getHeight());
    if (w > 0 && h > 0) {
      int[] pixels = new int[w * h];
      src.getPixels(pixels, 0, w, 0, 0, w, h);
      java_bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
  }

  public static int SkiaUtils_GetFormat(long p, SkBitmap self) {
    android.graphics.Bitmap b = bitmapOf(p);
    android.graphics.Bitmap.Config config = (b == null) ? null : b.getConfig();
    if (config == android.graphics.Bitmap.Config.ARGB_8888) {
      return AndroidBitmapFormat.ANDROID_BITMAP_FORMAT_RGBA_8888.swigValue();
    } else if (config == android.graphics.Bitmap.Config.RGB_565) {
      return AndroidBitmapFormat.ANDROID_BITMAP_FORMAT_RGB_565.swigValue();
    } else if (config == android.graphics.Bitmap.Config.ARGB_4444) {
      return AndroidBitmapFormat.ANDROID_BITMAP_FORMAT_RGBA_4444.swigValue();
    } else if (config == android.graphics.Bitmap.Config.ALPHA_8) {
      return AndroidBitmapFormat.ANDROID_BITMAP_FORMAT_A_8.swigValue();
    }
    return AndroidBitmapFormat.ANDROID_BITMAP_FORMAT_NONE.swigValue();
  }

  /** Encodes as JPEG at the given quality; 0 when there is nothing to encode or it fails. */
  public static long SkiaUtils_Encode(long p, SkBitmap self, int quality) {
    android.graphics.Bitmap b = bitmapOf(p);
    if (b == null || b.getWidth() <= 0 || b.getHeight() <= 0) {
      return 0;
    }
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    if (!b.compress(android.graphics.Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out)) {
      return 0;
    }
    return SkData_makeNew(out.toByteArray());
  }

  public static long SkData_makeNew(byte[] data) {
    if (data == null) {
      return 0;
    }
    Rec r = new Rec();
    r.fields.put("data", data.clone());
    return ptr(r);
  }

  /** The number of bytes held. */
  public static long SkData_size(long p, SkData self) {
    byte[] bytes = (byte[]) get(p, "data", null);
    return (bytes == null) ? 0 : bytes.length;
  }

  /** Copies the bytes held into buffer, as many as fit. */
  public static void SkData_getBytes(long p, SkData self, byte[] buffer) {
    byte[] bytes = (byte[]) get(p, "data", null);
    if (bytes != null && buffer != null) {
      System.arraycopy(bytes, 0, buffer, 0, Math.min(bytes.length, buffer.length));
    }
  }

  public static long SkiaUtils_Decode(long dataPtr, SkData data) {
    byte[] bytes = (byte[]) get(dataPtr, "data", null);
    if (bytes == null || bytes.length == 0) {
      return 0;
    }
    android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
    options.inMutable = true;
    android.graphics.Bitmap b = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    return (b == null) ? 0 : skBitmap(b);
  }

  public static boolean SkiaUtils_Scale(long p, SkBitmap self, android.graphics.Bitmap java_bitmap) {
    return java_bitmap != null
        && SkiaUtils_DrawScaled(p, self, java_bitmap, java_bitmap.getWidth(), java_bitmap.getHeight());
  }

  /** Filtered scaling into the top left width x height of the target, replacing its pixels there. */
  public static boolean SkiaUtils_DrawScaled(long p, SkBitmap self, android.graphics.Bitmap java_bitmap, int width, int height) {
    android.graphics.Bitmap src = bitmapOf(p);
    if (src == null || java_bitmap == null || !java_bitmap.isMutable() || width <= 0 || height <= 0) {
      return false;
    }
    android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG);
    paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC));
    new android.graphics.Canvas(java_bitmap).drawBitmap(src, null, new android.graphics.Rect(0, 0, width, height), paint);
    return true;
  }

  public static long SkiaUtils_Crop(long p, SkBitmap self, int x, int y, int width, int height) {
    android.graphics.Bitmap src = bitmapOf(p);
    android.graphics.Rect r = inside(src, x, y, width, height);
    if (r == null) {
      return 0;
    }
    android.graphics.Bitmap cropped = android.graphics.Bitmap.createBitmap(r.width(), r.height(), src.getConfig());
    int[] pixels = new int[r.width() * r.height()];
    src.getPixels(pixels, 0, r.width(), r.left, r.top, r.width(), r.height());
    cropped.setPixels(pixels, 0, r.width(), 0, 0, r.width(), r.height());
    return skBitmap(cropped);
  }

  /** The colour met most often in the rectangle; transparent when the rectangle holds no pixels. */
  public static int SkiaUtils_HistogramColor(long p, SkBitmap self, int x, int y, int width, int height) {
    android.graphics.Bitmap src = bitmapOf(p);
    android.graphics.Rect r = inside(src, x, y, width, height);
    if (r == null) {
      return 0;
    }
    int[] pixels = new int[r.width() * r.height()];
    src.getPixels(pixels, 0, r.width(), r.left, r.top, r.width(), r.height());
    Map<Integer, Integer> counts = new HashMap<>();
    int best = pixels[0];
    int bestCount = 0;
    for (int color : pixels) {
      Integer seen = counts.get(color);
      int n = seen == null ? 1 : seen + 1;
      counts.put(color, n);
      if (n > bestCount) {
        best = color;
        bestCount = n;
      }
    }
    return best;
  }

  public static long SkBitmapArgument_SWIGUpcast(long p) {
    return p;
  }

  public static long SkBitmapArgument_bitmap_get(long p, SkBitmapArgument self) {
    return (Long) get(p, "bitmap", 0L);
  }

  public static boolean SyncedTabData_Equals(long p, SyncedTabData self, long oPtr, SyncedTabData o) {
    if (obj(oPtr) == null) {
      return false;
    }
    for (String f : Arrays.asList("title", "visible_url", "url", "original_request_url")) {
      Object a = get(p, f, null);
      Object b = get(oPtr, f, null);
      if (a instanceof Long || b instanceof Long) {
        a = (a == null) ? "" : url((Long) a).spec;
        b = (b == null) ? "" : url((Long) b).spec;
      }
      if (!str(a).equals(str(b))) {
        return false;
      }
    }
    return true;
  }

  // ---------------------------------------------------------------------------------------------
  // GPU, compositor, tester mode, logs, the old renderer

  private static final Rec gpu = new Rec();

  public static long GpuDataManager_GetInstance() {
    return ptr(gpu);
  }

  @SuppressWarnings("unchecked")
  public static void GpuDataManager_AddObserver(long p, GpuDataManager self, long observerPtr, GpuDataManagerObserver observer) {
    List<GpuDataManagerObserver> l = (List<GpuDataManagerObserver>) gpu.fields.get("observers");
    if (l == null) {
      gpu.fields.put("observers", l = new ArrayList<>());
    }
    if (observer != null && !l.contains(observer)) {
      l.add(observer);
    }
  }

  @SuppressWarnings("unchecked")
  public static void GpuDataManager_RemoveObserver(long p, GpuDataManager self, long observerPtr, GpuDataManagerObserver observer) {
    List<GpuDataManagerObserver> l = (List<GpuDataManagerObserver>) gpu.fields.get("observers");
    if (l != null) {
      l.remove(observer);
    }
  }

  /** There is no GPU process: the (software) information is complete at once. */
  @SuppressWarnings("unchecked")
  public static void GpuDataManager_RequestCompleteGpuInfoIfNeeded(long p, GpuDataManager self) {
    List<GpuDataManagerObserver> l = (List<GpuDataManagerObserver>) gpu.fields.get("observers");
    if (l != null) {
      for (GpuDataManagerObserver o : new ArrayList<>(l)) {
        o.OnGpuInfoUpdate();
      }
    }
  }

  public static long GpuDataManager_GetGPUInfo(long p, GpuDataManager self) {
    Rec info = new Rec();
    info.fields.put("software_rendering", true);
    info.fields.put("gl_vendor", "");
    info.fields.put("gl_renderer", "");
    return ptr(info);
  }

  public static void GpuDataManagerObserver_OnGpuInfoUpdate(long p, GpuDataManagerObserver self) {
  }

  public static void GpuDataManagerObserver_OnGpuInfoUpdateSwigExplicitGpuDataManagerObserver(long p, GpuDataManagerObserver self) {
  }

  /** The compositor draws nothing here; what it is given is kept. */
  public static void CompositorUi_SetTopControlsLayerBitmap(long p, CompositorUi self, Object bitmap) {
    set(p, "top_controls_bitmap", bitmap);
  }

  public static void CompositorUi_SetContentLayer(long p, CompositorUi self, long layer) {
    set(p, "content_layer", layer);
  }

  public static void CompositorUi_OffsetTopControls(long p, CompositorUi self, float offset) {
    set(p, "top_controls_offset", offset);
  }

  public static void CompositorUi_OffsetContent(long p, CompositorUi self, float offset) {
    set(p, "content_offset", offset);
  }

  private static boolean testerMode;

  public static boolean TesterMode_Enabled() {
    return testerMode;
  }

  public static void TesterMode_SetEnabled(boolean value) {
    testerMode = value;
  }

  private static Object nativeInterface;

  public static void JavaBridge_SetNativeInterface(long interface_basePtr, NativeInterfaceBase interface_base) {
    nativeInterface = interface_base;
  }

  public static void JavaBridge_RemoveNativeInterface() {
    nativeInterface = null;
  }

  /** Reads the app's own log (the last size bytes) and hands it to the callback. */
  public static void LogcatUtil_StartFetchData(long p, LogcatUtil self, long size, OpCallback result) {
    StringBuilder b = new StringBuilder();
    try {
      Process proc = new ProcessBuilder("logcat", "-d").redirectErrorStream(true).start();
      java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(proc.getInputStream()));
      for (String line; (line = in.readLine()) != null; ) {
        b.append(line).append('\n');
      }
      in.close();
      proc.destroy();
    } catch (java.io.IOException e) {
      // no log to read
    }
    String text = (b.length() > size) ? b.substring((int) (b.length() - size)) : b.toString();
    Rec args = new Rec();
    args.fields.put("results", text);
    if (result != null) {
      result.Run(new OpLogcatArguments(ptr(args), true));
    }
  }

  /** There are no pages of the old renderer to migrate: the migration succeeds at once. */
  public static void OBMLMigrationRunner_StartMigration(long loaded_fontsPtr, OBMLFontInfoVector loaded_fonts, OpCallback onCompletion) {
    Rec args = new Rec();
    args.fields.put("success", true);
    if (onCompletion != null) {
      onCompletion.Run(new OBMLMigrationCallbackArguments(ptr(args), true));
    }
  }

  /**
   * Colors for a URL's icon tile. The table's layout is the native core's own and is not read
   * here: each host gets a steady color made from its name, with no separate background (-1).
   */
  public static long new_OpURLColorTable(byte[] ptr0, int value) {
    Rec r = new Rec();
    r.fields.put("table", (ptr0 == null) ? new byte[0] : Arrays.copyOf(ptr0, Math.max(0, value)));
    return ptr(r);
  }

  public static long OpURLColorTable_LookupColorForUrl(long p, OpURLColorTable self, long urlPtr, GURL url) {
    String host = url(urlPtr).host.replaceFirst("^(www|m|mobile)\\.", "");
    float hue = (host.hashCode() & 0x7fffffff) % 360;
    int rgb = android.graphics.Color.HSVToColor(new float[] {hue, 0.6f, 0.75f});
    Rec result = new Rec();
    result.fields.put("foreground_color", (rgb | 0xff000000) & 0xffffffffL);
    result.fields.put("background_color", 0xffffffffL);
    return ptr(result);
  }

  /** The stored Java exception text of the last crash, or null when there is none. */
  public static String GetStoredException() {
    return null;
  }

  /**
   * Does nothing here. Chromium's DumpWithoutCrashing writes a crash dump of the running process
   * and then lets it continue.
   */
  public static void DumpWithoutCrashing() {
  }

  // AuthenticationDialog
  public static void delete_AuthenticationDialog(long p) {
    free(p);
  }
  public static long new_AuthenticationDialog() {
    return ptr(new Rec());
  }
  // AuthenticationDialogDelegate
  public static void delete_AuthenticationDialogDelegate(long p) {
    free(p);
  }
  /**
   * Ignored here. SWIG's change_ownership switches the director's reference to its Java object
   * between a strong and a weak global reference. In this table the director stays strongly held
   * in Rec.self either way.
   */
  public static void AuthenticationDialogDelegate_change_ownership(AuthenticationDialogDelegate self, long p, boolean takeOwnership) {}
  /**
   * ownsNative and weakGlobal are ignored: bind keeps a strong reference to self in the record.
   * SWIG's director_connect holds only a weak global reference when weakGlobal is set, which lets
   * the Java object be collected.
   */
  public static void AuthenticationDialogDelegate_director_connect(AuthenticationDialogDelegate self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // BookmarkModelObserver
  public static void delete_BookmarkModelObserver(long p) {
    free(p);
  }
  public static void BookmarkModelObserver_change_ownership(BookmarkModelObserver self, long p, boolean takeOwnership) {}
  public static long new_BookmarkModelObserver() {
    return ptr(new Rec());
  }
  public static void BookmarkModelObserver_director_connect(BookmarkModelObserver self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // BuiltinSuggestionProvider
  public static long BuiltinSuggestionProvider_SWIGUpcast(long p) {
    return p;
  }
  public static void delete_BuiltinSuggestionProvider(long p) {
    free(p);
  }
  // CompositorUi
  public static void delete_CompositorUi(long p) {
    free(p);
  }
  public static long new_CompositorUi() {
    return ptr(new Rec());
  }
  // CountryInformation
  public static void delete_CountryInformation(long p) {
    free(p);
  }
  public static void CountryInformation_is_mobile_connection_set(long p, CountryInformation self, boolean value) {
    set(p, "is_mobile_connection", value);
  }
  public static boolean CountryInformation_is_mobile_connection_get(long p, CountryInformation self) {
    return (Boolean) get(p, "is_mobile_connection", false);
  }
  public static void CountryInformation_mobile_country_code_set(long p, CountryInformation self, String value) {
    set(p, "mobile_country_code", value);
  }
  public static String CountryInformation_mobile_country_code_get(long p, CountryInformation self) {
    return (String) get(p, "mobile_country_code", null);
  }
  public static void CountryInformation_mobile_network_code_set(long p, CountryInformation self, String value) {
    set(p, "mobile_network_code", value);
  }
  public static String CountryInformation_mobile_network_code_get(long p, CountryInformation self) {
    return (String) get(p, "mobile_network_code", null);
  }
  public static long new_CountryInformation() {
    return ptr(new Rec());
  }
  // DownloadItemObserver
  public static void delete_DownloadItemObserver(long p) {
    free(p);
  }
  public static void DownloadItemObserver_change_ownership(DownloadItemObserver self, long p, boolean takeOwnership) {}
  public static long new_DownloadItemObserver() {
    return ptr(new Rec());
  }
  public static void DownloadItemObserver_director_connect(DownloadItemObserver self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // DownloadManagerObserver
  public static void delete_DownloadManagerObserver(long p) {
    free(p);
  }
  public static void DownloadManagerObserver_change_ownership(DownloadManagerObserver self, long p, boolean takeOwnership) {}
  public static long new_DownloadManagerObserver() {
    return ptr(new Rec());
  }
  public static void DownloadManagerObserver_director_connect(DownloadManagerObserver self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // DownloadReadFromDiskObserver
  public static void delete_DownloadReadFromDiskObserver(long p) {
    free(p);
  }
  public static void DownloadReadFromDiskObserver_change_ownership(DownloadReadFromDiskObserver self, long p, boolean takeOwnership) {}
  public static long new_DownloadReadFromDiskObserver() {
    return ptr(new Rec());
  }
  public static void DownloadReadFromDiskObserver_director_connect(DownloadReadFromDiskObserver self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // DownloadTargetArguments
  public static long DownloadTargetArguments_SWIGUpcast(long p) {
    return p;
  }
  public static void delete_DownloadTargetArguments(long p) {
    free(p);
  }
  public static void DownloadTargetArguments_targetPath_set(long p, DownloadTargetArguments self, String value) {
    set(p, "targetPath", value);
  }
  public static String DownloadTargetArguments_targetPath_get(long p, DownloadTargetArguments self) {
    return (String) get(p, "targetPath", null);
  }
  public static long new_DownloadTargetArguments() {
    return ptr(new Rec());
  }
  // FavoritesObserver
  public static void delete_FavoritesObserver(long p) {
    free(p);
  }
  public static void FavoritesObserver_change_ownership(FavoritesObserver self, long p, boolean takeOwnership) {}
  public static long new_FavoritesObserver() {
    return ptr(new Rec());
  }
  public static void FavoritesObserver_director_connect(FavoritesObserver self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // Folder
  public static long Folder_SWIGUpcast(long p) {
    return p;
  }
  // GPUInfo
  public static void delete_GPUInfo(long p) {
    free(p);
  }
  public static void GPUInfo_initialization_time_set(long p, GPUInfo self, long valuePtr) {
    set(p, "initialization_time", copy(valuePtr));
  }
  public static long GPUInfo_initialization_time_get(long p, GPUInfo self) {
    return (Long) get(p, "initialization_time", 0L);
  }
  public static void GPUInfo_optimus_set(long p, GPUInfo self, boolean value) {
    set(p, "optimus", value);
  }
  public static boolean GPUInfo_optimus_get(long p, GPUInfo self) {
    return (Boolean) get(p, "optimus", false);
  }
  public static void GPUInfo_amd_switchable_set(long p, GPUInfo self, boolean value) {
    set(p, "amd_switchable", value);
  }
  public static boolean GPUInfo_amd_switchable_get(long p, GPUInfo self) {
    return (Boolean) get(p, "amd_switchable", false);
  }
  public static void GPUInfo_lenovo_dcute_set(long p, GPUInfo self, boolean value) {
    set(p, "lenovo_dcute", value);
  }
  public static boolean GPUInfo_lenovo_dcute_get(long p, GPUInfo self) {
    return (Boolean) get(p, "lenovo_dcute", false);
  }
  public static void GPUInfo_adapter_luid_set(long p, GPUInfo self, long valuePtr) {
    set(p, "adapter_luid", copy(valuePtr));
  }
  public static long GPUInfo_adapter_luid_get(long p, GPUInfo self) {
    return (Long) get(p, "adapter_luid", 0L);
  }
  public static void GPUInfo_driver_vendor_set(long p, GPUInfo self, String value) {
    set(p, "driver_vendor", value);
  }
  public static String GPUInfo_driver_vendor_get(long p, GPUInfo self) {
    return (String) get(p, "driver_vendor", null);
  }
  public static void GPUInfo_driver_version_set(long p, GPUInfo self, String value) {
    set(p, "driver_version", value);
  }
  public static String GPUInfo_driver_version_get(long p, GPUInfo self) {
    return (String) get(p, "driver_version", null);
  }
  public static void GPUInfo_driver_date_set(long p, GPUInfo self, String value) {
    set(p, "driver_date", value);
  }
  public static String GPUInfo_driver_date_get(long p, GPUInfo self) {
    return (String) get(p, "driver_date", null);
  }
  public static void GPUInfo_pixel_shader_version_set(long p, GPUInfo self, String value) {
    set(p, "pixel_shader_version", value);
  }
  public static String GPUInfo_pixel_shader_version_get(long p, GPUInfo self) {
    return (String) get(p, "pixel_shader_version", null);
  }
  public static void GPUInfo_vertex_shader_version_set(long p, GPUInfo self, String value) {
    set(p, "vertex_shader_version", value);
  }
  public static String GPUInfo_vertex_shader_version_get(long p, GPUInfo self) {
    return (String) get(p, "vertex_shader_version", null);
  }
  public static void GPUInfo_machine_model_name_set(long p, GPUInfo self, String value) {
    set(p, "machine_model_name", value);
  }
  public static String GPUInfo_machine_model_name_get(long p, GPUInfo self) {
    return (String) get(p, "machine_model_name", null);
  }
  public static void GPUInfo_machine_model_version_set(long p, GPUInfo self, String value) {
    set(p, "machine_model_version", value);
  }
  public static String GPUInfo_machine_model_version_get(long p, GPUInfo self) {
    return (String) get(p, "machine_model_version", null);
  }
  public static void GPUInfo_gl_version_set(long p, GPUInfo self, String value) {
    set(p, "gl_version", value);
  }
  public static String GPUInfo_gl_version_get(long p, GPUInfo self) {
    return (String) get(p, "gl_version", null);
  }
  public static void GPUInfo_gl_vendor_set(long p, GPUInfo self, String value) {
    set(p, "gl_vendor", value);
  }
  public static String GPUInfo_gl_vendor_get(long p, GPUInfo self) {
    return (String) get(p, "gl_vendor", null);
  }
  public static void GPUInfo_gl_renderer_set(long p, GPUInfo self, String value) {
    set(p, "gl_renderer", value);
  }
  public static String GPUInfo_gl_renderer_get(long p, GPUInfo self) {
    return (String) get(p, "gl_renderer", null);
  }
  public static void GPUInfo_gl_extensions_set(long p, GPUInfo self, String value) {
    set(p, "gl_extensions", value);
  }
  public static String GPUInfo_gl_extensions_get(long p, GPUInfo self) {
    return (String) get(p, "gl_extensions", null);
  }
  public static void GPUInfo_gl_ws_vendor_set(long p, GPUInfo self, String value) {
    set(p, "gl_ws_vendor", value);
  }
  public static String GPUInfo_gl_ws_vendor_get(long p, GPUInfo self) {
    return (String) get(p, "gl_ws_vendor", null);
  }
  public static void GPUInfo_gl_ws_version_set(long p, GPUInfo self, String value) {
    set(p, "gl_ws_version", value);
  }
  public static String GPUInfo_gl_ws_version_get(long p, GPUInfo self) {
    return (String) get(p, "gl_ws_version", null);
  }
  public static void GPUInfo_gl_ws_extensions_set(long p, GPUInfo self, String value) {
    set(p, "gl_ws_extensions", value);
  }
  public static String GPUInfo_gl_ws_extensions_get(long p, GPUInfo self) {
    return (String) get(p, "gl_ws_extensions", null);
  }
  public static void GPUInfo_can_lose_context_set(long p, GPUInfo self, boolean value) {
    set(p, "can_lose_context", value);
  }
  public static boolean GPUInfo_can_lose_context_get(long p, GPUInfo self) {
    return (Boolean) get(p, "can_lose_context", false);
  }
  public static void GPUInfo_software_rendering_set(long p, GPUInfo self, boolean value) {
    set(p, "software_rendering", value);
  }
  public static boolean GPUInfo_software_rendering_get(long p, GPUInfo self) {
    return (Boolean) get(p, "software_rendering", false);
  }
  public static void GPUInfo_sandboxed_set(long p, GPUInfo self, boolean value) {
    set(p, "sandboxed", value);
  }
  public static boolean GPUInfo_sandboxed_get(long p, GPUInfo self) {
    return (Boolean) get(p, "sandboxed", false);
  }
  public static long new_GPUInfo() {
    return ptr(new Rec());
  }
  // GURL
  public static void delete_GURL(long p) {
    free(p);
  }
  // GpuDataManagerObserver
  public static void GpuDataManagerObserver_change_ownership(GpuDataManagerObserver self, long p, boolean takeOwnership) {}
  public static long new_GpuDataManagerObserver() {
    return ptr(new Rec());
  }
  public static void GpuDataManagerObserver_director_connect(GpuDataManagerObserver self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // HistoryEntry
  public static void delete_HistoryEntry(long p) {
    free(p);
  }
  public static void HistoryEntry_id_set(long p, HistoryEntry self, long value) {
    set(p, "id", value);
  }
  public static long HistoryEntry_id_get(long p, HistoryEntry self) {
    return (Long) get(p, "id", 0L);
  }
  public static void HistoryEntry_url_set(long p, HistoryEntry self, long valuePtr, GURL value) {
    set(p, "url", copy(valuePtr));
  }
  public static long HistoryEntry_url_get(long p, HistoryEntry self) {
    return (Long) get(p, "url", 0L);
  }
  public static void HistoryEntry_title_set(long p, HistoryEntry self, String value) {
    set(p, "title", value);
  }
  public static String HistoryEntry_title_get(long p, HistoryEntry self) {
    return (String) get(p, "title", null);
  }
  public static void HistoryEntry_visitTime_set(long p, HistoryEntry self, long valuePtr, Time value) {
    set(p, "visitTime", copy(valuePtr));
  }
  public static long HistoryEntry_visitTime_get(long p, HistoryEntry self) {
    return (Long) get(p, "visitTime", 0L);
  }
  public static long new_HistoryEntry() {
    return ptr(new Rec());
  }
  // HistorySuggestionProvider
  public static long HistorySuggestionProvider_SWIGUpcast(long p) {
    return p;
  }
  public static void delete_HistorySuggestionProvider(long p) {
    free(p);
  }
  // HistoryUtil
  public static void delete_HistoryUtil(long p) {
    free(p);
  }
  public static long new_HistoryUtil() {
    return ptr(new Rec());
  }
  // JavaBridge
  public static void delete_JavaBridge(long p) {
    free(p);
  }
  // LogcatUtil
  public static void delete_LogcatUtil(long p) {
    free(p);
  }
  public static long new_LogcatUtil() {
    return ptr(new Rec());
  }
  // MultipleChoiceDialogDelegate
  public static void delete_MultipleChoiceDialogDelegate(long p) {
    free(p);
  }
  // NativeChromiumTab
  public static void delete_NativeChromiumTab(long p) {
    free(p);
  }
  // NativeInterfaceBase
  public static void delete_NativeInterfaceBase(long p) {
    free(p);
  }
  // NavigationHistory
  public static void delete_NavigationHistory(long p) {
    free(p);
  }
  // OBMLFontInfo
  public static void delete_OBMLFontInfo(long p) {
    free(p);
  }
  // OBMLFontInfoVector
  public static void delete_OBMLFontInfoVector(long p) {
    free(p);
  }
  // OBMLMigrationCallbackArguments
  public static long OBMLMigrationCallbackArguments_SWIGUpcast(long p) {
    return p;
  }
  public static void delete_OBMLMigrationCallbackArguments(long p) {
    free(p);
  }
  public static void OBMLMigrationCallbackArguments_success_set(long p, OBMLMigrationCallbackArguments self, boolean value) {
    set(p, "success", value);
  }
  public static boolean OBMLMigrationCallbackArguments_success_get(long p, OBMLMigrationCallbackArguments self) {
    return (Boolean) get(p, "success", false);
  }
  public static long new_OBMLMigrationCallbackArguments() {
    return ptr(new Rec());
  }
  // OBMLMigrationRunner
  public static void delete_OBMLMigrationRunner(long p) {
    free(p);
  }
  // OldBookmarkCollectionContainer
  public static void delete_OldBookmarkCollectionContainer(long p) {
    free(p);
  }
  // OldBookmarkCollectionObserver
  public static void delete_OldBookmarkCollectionObserver(long p) {
    free(p);
  }
  public static void OldBookmarkCollectionObserver_change_ownership(OldBookmarkCollectionObserver self, long p, boolean takeOwnership) {}
  public static long new_OldBookmarkCollectionObserver() {
    return ptr(new Rec());
  }
  public static void OldBookmarkCollectionObserver_director_connect(OldBookmarkCollectionObserver self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // OldBookmarkFolder
  public static long OldBookmarkFolder_SWIGUpcast(long p) {
    return p;
  }
  // OldBookmarkSite
  public static long OldBookmarkSite_SWIGUpcast(long p) {
    return p;
  }
  // OpArguments
  public static void delete_OpArguments(long p) {
    free(p);
  }
  public static long new_OpArguments() {
    return ptr(new Rec());
  }
  // OpCallable
  public static long OpCallable_SWIGUpcast(long p) {
    return p;
  }
  public static void delete_OpCallable(long p) {
    free(p);
  }
  // OpCallback
  public static void delete_OpCallback(long p) {
    free(p);
  }
  public static void OpCallback_change_ownership(OpCallback self, long p, boolean takeOwnership) {}
  public static long new_OpCallback() {
    return ptr(new Rec());
  }
  public static void OpCallback_director_connect(OpCallback self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // OpHistoryArguments
  public static long OpHistoryArguments_SWIGUpcast(long p) {
    return p;
  }
  public static void delete_OpHistoryArguments(long p) {
    free(p);
  }
  public static long new_OpHistoryArguments() {
    return ptr(new Rec());
  }
  // OpLogcatArguments
  public static long OpLogcatArguments_SWIGUpcast(long p) {
    return p;
  }
  public static void delete_OpLogcatArguments(long p) {
    free(p);
  }
  public static void OpLogcatArguments_results_set(long p, OpLogcatArguments self, String value) {
    set(p, "results", value);
  }
  public static String OpLogcatArguments_results_get(long p, OpLogcatArguments self) {
    return (String) get(p, "results", null);
  }
  public static long new_OpLogcatArguments() {
    return ptr(new Rec());
  }
  // OpMultipleChoiceEntry
  public static void delete_OpMultipleChoiceEntry(long p) {
    free(p);
  }
  public static void OpMultipleChoiceEntry_id_set(long p, OpMultipleChoiceEntry self, String value) {
    set(p, "id", value);
  }
  public static String OpMultipleChoiceEntry_id_get(long p, OpMultipleChoiceEntry self) {
    return (String) get(p, "id", null);
  }
  public static void OpMultipleChoiceEntry_text_set(long p, OpMultipleChoiceEntry self, String value) {
    set(p, "text", value);
  }
  public static String OpMultipleChoiceEntry_text_get(long p, OpMultipleChoiceEntry self) {
    return (String) get(p, "text", null);
  }
  public static long new_OpMultipleChoiceEntry() {
    return ptr(new Rec());
  }
  // OpMultipleChoiceVector
  public static void delete_OpMultipleChoiceVector(long p) {
    free(p);
  }
  // OpSuggestionArguments
  public static long OpSuggestionArguments_SWIGUpcast(long p) {
    return p;
  }
  public static void delete_OpSuggestionArguments(long p) {
    free(p);
  }
  public static long new_OpSuggestionArguments() {
    return ptr(new Rec());
  }
  // OpSuggestionProvider
  public static long OpSuggestionProvider_SWIGUpcast(long p) {
    return p;
  }
  public static void delete_OpSuggestionProvider(long p) {
    free(p);
  }
  public static void OpSuggestionProvider_change_ownership(OpSuggestionProvider self, long p, boolean takeOwnership) {}
  public static void OpSuggestionProvider_director_connect(OpSuggestionProvider self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // OpURLColorTable
  public static void delete_OpURLColorTable_ColorResult(long p) {
    free(p);
  }
  public static void OpURLColorTable_ColorResult_foreground_color_set(long p, OpURLColorTable.ColorResult self, long value) {
    set(p, "ColorResult_foreground_color", value);
  }
  public static long OpURLColorTable_ColorResult_foreground_color_get(long p, OpURLColorTable.ColorResult self) {
    return (Long) get(p, "ColorResult_foreground_color", 0L);
  }
  public static void OpURLColorTable_ColorResult_background_color_set(long p, OpURLColorTable.ColorResult self, long value) {
    set(p, "ColorResult_background_color", value);
  }
  public static long OpURLColorTable_ColorResult_background_color_get(long p, OpURLColorTable.ColorResult self) {
    return (Long) get(p, "ColorResult_background_color", 0L);
  }
  public static long new_OpURLColorTable_ColorResult() {
    return ptr(new Rec());
  }
  // OpURLFixerUpper
  public static void delete_OpURLFixerUpper(long p) {
    free(p);
  }
  public static long new_OpURLFixerUpper() {
    return ptr(new Rec());
  }
  // OperaBrowserContext
  public static long OperaBrowserContext_SWIGUpcast(long p) {
    return p;
  }
  // OperaDialogClosedCallback
  public static void delete_OperaDialogClosedCallback(long p) {
    free(p);
  }
  // OperaDownloadManagerDelegate
  public static void delete_OperaDownloadManagerDelegate(long p) {
    free(p);
  }
  public static void OperaDownloadManagerDelegate_change_ownership(OperaDownloadManagerDelegate self, long p, boolean takeOwnership) {}
  public static void OperaDownloadManagerDelegate_director_connect(OperaDownloadManagerDelegate self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // OperaResourceDispatcherHostDelegate
  public static void delete_OperaResourceDispatcherHostDelegate(long p) {
    free(p);
  }
  public static void OperaResourceDispatcherHostDelegate_change_ownership(OperaResourceDispatcherHostDelegate self, long p, boolean takeOwnership) {}
  public static long new_OperaResourceDispatcherHostDelegate() {
    return ptr(new Rec());
  }
  public static void OperaResourceDispatcherHostDelegate_director_connect(OperaResourceDispatcherHostDelegate self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // PageState
  public static void delete_PageState(long p) {
    free(p);
  }
  public static long new_PageState() {
    return ptr(new Rec());
  }
  // PasswordForm
  public static void delete_PasswordForm(long p) {
    free(p);
  }
  public static void PasswordForm_signon_realm_set(long p, PasswordForm self, String value) {
    set(p, "signon_realm", value);
  }
  public static String PasswordForm_signon_realm_get(long p, PasswordForm self) {
    return (String) get(p, "signon_realm", null);
  }
  public static long PasswordForm_origin_get(long p, PasswordForm self) {
    return (Long) get(p, "origin", 0L);
  }
  public static long PasswordForm_action_get(long p, PasswordForm self) {
    return (Long) get(p, "action", 0L);
  }
  public static void PasswordForm_submit_element_set(long p, PasswordForm self, String value) {
    set(p, "submit_element", value);
  }
  public static String PasswordForm_submit_element_get(long p, PasswordForm self) {
    return (String) get(p, "submit_element", null);
  }
  public static void PasswordForm_username_element_set(long p, PasswordForm self, String value) {
    set(p, "username_element", value);
  }
  public static String PasswordForm_username_element_get(long p, PasswordForm self) {
    return (String) get(p, "username_element", null);
  }
  public static void PasswordForm_password_element_set(long p, PasswordForm self, String value) {
    set(p, "password_element", value);
  }
  public static String PasswordForm_password_element_get(long p, PasswordForm self) {
    return (String) get(p, "password_element", null);
  }
  public static void PasswordForm_ssl_valid_set(long p, PasswordForm self, boolean value) {
    set(p, "ssl_valid", value);
  }
  public static boolean PasswordForm_ssl_valid_get(long p, PasswordForm self) {
    return (Boolean) get(p, "ssl_valid", false);
  }
  public static void PasswordForm_username_value_set(long p, PasswordForm self, String value) {
    set(p, "username_value", value);
  }
  public static String PasswordForm_username_value_get(long p, PasswordForm self) {
    return (String) get(p, "username_value", null);
  }
  public static void PasswordForm_password_value_set(long p, PasswordForm self, String value) {
    set(p, "password_value", value);
  }
  public static String PasswordForm_password_value_get(long p, PasswordForm self) {
    return (String) get(p, "password_value", null);
  }
  // PasswordFormVector
  public static void delete_PasswordFormVector(long p) {
    free(p);
  }
  // SavedPage
  public static long SavedPage_SWIGUpcast(long p) {
    return p;
  }
  // SkBitmap
  public static void delete_SkBitmap(long p) {
    free(p);
  }
  // SkBitmapArgument
  /** The argument owns its bitmap, as the native one does. */
  public static void delete_SkBitmapArgument(long p) {
    free((Long) get(p, "bitmap", 0L));
    free(p);
  }
  // SkData
  public static void delete_SkData(long p) {
    free(p);
  }
  // SkiaUtils
  public static void delete_SkiaUtils(long p) {
    free(p);
  }
  // StringList
  public static void delete_StringList(long p) {
    free(p);
  }
  // SuggestionItem
  public static void delete_SuggestionItem(long p) {
    free(p);
  }
  public static long new_SuggestionItem() {
    return ptr(new Rec());
  }
  public static void SuggestionItem_type_set(long p, SuggestionItem self, String value) {
    set(p, "type", value);
  }
  public static String SuggestionItem_type_get(long p, SuggestionItem self) {
    return (String) get(p, "type", null);
  }
  public static void SuggestionItem_title_set(long p, SuggestionItem self, String value) {
    set(p, "title", value);
  }
  public static String SuggestionItem_title_get(long p, SuggestionItem self) {
    return (String) get(p, "title", null);
  }
  public static void SuggestionItem_url_set(long p, SuggestionItem self, String value) {
    set(p, "url", value);
  }
  public static String SuggestionItem_url_get(long p, SuggestionItem self) {
    return (String) get(p, "url", null);
  }
  public static void SuggestionItem_relevance_set(long p, SuggestionItem self, int value) {
    set(p, "relevance", value);
  }
  public static int SuggestionItem_relevance_get(long p, SuggestionItem self) {
    return (Integer) get(p, "relevance", 0);
  }
  // SuggestionItemList
  public static void delete_SuggestionItemList(long p) {
    free(p);
  }
  // SuggestionProvider
  public static void delete_SuggestionProvider(long p) {
    free(p);
  }
  // SyncObserver
  public static void delete_SyncObserver(long p) {
    free(p);
  }
  public static void SyncObserver_change_ownership(SyncObserver self, long p, boolean takeOwnership) {}
  public static long new_SyncObserver() {
    return ptr(new Rec());
  }
  public static void SyncObserver_director_connect(SyncObserver self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // SyncedTabData
  public static void delete_SyncedTabData(long p) {
    free(p);
  }
  public static void SyncedTabData_title_set(long p, SyncedTabData self, String value) {
    set(p, "title", value);
  }
  public static String SyncedTabData_title_get(long p, SyncedTabData self) {
    return (String) get(p, "title", null);
  }
  public static void SyncedTabData_visible_url_set(long p, SyncedTabData self, long valuePtr, GURL value) {
    set(p, "visible_url", copy(valuePtr));
  }
  public static long SyncedTabData_visible_url_get(long p, SyncedTabData self) {
    return (Long) get(p, "visible_url", 0L);
  }
  public static void SyncedTabData_url_set(long p, SyncedTabData self, long valuePtr, GURL value) {
    set(p, "url", copy(valuePtr));
  }
  public static long SyncedTabData_url_get(long p, SyncedTabData self) {
    return (Long) get(p, "url", 0L);
  }
  public static void SyncedTabData_original_request_url_set(long p, SyncedTabData self, long valuePtr, GURL value) {
    set(p, "original_request_url", copy(valuePtr));
  }
  public static long SyncedTabData_original_request_url_get(long p, SyncedTabData self) {
    return (Long) get(p, "original_request_url", 0L);
  }
  public static long new_SyncedTabData() {
    return ptr(new Rec());
  }
  // TesterMode
  public static void delete_TesterMode(long p) {
    free(p);
  }
  // Time
  public static void delete_Time(long p) {
    free(p);
  }
  // TurboDelegate
  public static void delete_TurboDelegate(long p) {
    free(p);
  }
  public static void TurboDelegate_change_ownership(TurboDelegate self, long p, boolean takeOwnership) {}
  public static long new_TurboDelegate() {
    return ptr(new Rec());
  }
  public static void TurboDelegate_director_connect(TurboDelegate self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  // ---------------------------------------------------------------------------------------------
  // Native tab: its web contents, delegates and history

  /** Unique ids of the engine's history entries, given on first sight. */
  private static final Map<Object, Integer> engineEntryIds = new IdentityHashMap<>();

  static synchronized int engineEntryId(Object entry) {
    Integer id = engineEntryIds.get(entry);
    if (id == null) {
      id = nextUniqueId++;
      engineEntryIds.put(entry, id);
    }
    return id;
  }

  static org.chromium.content_public.browser.WebContents contentsOf(long p) {
    return (org.chromium.content_public.browser.WebContents) get(p, "web_contents", null);
  }

  static NativeChromiumTabDelegate tabDelegate(long p) {
    return (NativeChromiumTabDelegate) get(p, "delegate", null);
  }

  /**
   * Reports what the tab's web contents do to the tab's delegate, as the native tab does: main
   * frame loading start and end, and each committed main-frame navigation.
   */
  static final class TabContentsWatcher extends unnamed.ContentsObserver {
    final long tab;

    TabContentsWatcher(long tab, org.chromium.content_public.browser.WebContents contents) {
      super(contents);
      this.tab = tab;
    }

    @Override
    public void didStartProvisionalLoadForFrame(long frameId, long parentFrameId, boolean isMainFrame,
        String validatedUrl, boolean isErrorPage, boolean isIframeSrcdoc) {
      NativeChromiumTabDelegate d = tabDelegate(tab);
      if (d != null && isMainFrame) {
        d.MainFrameLoadingStateChanged(true);
      }
    }

    @Override
    public void didCommitProvisionalLoadForFrame(long frameId, boolean isMainFrame, String url,
        int pageTransitionType) {
      NativeChromiumTabDelegate d = tabDelegate(tab);
      org.chromium.content_public.browser.WebContents wc = contentsOf(tab);
      if (d == null || !isMainFrame || wc == null) {
        return;
      }
      org.chromium.content_public.browser.NavigationEntry entry = wc.a().getVisibleEntry();
      String title = entry != null ? entry.getTitle() : url;
      boolean isReload = (pageTransitionType & 0xff) == 8;
      d.ActiveNavigationEntryChanged();
      d.Navigated(entry != null ? engineEntryId(entry) : 0, new GURL(url), new GURL(url), new GURL(""),
          title, isReload, pageTransitionType);
    }

    @Override
    public void didFinishLoad(long frameId, String validatedUrl, boolean isMainFrame) {
      NativeChromiumTabDelegate d = tabDelegate(tab);
      if (d != null && isMainFrame) {
        d.MainFrameLoadingStateChanged(false);
      }
    }

    @Override
    public void didFailLoad(boolean isProvisionalLoad, boolean isMainFrame, int errorCode,
        String description, String failingUrl, boolean wasIgnoredByHandler) {
      NativeChromiumTabDelegate d = tabDelegate(tab);
      if (d != null && isMainFrame) {
        d.MainFrameLoadingStateChanged(false);
      }
    }
  }

  public static void NativeChromiumTab_setWebContentsDelegate(long p, NativeChromiumTab self, Object delegate) {
    set(p, "web_contents_delegate", delegate);
    org.chromium.content_public.browser.WebContents wc = contentsOf(p);
    if (wc != null) {
      wc.setDelegate((org.chromium.components.web_contents_delegate_android.WebContentsDelegateAndroid) delegate);
    }
  }

  public static void NativeChromiumTab_setDelegate(long p, NativeChromiumTab self, long delegatePtr, NativeChromiumTabDelegate delegate) {
    set(p, "delegate", delegate);
  }

  public static void NativeChromiumTab_setPasswordManagerDelegate(long p, NativeChromiumTab self, long delegatePtr, PasswordManagerDelegate delegate) {
    set(p, "password_manager_delegate", delegate);
  }

  /** 0 insecure, 1 secure (an https page). */
  public static int NativeChromiumTab_getSecurityLevel(long p, NativeChromiumTab self) {
    org.chromium.content_public.browser.WebContents wc = contentsOf(p);
    String url = wc == null ? "" : wc.b();
    return url.toLowerCase(Locale.US).startsWith("https:") ? 1 : 0;
  }

  public static long NativeChromiumTab_getNavigationHistory(long p, NativeChromiumTab self) {
    NavHistory h = new NavHistory();
    org.chromium.content_public.browser.WebContents wc = contentsOf(p);
    if (wc != null) {
      org.chromium.content_public.browser.NavigationController nc = wc.a();
      for (int i = 0; i < nc.getEntryCount(); i++) {
        org.chromium.content_public.browser.NavigationEntry entry = nc.getEntryAtIndex(i);
        Rec e = new Rec();
        e.fields.put("unique_id", engineEntryId(entry));
        e.fields.put("url", ptr(new Url(entry.getUrl())));
        e.fields.put("virtual_url", ptr(new Url("")));
        e.fields.put("title", entry.getTitle());
        e.fields.put("page_state", ptr(new Rec()));
        h.entries.add(e);
      }
      h.current = nc.getLastCommittedEntryIndex();
    }
    return ptr(h);
  }

  public static String NativeChromiumTab_getOriginalRequestURL(long p, NativeChromiumTab self) {
    org.chromium.content_public.browser.WebContents wc = contentsOf(p);
    return wc == null ? "" : wc.b();
  }

  /** Nothing is drawn here, so the next frame is as good as drawn: the callback runs at once. */
  public static void NativeChromiumTab_requestFrameCallback(long p, NativeChromiumTab self, long callbackPtr, OpCallback callback) {
    if (callback != null) {
      callback.Run(null);
    }
  }

  /**
   * The page of this stand-in is its page view, the page's text on a plain view: the view showing
   * the tab's contents is drawn as shown, at its size, and given to the callback at once. Contents
   * not laid out in a view give no bitmap.
   */
  public static void NativeChromiumTab_requestBitmap(long p, NativeChromiumTab self, long callbackPtr, OpCallback callback, boolean zoomed_out_mode) {
    if (callback == null) {
      return;
    }
    org.chromium.content_public.browser.WebContents wc = contentsOf(p);
    android.view.View view = wc != null ? wc.view : null;
    Rec args = new Rec();
    if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
      android.graphics.Bitmap page = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
          android.graphics.Bitmap.Config.ARGB_8888);
      view.draw(new android.graphics.Canvas(page));
      args.fields.put("bitmap", skBitmap(page));
    }
    callback.Run(new SkBitmapArgument(ptr(args), true));
  }

  /** This stand-in has no renderer process: ending it stops the tab's load in progress. */
  public static void NativeChromiumTab_killProcess(long p, NativeChromiumTab self, boolean wait) {
    org.chromium.content_public.browser.WebContents wc = contentsOf(p);
    if (wc != null) {
      wc.c();
    }
  }

  /** No renderer of this stand-in hangs, so there is no hang monitor to restart. */
  public static void NativeChromiumTab_restartHangMonitorTimeout(long p, NativeChromiumTab self) {
  }

  /** No request of this stand-in waits on a login, so there is never a dialog to show. */
  public static void NativeChromiumTab_showAuthenticationDialogIfNecessary(long p, NativeChromiumTab self) {
  }

  /** The stand-in's pages hold no editable field, so there is nothing to paste into. */
  public static void NativeChromiumTab_paste(long p, NativeChromiumTab self) {
  }

  // Context-menu and pop-up-blocking helpers of a page: each keeps its page's WebContents and is
  // bound to its Java director. The stand-in's pages open no pop-up of their own; a long press on
  // a page's element is reported through pressElement below.
  public static long new_NativeContextMenuHelper(Object web_contents) {
    long p = ptr(new Rec());
    set(p, "web_contents", web_contents);
    return p;
  }
  public static void NativeContextMenuHelper_director_connect(NativeContextMenuHelper self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  public static void delete_NativeContextMenuHelper(long p) {
    free(p);
  }
  public static long new_NativePopupBlockingHelper(Object web_contents) {
    long p = ptr(new Rec());
    set(p, "web_contents", web_contents);
    return p;
  }
  public static void NativePopupBlockingHelper_director_connect(NativePopupBlockingHelper self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  public static void delete_NativePopupBlockingHelper(long p) {
    free(p);
  }

  // Page events. No renderer runs here, so what a page does is raised by these calls, through the
  // same directors that the native core calls.

  /** The native tab whose web contents are wc, or 0. */
  static synchronized long tabOf(org.chromium.content_public.browser.WebContents wc) {
    for (Map.Entry<Long, Object> e : objects.entrySet()) {
      if (e.getValue() instanceof Rec && ((Rec) e.getValue()).fields.get("web_contents") == wc
          && ((Rec) e.getValue()).fields.containsKey("delegate")) {
        return e.getKey();
      }
    }
    return 0;
  }

  /**
   * A long press on an element of wc's page: a link (linkUrl, linkText) and/or media (srcUrl of
   * the given type). The page's context-menu helpers hear of it.
   */
  public static void pressElement(org.chromium.content_public.browser.WebContents wc,
      WebContextMenuData$MediaType type, String linkUrl, String linkText, String srcUrl) {
    List<NativeContextMenuHelper> helpers = new ArrayList<>();
    synchronized (OpJNI.class) {
      for (Object o : objects.values()) {
        if (o instanceof Rec && ((Rec) o).self instanceof NativeContextMenuHelper
            && ((Rec) o).fields.get("web_contents") == wc) {
          helpers.add((NativeContextMenuHelper) ((Rec) o).self);
        }
      }
    }
    String page = wc.b();
    for (NativeContextMenuHelper helper : helpers) {
      helper.showContextMenu(type, linkUrl, linkText, linkUrl, srcUrl, "", page, false, page,
          WebReferrerPolicy.WebReferrerPolicyDefault, srcUrl != null, true, 0, 0, "");
    }
  }

  /**
   * The page of wc runs alert, confirm or prompt (kind) with message and the prompt's default
   * text. Returns the dialog's closed callback, whose fields get "confirmed" and "prompt" when
   * the user answers.
   */
  public static Rec runJavaScriptDialog(org.chromium.content_public.browser.WebContents wc,
      String kind, String message, String defaultPrompt) {
    NativeJavaScriptDialogManagerDelegate manager = tabDelegate(tabOf(wc)).GetJavaScriptDialogManagerDelegate();
    Rec closed = new Rec();
    OperaDialogClosedCallback callback = new OperaDialogClosedCallback(ptr(closed), false);
    android.net.Uri uri = android.net.Uri.parse(wc.b());
    String origin = uri.getScheme() + "://" + (uri.getAuthority() == null ? "" : uri.getAuthority());
    if ("alert".equals(kind)) {
      manager.RunAlertDialog(origin, message, callback);
    } else if ("confirm".equals(kind)) {
      manager.RunConfirmDialog(origin, message, callback);
    } else {
      manager.RunPromptDialog(origin, message, defaultPrompt, callback);
    }
    return closed;
  }

  /**
   * The page of wc asks for a permission of the given type for url. Returns the request, whose
   * "answer" field is set to allow, disallow or cancel when the user answers.
   */
  public static Rec requestPermission(org.chromium.content_public.browser.WebContents wc,
      NativeChromiumTabDelegate$PermissionDialogType type, String url) {
    Rec request = new Rec();
    tabDelegate(tabOf(wc)).RequestPermissionDialog(type, url,
        new PermissionDialogDelegate(ptr(request), false));
    return request;
  }

  /**
   * A request of wc's page meets a login (401 from host, realm): the resource dispatcher's
   * delegate makes the dialog, owned by the page's tab, which shows it. Returns the dialog, whose
   * fields get "name" and "secret" when the user logs in.
   */
  public static Rec requireLogin(org.chromium.content_public.browser.WebContents wc, String host, String realm) {
    OperaResourceDispatcherHostDelegate dispatcher = (OperaResourceDispatcherHostDelegate)
        defaultContext.fields.get("resource_dispatcher_host_delegate");
    Rec request = new Rec();
    request.fields.put("web_contents", wc);
    AuthenticationDialogDelegate delegate = dispatcher.CreateAuthenticationDialog(host, realm,
        new URLRequest(ptr(request), false));
    delegate.SetOwner((NativeChromiumTab) tabDelegate(tabOf(wc)).GetChromiumTab());
    delegate.OnShow();
    Object dialog = get(AuthenticationDialogDelegate.getCPtr(delegate), "owner", null);
    return obj(AuthenticationDialog.getCPtr((AuthenticationDialog) dialog));
  }

  /** The login form of wc's page (fields "user" and "pass", posted to the page's URL). */
  private static PasswordForm loginForm(org.chromium.content_public.browser.WebContents wc) {
    String url = wc.b();
    android.net.Uri uri = android.net.Uri.parse(url);
    Rec form = new Rec();
    form.fields.put("signon_realm", uri.getScheme() + "://" + str(uri.getAuthority()) + "/");
    form.fields.put("origin", ptr(new Url(url)));
    form.fields.put("action", ptr(new Url(url)));
    form.fields.put("submit_element", "");
    form.fields.put("username_element", "user");
    form.fields.put("password_element", "pass");
    form.fields.put("ssl_valid", url.startsWith("https:"));
    return new PasswordForm(ptr(form), false);
  }

  private static PasswordManagerDelegate passwordManager(org.chromium.content_public.browser.WebContents wc) {
    return (PasswordManagerDelegate) get(tabOf(wc), "password_manager_delegate", null);
  }

  /** The user logs in with the login form of wc's page: the tab's password manager hears it. */
  public static void submitLogin(org.chromium.content_public.browser.WebContents wc, String user, String password) {
    PasswordForm form = loginForm(wc);
    form.setUsername_value(user);
    form.setPassword_value(password);
    passwordManager(wc).PasswordFormLoginSucceeded(form);
  }

  /**
   * wc's page shows its login form: the tab's password manager may fill it. Returns the user and
   * password filled in, or null when it fills nothing.
   */
  public static String[] fillLogin(org.chromium.content_public.browser.WebContents wc) {
    PasswordForm form = loginForm(wc);
    if (!passwordManager(wc).FillPasswordForm(form)) {
      return null;
    }
    return new String[] { form.getUsername_value(), form.getPassword_value() };
  }

  // Directors of the native tab
  public static long new_NativeChromiumTabDelegate() {
    return ptr(new Rec());
  }
  public static void NativeChromiumTabDelegate_director_connect(NativeChromiumTabDelegate self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  public static void delete_NativeChromiumTabDelegate(long p) {
    free(p);
  }
  public static long new_NativeJavaScriptDialogManagerDelegate() {
    return ptr(new Rec());
  }
  public static void NativeJavaScriptDialogManagerDelegate_director_connect(NativeJavaScriptDialogManagerDelegate self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  public static void delete_NativeJavaScriptDialogManagerDelegate(long p) {
    free(p);
  }
  public static long new_PasswordManagerDelegate() {
    return ptr(new Rec());
  }
  public static void PasswordManagerDelegate_director_connect(PasswordManagerDelegate self, long p, boolean ownsNative, boolean weakGlobal) {
    bind(p, self);
  }
  public static void delete_PasswordManagerDelegate(long p) {
    free(p);
  }

  // PermissionDialogDelegate: the answer is kept for the request
  public static void PermissionDialogDelegate_Allow(long p, PermissionDialogDelegate self, long tabPtr, NativeChromiumTab sender_tab) {
    set(p, "answer", "allow");
  }
  public static void PermissionDialogDelegate_Disallow(long p, PermissionDialogDelegate self, long tabPtr, NativeChromiumTab sender_tab) {
    set(p, "answer", "disallow");
  }
  public static void PermissionDialogDelegate_Cancel(long p, PermissionDialogDelegate self, long tabPtr, NativeChromiumTab sender_tab) {
    set(p, "answer", "cancel");
  }
  public static void delete_PermissionDialogDelegate(long p) {
    free(p);
  }

  // NativeSavePageHelper: pages of the web engine stand-in are saved as MHTML holding the page as
  // the engine holds it (its URL, title and text); a single resource (a file: URL of a non-HTML
  // file) is copied as it is.

  private static boolean isHtmlName(String url) {
    String path = android.net.Uri.parse(url).getPath();
    String mime = (path == null) ? null : java.net.URLConnection.guessContentTypeFromName(path);
    return mime == null || mime.startsWith("text/html") || mime.startsWith("application/xhtml");
  }

  public static boolean NativeSavePageHelper_IsSavable(Object web_contents) {
    org.chromium.content_public.browser.WebContents wc = (org.chromium.content_public.browser.WebContents) web_contents;
    return wc != null && isHtmlName(wc.b());
  }

  public static boolean NativeSavePageHelper_SavePage(Object web_contents, String path) {
    org.chromium.content_public.browser.WebContents wc = (org.chromium.content_public.browser.WebContents) web_contents;
    if (wc == null || path == null) {
      return false;
    }
    String url = wc.b();
    String title = wc.o();
    org.chromium.content_public.browser.NavigationEntry entry = wc.a().getVisibleEntry();
    String text = (entry == null) ? "" : entry.getText();
    File out = new File(path);
    if (out.getParentFile() != null) {
      out.getParentFile().mkdirs();
    }
    try {
      if (!isHtmlName(url) && url.startsWith("file:")) {
        java.nio.file.Files.copy(new File(android.net.Uri.parse(url).getPath()).toPath(), out.toPath(),
            java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return true;
      }
      String html = "<html><head><title>" + android.text.TextUtils.htmlEncode(title == null ? "" : title)
          + "</title></head><body>" + android.text.TextUtils.htmlEncode(text) + "</body></html>";
      String boundary = "----MultipartBoundary--" + Long.toHexString(out.getName().hashCode());
      String mhtml = "From: <Saved by the browser>\r\n"
          + "Subject: " + (title == null ? "" : title) + "\r\n"
          + "MIME-Version: 1.0\r\n"
          + "Content-Type: multipart/related; type=\"text/html\"; boundary=\"" + boundary + "\"\r\n\r\n"
          + "--" + boundary + "\r\n"
          + "Content-Type: text/html; charset=utf-8\r\n"
          + "Content-Location: " + url + "\r\n\r\n"
          + html + "\r\n"
          + "--" + boundary + "--\r\n";
      try (OutputStream os = new FileOutputStream(out)) {
        os.write(mhtml.getBytes("UTF-8"));
      }
      return true;
    } catch (IOException | RuntimeException e) {
      out.delete();
      return false;
    }
  }
}
