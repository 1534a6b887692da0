// Stand-in for RongCloud IM (not served): a list adapter over a list of rows, made by
// newView and filled by bindView.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context mContext;
    protected final List<T> mList = new ArrayList<>();

    public BaseAdapter() {
    }

    public BaseAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract View newView(Context context, int position, ViewGroup group);

    protected abstract void bindView(View v, int position, T data);

    public void add(T item) { mList.add(item); }
    public void add(T item, int position) { mList.add(position, item); }
    public void addCollection(Collection<T> items) { mList.addAll(items); }
    public void remove(int position) { mList.remove(position); }
    public void removeAll() { mList.clear(); }
    public void clear() { mList.clear(); }
    public int findPosition(T item) { return mList.indexOf(item); }
    public List<T> getItems() { return mList; }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(parent.getContext(), position, parent);
        bindView(view, position, getItem(position));
        return view;
    }
}
