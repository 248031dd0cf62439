/*
 * Shows an auto-rotating banner of up to five pictures, with a caption and a row of five indicator
 * dots, and opens a news page when a picture is tapped. setdata stores the list, sets the dots and
 * builds one ImageView per picture, then posts a Runnable on a Handler that moves the ViewPager on
 * every five seconds. The adapter reports far more positions than pictures and maps each position
 * to a picture by modulo, so the same views are reused, while the page listener keeps the shared
 * index, the caption and the dots in step. A press pauses rotation, a release restarts it, and
 * leaving the window stops it.
 */
package com.cyviren.perfecttools.jxqy.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.activity.NewsDetailActivity;
import com.cyviren.perfecttools.jxqy.bean.CarouselPicBean;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.FixedSpeedScroller;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 上面轮转的图片
 */
public class CarouselPic extends LinearLayout {
    private Context context;
    private ViewPager cvp;// ViewPager
    /**
     * One inflated ImageView per picture, rebuilt by setInitViewPager; the adapter hands these
     * same instances out for every position that maps to them.
     */
    private List<View> views = new ArrayList<View>();
    private ImageView point0;
    private ImageView point1;
    private ImageView point2;
    private ImageView point3;
    private ImageView point4;
    private TextView tv;

    /**
     * Pictures shown, capped at five by setdata; null until setdata runs, which onAttachedToWindow
     * checks before starting rotation.
     */
    private List<CarouselPicBean> pics;

    public CarouselPic(Context context) {
        super(context);
        this.context = context;
        //初始化ImageLoader
        setimage();
        init();
    }

    //初始化imageload
    private ImageLoader imageLoader;

    /**
     * setInitViewPager loads every picture through this loader, so it must exist before any
     * setdata call.
     */
    private void setimage() {
        imageLoader = AppUtils.getImageLoader(context);

    }

