/*
 * Scales each ViewPager page by its distance from the centre, so the centred page is largest and
 * its neighbours shrink. transformPage clamps the offset to -1..1 and maps it linearly onto
 * MIN_SCALE..MAX_SCALE.
 */
package com.belnorex.etiekang.base.view.clipview;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面缩放过度动画
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MAX_SCALE = 1.2f;         //最大缩放倍数

    public static final float MIN_SCALE = 0.6f;         //最小缩放倍数

    /**
     * Worked numbers: position 0 gives 0.6 + 0.6 × 1 = 1.2, position 0.5 gives 0.9, and any
     * position at or beyond ±1 gives 0.6.
     */
    @Override
    public void transformPage(View page, float position) {
        // Page滑动幅度限制在-1f至1f之内
        if (position < -1)
            position = -1;
        else if (position > 1)
            position = 1;

        // 缩放系数（0.6f至1.2f）
        float factor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));

        // 当前页面Page使用动画
        page.setScaleX(factor);
        page.setScaleY(factor);

        // 4.4以下版本强制刷新，4.4以上版本不强制刷新
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            page.getParent().requestLayout();
    }
}
