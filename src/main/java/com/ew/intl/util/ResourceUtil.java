/*
 * Looks up the platform screens' resources and views by name, mostly by calling the aggregator's
 * ResourceUtils. Several methods are other names for the same call, such as getLayout and
 * getLayoutId, or getString with arguments, getFormattedString and format. Anim, mipmap and dimen
 * ids go through the general name-and-type lookup.
 */
package com.ew.intl.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.lorneren.util.ResourceUtils;

/**
 * The platform screens' resource lookups, all by name (see the aggregator's ResourceUtils).
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /**
     * type is a resource type name such as "layout" or "string".
     */
    public static int getIdentifier(Context context, String name, String type) {
        return ResourceUtils.getIdentifier(context, name, type);
    }

    public static int getId(Context context, String name) {
        // Resolves a view id by its name.
        return ResourceUtils.getResId(context, name);
    }

    public static int getLayoutId(Context context, String name) {
        return ResourceUtils.getLayoutId(context, name);
    }

    public static int getLayout(Context context, String name) {
        return getLayoutId(context, name);
    }

    public static int getStyleId(Context context, String name) {
        return ResourceUtils.getStyleId(context, name);
    }

    public static int getColorId(Context context, String name) {
        return ResourceUtils.getColorId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return ResourceUtils.getDrawableId(context, name);
    }

    public static int getStringId(Context context, String name) {
        return ResourceUtils.getStringId(context, name);
    }

    public static int getAnimId(Context context, String name) {
        // Anim, mipmap and dimen have no dedicated lookup here, so they use getIdentifier with
        // their type name.
        return getIdentifier(context, name, "anim");
    }

    public static int getMipmapId(Context context, String name) {
        return getIdentifier(context, name, "mipmap");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    public static String getString(Context context, String name) {
        return ResourceUtils.getString(context, name);
    }

    /**
     * The string with its format arguments filled in; "" when there is none by that name.
     */
    public static String getString(Context context, String name, Object... args) {
        // With zero args this overload is never picked; a call with only context and name goes to
        // the two-argument getString.
        return ResourceUtils.getFormattedString(context, name, args);
    }

    public static String getFormattedString(Context context, String name, Object... args) {
        return getString(context, name, args);
    }

    public static String format(Context context, String name, Object... args) {
        return getString(context, name, args);
    }

    public static int getColor(Context context, String name) {
        return ResourceUtils.getColor(context, name);
    }

    public static Drawable getDrawable(Context context, String name) {
        return ResourceUtils.getDrawable2(context, name);
    }

    public static View inflate(Context context, String name, ViewGroup parent) {
        // parent is passed along with the layout name; SDKCheckListDialog passes null.
        return ResourceUtils.inflateLayout(context, name, parent);
    }

    public static View inflateLayout(Context context, String name, ViewGroup parent) {
        return inflate(context, name, parent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, String name) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException where
        // the caller assigns the result.
        return (T) activity.findViewById(getId(activity, name));
    }

    /**
     * The view of that name inside parent.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, String name, ViewGroup parent) {
        // Searches only inside parent; the activity is used just to resolve the name into an id.
        return (T) parent.findViewById(getId(activity, name));
    }

    public static <T extends View> T findView(View view, String name) {
        // The generic type comes from the caller's assignment, as with the other findView
        // overloads.
        return ResourceUtils.findViewInView(view, name);
    }

    public static <T extends View> T findChildView(View parent, String name) {
        return findView(parent, name);
    }

    public static void showView(View view) {
        ResourceUtils.show(view);
    }

    /**
     * Hides the view: gone, taking no room, or only invisible.
     */
    public static void hideView(View view, boolean gone) {
        ResourceUtils.hide(view, gone);
    }
}
