/*
 * Colors dialog buttons with the accent color when a dialog is shown, and uses kind to choose how
 * dialog and target are read. Kind 0 treats the dialog as an AppCompat AlertDialog and the target
 * as a MessageDialogFragment, and also makes the positive button call logout. Kind 1 treats the
 * target as a Context and colors the positive and negative buttons of an AppCompat AlertDialog.
 * Any other kind does the same for a DatePickerDialog. The dialog and target must match the chosen
 * kind, or the casts throw ClassCastException.
 */
package app.template;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import app.util.ContextUtilsKt;

public final class DialogColorizer implements DialogInterface.OnShowListener {
    /**
     * Selects the branch in onShow: 0, 1, or any other value, such as 2, for the date picker case.
     */
    public final int kind;
    public final Dialog dialog;
    /**
     * Its runtime type depends on kind: a MessageDialogFragment for 0, otherwise a Context used to
     * resolve the accent color.
     */
    public final Object target;

    public DialogColorizer(Dialog dialog, Object target, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i2 = this.kind;
        Object target = this.target;
        Dialog dialog = this.dialog;
        switch (i2) {
            case 0: {
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) dialog;
                MessageDialogFragment messageDialogFragment = (MessageDialogFragment) target;
                // -1 is DialogInterface.BUTTON_POSITIVE. The accent color comes from the
                // fragment's context.
                Button button = alertDialog.getButton(-1);
                button.setTextColor(ContextUtilsKt.getAccentColor(messageDialogFragment.requireContext()));
                // Replacing the shown button's listener stops the dialog's automatic dismissal, so
                // a tap only runs logout.
                button.setOnClickListener(v -> messageDialogFragment.logout());
                return;
            }
            case 1: {
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) dialog;
                Context context = (Context) target;
                Button positiveButton = alertDialog.getButton(-1);
                if (positiveButton != null) {
                    positiveButton.setTextColor(ContextUtilsKt.getAccentColor(context));
                }
                // -2 is DialogInterface.BUTTON_NEGATIVE.
                Button negativeButton = alertDialog.getButton(-2);
                if (negativeButton != null) {
                    negativeButton.setTextColor(ContextUtilsKt.getAccentColor(context));
                }
                return;
            }
            default: {
                // DatePickerDialog extends the platform AlertDialog, which is why the platform
                // type is used here instead of the AppCompat one.
                AlertDialog alertDialog2 = (DatePickerDialog) dialog;
                Context context2 = (Context) target;
                Button button2 = alertDialog2.getButton(-1);
                if (button2 != null) {
                    button2.setTextColor(ContextUtilsKt.getAccentColor(context2));
                }
                Button button3 = alertDialog2.getButton(-2);
                if (button3 != null) {
                    button3.setTextColor(ContextUtilsKt.getAccentColor(context2));
                    return;
                }
                return;
            }
        }
    }
}
