/*
 * Drives the home activity's drawer and its About screen under Robolectric and checks which
 * intents they start: feedback mail, the share chooser, store listings and the review flow. tap
 * and click each perform one action, drain the main looper so that posted work runs, and return
 * the next started activity intent, or null if nothing started. about opens the About section
 * through drawer row 2 and returns that fragment's view binding. The rating tests read
 * ReviewService log lines from ShadowLog to see how a request ended.
 */
package app.about;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.AboutBinding;
import app.review.RequestReviewTask;
import app.review.ReviewService;

import com.android.vending.StoreReviewService;
import com.zendazo.rutodesu.uiModules.home.ActivityHome;
import com.zendazo.rutodesu.uiModules.home.DrawerItemHandler;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    static final String LINK = "https://play.google.com/store/apps/details?id=com.zendazo.rutodesu";
    /**
     * JUnit creates a new instance for each test method, so every test gets a freshly set-up
     * activity.
     */
    final ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();

    Intent tap(int position) {
        // The handler is invoked directly with a row position, without going through the drawer
        // list's views.
        new DrawerItemHandler(home.binding, home).invoke(position);
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity consumes the intent it returns, so each call sees only what the
        // latest action started.
        return shadowOf(home).getNextStartedActivity();
    }

    Intent click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    AboutBinding about() {
        tap(2);
        // The fragment is found by the tag "About" it was added under, and its binding is read
        // through getValue().
        return (AboutBinding) ((AboutFragment) home.getSupportFragmentManager()
                .findFragmentByTag("About")).binding.getValue();
    }

    List<String> reviewLog() {
        return ShadowLog.getLogsForTag("ReviewService").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void drawerSendsFeedbackSharesAndOpensProListing() {
        // Drawer positions used here: 3 sends feedback, 4 shares the listing link, 5 asks for a
        // review, and 6 opens the pro listing, which is the listing link with ".pro" appended.
        Intent mail = tap(3);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        assertEquals("Rutodesu", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent share = tap(4);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        Intent store = tap(6);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(LINK + ".pro", store.getDataString());
    }

    @Test
    public void aboutShowsLinksAndIgnoresRepeatedTaps() {
        AboutBinding about = about();
        assertTrue(about.tvLinks.getMovementMethod() instanceof LinkMovementMethod);
        // The rate text is styled as a link, so its underline paint flag must be set.
        assertNotEquals(0, about.tvRate.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        assertEquals(Intent.ACTION_SENDTO, click(about.tvContact).getAction());
        // A second click on the same view right away starts nothing, yet a click on a different
        // view still goes through. Once the clock has moved on by one second, the contact view
        // starts its intent again.
        assertNull(click(about.tvContact));
        assertEquals(Intent.ACTION_CHOOSER, click(about.tvShare).getAction());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Intent.ACTION_SENDTO, click(about.tvContact).getAction());
    }

    @Test
    public void rateWithoutStoreFailsWithMinusOne() {
        // With no store app installed, both drawer row 5 and the rate text start nothing. Each
        // attempt logs one "not installed" line and one line with error code -1, which gives the
        // two counts of 2.
        assertNull(tap(5));
        assertNull(click(about().tvRate));
        List<String> log = reviewLog();
        assertEquals(2, log.stream().filter(m -> m.startsWith("Play Store app is either not installed")).count());
        assertEquals(2, log.stream().filter(m -> m.contains("error code -1 ")).count());
    }

    @Test
    public void rateWithStoreStartsReviewFlow() {
        // Installing a package named STORE_PACKAGE and answering BIND_ACTION with a real
        // StoreReviewService binder lets the review request succeed.
        PackageInfo store = new PackageInfo();
        store.packageName = ReviewService.STORE_PACKAGE;
        shadowOf(home.getPackageManager()).installPackage(store);
        shadowOf(home.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ReviewService.BIND_ACTION).setPackage(store.packageName),
                new ComponentName(store.packageName, "StoreReviewService"),
                Robolectric.buildService(StoreReviewService.class).create().get().onBind(null));
        // Both entry points, the rate text and drawer row 5, must start the same review-flow
        // intent, and it must carry this app's package name.
        for (Intent flow : new Intent[] {click(about().tvRate), tap(5)}) {
            assertEquals(StoreReviewService.ACTION_REVIEW_FLOW, flow.getAction());
            assertEquals("com.zendazo.rutodesu", flow.getStringExtra(RequestReviewTask.KEY_PACKAGE_NAME));
        }
    }

    @Test
    public void missingViewIsNamed() {
        FragmentActivity host = Robolectric.buildActivity(NoMaterialText.class).setup().get();
        // The host's inflater replaces MaterialTextViews with views that have no IDs, so the
        // binding fails when AboutFragment is added, and its message gives the missing view's full
        // resource name.
        NullPointerException e = assertThrows(NullPointerException.class, () -> host
                .getSupportFragmentManager().beginTransaction().add(new AboutFragment(), "a").commitNow());
        assertEquals("Missing required view with ID: com.zendazo.rutodesu:id/tvAboutApp", e.getMessage());
    }

    /** Inflates MaterialTextViews as bare Views without IDs. */
    public static class NoMaterialText extends FragmentActivity {
        @Override
        public LayoutInflater getLayoutInflater() {
            // cloneInContext gives a separate inflater, because setFactory may be called only once
            // per inflater and the activity's own inflater may already have a factory.
            LayoutInflater inflater = super.getLayoutInflater().cloneInContext(this);
            // Returning null lets the inflater create every other view normally.
            inflater.setFactory((name, context, attrs) -> name.endsWith("MaterialTextView") ? new View(context) : null);
            return inflater;
        }
    }
}
