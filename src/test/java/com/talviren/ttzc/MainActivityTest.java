/*
 * Builds MainActivity and checks that its RadioGroup holds four buttons and that TuijianFragment
 * alone is visible at start. It then taps buttons 1, 2, 3 and 0, and after each tap expects
 * exactly one visible fragment, of the class at the same index in expected.
 */
package com.talviren.ttzc;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.fragment.FashionFragment;
import com.talviren.ttzc.fragment.StarFragment;
import com.talviren.ttzc.fragment.TuijianFragment;
import com.talviren.ttzc.fragment.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void fourTabsEachShowItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.rg_main);
        assertEquals(4, tabs.getChildCount());
        assertEquals(TuijianFragment.class, shown(activity));
        Class<?>[] expected = {TuijianFragment.class, StarFragment.class, FashionFragment.class, VideoFragment.class};
        // Ending on index 0 returns to the first tab, so showing an already created fragment again
        // is checked as well as creating new ones.
        for (int i : new int[]{1, 2, 3, 0}) {
            tabs.getChildAt(i).performClick();
            // Running the main looper's pending work lets the fragment transaction started by the
            // click take effect before visibility is read.
            shadowOf(getMainLooper()).idle();
            assertEquals(expected[i], shown(activity));
        }
    }

    private static Class<?> shown(MainActivity activity) {
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) visible.add(f.getClass());
        }
        // Fails on zero or on several visible fragments, so the previous tab's fragment must stop
        // counting as visible and not just be drawn over.
        assertEquals(1, visible.size());
        return visible.get(0);
    }
}
