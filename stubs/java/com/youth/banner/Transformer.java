/*
 * Stand-in for the page animations of the youth Banner library, which Maven Central does not serve:
 * only Default, the plain slide from page to page.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer implements ViewPager.PageTransformer {
    public static final Transformer Default = new Transformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
