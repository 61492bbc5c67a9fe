/*
 * Keeps one fragment per tab in an array indexed like TAB_IDS and TAGS. The array is filled from
 * the fragment manager on start and later by showTab as tabs are chosen. The radio group drives
 * switching: onCreate checks the home button and shows home before it attaches the listener, and
 * every later check calls showTab. showTab builds one transaction that adds the chosen fragment if
 * needed, shows it and hides every other fragment already added.
 */
package com.belnorex.etiekang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.belnorex.etiekang.business.beautyrank.BeautyRankFragment;
import com.belnorex.etiekang.business.home.HomeFragment;
import com.belnorex.etiekang.business.personal.view.PersonalFragment;
import com.belnorex.etiekang.business.tips.TipFragment;

/**
 * Main screen: four tabs (home, tips, beauty rank, personal). Each tab's fragment is added the
 * first time it is chosen and afterwards only shown or hidden. Activity results and permission
 * answers of requests made by a fragment reach that fragment through the support library.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * TAB_IDS, TAGS and the cases of createFragment must stay in the same order, because index i
     * means the same tab in all three.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_tip, R.id.rb_main_rank, R.id.rb_main_personal};
    private static final String[] TAGS = {"home", "tip", "rank", "personal"};

    private Fragment[] fragments = new Fragment[TAGS.length];
    private RadioGroup rgMainTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a re-creation the fragment manager has restored the tabs already added.
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < TAGS.length; i++) {
            fragments[i] = fm.findFragmentByTag(TAGS[i]);
        }
        rgMainTabs = (RadioGroup) findViewById(R.id.rg_main_tabs);
        // The check runs before the listener is set, so it does not trigger showTab; the explicit
        // call below shows home once.
        rgMainTabs.check(R.id.rb_main_home);
        showTab(R.id.rb_main_home);
        rgMainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
    }

    /**
     * A checkedId that matches no tab leaves index at 0 and shows home; R.id.rb_main_rank, for
     * example, gives index 2.
     */
    private void showTab(int checkedId) {
        int index = 0;
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                index = i;
            }
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            // The tag lets onCreate find this fragment again after re-creation instead of adding a
            // duplicate.
            ft.add(R.id.fl_main_content, fragments[index], TAGS[index]);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                if (i == index) {
                    ft.show(fragments[i]);
                } else {
                    ft.hide(fragments[i]);
                }
            }
        }
        ft.commit();
    }

    /**
     * Index 0 and any index without a case fall to the default, home.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return TipFragment.getInstance();
            case 2:
                return BeautyRankFragment.getInstance();
            case 3:
                return PersonalFragment.getInstance();
            default:
                return HomeFragment.getInstance();
        }
    }
}
