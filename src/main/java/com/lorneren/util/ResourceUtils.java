/*
 * Turns resource names into ids with Resources.getIdentifier, searching the context's package,
 * then uses those ids to fetch strings, colors and drawables, to inflate layouts and find views,
 * or to show and hide views. Each typed lookup only sets the resource type, 0 means not found, and
 * the string and drawable getters turn 0 into "" or null.
 */
package com.lorneren.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Looks resources up by name, so that the SDK needs no generated R class of its own.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * 0 when there is no such resource.
     */
    public static int getIdentifier(Context context, String name, String type) {
        // A null context or an empty name gives 0 without touching resources.
        if (context == null || StringUtils.isEmpty(name)) {
            return 0;
        }
        // Searches only the given context's own package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getResId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    /**
     * The string, or "" when there is none by that name.
     */
    public static String getString(Context context, String name) {
        int id = getStringId(context, name);
        // A null context already gives id 0, so context.getString is reached only with a real
        // context and a found id.
        return id == 0 ? "" : context.getString(id);
    }

    public static String getString2(Context context, String name) {
        return getString(context, name);
    }

    public static String getFormattedString(Context context, String name, Object... args) {
        int id = getStringId(context, name);
        // args fill the string's format specifiers; e.g. a resource "%1$d items" with argument 3
        // gives "3 items".
        return id == 0 ? "" : context.getString(id, args);
    }

    public static int getColor(Context context, String name) {
        // Resolved with the context's theme, so colors that depend on the theme follow it.
        return context.getResources().getColor(getColorId(context, name), context.getTheme());
    }

    public static ColorStateList getColorStateList(Context context, String name) {
        return context.getResources().getColorStateList(getColorId(context, name), context.getTheme());
    }

    public static Drawable getDrawable2(Context context, String name) {
        int id = getDrawableId(context, name);
        // For an unknown name this returns null and looks nothing up.
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }

    public static View inflateLayout(Context context, String name, ViewGroup parent) {
        // With a non-null parent, the inflated view is attached to it and the parent is returned
        // rather than the layout's root.
        return LayoutInflater.from(context).inflate(getLayoutId(context, name), parent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewInView(View view, String name) {
        // The id name is looked up in the view's own context, and the cast is unchecked, so the
        // caller's target type has to match the view.
        return (T) view.findViewById(getResId(view.getContext(), name));
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the view: gone, taking no room, or only invisible.
     */
    public static void hide(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.INVISIBLE);
        }
    }
}
