/*
 * Drives MyWebActivity under Robolectric with a title and a url extra, and checks what the screen
 * does with them. The title bar text shows the title, and the WebView's last loaded URL equals the
 * extra. Tapping the left area finishes the activity. Tapping the right icon starts an ACTION_SEND
 * intent whose content URI resolves, through the content resolver, to a row carrying the installed
 * APK's file name and byte size. Each test builds a fresh activity with open().
 */
package com.talviren.ttzc;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.WebView;
import android.widget.TextView;

import com.talviren.ttzc.activity.MyWebActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base title bar and web body, through MyWebActivity. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    private static final String URL = "http://api.startvshow.com/v16/news/7?ver=5.4.3";

    private MyWebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class)
                .putExtra("title", "头条详情").putExtra("url", URL);
        // setup() runs create, start and resume, so the views exist and the WebView load has
        // already been issued when the assertions read them.
        return Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleAndLoadsUrl() {
        MyWebActivity activity = open();
        assertEquals("头条详情", ((TextView) activity.findViewById(R.id.tv_basetitle)).getText().toString());
        assertEquals(URL, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void backAreaFinishes() {
        MyWebActivity activity = open();
        activity.findViewById(R.id.rl_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheApk() {
        MyWebActivity activity = open();
        activity.findViewById(R.id.iv_right).performClick();
        // The intent is read straight from the shadow, so the action check passes only if the
        // share tap starts the ACTION_SEND intent itself rather than one wrapped in a chooser.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        File apk = new File(activity.getApplicationInfo().sourceDir);
        // Comparing the provider's DISPLAY_NAME and SIZE with a File on sourceDir checks that the
        // shared URI serves the app's own APK; try-with-resources closes the cursor even when an
        // assertion fails.
        try (Cursor shared = activity.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals(apk.getName(), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
