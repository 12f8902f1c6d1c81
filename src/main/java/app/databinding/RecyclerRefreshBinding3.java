/*
 * Holds a swipe-refresh layout, its list and an included empty-state header binding, plus a
 * presenter variable for the subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeViewModel;

public abstract class RecyclerRefreshBinding3 extends ViewDataBinding {
  public static final int zeroId = 0;

  public HomeViewModel presenter;

  public final TextHeaderBinding emptyState;

  public final RecyclerView list;

  public final SwipeRefreshLayout refresher;

  public RecyclerRefreshBinding3(Object bindingComponent, View root, TextHeaderBinding emptyState, RecyclerView list,
      SwipeRefreshLayout refresher) {
    // The 6 sets how many observable local fields the subclass may track, where the other bindings
    // here pass 0.
    super(bindingComponent, root, 6);
    this.emptyState = emptyState;
    this.list = list;
    this.refresher = refresher;
  }

  public abstract void setPresenter(HomeViewModel presenter);
}
