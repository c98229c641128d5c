/*
 * Checks that picking a second region in the news settings stores that region and makes the feed
 * fetch again for it. A local feed server is started with two English regions and one category.
 * The browser is brought to the start page's news panel, and the test waits for the first article.
 * It then goes to the settings button, the region entry and the gb/en radio row. Finally it polls
 * the server's request log for the gb/en query and reads the stored country. The server field is
 * shared with the @After hook that stops it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static unnamed.NewsFeedTest.await;
import static unnamed.NewsFeedTest.awaitArticles;
import static unnamed.SyncUi.click;
import static unnamed.SyncUi.find;

import android.view.View;
import android.view.ViewGroup;

import com.opera.android.AppStart;
import com.opera.android.OperaMainActivity;
import com.opera.android.startpage.StartPageViewPager;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news settings' region picker: the chosen region is kept and the feed is fetched for it. */
@RunWith(RobolectricTestRunner.class)
public class NewsRegionTest {
    private NewsFeedServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aRegionFromThePickerIsKeptAndItsFeedFetched() throws Exception {
        // Two regions, "us" and "gb", both in English, and one category "top" with a single
        // three-string article entry.
        server = NewsFeedServer.start().region("us", "en").region("gb", "en")
                .category("top", "Top stories", new String[] {"a1", "Comet seen over the bay", "http://127.0.0.1/a1"});
        OperaMainActivity activity = AppStart.browser();
        ((StartPageViewPager) activity.findViewById(R.id.startPageContainer)).setCurrentItem(2, false);
        // Runs the queued main-thread work so the panel attaches and makes its first request.
        AppStart.idle();
        // Waits for one article, so the first region's fetch is done before the region is changed.
        awaitArticles(activity, 1);

        // The news panel's settings button, the region entry, then the other region.
        View panel = (View) NewsFeedTest.find(activity.getWindow().getDecorView(), NewsView.class).getParent();
        // The settings button is looked up under the news view's parent rather than the whole
        // window.
        click(panel.findViewById(0x7F0E017E));
        DiscoverFragment settings = find(activity, DiscoverFragment.class);
        assertNotNull(settings);
        click(settings.getView().findViewById(R.id.language_button));
        RegionPickerDialog picker = find(activity, RegionPickerDialog.class);
        ViewGroup regions = (ViewGroup) picker.getView().findViewById(R.id.dialog_radiogroup);
        View britain = null;
        // Matches rows by tag against a CountryLanguagePair, so the result does not depend on row
        // order.
        for (int i = 0; i < regions.getChildCount(); i++) {
            if (new CountryLanguagePair("gb", "en").equals(regions.getChildAt(i).getTag())) {
                britain = regions.getChildAt(i);
            }
        }
        click(britain);

        // The request must match this exact string, so the order of the query parameters matters.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.requests.contains("/articles?category=top&country=gb&language=en");
            }
        });
        assertEquals("gb", AppServices.getSettings().getString("discover_selected_country"));
    }
}
