/*
 * Shows game guides in two swipeable tabs, a hot list and a new list, each backed by its own
 * fragment. onCreate builds the title bar and then calls initView. initView puts the fragments and
 * titles into the pager adapter and binds the tab strip to the pager. setListening runs after
 * that, because it attaches a page listener to the strip and needs pagerDh already found.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.MyViewPager;
import com.cyviren.perfecttools.jxqy.base.BaseFragment;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.fragment.FragmentStrategyList4Hot;
import com.cyviren.perfecttools.jxqy.fragment.FragmentStrategyList4New;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.view.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 *
 * 游戏攻略
 *
 */
public class StrategyListActivity extends BaseFragmentActivity implements CommMethod {
    private ViewPager vp;
    private PagerSlidingTabStrip pagerDh;
    private ArrayList<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_list);
        initTopLayout(true, "游戏攻略", false, true);
        initView();
        setListening();
    }

    @Override
    public void initView() {
        pagerDh = (PagerSlidingTabStrip) findViewById(R.id.f_a_rank_game_pd);
        vp = (ViewPager) findViewById(R.id.f_a_rank_game_vp);
        FragmentStrategyList4Hot f4h = new FragmentStrategyList4Hot();
        FragmentStrategyList4New f4n = new FragmentStrategyList4New();
        fragments = new ArrayList<BaseFragment>();
        // Titles pair with fragments by index, so adding a tab means adding to both lists in the
        // same order.
        ArrayList<String> titleList = new ArrayList<String>();
        fragments.add(f4h);
        fragments.add(f4n);
        titleList.add("最热攻略");
        titleList.add("最新攻略");
        // 初始化管理器
        MyViewPager ada = new MyViewPager(getSupportFragmentManager(), fragments, titleList);
        vp.setAdapter(ada);
        pagerDh.setShouldExpand(true);
        pagerDh.setSmoothScrollingEnabled(true);
        pagerDh.setViewPager(vp);

    }

    @Override
    public void setListening() {
        pagerDh.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * All three callbacks are empty, so page changes run no code of this activity.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int selectPosition) {

        }
    }

}
