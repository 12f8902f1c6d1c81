/*
 * Styles and wires the two buttons of an AlertDialog when it is shown. Both buttons get the
 * activity's accent color. The positive button calls the host's openStore and the negative button
 * calls the host's skip. Each lookup is null-checked, so a dialog missing either button is left
 * partly styled without failing.
 */
package app.template;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.util.ContextUtilsKt;
import app.util.DialogUtilsKt;

public final class DialogButtonStyler implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final FragmentActivity context;
    public final VersionRequirementDialog host;

    public DialogButtonStyler(AlertDialog alertDialog, FragmentActivity activity, VersionRequirementDialog versionRequirementDialog) {
        this.dialog = alertDialog;
        this.context = activity;
        this.host = versionRequirementDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        TextView textView;
        // -1 is DialogInterface.BUTTON_POSITIVE.
        TextView positiveText = this.dialog.getButton(-1);
        if (positiveText != null) {
            positiveText.setTextColor(ContextUtilsKt.getAccentColor(this.context));
        }
        Button positiveButton = this.dialog.getButton(-1);
        if (positiveButton != null) {
            // Setting a listener directly on the shown button replaces the dialog's own button
            // handling, so a tap no longer dismisses the dialog automatically. Only the host
            // method runs.
            View.OnClickListener positiveListener = v -> this.host.openStore();
            final View positiveView = positiveButton;
            positiveView.setOnClickListener(positiveListener);
        }
        textView = DialogUtilsKt.getNegativeButton(this.dialog);
        if (textView != null) {
            textView.setTextColor(ContextUtilsKt.getAccentColor(this.context));
        }
        // As with the positive button, this listener replaces the default handling, so the dialog
        // stays open unless the host's skip closes it.
        View view = DialogUtilsKt.getNegativeButton(this.dialog);
        if (view != null) {
            View.OnClickListener negativeListener = v -> this.host.skip();
            view.setOnClickListener(negativeListener);
        }
    }
}
