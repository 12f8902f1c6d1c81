package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.AppHelpers;
import app.home.Home3Item;
import app.home.HomeHeaderItem;
import app.home.HomeItemsKt;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;
import java.util.ArrayList;
import java.util.List;
import sc.stamp.appmaker.model.HomeModel;
import sc.stamp.appmaker.model.HomeWithMetaModel;
import app.home.HomeViewModel;
import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Binding of home_3_fragment: 0 refresh layout, 1 include host, 2 recycler view, 3 the error item. It fills
 * the list with the home's items, shows the error and the refreshing state, and reloads the home on
 * a pull; the fragment adds the list's offsets.
 */
public final class HomeFragmentBinding extends ListScreenBinding implements SwipeRefreshLayout.OnRefreshListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    static {
        sIncludes.setIncludes(1, new String[] {"error_item"}, new int[] {3}, new int[] {R.layout.error_item});
    }

    /**
     * Bit 1 the include, 2 the error, 4 the loading state, 8 a new view model, 16 a full rebind,
     * 32 the home.
     */
    public long mDirtyFlags = -1L;

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextHeaderBinding) bindings[3], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[0]);
        setContainedBinding(this.titleBinding);
        ((FrameLayout) bindings[1]).setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setListener(HomeViewModel homeViewModel) {
        this.listener = homeViewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * A pull reloads the home; with no view model yet it does nothing.
     */
    @Override
    public void onRefresh() {
        HomeViewModel homeViewModel = this.listener;
        if (homeViewModel != null) {
            homeViewModel.loadHome();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 3 ? 32L : 1L << localFieldId;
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
        HomeViewModel homeViewModel = this.listener;
        // The error item is shown, with its message, only while the home failed to load.
        if ((dirtyFlags & 26L) != 0) {
            LiveData<Throwable> errorLiveData = homeViewModel != null ? homeViewModel.getErrorSourceLive() : null;
            updateLiveDataRegistration(1, errorLiveData);
            Throwable error = errorLiveData != null ? errorLiveData.getValue() : null;
            this.titleBinding.getRoot().setVisibility(error != null ? View.VISIBLE : View.GONE);
            this.titleBinding.setText(error != null ? AppHelpers.getErrorMessage(getRoot().getContext(), error) : "");
        }
        if ((dirtyFlags & 28L) != 0) {
            LiveData<Boolean> loadingLiveData = homeViewModel != null ? homeViewModel.getLoadingState() : null;
            updateLiveDataRegistration(2, loadingLiveData);
            this.refreshLayout.setRefreshing(ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null));
        }
        // The list: the items of the home's meta, then one item per card.
        if ((dirtyFlags & 56L) != 0) {
            LiveData<HomeWithMetaModel> homeLiveData = homeViewModel != null ? homeViewModel.getHomeWithMeta() : null;
            updateLiveDataRegistration(3, homeLiveData);
            HomeWithMetaModel home = homeLiveData != null ? homeLiveData.getValue() : null;
            if (home != null) {
                List<Group> items = new ArrayList<>(HomeItemsKt.buildHomeItems(home, homeViewModel));
                List<HomeModel> cards = home.getValue();
                for (int i = 0; i < cards.size(); i++) {
                    // The first card takes the whole row; the others go two to a row.
                    items.add(i == 0 ? new HomeHeaderItem(homeViewModel, cards.get(i)) : new Home3Item(homeViewModel, cards.get(i)));
                }
                ((GroupAdapter<?>) this.recyclerView.getAdapter()).update(items);
            }
        }
        if ((dirtyFlags & 16L) != 0) {
            this.refreshLayout.setOnRefreshListener(this);
        }
        executeBindingsOn(this.titleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.titleBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        this.titleBinding.invalidateAll();
        requestRebind();
    }

    /**
     * The view model is set through its own setter; no BR ids name it here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
