/*
 * A title bar with a left icon, a centre title and two right icons, all held in an inflated
 * layout. Constructing the view inflates nothing. init must run first: it stores the activity used
 * for drawable lookups and the click listener, then inflates the layout. Before init, every setter
 * is a silent no-op because of its null checks, and the getters return null. Each setter returns
 * this so calls can be chained, and clicks on the icons are routed to the three callbacks of
 * TitleBarListener.
 */
package com.lorneren.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneren.util.ResourceUtils;
import com.lorneren.util.StringUtils;

public class TitleBar extends LinearLayout implements View.OnClickListener {
  private ImageView leftIv;
  private TextView centerTv;
  private ImageView rightIv;
  private ImageView secondRightIv;
  private TitleBarListener listener;
  private Activity activity;

  public TitleBar(Context context) {
    this(context, null);
  }

  public TitleBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TitleBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * The layout must contain all four ids. A missing id would make findViewInView's result null,
   * and the setOnClickListener that follows would then fail. The inflated view is added as a child
   * that fills this bar.
   */
  private void initViews() {
    View view = ResourceUtils.inflateLayout(getContext(), getLayoutResName(), (ViewGroup) null);
    leftIv = (ImageView) ResourceUtils.findViewInView(view, "super_title_bar_left_iv");
    leftIv.setOnClickListener(this);
    centerTv = (TextView) ResourceUtils.findViewInView(view, "super_title_bar_center_tv");
    centerTv.setOnClickListener(this);
    rightIv = (ImageView) ResourceUtils.findViewInView(view, "super_title_bar_right_iv");
    rightIv.setOnClickListener(this);
    secondRightIv =
        (ImageView) ResourceUtils.findViewInView(view, "super_title_bar_right_second_iv");
    secondRightIv.setOnClickListener(this);
    addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public TitleBar setLeftVisible(boolean leftVisible) {
    if (leftIv != null) {
      leftIv.setVisibility(leftVisible ? VISIBLE : GONE);
    }
    return this;
  }

  /**
   * Behaves the same as setLeftVisible.
   */
  public TitleBar setLeftVisibility(boolean visibility) {
    if (leftIv != null) {
      leftIv.setVisibility(visibility ? VISIBLE : GONE);
    }
    return this;
  }

  /**
   * Resolves the drawable through the activity given to init, and always makes the icon visible,
   * even if it was hidden before.
   */
  public TitleBar setLeftImage(String iconName) {
    if (leftIv != null) {
      leftIv.setImageResource(ResourceUtils.getDrawableId(activity, iconName));
      leftIv.setVisibility(VISIBLE);
    }

    return this;
  }

  public TitleBar setRightImage(String iconName) {
    if (rightIv != null) {
      rightIv.setImageResource(ResourceUtils.getDrawableId(activity, iconName));
      rightIv.setVisibility(VISIBLE);
    }
    return this;
  }

  public TitleBar setSecondRightImage(String iconName) {
    if (secondRightIv != null) {
      secondRightIv.setImageResource(ResourceUtils.getDrawableId(activity, iconName));
      secondRightIv.setVisibility(VISIBLE);
    }
    return this;
  }

  public TitleBar setSecondRightVisible(boolean rightVisible) {
    if (secondRightIv != null) {
      secondRightIv.setVisibility(rightVisible ? VISIBLE : GONE);
    }
    return this;
  }

  public TitleBar setRightVisible(boolean rightVisible) {
    if (rightIv != null) {
      rightIv.setVisibility(rightVisible ? VISIBLE : GONE);
    }
    return this;
  }

  /**
   * An empty title hides the text view instead of showing blank text. For example,
   * setCenterText("") leaves centerTv GONE, while setCenterText("Login") sets the text and shows
   * it.
   */
  public TitleBar setCenterText(String centerText) {
    if (centerTv != null) {
      if (StringUtils.isEmpty(centerText)) {
        centerTv.setVisibility(GONE);
      } else {
        centerTv.setText(centerText);
        centerTv.setVisibility(VISIBLE);
      }
    }
    return this;
  }

  public TitleBar setCenterVisible(boolean centerVisible) {
    if (centerTv != null) {
      centerTv.setVisibility(centerVisible ? VISIBLE : GONE);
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

  /**
   * The activity and listener are stored before initViews runs, so drawable lookups and click
   * routing have them from the first call.
   */
  public void init(final Activity activity, TitleBarListener listener) {
    this.activity = activity;
    this.listener = listener;
    initViews();
  }

  /**
   * The centre text is also registered with this listener, but it matches no branch, so a tap on
   * it triggers no callback. With no listener set, every click is ignored.
   */
  @Override
  public void onClick(View v) {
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
   * Subclasses can return another layout name, but that layout must still provide the four ids
   * that initViews looks up.
   */
  protected String getLayoutResName() {
    return "super_title_bar";
  }

  public interface TitleBarListener {
    void onLeftClick();

    void onRightClick();

    void onSecondRightClick();
  }
}
