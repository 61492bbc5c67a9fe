/*
 * Shows each text of GUIDE_TEXTS as a swipeable ViewPager page. The inner adapter inflates each
 * page on demand and removes it again when the pager drops it, and the page count follows the
 * array length.
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belnorex.etiekang.MainActivity;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.view.clipview.ScalePageTransformer;

/**
 * First-run guide: three pages; the last one has the button that opens the main screen.
 */
public class GuideActivity extends Activity {

    /**
     * One page per entry, in order. Adding an entry adds a page and moves the enter button to the
     * new last page.
     */
    private static final String[] GUIDE_TEXTS = {
            "打开设备电源，在首页搜索并连接设备",
            "护理分为净化、导入、舒缓三个阶段，强度随时可调",
            "记录每一次护理，见证美丽时光"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        // Passing true asks the pager to draw pages from last to first, as ViewPager defines for
        // reverseDrawingOrder.
        vpGuide.setPageTransformer(true, new ScalePageTransformer());
        vpGuide.setAdapter(new GuideAdapter());
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GUIDE_TEXTS.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches each key to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because the page is added to the container explicitly below.
            View page = LayoutInflater.from(GuideActivity.this).inflate(R.layout.item_guide, container, false);
            TextView tvGuideText = (TextView) page.findViewById(R.id.tv_guide_text);
            Button btnGuideEnter = (Button) page.findViewById(R.id.btn_guide_enter);
            tvGuideText.setText(GUIDE_TEXTS[position]);
            // Only the last index shows the button, which is 2 with three texts; the else branch
            // hides it on every other page.
            if (position == GUIDE_TEXTS.length - 1) {
                btnGuideEnter.setVisibility(View.VISIBLE);
                btnGuideEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(GuideActivity.this, MainActivity.class));
                        // finish takes the guide off the back stack, so Back from the main screen
                        // does not return to it.
                        finish();
                    }
                });
            } else {
                btnGuideEnter.setVisibility(View.GONE);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }
    }
}