    /**
     * 初始化
     */
    private void init() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout's children are added straight into this LinearLayout,
        // so the findViewById calls below find them.
        li.inflate(R.layout.custom_carousel_pic, this, true);
        cvp = (ViewPager) findViewById(R.id.games_detail_fragment_view_pager);
        // Lifting a finger off the pager posts the rotation runnable again, so rotation resumes
        // after a manual swipe.
        cvp.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        handler.post(runable);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch to the ViewPager, so swiping still works.
                return false;
            }
        });
        point0 = (ImageView) findViewById(R.id.main_layout_view_pager_point0);
        point1 = (ImageView) findViewById(R.id.main_layout_view_pager_point1);
        point2 = (ImageView) findViewById(R.id.main_layout_view_pager_point2);
        point3 = (ImageView) findViewById(R.id.main_layout_view_pager_point3);
        point4 = (ImageView) findViewById(R.id.main_layout_view_pager_point4);
        tv = (TextView) findViewById(R.id.tv);
    }

    /**
     * Reads pics.get(i) for each i below count, so pics must already hold at least count entries;
     * setdata assigns it first. With count 0, setCountPoint(0) still reads the first caption and
     * fails.
     */
    public void setInitViewPager(int count) {
        views = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            ImageView iView = (ImageView) View.inflate(context, R.layout.vp_item_carousel_pic, null);

            //加载图片
            imageLoader.displayImage(pics.get(i).picUrl, iView);
            //add到views
            views.add(iView);
        }

        //初始化指针
        index = 0;
        // Points the caption and the dots back at the first picture, matching index 0.
        setCountPoint(0);
        cvp.setOnPageChangeListener(new PageChange());
        cvp.setAdapter(new MyPageAdapter());
        //控制viewpager速度
        controlViewPagerSpeed();
    }

    //点击时停止
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs before the pager sees the touch: a press removes any queued rotation step and a
        // release posts one at once, so the banner holds still while it is touched.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(runable);
                break;
            case MotionEvent.ACTION_UP:
                handler.post(runable);
                break;

            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * viewpage 监听事件
     */
    private class PageChange implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Folds the adapter position back to a picture, e.g. position 7 with three pictures
            // gives 7 % 3 = 1; the runnable carries on from this index.
            index = position % pics.size();
            setCountPoint(position % pics.size());//需要对对象取余
        }
    }

    //反射修改viewpager滚动速度
    private void controlViewPagerSpeed() {
        try {
            // Replaces ViewPager's private scroller field by reflection, so page changes animate
            // through FixedSpeedScroller with an accelerating curve and the duration set below. If
            // the field can't be found or set, the exception is printed and the default scroller
            // stays.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            mScroller = new FixedSpeedScroller(cvp.getContext(), new AccelerateInterpolator());
            mScroller.setmDuration(1000);
            scrollerField.set(cvp, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The scroller put into the pager; stays null if reflection fails before it is created.
     */
    FixedSpeedScroller mScroller = null;

    /**
     * viewPager适配器
     */
    private class MyPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A fixed 1000 lets the user keep swiping forward; instantiateItem and onPageSelected
            // map each position to a picture with position % pics.size().
            return 1000;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Pages are never removed here; instantiateItem takes care of reattaching the shared view
         * itself.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(final View container, final int position) {
            // Positions that differ by a multiple of pics.size() share one view, e.g. positions 1,
            // 4 and 7 with three pictures.
            View view = views.get(position % pics.size());
            //点击事件
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Logs the tap as an analytics event, then fills the bean for the web view
                    // screen from the picture's caption and news id.
                    MobclickAgent.onEvent(context, "sy_lbt");
                    TiezCollectBean bean = new TiezCollectBean();
                    bean.setTiezTitle(pics.get(position % pics.size()).picDesc);
                    bean.setTitle("热点资讯");
                    bean.setTzUrl("http://m.gamenews.example/wmgl/view?gameid=jianxiaqingyuan&artid=" + pics.get(position % pics.size()).newsId);
                    // Compares the raw pager position, not its modulo: only that exact position
                    // starts NewsDetailActivity with the news id, and every other position opens
                    // the web view with the bean.
                    if (position == pics.size() - 1) {
                        Intent intent = new Intent(context, NewsDetailActivity.class);
                        intent.putExtra("imgArtId", pics.get(position % pics.size()).newsId);
                        context.startActivity(intent);
                    } else {
                        AppUtils.moveToWebviewActivity(context, bean);
                    }

                }
            });
            // The pager's children are only these shared views, and destroyItem removes none, so
            // once it holds one per picture this view is already attached; it is detached first,
            // since a view can have only one parent.
            if ((((ViewPager) container).getChildCount() == pics.size()))
                ((ViewPager) container).removeView(view);
            ((ViewPager) container).addView(view, 0);
            return view;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Created when the view is constructed and tied to that thread's Looper, so the runnable
     * changes the pager on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Each run shows page index and schedules the next run in five seconds; once index reaches the
     * picture count, it wraps to 0 and posts again at once. With three pictures this shows 0, 1
     * and 2 five seconds apart, then makes the wrap run, then shows 0 again. When the page
     * changes, setCurrentItem fires onPageSelected, which sets index from the position before the
     * +1.
     */
    private Runnable runable = new Runnable() {
        @Override
        public void run() {
            //更改index然后post
            if (index == pics.size()) {
                index = 0;
                handler.postDelayed(this, 0);
            } else {
                cvp.setCurrentItem(index, true);// 改变显示的UI
                index = index + 1;
                handler.postDelayed(this, 5*1000);//增加间隔为5秒
            }
            // Set after every run, so a later setdata or reattach doesn't start a second chain.
            rotating = true;
        }
    };
    /**
     * Next picture to show; shared by the runnable, the page listener and the reset in
     * setInitViewPager.
     */
    private int index = 0;
    boolean rotating = false;// 轮转是否在运行

    // The rotation stops when the view leaves its window (its screen is closed) and starts again
    // if it comes back.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending step; clearing rotating lets onAttachedToWindow start a new chain.
        handler.removeCallbacks(runable);
        rotating = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if data has been set and no chain is running.
        if (pics != null && !rotating)
            handler.post(runable);
    }

    /**
     * 设置viewpager
     * 背景图片 加载地址
     * 背景图片 描述
     * 等数据
     *
     * @param pics
     */
    public void setdata(List<CarouselPicBean> pics) {
        //设置数据; only the first five are kept, as views holds five at most
        this.pics = pics.size() > 5 ? new ArrayList<>(pics.subList(0, 5)) : pics;
        //更改viewpager与indicator
        if (pics.size() > 5) {
            //只加载五张图
            setInitPoint(5);
            setInitViewPager(5);
        } else {
            // With one or two pictures, setInitPoint changes no dot, so the dots keep the
            // visibility from the layout.
            setInitPoint(pics.size());
            setInitViewPager(pics.size());
        }
        // With no running chain one is posted now; a running chain just goes on with the new
        // pictures.
        if (!rotating)// 是否有正在运行的轮转
            handler.post(runable);
    }

    /**
     * 设置几个点
     *
     * @param count
     */
    public void setInitPoint(int count) {
        // Only 3, 4 and 5 are handled; any other count leaves the dot visibility as it was.
        switch (count) {
            case 3:
                point0.setVisibility(View.VISIBLE);
                point1.setVisibility(View.VISIBLE);
                point2.setVisibility(View.VISIBLE);
                point3.setVisibility(View.GONE);
                point4.setVisibility(View.GONE);
                break;
            case 4:
                point0.setVisibility(View.VISIBLE);
                point1.setVisibility(View.VISIBLE);
                point2.setVisibility(View.VISIBLE);
                point3.setVisibility(View.VISIBLE);
                point4.setVisibility(View.GONE);
                break;
            case 5:
                point0.setVisibility(View.VISIBLE);
                point1.setVisibility(View.VISIBLE);
                point2.setVisibility(View.VISIBLE);
                point3.setVisibility(View.VISIBLE);
                point4.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 选中是哪个点
     *
     * @param count
     */
    private void setCountPoint(int count) {
        // The caption always changes, so count must be a valid index into pics; for count outside
        // 0 to 4, the dots stay as they were.
        tv.setText(pics.get(count).picDesc);
        switch (count) {
            case 0:
                point0.setImageResource(R.drawable.main_layout_view_pager_point_yes);
                point1.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point2.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point3.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point4.setImageResource(R.drawable.main_layout_view_pager_point_no);
                break;
            case 1:
                point0.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point1.setImageResource(R.drawable.main_layout_view_pager_point_yes);
                point2.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point3.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point4.setImageResource(R.drawable.main_layout_view_pager_point_no);
                break;
            case 2:
                point0.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point1.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point2.setImageResource(R.drawable.main_layout_view_pager_point_yes);
                point3.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point4.setImageResource(R.drawable.main_layout_view_pager_point_no);
                break;
            case 3:
                point0.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point1.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point2.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point3.setImageResource(R.drawable.main_layout_view_pager_point_yes);
                point4.setImageResource(R.drawable.main_layout_view_pager_point_no);
                break;
            case 4:
                point0.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point1.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point2.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point3.setImageResource(R.drawable.main_layout_view_pager_point_no);
                point4.setImageResource(R.drawable.main_layout_view_pager_point_yes);
                break;
            default:
                break;
        }
    }
}
