/*
 * Turns RadioGroup check events into fragment transactions: the checked button's id is matched
 * against TABS, and showTab adds, shows or hides the fragments tagged tab0 to tab3 in one
 * transaction.
 */
package com.talviren.ttzc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.talviren.ttzc.R;
import com.talviren.ttzc.fragment.FashionFragment;
import com.talviren.ttzc.fragment.StarFragment;
import com.talviren.ttzc.fragment.TuijianFragment;
import com.talviren.ttzc.fragment.VideoFragment;

/**
 * The launcher: a bottom tab bar over the four news tabs. Each tab's fragment is added the first time
 * it is chosen and then only shown or hidden, so it keeps its list.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Button ids in tab order: an index here picks both the fragment tag and the class that newTab
     * creates, so both must keep the same order.
     */
    private static final int[] TABS = {R.id.rb_tuijian, R.id.rb_star, R.id.rb_fashion, R.id.rb_video};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup rg_main = findViewById(R.id.rg_main);
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // On a fresh start, checking the first button fires the listener, which adds its fragment;
        // after a restore the fragment manager recreates the tagged fragments itself.
        if (savedInstanceState == null) {
            rg_main.check(R.id.rb_tuijian);
        }
    }

    private void showTab(int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            // An id outside TABS, such as -1 from a cleared group, hides every existing tab and
            // adds none.
            if (TABS[i] == checkedId) {
                if (fragment == null) {
                    ft.add(R.id.fl_main, newTab(i), "tab" + i);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // now, not later: RadioGroup.check reports the same tab twice
        ft.commitNow();
    }

    /**
     * Any index other than 0 to 2 yields a VideoFragment, so index 3 lands in default.
     */
    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new TuijianFragment();
            case 1:
                return new StarFragment();
            case 2:
                return new FashionFragment();
            default:
                return new VideoFragment();
        }
    }
}
