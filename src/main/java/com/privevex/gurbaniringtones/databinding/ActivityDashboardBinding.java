/*
 * Data-binding class for the dashboard layout. It maps the root DrawerLayout and four child views
 * with ids into final fields, and it declares no bindable variables. The constructor collects the
 * views with mapBindings, tags the root and calls invalidateAll, which marks the binding dirty and
 * requests a rebind. executeBindings then only clears the dirty flags, since there are no
 * expressions to evaluate. bindView refuses any view whose tag differs from the layout's expected
 * tag.
 */
package com.privevex.gurbaniringtones.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.privevex.gurbaniringtones.R;

public class ActivityDashboardBinding extends ViewDataBinding {

    /**
     * Maps each view id to its index in the array that mapBindings returns; index 0 is left for
     * the root, which the constructor reads as the DrawerLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarContainer, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.catagorylist, 3);
        sViewsWithIds.put(R.id.adView, 4);
    }

    public final AdView adView;
    public final RecyclerView categoryList;
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final AppBarLayout appBarLayout;

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock that hasPendingBindings() and invalidateAll use.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private static final IncludedLayouts sIncludes;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings() reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ActivityDashboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root plus the four views with ids, at the indexes listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        adView = (AdView) bindings[4];
        categoryList = (RecyclerView) bindings[3];
        drawerLayout = (DrawerLayout) bindings[0];
        drawerLayout.setTag(null);
        toolbar = (Toolbar) bindings[2];
        appBarLayout = (AppBarLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    public static ActivityDashboardBinding bindView (View view,DataBindingComponent bindingComponent) {
        // A mismatched tag means the view came from another layout, so the field casts below could
        // not be trusted to match.
        if (!"layout/activity_dashboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDashboardBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the lock before requestRebind() is called outside it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
