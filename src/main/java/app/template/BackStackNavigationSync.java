package app.template;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.BottomNavItem;
import app.databinding.MainScreenBinding;

import sc.stamp.appmaker.template.ui.TemplateActivity;

public final class BackStackNavigationSync implements FragmentManager.OnBackStackChangedListener {
    public final TemplateActivity activity;

    public BackStackNavigationSync(TemplateActivity templateActivity) {
        this.activity = templateActivity;
    }

    @Override
    public final void onBackStackChanged() {
        int i2 = TemplateActivity.INITIAL_TAB_INDEX;

        // Fragments are taken in the manager's current order, which decides which tab wins below.
        List fragments = this.activity.getSupportFragmentManager().getFragments();

        ArrayList matchingItems = new ArrayList<>();
        for (Object element : fragments) {
            Fragment it = (Fragment) element;
            String tag = it.getTag();
            BottomNavItem bottomNavItem = null;
            // Find the navigation item whose tag matches the fragment's tag
            for (Object candidate : this.activity.getNavItems()) {
                if (Objects.equals(((BottomNavItem) candidate).getFragmentTag(), tag)) {
                    bottomNavItem = (BottomNavItem) candidate;
                    break;
                }
            }
            // Fragments whose tag matches no navigation item, or that are hidden, are skipped.
            if (bottomNavItem != null && !it.isHidden()) {
                matchingItems.add(bottomNavItem);
            }
        }

        // The last (topmost) matching fragment selects the tab; with no match, the current selection stays
        // unchanged.
        BottomNavItem first = matchingItems.isEmpty() ? null : (BottomNavItem) matchingItems.get(matchingItems.size() - 1);
        if (first != null) {
            MainScreenBinding binding = this.activity.binding;
            // This keeps the bottom bar in step with the back stack after a push or pop.
            binding.bottomNav.setSelectedItemId(first.getMenuItemId());
        }
    }
}
