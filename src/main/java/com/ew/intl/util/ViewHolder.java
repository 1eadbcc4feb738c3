/*
 * Caches a list row's inflated view in that view's tag, so an adapter can reuse recycled rows
 * instead of inflating again. The private constructor is only reached through get, which ties each
 * new holder to its view.
 */
package com.ew.intl.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row's view, kept in its tag so a recycled row is reused.
 */
public class ViewHolder {

    private final View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        // Storing itself in the tag is what lets get recognise this view when it comes back as
        // convertView.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, String layoutName) {
        // Reuses the row only when its tag is a ViewHolder; a null view or another tag means a new
        // inflate.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        // attachToRoot is false so the adapter adds the row itself, while parent still supplies
        // its layout params.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(ResourceUtil.getLayoutId(context, layoutName), parent, false));
    }

    public View getConvertView() {
        return convertView;
    }
}
