/*
 * When the Boolean result is true, starts the code reader activity in check-in mode through the
 * activity's code reader launcher. A false result does nothing.
 */
package app.template;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import sc.stamp.appmaker.template.ui.TemplateActivity;
import sc.stamp.appmaker.template.ui.codereader.CodeReaderActivity;
import app.codereader.CodeReaderType;

public final class CheckInResultCallback implements ActivityResultCallback<Boolean> {
    public final TemplateActivity activity;

    @Override
    public final void onActivityResult(Boolean bool) {
        TemplateActivity this$0 = this.activity;
        if (bool) {
            CodeReaderType codeReaderType = CodeReaderType.CHECKIN;
            Intent intent = new Intent(this$0, CodeReaderActivity.class);
            // The extra carries the CodeReaderType enum value, which is stored as a Serializable
            // since every Java enum is Serializable.
            intent.putExtra("sc.stamp.appmaker.template.intent_code_reader_type", codeReaderType);
            this$0.getCodeReaderLauncher().launch(intent);
        }
    }

    public CheckInResultCallback(TemplateActivity templateActivity) {
        this.activity = templateActivity;
    }
}
