/*
 * Backs a list widget with a List, creating each row from a layout name through ViewHolder and
 * leaving all row binding to an ItemBinder. The binder gets the whole list and the selected
 * position, so it can mark the selected row. Selection changes either refresh rows at once or wait
 * for the caller's next refresh.
 */
package com.ew.intl.ui.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ew.intl.util.ViewHolder;

import java.util.List;

/**
 * 通过布局名创建条目，绑定交给ItemBinder
 *
 */
public class ItemAdapter<T> extends BaseAdapter {
    private List<T> items;
    private ItemBinder<T> itemBinder;
    private Context context;
    private String layoutName;
    /**
     * -1 means nothing is selected, and getSelectedItem then returns null.
     */
    private int selectedPosition = -1;


    private ItemAdapter() {

    }

    public interface ItemBinder<T> {
        void bindItem(ViewHolder viewHolder, int position, int checkedPosition, List<T> items);
    }

    public ItemAdapter(Context context, List<T> items, String layoutName) {
        this.context = context;
        this.items = items;
        this.layoutName = layoutName;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItemBinder(ItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Stores the selection without notifying, so rows show it only after the next refresh.
     */
    public void setSelectedPositionQuietly(int position) {
        selectedPosition = position;
    }

    public int getCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    public T getItem(int position) {
        // Out-of-range or negative positions, such as the default -1, give null rather than
        // throwing.
        return items == null || items.isEmpty() || position < 0 || position >= items.size() ? null : items.get(position);
    }

    public T getSelectedItem() {
        return getItem(selectedPosition);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder.get reuses convertView when given, otherwise it builds a new row from
        // layoutName.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutName);
        View itemView = holder.getConvertView();
        // Without a binder, rows are created but left unbound.
        if (itemBinder != null) {
            itemBinder.bindItem(holder, position, selectedPosition, items);
        }
        return itemView;
    }
}
