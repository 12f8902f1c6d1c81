/*
 * Holds a tab strip and a ViewPager2 taken from the layout. No variables are declared, so neither
 * view receives bound values through this binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  public static final int zeroId = 0;

  public final TabLayout tabs;

  public final ViewPager2 pager;

  public TabPagerBinding(Object bindingComponent, View root, TabLayout tabs, ViewPager2 pager) {
    super(bindingComponent, root, 0);
    this.tabs = tabs;
    this.pager = pager;
  }
}
