/*
 * A dialog click listener whose onClick ignores every button and index it receives.
 */
package app.template;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
