/*
 * Lays out child views left to right in rows, wrapping to a new row when the next child plus the
 * horizontal gap would not fit, and stretches each row to fill the width. onMeasure measures the
 * children and groups them into Line objects kept in lines, and onLayout then places those rows
 * one under another, so layout depends on the rows built by the last measure pass. Line.layout
 * shares a row's leftover width among its children and re-measures them at their new exact width.
 */
package com.cyviren.perfecttools.jxqy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cyviren.perfecttools.jxqy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    // 当前行已占用的宽度
    private int userWithSize = 0;
    // 水平间距
    private int horizontalSpacing = AppUtils.dip2px(getContext(), 22); // H
    // 竖直间距
    private int verticallSpacing = 20; // V
    // 每一行
    private Line line = null;
    // 行的集合
    private List<Line> lines = new ArrayList<FlowLayout.Line>();

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows stack down from the top padding, each followed by verticallSpacing.
        int left = getPaddingLeft(); // 原点
        int top = getPaddingTop(); // 原点
        int lineSize = lines.size();
        for (int i = 0; i < lineSize; i++) {
            Line one = lines.get(i);
            one.layout(left, top);
            top += one.height + verticallSpacing;
        }
    }

    /**
     * 设置水平间距
     *
     * @param horizontalSpacing
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    /**
     * 设置竖直间距
     *
     * @param verticallSpacing
     */
    public void setVerticallSpacing(int verticallSpacing) {
        this.verticallSpacing = verticallSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 开始对每个子组件进行丈量，去掉内边距
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeheight = MeasureSpec.getMode(heightMeasureSpec);
        // 准备就绪，恢复初值
        restoreLine();
        // 对容器内的孩子测量
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // 若该孩子不可见，略过
            if (child.getVisibility() == View.GONE)
                continue;
            // An EXACTLY parent width is passed down as AT_MOST, so
            // children size to their content but no wider than the row.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(sizeWidth,
                    (modeWidth == MeasureSpec.EXACTLY) ? MeasureSpec.AT_MOST : modeWidth);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(sizeHeight,
                    (modeheight == MeasureSpec.EXACTLY) ? MeasureSpec.AT_MOST : modeheight);
            // 丈量该孩子
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            // 丈量之后，再进行相应的逻辑操作
            if (line == null) {
                line = new Line();
                userWithSize = 0;
            }
            // 由于行存在以下的两种情况
            // 1.经过指定的间距之后，宽度够用
            // 2.经过指定的间距之后，宽度不够用
            int w = child.getMeasuredWidth();
            userWithSize += w;// 不含间距的宽度逐渐便大
            // A child fits if its width plus one gap stays within the row. With a row width of
            // 300, a gap of 20 and widths 100, 150 and 80: 100 fits (used 120), 150 fits (used
            // 290), and 80 would make 370, so it starts a second row with used 80.
            if (userWithSize + horizontalSpacing <= sizeWidth) {
                //把孩子添加上去
                line.addView(child);
                //加上间距
                userWithSize += horizontalSpacing;
                //如果超出，加换行
                if (userWithSize > sizeWidth) {
                    newLine();
                }
            } else {// 若与间距的宽度加起来就超了
                if (line.getChildCount() > 0)
                    lines.add(line);//本行需要换位（空行不存）
                // A child wider than the row also lands here and starts a row; since used then
                // exceeds the width, the next child moves to a row of its own after it.
                line = new Line();
                line.addView(child);
                // 此处不能是userWidthSize = w+horizontalSpacing;
                // 只算原始宽度，屏幕宽度减去该宽度，斩断第二次算横向间距，每次都只算一次（本次如果超，本次不在行）
                userWithSize = w;
            }
        }
        // The contains check keeps the last row from being added twice.
        if (line != null && line.getChildCount() > 0 && !lines.contains(line)) {
            lines.add(line);//false不包含
        }
        int vHeight = 0;
        // The reported width is the full spec size in any mode; the height is the row heights plus
        // the gaps plus padding, e.g. rows of 40 and 50 with a gap of 20 give 110 plus padding.
        int vWidth = MeasureSpec.getSize(widthMeasureSpec);
        for (int index = 0; index < lines.size(); index++) {
            vHeight += lines.get(index).height;
        }
        // Spacing is counted between rows only; with no rows there is none.
        vHeight += verticallSpacing * Math.max(lines.size()-1, 0);
        vHeight += getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(vWidth, vHeight);
    }

    /**
     * 恢复Line至原始值
     */
    private void restoreLine() {
        // onMeasure can run several times before a layout, so rows are rebuilt from scratch on
        // each pass.
        lines.clear();
        line = new Line();
        userWithSize = 0;
    }

    /**
     * Closes the current row, even an empty one, and starts a new one with no width used.
     */
    public void newLine() {
        lines.add(line);
        line = new Line();
        userWithSize = 0;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives children inflated from XML margin-aware layout params.
        return new MarginLayoutParams(getContext(), attrs);
    }

    // 内部把每行作为一个类，包括了所有的view
    class Line {
        /**
         * Sum of the child widths without gaps; layout uses it to find the leftover space.
         */
        int width = 0;// 本行总宽度
        int height = 0;// 本行的高度
        public List<View> views = new ArrayList<View>();

        public void addView(View view) {
            views.add(view);
            // 加入该孩子的宽度
            width += view.getMeasuredWidth();
            // 若该孩子高度大于此刻该行存活的最高的View，则替换
            height = height >= view.getMeasuredHeight() ? height : view.getMeasuredHeight();
        }

        /**
         * @param left 原点
         * @param top  原点
         */
        public void layout(int left, int top) {
            // 规划所有的孩子的位置 当然该平均分了
            int count = getChildCount();
            // count comes from Line's own getChildCount, the children in this row, while the
            // measured width and padding are the FlowLayout's; averages is the width left after
            // the children and the gaps between them.
            int wholeWidthw = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int averages = (wholeWidthw - (width + horizontalSpacing*(count-1)) ) ;
            //判断孩子是否为1个，是-》》左对齐
            if (getChildCount() == 1) {
                // A lone child stays at the left edge and grows by a quarter of the leftover,
                // rounded up, e.g. a leftover of 100 adds 25.
                View view = views.get(0);
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();
                w += Math.ceil(averages*1.0f/4);
                view.getLayoutParams().width = w;
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
                view.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
            } else if (averages >= 0) {
                // 孩子总数不为1 平均分配宽度
                // 平均后的间距
                int spiltSpacing = (int) (averages * 1.0f / count + 0.5f);
                for (int i = 0; i < count; i++) {// 逐个安排该子组件
                    View view = views.get(i);
                    // 该子组件原始宽度
                    int w = view.getMeasuredWidth();
                    // 获取该孩子的高度，计算竖直中心偏移量
                    int h = view.getMeasuredHeight();
                    // 竖直居中
                    int childTopOffect = (int) ((height - h) / 2d + 0.5);
                    if (childTopOffect < 0) {
                        childTopOffect = 0;
                    }
                    // -- 根据孩子的宽度，设置合理的layoutParams
                    w += spiltSpacing;// 均分
                    view.getLayoutParams().width = w;
                    // A child is re-measured only when widened, so its new exact width takes
                    // effect.
                    if (spiltSpacing > 0) {
                        // 重新指明尺寸
                        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
                        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
                        view.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                    }
                    view.layout(left, top + childTopOffect, left + view.getMeasuredWidth(), top + childTopOffect + view.getMeasuredHeight());
                    left += horizontalSpacing + w;
                }
            }

        }

        public int getChildCount() {
            return views.size();
        }
    }

}
