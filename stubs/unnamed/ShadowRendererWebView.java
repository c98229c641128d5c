// Stand-in for the web engine behind android.webkit.WebView (its renderer and script engine),
// which Robolectric does not have: its WebView draws nothing and runs no script. A Robolectric
// shadow over Robolectric's own ShadowWebView; the view takes the frame it is laid out in, and new
// layout params lay it out anew. A file: page is read on a later turn of the main looper: its
// heading and paragraphs (h1 22px, p 16px, 16px padding, 12px apart, as the pages' style sets
// them) are laid out at the view's width and drawn on the view's canvas (white), in pages of the
// view's height; a block styled "visibility:hidden" keeps its place undrawn. What the page's
// script does on load and on a "#page-N" change is done here for the script's one call,
// <name>.report(...) on the object the app added under that name: the page's address, the page
// shown (N), the page count, and the box of the text of the element with id "title" in page units
// as "{{x,y},{w,h}}|centre/width|document title" while it is on the page shown, else null. Then
// the WebViewClient is told the page finished, as for about:blank. Other addresses are only
// recorded, as Robolectric does.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowRendererWebView extends ShadowWebView {
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);
    private static final Pattern BLOCK = Pattern.compile("<(h1|p)([^>]*)>(.*?)</\\1>", Pattern.DOTALL);
    private static final Pattern SCRIPT = Pattern.compile("<script>(.*?)</script>", Pattern.DOTALL);
    private static final Pattern CALL = Pattern.compile("(\\w+)\\.report\\(");
    private static final Pattern PAGE = Pattern.compile("page-(\\d+)$");

    @RealObject
    private WebView view;
    /** The page's blocks laid out at the view's width, each at its top, in pixels. */
    private final List<StaticLayout> blocks = new ArrayList<StaticLayout>();
    private final List<Integer> tops = new ArrayList<Integer>();
    private int scrollY;

    /** Page units to pixels: the display's density, as the engine's default zoom. */
    @Implementation
    protected float getScale() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** The view takes the frame it is laid out in, as the engine has it take through WebView's private access. */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return view.new PrivateAccess().super_setFrame(left, top, right, bottom);
    }

    /** New layout params lay the view out anew, as on any view (Robolectric's only keeps them). */
    @Implementation
    @Override
    protected void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        view.requestLayout();
    }

    @Implementation
    @Override
    protected void loadUrl(final String url) {
        super.loadUrl(url);
        view.post(new Runnable() {
            @Override
            public void run() {
                load(url);
            }
        });
    }

    private void load(String url) {
        if (url.startsWith("file:")) {
            String html;
            try {
                html = new String(Files.readAllBytes(Paths.get(Uri.parse(url).getPath())), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return;
            }
            show(url, html);
        } else if (url.equals("about:blank")) {
            blocks.clear();
            tops.clear();
            view.invalidate();
        } else {
            return;
        }
        if (getWebViewClient() != null) {
            getWebViewClient().onPageFinished(view, url);
        }
    }

    /** Lays the page out, shows page N of its address and makes the script's report. */
    private void show(String url, String html) {
        float scale = getScale();
        int width = view.getWidth();
        int height = Math.max(1, view.getHeight());
        int padding = Math.round(16 * scale);
        blocks.clear();
        tops.clear();
        int y = padding;
        int titleTop = -1;
        int titleHeight = 0;
        float titleWidth = 0;
        Matcher block = BLOCK.matcher(html);
        while (block.find()) {
            boolean heading = block.group(1).equals("h1");
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(heading ? Color.rgb(0x21, 0x21, 0x21) : Color.rgb(0x42, 0x42, 0x42));
            paint.setTextSize((heading ? 22 : 16) * scale);
            paint.setFakeBoldText(heading);
            StaticLayout layout = new StaticLayout(Html.fromHtml(block.group(3)).toString(), paint,
                    Math.max(1, width - 2 * padding), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            if (block.group(2).contains("id=\"title\"")) {
                titleTop = y;
                titleHeight = layout.getHeight();
                for (int line = 0; line < layout.getLineCount(); line++) {
                    titleWidth = Math.max(titleWidth, layout.getLineWidth(line));
                }
            }
            // A hidden block keeps its place but is not drawn.
            if (!block.group(2).contains("visibility:hidden")) {
                blocks.add(layout);
                tops.add(y);
            }
            y += layout.getHeight() + Math.round(12 * scale);
        }
        int contentHeight = y - Math.round(12 * scale) + padding;
        int pages = Math.max(1, (contentHeight + height - 1) / height);
        Matcher page = PAGE.matcher(Uri.parse(url).getFragment() == null ? "" : Uri.parse(url).getFragment());
        int shown = page.find() ? Integer.parseInt(page.group(1)) : 1;
        scrollY = Math.max(0, Math.min((shown - 1) * height, contentHeight - height));
        view.invalidate();

        Matcher script = SCRIPT.matcher(html);
        Matcher call = CALL.matcher(script.find() ? script.group(1) : "");
        Object bridge = call.find() ? getJavascriptInterface(call.group(1)) : null;
        if (bridge == null) {
            return;
        }
        String data = null;
        Matcher title = TITLE.matcher(html);
        if (titleTop >= 0 && titleTop - scrollY >= 0 && titleTop + titleHeight - scrollY <= height) {
            float left = padding / scale;
            float boxWidth = titleWidth / scale;
            data = "{{" + left + "," + (titleTop - scrollY) / scale + "},{" + boxWidth + "," + titleHeight / scale + "}}|"
                    + (left + boxWidth / 2) / (width / scale) + "|"
                    + (title.find() ? Html.fromHtml(title.group(1)).toString() : "");
        }
        for (Method method : bridge.getClass().getDeclaredMethods()) {
            if (method.getName().equals("report") && method.isAnnotationPresent(JavascriptInterface.class)) {
                try {
                    method.setAccessible(true);
                    method.invoke(bridge, url, shown, pages, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        if (getLastLoadedUrl() == null || !getLastLoadedUrl().startsWith("file:")) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        int padding = Math.round(16 * getScale());
        for (int i = 0; i < blocks.size(); i++) {
            canvas.save();
            canvas.translate(padding, tops.get(i) - scrollY);
            blocks.get(i).draw(canvas);
            canvas.restore();
        }
    }
}
