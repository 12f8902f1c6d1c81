package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.messages.MessagesViewModel;
import jp.co.amiyakitei_group.amiyakitei.R;
import sc.stamp.appmaker.template.ui.EndlessRecyclerView;

/**
 * Binding of messages_fragment: 0 root, 1 refresh layout, 2 the endless list, 3 the error item. The
 * fragment fills the list; this binding shows the loading state and reloads the messages on a pull.
 */
public final class MessagesFragmentBinding extends EndlessListBinding implements SwipeRefreshLayout.OnRefreshListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    static {
        sIncludes.setIncludes(0, new String[] {"error_item"}, new int[] {3}, new int[] {R.layout.error_item});
    }

    /**
     * Bit 1 the include, 2 the loading state, 4 a new listener, 8 a full rebind.
     */
    public long mDirtyFlags = -1L;

    public MessagesFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private MessagesFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0], (TextHeaderBinding) bindings[3],
                (EndlessRecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);
        setContainedBinding(this.headerBinding);
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        // The error item stays hidden until the fragment shows an error in it.
        this.headerBinding.getRoot().setVisibility(View.GONE);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setListener(MessagesViewModel messagesViewModel) {
        this.listener = messagesViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * A pull reloads the messages from the first page; with no view model yet it does nothing.
     */
    @Override
    public void onRefresh() {
        MessagesViewModel messagesViewModel = this.listener;
        if (messagesViewModel != null) {
            messagesViewModel.refresh();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MessagesViewModel messagesViewModel = this.listener;
        if ((dirtyFlags & 14L) != 0) {
            LiveData<Boolean> loadingLiveData = messagesViewModel != null ? messagesViewModel.loading : null;
            updateLiveDataRegistration(1, loadingLiveData);
            this.refreshLayout.setRefreshing(ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null));
        }
        if ((dirtyFlags & 8L) != 0) {
            this.refreshLayout.setOnRefreshListener(this);
        }
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * The listener is set through its own setter; no BR ids name it here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
