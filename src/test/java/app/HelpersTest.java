/*
 * Robolectric tests that each drive one small helper of the app through its public entry points
 * and check worked values. Tests that change static state, such as the application instance or the
 * cached transition-alpha lookup, put it back before returning, so later tests in the same run see
 * the usual values.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Insets;
import android.os.Parcel;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.filecache.CacheFile;
import app.filecache.FileExtension;
import app.inject.CachingProvider;
import app.inject.InstanceProvider;
import app.pager.ViewPagerInsetsListener;
import app.parcel.ParcelWriter;
import app.textutil.StringUtils;
import app.transition.ViewUtilsApi19;
import app.transition.ViewUtilsApi23;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.Logger;
import com.jalmetor.app.ectrl.ScanResultsAdapter$ViewHolder;
import com.jalmetor.app.ectrl.eCtrlApp;
import com.jalmetor.app.ectrl.model.DeviceInfoModel;
import com.polidea.rxandroidble2.exceptions.BleException;

import io.reactivex.exceptions.UndeliverableException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void onlyUndeliverableBleErrorsAreDropped() throws Exception {
        // Only a BleException wrapped in UndeliverableException is swallowed; a wrapped
        // IOException or an unwrapped BleException must come back out as a RuntimeException.
        eCtrlApp.handleUndeliverableException(new UndeliverableException(new BleException()));
        assertThrows(RuntimeException.class,
                () -> eCtrlApp.handleUndeliverableException(new UndeliverableException(new IOException())));
        assertThrows(RuntimeException.class, () -> eCtrlApp.handleUndeliverableException(new BleException()));
    }

    @Test
    public void warningsAndErrorsReachCrashlytics() {
        // Warnings and errors reach the session log, each preceded by a space; the debug and
        // verbose lines must not appear there at all.
        Timber.w("lift warned");
        Timber.e("lift failed");
        Timber.d("lift debug");
        Timber.v("lift verbose");
        String log = String.join("\n", FirebaseCrashlytics.getInstance().getSessionLog());
        assertTrue(log.contains(" lift warned") && log.contains(" lift failed"));
        assertFalse(log.contains("debug") || log.contains("verbose"));
    }

    @Test
    public void deviceInfoNamesTheDeviceAndLeavesFailedLookupsNull() {
        // The model begins with the manufacturer, so the name is only the model with its first
        // letter raised.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("samsung SM-G");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        DeviceInfoModel info = new DeviceInfoModel();
        assertEquals("Samsung SM-G", info.getDeviceName());
        assertEquals("a1b2", info.getDeviceId());
        assertEquals("Android", info.getOsType());
        assertEquals(android.os.Build.VERSION.RELEASE, info.getDeviceVersion());
        assertEquals("1.0", info.getAppVersion());
        assertEquals("02:00:00:00:00:00", info.getWifiAddress());

        // Here the model does not begin with the manufacturer, so the name is the capitalized
        // manufacturer, a space and the model.
        ShadowBuild.setManufacturer("google");
        ShadowBuild.setModel("Pixel 5");
        // With the application instance cleared, lookups that need it are left null instead of
        // throwing, while the name needs only Build. The getters run after the instance is
        // restored and still return null, so the values are read once, in the constructor.
        eCtrlApp app = eCtrlApp.instance;
        eCtrlApp.instance = null;
        info = new DeviceInfoModel();
        eCtrlApp.instance = app;
        assertEquals("Google Pixel 5", info.getDeviceName());
        assertNull(info.getDeviceId());
        assertNull(info.getWifiAddress());
        assertNull(info.getAppVersion());
    }

    @Test
    public void cacheFilesAreNamedAndWrittenToTheCacheFolder() throws Exception {
        // The slash and space are dropped, so "a/b c" gives "abc", and the temporary flag puts
        // ".temp" before the extension.
        assertEquals("lottie_cache_abc.temp.json", CacheFile.buildCacheFileName("a/b c", FileExtension.JSON, true));
        assertEquals("lottie_cache_abc.zip", CacheFile.buildCacheFileName("abc", FileExtension.ZIP, false));

        File folder = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file sits at the folder's path, so writeToCache must turn that path into a
        // directory.
        assertTrue(folder.createNewFile());
        CacheFile cache = new CacheFile(context);
        AtomicInteger closed = new AtomicInteger();
        // All 3000 bytes must land in the temporary-named file, and the stream must be closed
        // exactly once.
        File written = cache.writeToCache("k", new ByteArrayInputStream(new byte[3000]) {
            @Override
            public void close() {
                closed.incrementAndGet();
            }
        }, FileExtension.JSON);
        assertTrue(folder.isDirectory());
        assertEquals(new File(folder, "lottie_cache_k.temp.json"), written);
        assertEquals(3000, Files.size(written.toPath()));
        assertEquals(1, closed.get());
    }

    @Test
    public void cachingProviderRunsItsDelegateOnce() {
        AtomicInteger runs = new AtomicInteger();
        // The delegate increments a counter, so two gets that both return 1 show that it ran once.
        // Wrapping a provider that already caches, or calling lazy on an InstanceProvider, returns
        // the argument itself.
        Provider<Integer> cached = CachingProvider.provider(runs::incrementAndGet);
        assertEquals(1, (int) cached.get());
        assertEquals(1, (int) cached.get());
        assertSame(cached, CachingProvider.provider(cached));
        InstanceProvider lazy = new InstanceProvider("x");
        assertSame(lazy, CachingProvider.lazy(lazy));

        CachingProvider<Object>[] holder = new CachingProvider[1];
        holder[0] = new CachingProvider<>(new Provider<Object>() {
            boolean entered;
            @Override
            public Object get() {
                if (entered) {
                    return "inner";
                }
                entered = true;
                // The first get re-enters the same provider, which stores "inner" before the outer
                // call returns "outer"; two different results for one provider must raise
                // IllegalStateException.
                holder[0].get();
                return "outer";
            }
        });
        assertThrows(IllegalStateException.class, holder[0]::get);
    }

    @Test
    public void parcelFieldsAreFramedAndFoundForwardOnly() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        // A field is a size int and its id, followed by the data, and starting field 2 closes
        // field 1. That gives 4 + 4 + 4 = 12 bytes, so the first int read back is 12 and field 2
        // spans offsets 12 to 24.
        writer.setOutputField(1);
        parcel.writeInt(11);
        writer.setOutputField(2);
        parcel.writeInt(22);
        writer.closeField();
        parcel.setDataPosition(0);
        assertEquals(12, parcel.readInt());

        parcel.setDataPosition(0);
        ParcelWriter reader = new ParcelWriter(parcel);
        ParcelWriter whole = (ParcelWriter) reader.createSubParcel();
        assertEquals(parcel.dataSize(), whole.size);
        // readField(2) skips field 1 by its size and stops after field 2's header at 12 + 8 = 20,
        // where the child starts. The child's size is the field's end, 24, and making it leaves
        // the position on the 22.
        assertTrue(reader.readField(2));
        ParcelWriter child = (ParcelWriter) reader.createSubParcel();
        assertEquals(22, parcel.readInt());
        assertEquals(20, child.startOffset);
        assertEquals(24, child.size);
        assertEquals("  ", child.indent);
        // The search only goes forward, so field 1, now behind the position, is not found.
        assertFalse(reader.readField(1));
    }

    @Test
    public void transitionAlphaIsReadThroughTheHiddenMethodOrTheViewsAlpha() {
        View view = new View(context);
        view.setAlpha(0.5f);
        view.setTransitionAlpha(0.25f);
        assertEquals(0.25f, new ViewUtilsApi23().getTransitionAlpha(view), 0f);
        // The lookup is already marked done, so once the cached method is cleared the next call
        // falls back to the view's alpha, 0.5, instead of searching again. Resetting the flag lets
        // later tests search afresh.
        ViewUtilsApi19.transitionAlphaMethod = null;
        assertEquals(0.5f, new ViewUtilsApi23().getTransitionAlpha(view), 0f);
        ViewUtilsApi19.transitionAlphaMethodChecked = false;
    }

    /**
     * Builds a child whose listener hands back the given insets as what it left over.
     */
    static View childLeaving(Context context, int left, int top, int right, int bottom) {
        View child = new View(context);
        child.setOnApplyWindowInsetsListener((v, insets) -> insets.replaceSystemWindowInsets(left, top, right, bottom));
        return child;
    }

    @Test
    public void pagerInsetsKeepTheSmallestThatAnyChildLeft() {
        ViewPager pager = new ViewPager(context);
        // The listener keeps the smallest value per side across the children: left min(5, 10) = 5,
        // top min(20, 15) = 15, right 30, bottom min(40, 0) = 0.
        pager.addView(childLeaving(context, 5, 20, 30, 40));
        pager.addView(childLeaving(context, 10, 15, 30, 0));
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();
        WindowInsetsCompat result = new ViewPagerInsetsListener(pager)
                .onApplyWindowInsets(pager, WindowInsetsCompat.toWindowInsetsCompat(insets));
        assertEquals(Insets.of(5, 15, 30, 0), result.toWindowInsets().getSystemWindowInsets());

        WindowInsetsCompat consumed = new ViewPagerInsetsListener(pager)
                .onApplyWindowInsets(pager, WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED));
        assertTrue(consumed.isConsumed());
    }

    @Test
    public void viewHolderBindsLine1AndUnbindsOnce() {
        View row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
        ScanResultsAdapter$ViewHolder holder = new ScanResultsAdapter$ViewHolder(row);
        // Unbinding nulls the bound field, and a second unbind is refused with
        // IllegalStateException.
        Unbinder unbinder = ButterKnife.bind(holder, row);
        assertSame(row.findViewById(android.R.id.text1), holder.line1);
        unbinder.unbind();
        assertNull(holder.line1);
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }

    @Test
    public void stringHelpersReturnWhatTheirCommentsSay() {
        assertEquals(2f, StringUtils.lerp(5, 3, 0.5f, 1), 0f);
        RecyclerView list = new RecyclerView(context);
        assertEquals("state " + list, StringUtils.appendViewState(list, StringUtils.newBuilder("state ")));
        assertEquals("String-String!", StringUtils.appendClassNames(String.class, new StringBuilder(), "-", "!"));
        assertEquals("floor 3", StringUtils.concatWithInt("floor ", 3));
        assertEquals("abc", StringUtils.concat3("a", "b", StringUtils.concat("c", "")));
        assertEquals("a  ", StringUtils.appendBoth(new StringBuilder("a"), " ", " "));
        // The joined text goes through the Crashlytics logger, which writes it to Robolectric's
        // log under that tag.
        StringUtils.forwardMessage("lift ", "called", Logger.getLogger());
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(l -> l.msg.equals("lift called")));
    }
}
