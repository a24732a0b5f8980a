/*
 * Drives the hidden log-sharing path from end to end under Robolectric. Taps on the About logo
 * reveal a share row, which starts the log list screen. Tapping a category there starts a chooser
 * whose send intent carries a content URI to a zip. The tests read that zip back through the
 * content resolver with entry(), and find list rows with rowNamed(), which only sees rows already
 * laid out, so each test idles the main looper first. Each getNextStartedActivity call removes one
 * intent from the application shadow's queue, so these calls must follow the order of the starts.
 */
package com.seltavan.beatxp.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.AboutActivity;
import com.qd.beatxp.pedometer.LogShareActivity;
import com.seltavan.beatxp.R;
import com.yc.pedometer.log.LogCrashHandler;
import com.yc.pedometer.log.LogShareUtils;
import com.yc.pedometer.utils.CalendarUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Ten quick taps on the About logo reveal "share log"; a category is zipped and shared, and the zip goes when the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class LogShareJobTest {
    /**
     * Serves the shadows, the content resolver and the string lookups in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AboutTestSupport.freshApp();
        // The reveal is kept in a static field, which can carry over from an earlier test;
        // resetting it to false makes the share row start hidden, as the first test asserts.
        ReflectionHelpers.setStaticField(AboutActivity.class, "isShareLogVisibility", false);
        // Makes the package manager shadow report Bluetooth LE as present, for any code on these
        // screens that checks for the feature.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @Test
    public void connectionLogIsZippedAndShared() throws Exception {
        // The log is named after CalendarUtil's current value, and the same name is later expected
        // inside the zip under the LogConnect/ folder.
        String logName = CalendarUtil.getCalendar() + ".log";
        try (FileWriter log = new FileWriter(new File(LogShareUtils.getInstance().getLogDir(LogShareUtils.LOG_CONNECT), logName))) {
            log.write("LogConnect: connected\n");
        }
        AboutActivity about = AboutTestSupport.open(AboutTestSupport.tapOnMeTab(R.id.rl_about), AboutActivity.class);
        View shareRow = about.findViewById(R.id.rl_share_log);
        assertEquals(View.GONE, shareRow.getVisibility());
        // Eleven taps in a row, with no time passing between them, take the row from GONE to
        // VISIBLE.
        for (int i = 0; i < 11; i++) {
            about.findViewById(R.id.iv_icon_logo).performClick();
        }
        assertEquals(View.VISIBLE, shareRow.getVisibility());
        shareRow.performClick();
        // Takes the first started intent off the queue; it must target the log list screen.
        Intent toLogs = shadowOf(app).getNextStartedActivity();
        assertEquals(LogShareActivity.class.getName(), toLogs.getComponent().getClassName());

        ActivityController<LogShareActivity> screen = Robolectric.buildActivity(LogShareActivity.class, toLogs).setup();
        // Lets the recycler view lay out its rows; until then it has no children and rowNamed
        // would throw.
        shadowOf(Looper.getMainLooper()).idle();
        rowNamed(screen.get().findViewById(R.id.mRecyclerView), app.getString(R.string.share_log_connect)).performClick();

        // Tapping the row starts a chooser that wraps an ACTION_SEND intent, which is read back
        // from EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.seltavan.beatxp.fileProvider", zip.getAuthority());
        // The zip must hold the file under its category folder, with its bytes unchanged.
        assertEquals("LogConnect: connected\n", entry(zip, "LogConnect/" + logName));

        // Taking the screen through pause, stop and destroy is what must remove the zip, which
        // sits beside the log folder and is named as the folder plus .zip.
        screen.pause().stop().destroy();
        assertFalse(new File(LogShareUtils.getInstance().getLogDir(LogShareUtils.LOG_CONNECT) + ".zip").exists());
    }

    @Test
    public void aCrashWithoutMessageIsInTheSharedCrashLog() throws Exception {
        // this process has written no crash report yet
        ReflectionHelpers.setField(LogCrashHandler.getInstance(), "mFileName", null);
        // Throws an uncaught exception with no message on a thread of its own; join waits until
        // that thread, and the handling of its exception, has finished before the screens open.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException();
        });
        worker.start();
        worker.join();

        AboutActivity about = AboutTestSupport.open(AboutTestSupport.tapOnMeTab(R.id.rl_about), AboutActivity.class);
        for (int i = 0; i < 11; i++) {
            about.findViewById(R.id.iv_icon_logo).performClick();
        }
        about.findViewById(R.id.rl_share_log).performClick();
        ActivityController<LogShareActivity> screen = Robolectric.buildActivity(LogShareActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        rowNamed(screen.get().findViewById(R.id.mRecyclerView), app.getString(R.string.share_log_crash)).performClick();

        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The crash report is looked up in a file named by today's date as yyyy-MM-dd, formatted
        // with Locale.US so the digits do not depend on the default locale.
        String report = entry(send.getParcelableExtra(Intent.EXTRA_STREAM),
                "LogCrash/" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".log");
        // Passing the report as the failure message prints what was actually written when the
        // check fails.
        assertTrue(report, report.contains("Stack trace:java.lang.IllegalStateException"));
    }

    /**
     * Searches only the rows currently attached as children, comparing each row's tv_log_name text
     * exactly with the name, and throws AssertionError when none matches.
     */
    private static View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_log_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Streams the zip through the content resolver and skips entries until one's name matches
     * exactly; readAllBytes on a ZipInputStream stops at the end of the current entry, so only
     * that file is returned. If the stream ends without a match, it throws AssertionError.
     */
    private String entry(Uri zip, String name) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(zip); ZipInputStream entries = new ZipInputStream(in)) {
            for (ZipEntry e; (e = entries.getNextEntry()) != null; ) {
                if (e.getName().equals(name)) {
                    return new String(entries.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        throw new AssertionError("no entry " + name);
    }
}
