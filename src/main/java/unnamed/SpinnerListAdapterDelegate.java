package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Items, views, ids and observers come from spinnerDelegate, and enabled checks come from
 * listDelegate. A null delegate yields defaults: zero items, null views and items, id -1, no
 * stable ids, all enabled.
 */
public final class SpinnerListAdapterDelegate implements ListAdapter, SpinnerAdapter {
    public SpinnerAdapter spinnerDelegate;
    public ListAdapter listDelegate;

    @Override
    public final boolean areAllItemsEnabled() {
        ListAdapter delegate = this.listDelegate;
        return delegate == null || delegate.areAllItemsEnabled();
    }

    @Override
    public final int getCount() {
        Adapter delegate = this.spinnerDelegate;
        return delegate == null ? 0 : delegate.getCount();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerAdapter delegate = this.spinnerDelegate;
        return delegate == null ? null : delegate.getDropDownView(position, convertView, parent);
    }

    @Override
    public final Object getItem(int position) {
        Adapter delegate = this.spinnerDelegate;
        return delegate == null ? null : delegate.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        Adapter delegate = this.spinnerDelegate;
        return delegate == null ? -1L : delegate.getItemId(position);
    }

    /**
     * A single view type, which must stay consistent with getViewTypeCount() returning 1.
     */
    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    /**
     * List rows use the drop-down view, so both presentations render alike.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getDropDownView(position, convertView, parent);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        Adapter delegate = this.spinnerDelegate;
        return delegate != null && delegate.hasStableIds();
    }

    @Override
    public final boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public final boolean isEnabled(int position) {
        ListAdapter delegate = this.listDelegate;
        return delegate == null || delegate.isEnabled(position);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        Adapter delegate = this.spinnerDelegate;
        if (delegate != null) {
            delegate.registerDataSetObserver(observer);
        }
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        Adapter delegate = this.spinnerDelegate;
        if (delegate != null) {
            delegate.unregisterDataSetObserver(observer);
        }
    }
}
