/*
 * Opens the open-source licenses menu titled with R.string.title_license. It returns early when
 * the fragment has no context, and it sets the title before the activity starts.
 */
package sc.stamp.appmaker.template.ui.others

import android.content.Intent
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.co.amiyakitei_group.amiyakitei.R

class OpenLicensesAction(private val fragment: OthersFragment) : () -> Unit {
    override operator fun invoke() {
        val context = fragment.context ?: return
        OssLicensesMenuActivity.setActivityTitle(fragment.getString(R.string.title_license))
        fragment.startActivity(Intent(context, OssLicensesMenuActivity::class.java))
    }
}
