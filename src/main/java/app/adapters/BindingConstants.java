package app.adapters;

import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Ids that the bindings share: ID is the view tag under which a two-way text binding keeps its
 * text watcher.
 */
public final class BindingConstants {
    public static final int ID = R.id.textWatcher;

    private BindingConstants() {
    }
}
