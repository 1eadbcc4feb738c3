/*
 * Describes an agreement line made of a prefix, then the titles of one or more linked items joined
 * by a separator, plus a checked flag. buildText joins the item titles, and getFullText puts the
 * prefix in front of them. createDefault builds a config from string resources and two URLs taken
 * from InitData through DataManager and the current SDK context. That default uses a two-space
 * separator and starts unchecked.
 */
package com.ew.intl.bean;

import android.text.TextUtils;

import com.ew.intl.data.DataManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.CollectionUtil;
import com.ew.intl.util.ResourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlatUAConfig implements Serializable {

    private static final long VERSION = 1L;

    private String prefix;
    /**
     * Starts empty, so titles joined before setSeparator runs have nothing between them.
     */
    private String separator = "";
    private boolean checked = false;
    /**
     * The list is final and only grows, through addItem, addItems or the list returned by
     * getItems.
     */
    private final List<PlatUAItem> items = new ArrayList<>();

    public PlatUAConfig() {
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * With two or more items, the titles are joined by the separator; for example, titles A and B
     * with a two-space separator give "A  B". With exactly one item, its title is used alone. The
     * list must not be empty, because get(0) then throws IndexOutOfBoundsException.
     */
    public String buildText() {
        StringBuilder sb = new StringBuilder();
        if (items.size() > 1) {
            List<String> titles = new ArrayList<>();
            for (PlatUAItem item : items) {
                titles.add(item.getTitle());
            }
            sb.append(TextUtils.join(separator, titles));
        } else {
            sb.append(items.get(0).getTitle());
        }
        return sb.toString();
    }

    public String getSeparator() {
        return separator;
    }

    public String getPrefix() {
        return prefix;
    }

    public List<PlatUAItem> getItems() {
        return items;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Places the prefix directly before the built text, with no separator between them.
     */
    public String getFullText() {
        return prefix + buildText();
    }

    /**
     * A null or empty list is ignored; the elements of any other list are added as given.
     */
    public void addItems(List<PlatUAItem> items) {
        if (CollectionUtil.isNotEmpty(items)) {
            this.items.addAll(items);
        }
    }

    public void addItem(PlatUAItem item) {
        if (item != null) {
            this.items.add(item);
        }
    }

    /**
     * Needs a current SDK context and loaded init data, because every resource lookup and both
     * URLs go through them. Items keep the order they are added in, so the privacy entry comes
     * before the terms entry in the built text.
     */
    public static PlatUAConfig createDefault() {
        PlatUAConfig defaultUaConfig = new PlatUAConfig();
        defaultUaConfig.setChecked(false);
        defaultUaConfig.setPrefix(ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_read_and_agree"));
        defaultUaConfig.setSeparator("  ");
        defaultUaConfig.addItem(new PlatUAItem(
                ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_privacy_policy_btn"),
                DataManager.getInstance().getInitData(SdkHelper.getCurrentContext()).getCdnUrl()
        ));
        defaultUaConfig.addItem(new PlatUAItem(
                ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_term_of_use_btn"),
                DataManager.getInstance().getInitData(SdkHelper.getCurrentContext()).getForumUrl()
        ));
        return defaultUaConfig;
    }
}
