/*
 * Abstract binding for the messages screen. It holds a LinearLayoutCompat root, a nested header
 * binding, an EndlessRecyclerView and a SwipeRefreshLayout, with a MessagesViewModel listener
 * variable. The base constructor is given seven observable fields, which concrete subclasses
 * register. inflate delegates to DataBindingUtil with the messages_fragment layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.messages.MessagesViewModel;
import sc.stamp.appmaker.template.ui.EndlessRecyclerView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class EndlessListBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * Binding of the included header layout; its text is reached through
     * TextHeaderBinding.setText.
     */
    public final TextHeaderBinding headerBinding;
    public MessagesViewModel listener;
    public final EndlessRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayoutCompat rootLayout;

    public EndlessListBinding(Object obj, View view, LinearLayoutCompat linearLayoutCompat, TextHeaderBinding textHeaderBinding, EndlessRecyclerView endlessRecyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // Seven observable field slots, for a subclass to register and track.
        super(obj, view, 7);
        this.rootLayout = linearLayoutCompat;
        this.headerBinding = textHeaderBinding;
        this.recyclerView = endlessRecyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    public abstract void setListener(MessagesViewModel messagesViewModel);

    /**
     * Inflates messages_fragment into parent and binds it through the app's binding mapper.
     */
    public static EndlessListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is whatever binding the app's mapper builds for messages_fragment, returned
        // as this type.
        return DataBindingUtil.inflate(inflater, R.layout.messages_fragment, parent, attachToParent);
    }
}
