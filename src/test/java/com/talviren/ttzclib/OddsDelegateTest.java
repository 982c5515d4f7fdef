/*
 * Tests MultiImgsOddsDelegate as a caller uses it: built with a title key and a shared map of
 * selected plays, then bound to a holder inflated from its own layout with a one-play row. It
 * checks which rows the delegate accepts and which numbered balls it shows for a tail play or an
 * animal play, the animal balls shifted by setYearGap. It also checks that a reused holder drops
 * the previous play's balls and that each ball gets the right background. A tap must toggle the
 * play's background and report to the listener, whose updates keep the map in step.
 */
package com.talviren.ttzclib;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talviren.commonlib.weight.hyrecyclerview.base.ViewHolder;
import com.talviren.ttzclib.entity.gamek3.K3GameResponce.Menu.MenuItem.MenuItemPlay;
import com.talviren.ttzclib.module.gamek3.adapter.odds.MultiImgsOddsDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The odds row as a caller uses it: built with a titleKey and the selected plays, then bound. */
@RunWith(RobolectricTestRunner.class)
public class OddsDelegateTest {
    private final HashMap<String, ArrayList<MenuItemPlay>> selected = new HashMap<>();
    private final MultiImgsOddsDelegate delegate = new MultiImgsOddsDelegate("特码", selected);

    private static List<MenuItemPlay> row(String... names) {
        List<MenuItemPlay> plays = new ArrayList<>();
        // Every play gets odds 9.8, which the odds text must show as "9.8".
        for (String name : names) plays.add(new MenuItemPlay(name, 9.8));
        return plays;
    }

    private ViewHolder bind(String name) {
        // Inflated with no parent, so the holder stands alone; convert receives the one-play row
        // at position 0.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(delegate.getItemViewLayoutId(), null));
        delegate.convert(holder, row(name), 0);
        return holder;
    }

    private static List<String> balls(ViewHolder holder) {
        LinearLayout balls = holder.getView(R.id.item_ll_imgs);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < balls.getChildCount(); i++) {
            // Only visible children count, since a row with fewer balls must hide the spare ball
            // views.
            if (balls.getChildAt(i).getVisibility() == View.VISIBLE) shown.add(((TextView) balls.getChildAt(i)).getText().toString());
        }
        return shown;
    }

    @Test
    public void takesOneTailOrAnimalPlayOnly() {
        assertTrue(delegate.isForViewType(row("3尾"), 0));
        assertTrue(delegate.isForViewType(row("鼠"), 0));
        // Only a row with exactly one play named as a tail or an animal is accepted; two plays, or
        // a different name, is refused.
        assertFalse(delegate.isForViewType(row("3尾", "鼠"), 0));
        assertFalse(delegate.isForViewType(row("大"), 0));
    }

    @Test
    public void tailRowShowsTheNumbersEndingInIt() {
        ViewHolder three = bind("3尾");
        // Tail 3 gives 03 to 43 in steps of 10, zero-padded; tail 0 gives four balls, 10 to 40,
        // since the shown numbers run from 01 to 49.
        assertEquals(Arrays.asList("03", "13", "23", "33", "43"), balls(three));
        assertEquals("9.8", ((TextView) three.getView(R.id.item_txt_odds)).getText().toString());
        assertEquals(Arrays.asList("10", "20", "30", "40"), balls(bind("0尾")));
    }

    @Test
    public void animalRowIsShiftedByTheYear() {
        delegate.setYearGap(0);
        assertEquals(Arrays.asList("09", "21", "33", "45"), balls(bind("鼠")));
        delegate.setYearGap(10);
        assertEquals(Arrays.asList("01", "13", "25", "37", "49"), balls(bind("马")));
        delegate.setYearGap(13);
        // Balls of one animal are 12 apart: gap 0 gives 09, 21, 33, 45, and gap 13 moves each up
        // by one to 10, 22, 34, 46, acting like gap 1.
        assertEquals(Arrays.asList("10", "22", "34", "46"), balls(bind("鼠")));
    }

    @Test
    public void aReusedRowShowsEveryNumberOfItsNewPlay() {
        delegate.setYearGap(0);
        ViewHolder holder = bind("0尾");
        delegate.convert(holder, row("鼠"), 0);
        assertEquals(Arrays.asList("09", "21", "33", "45"), balls(holder));
        // The previous play showed four balls and this one needs five, so a view hidden for the
        // earlier play must be shown again.
        delegate.convert(holder, row("3尾"), 0);
        assertEquals(Arrays.asList("03", "13", "23", "33", "43"), balls(holder));
    }

    @Test
    public void eachBallTakesItsColour() {
        LinearLayout balls = bind("3尾").getView(R.id.item_ll_imgs);
        // Expected backgrounds for 03, 13, 23, 33 and 43, in that order.
        int[] colours = {R.mipmap.k3_foorball_blue, R.mipmap.k3_foorball_red, R.mipmap.k3_foorball_red,
                R.mipmap.k3_foorball_green, R.mipmap.k3_foorball_green};
        for (int i = 0; i < colours.length; i++) {
            assertEquals(colours[i], shadowOf(balls.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void tapTogglesThePlayAndTellsTheListener() {
        List<Boolean> told = new ArrayList<>();
        delegate.setSelectListener((play, isSelect) -> {
            told.add(isSelect);
            // Adds on select and removes on deselect, so after two taps the key's list exists but
            // is empty.
            if (isSelect) selected.computeIfAbsent("特码", k -> new ArrayList<>()).add(play);
            else selected.get("特码").remove(play);
        });
        ViewHolder holder = bind("3尾");
        View play = holder.getView(R.id.item_play_0111);
        play.performClick();
        // The play's background switches to the click drawable when selected and back to the plain
        // one on the second tap.
        assertEquals(R.drawable.k3_bg_play_item_click, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.k3_bg_play_item, shadowOf(play.getBackground()).getCreatedFromResId());
        assertEquals(Arrays.asList(true, false), told);
        assertEquals(Collections.emptyList(), selected.get("特码"));
    }
}
