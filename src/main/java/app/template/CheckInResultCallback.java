package app.template;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.navigation.NavigationBarView;

import sc.stamp.appmaker.template.ui.TemplateActivity;
import sc.stamp.appmaker.template.ui.codereader.CodeReaderActivity;
import scan.CodeReaderType;

public final class CheckInResultCallback implements ActivityResultCallback, NavigationBarView.a_2 {
    public final TemplateActivity activity;

    @Override
    public final void onActivityResult(Object obj) {
        Boolean bool = (Boolean) obj;
        TemplateActivity this$0 = this.activity;
        int i2 = TemplateActivity.INITIAL_TAB_INDEX;
        // Only a true result opens the code reader; false does nothing.
        if (bool) {
            CodeReaderType codeReaderType = CodeReaderType.CHECKIN;
            Intent intent = new Intent(this$0, CodeReaderActivity.class);
            // The reader mode travels under this extra key, and CHECKIN selects check-in scanning.
            intent.putExtra("sc.stamp.appmaker.template.intent_code_reader_type", codeReaderType);
            // The launch goes through the activity's launcher so the reader's result comes back to
            // that activity.
            this$0.actionLauncher.a(intent);
        }
    }

    public CheckInResultCallback(TemplateActivity templateActivity) {
        this.activity = templateActivity;
    }
}
