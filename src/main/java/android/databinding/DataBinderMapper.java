/*
 * Maps a layout id, or the tag on a layout's root view, to its generated binding; only
 * activity_dashboard is known, and any other id or tag gets null or 0.
 */
package android.databinding;

import android.view.View;

import com.privevex.gurbaniringtones.R;
import com.privevex.gurbaniringtones.databinding.ActivityDashboardBinding;

/**
 * The mapper the data-binding compiler writes for an app: DataBindingUtil and ViewDataBinding ask
 * it for the binding of a layout. activity_dashboard is this app's one bound layout.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_dashboard) {
            return ActivityDashboardBinding.bindView(view, bindingComponent);
        }
        return null;
    }

    /**
     * No layout here binds from several root views, so this overload always returns null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The tag is the one the generated layout writes on its root view.
     */
    int getLayoutId(String tag) {
        return "layout/activity_dashboard_0".equals(tag) ? R.layout.activity_dashboard : 0;
    }

    String convertBrIdToString(int id) {
        // BR holds only _all (0): the layout declares no variables.
        return id == 0 ? "_all" : null;
    }
}
