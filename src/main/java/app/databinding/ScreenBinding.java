/*
 * Base for a screen binding with a presenter variable. The subclass passes how many observable
 * fields it tracks, and the constructor forwards this in ViewDataBinding's argument order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

public abstract class ScreenBinding extends ViewDataBinding {
  public static final int zeroId = 0;

  public HomeViewModel presenter;

  public abstract void setPresenter(HomeViewModel presenter);

  public ScreenBinding(int localFieldCount, View root, Object bindingComponent) {
    super(bindingComponent, root, localFieldCount);
  }
}
