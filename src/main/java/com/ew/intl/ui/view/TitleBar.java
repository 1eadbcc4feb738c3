/*
 * Provides a title bar that, once init is called, inflates the layout named by getLayoutResName,
 * binds a left image, center text and two right images, and adds the layout as its child. Every
 * setter checks its view for null, so setters called before init do nothing and still return this
 * for chaining. Taps on the three images are forwarded to the TitleBarListener given to init; with
 * no listener they are ignored. A subclass may override getLayoutResName, but its layout must
 * still supply the four ids looked up in initView.
 */
package com.ew.intl.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.StringUtils;

/**
 * 自定义窗口标题栏
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {
    private Activity activity;
    private TitleBarListener listener;

    private TextView centerTv;
    private ImageView leftIv, rightIv;
    private ImageView secondRightIv;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取布局文件名称
     *
     * @return 布局文件名称
     */
    protected String getLayoutResName() {
        return "ew_title_bar";
    }

    /**
     * Calling init again inflates and adds another copy of the layout and rebinds the view fields
     * to the new copy.
     */
    public void init(Activity activity, TitleBarListener listener) {
        this.activity = activity;
        this.listener = listener;
        initView();
    }

    private void initView() {
        // Inflated without a parent, then added with MATCH_PARENT in both directions so it fills
        // this bar.
        View layoutView = ResourceUtil.inflate(getContext(), getLayoutResName(), (ViewGroup) null);
        leftIv = ResourceUtil.findView(layoutView, "ew_title_bar_left_iv");
        leftIv.setOnClickListener(this);

        // The center text gets this listener too, but onClick has no branch for it, so taps on it
        // trigger no callback.
        centerTv = ResourceUtil.findView(layoutView, "ew_title_bar_center_tv");
        centerTv.setOnClickListener(this);

        rightIv = ResourceUtil.findView(layoutView, "ew_title_bar_right_iv");
        rightIv.setOnClickListener(this);

        secondRightIv = ResourceUtil.findView(layoutView, "ew_title_bar_right_second_iv");
        secondRightIv.setOnClickListener(this);

        addView(layoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TitleBar setCenterText(String content) {
        if (centerTv != null) {
            if (StringUtils.isEmpty(content)) {
                // 内容为空时隐藏中间标题
                centerTv.setVisibility(View.GONE);
            } else {
                centerTv.setText(content);
                centerTv.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public TitleBar setCenterVisible(boolean show) {
        if (centerTv != null) {
            centerTv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * resName is resolved through the Activity passed to init, and the image is made visible as
     * well.
     */
    public TitleBar setLeftImage(String resName) {
        if (leftIv != null) {
            leftIv.setImageResource(ResourceUtil.getDrawableId(activity, resName));
            leftIv.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TitleBar setLeftIconVisible(boolean show) {
        if (leftIv != null) {
            leftIv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public TitleBar setLeftVisible(boolean show){
        if(leftIv!=null){
            leftIv.setVisibility(show?View.VISIBLE:View.GONE);
        }
        return this;
    }

    public TitleBar setRightImage(String resName) {
        if (rightIv != null) {
            rightIv.setImageResource(ResourceUtil.getDrawableId(activity, resName));
            rightIv.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TitleBar setRightVisible(boolean show){
        if(rightIv!=null){
            rightIv.setVisibility(show?View.VISIBLE:View.GONE);
        }
        return this;
    }

    public TitleBar setSecondRightImage(String resName) {
        if (secondRightIv != null) {
            secondRightIv.setImageResource(ResourceUtil.getDrawableId(activity, resName));
            secondRightIv.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TitleBar setSecondRightVisible(boolean show) {
        if (secondRightIv != null) {
            secondRightIv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public TextView getCenterTv() {
        return centerTv;
    }

    public ImageView getLeftIv() {
        return leftIv;
    }

    public ImageView getRightIv() {
        return rightIv;
    }

    public ImageView getSecondRightIv() {
        return secondRightIv;
    }

    @Override
    public void onClick(View v) {
        // Views are compared with equals, which View inherits from Object, so only the exact bound
        // instances match.
        if (listener == null) {
            return;
        }

        if (v.equals(leftIv)) {
            listener.onLeftClick();
        } else if (v.equals(rightIv)) {
            listener.onRightClick();
        } else if (v.equals(secondRightIv)) {
            listener.onSecondRightClick();
        }
    }

    /**
     * One callback per image; implementers receive no view or event argument.
     */
    public interface TitleBarListener {
        void onSecondRightClick();

        void onRightClick();

        void onLeftClick();
    }
}
