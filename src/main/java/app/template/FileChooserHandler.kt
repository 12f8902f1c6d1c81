package app.template

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

/**
 * The page's file input: the chooser opens for any file, and the files picked (none when it is
 * cancelled) go back to the page's [filePathCallback], which is then cleared.
 */
class FileChooserHandler {
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    fun launch(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        launcher.launch(Intent.createChooser(intent, null))
    }

    fun receiveFromIntent(result: ActivityResult) {
        filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        filePathCallback = null
    }
}
