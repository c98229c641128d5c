package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.startpage.StartPageViewPager;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start page's news page shows the feed server's categories and articles, each cell drawn
 * with its article; an article opens the news pager at its rendered page; another category fetches its own
 * articles; a pull-down refreshes them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsFeedTest {
    private NewsFeedServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the answers fetched on the dispatcher's threads have arrived. */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            AppStart.idle();
        }
        assertTrue(done.call());
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a news card under view shows a rendered page that is not blank. */
    static boolean showsPage(View view) {
        if (view instanceof NewsCardView) {
            PooledBitmap page = ((NewsCardView) view).content;
            return page != null && !ArticleRenderer.isBlankBitmap(page.bitmap);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsPage(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle();
    }

    /** Waits until the news pager lists this many articles (and its trailing loading page). */
    static void awaitArticles(final OperaMainActivity activity, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return OperaMainActivity.getNewsFragment(activity).pager.getAdapter().getCount() == count + 1;
            }
        });
    }

    @Test
    public void articlesFromTheServerShowAndAnotherCategoryFetchesItsOwn() throws Exception {
        server = NewsFeedServer.start().region("us", "en").region("gb", "en")
                .category("top", "Top stories",
                        new String[] {"a1", "Comet seen over the bay", "http://127.0.0.1/a1"},
                        new String[] {"a2", "Harbour bridge reopens", "http://127.0.0.1/a2"})
                .category("sport", "Sport",
                        new String[] {"s1", "Local team wins the cup", "http://127.0.0.1/s1"},
                        new String[] {"s2", "Marathon route changes", "http://127.0.0.1/s2"},
                        new String[] {"s3", "Rowing club turns 100", "http://127.0.0.1/s3"});
        OperaMainActivity activity = AppStart.browser();
        StartPageViewPager pages = (StartPageViewPager) activity.findViewById(R.id.startPageContainer);
        pages.setCurrentItem(2, false);
        AppStart.idle();
        awaitArticles(activity, 2);
        NewsView news = find(activity.getWindow().getDecorView(), NewsView.class);
        // The cells show their articles' text: dark pixels on the news view.
        Bitmap drawn = Bitmap.createBitmap(news.getWidth(), news.getHeight(), Bitmap.Config.ARGB_8888);
        news.draw(new Canvas(drawn));
        boolean text = false;
        for (int y = 0; y < drawn.getHeight() && !text; y++) {
            for (int x = 0; x < drawn.getWidth() && !text; x++) {
                text = Color.alpha(drawn.getPixel(x, y)) == 255 && Color.red(drawn.getPixel(x, y)) < 80;
            }
        }
        assertTrue(text);
        View container = (View) news.getParent();
        Spinner categories = (Spinner) container.findViewById(0x7F0E017D);
        assertEquals(2, categories.getCount());
        assertEquals("Sport", ((Category) categories.getItemAtPosition(1)).url);

        categories.setSelection(1);
        awaitArticles(activity, 3);
        assertTrue(server.requests.contains("/articles?category=sport&country=us&language=en"));
        // The category row names the picked category at once, with no arrow drawn over the name.
        assertEquals("Sport", ((TextView) find(container, CategoryBar.class).content).getText().toString());
        assertFalse(((View) container.getParent()).findViewById(R.id.menu).isShown());

        // Pulled down past the bar's handle, the feed is fetched again and shows the server's new article.
        server.category("sport", "Sport",
                new String[] {"s1", "Local team wins the cup", "http://127.0.0.1/s1"},
                new String[] {"s4", "Ferry timetable changes", "http://127.0.0.1/s4", "Harbour News", "Ferries leave every half hour."},
                new String[] {"s2", "Marathon route changes", "http://127.0.0.1/s2"},
                new String[] {"s3", "Rowing club turns 100", "http://127.0.0.1/s3"});
        long t = SystemClock.uptimeMillis();
        // Held still for 300 ms before the release, so no fling follows.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            container.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, 10, 50 + Math.min(i, 5) * 60, 0));
        }
        awaitArticles(activity, 4);
        // The reloaded feed ends the refresh: the bar's spinner stops.
        assertFalse(find(container, CategoryBar.class).panel.isRefreshing());

        // The second article's cell opens the news pager at it; the tab takes its title.
        tap(container, 10, ShadowDiscoverSdk.CELL_HEIGHT * 1.5f - news.getTopPadding());
        TabManager2 tabs = OperaMainActivity.getTabManager(activity);
        assertEquals("Ferry timetable changes", tabs.currentTab.getDisplayTitle());
        // The pager shows the article's rendered page: its text, under its title's label.
        final View pager = OperaMainActivity.getNewsFragment(activity).pager;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return showsPage(pager);
            }
        });
    }
}
