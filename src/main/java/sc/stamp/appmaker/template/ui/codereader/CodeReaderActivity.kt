/*
 * Sets up a barcode scanning screen whose decoder formats, status text and analytics screen name
 * all come from the view model's reader type. Once the layout is bound, the view model's LiveData
 * streams are handed to observer objects that each receive this activity and act on it. The camera
 * view is paused and resumed with the activity lifecycle, and opening and closing use bottom slide
 * animations.
 */
package sc.stamp.appmaker.template.ui.codereader

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.core2.Appmaker
import app.databinding.BarcodeScannerBinding
import app.util.ActivityLauncherUtil
import app.util.LiveDataObserverUtil
import app.util.TransitionType
import app.util.getViewModelFactory
import app.checkin.CheckinViewModel
import app.codereader.CodeReaderType
import decoding.BarcodeDecoderFactory
import jp.co.amiyakitei_group.amiyakitei.R
import scanner.ActivityObserverLambda
import scanner.ModalStateLambda
import scanner.ResultLambda
import scanner.ViewfinderLambda

class CodeReaderActivity : AppCompatActivity() {

    /**
     * Both fields are internal, so the observer objects in other packages of the same module can
     * reach the scanner view and the view model through the activity they are given.
     */
    internal lateinit var binding: BarcodeScannerBinding
    internal val viewModel: CheckinViewModel by viewModels { getViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BarcodeScannerBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets LiveData values bound in the layout update the views
        // while this activity is active.
        binding.lifecycleOwner = this

        setContentView(binding.root)

        // The decoder accepts only the formats listed by the current reader type, so other barcode
        // kinds are not read.
        binding.barcodeView.decoderFactory = BarcodeDecoderFactory().also { factory ->
            factory.availableFormats = viewModel.readerType.availableFormats.toList()
        }

        // The status line under the viewfinder shows the string resource chosen by the reader
        // type.
        findViewById<TextView>(R.id.zxing_status_view).text = getString(viewModel.readerType.statusRes)

        viewModel.requestScan.observe(this, ActivityObserverLambda(activity = this))

        LiveDataObserverUtil.observeValue(viewModel.viewfinderVisibility, this, ViewfinderLambda(activity = this))
        LiveDataObserverUtil.observeValue(viewModel.checkinResult, this, ResultLambda(activity = this))

        LiveDataObserverUtil.observeValue(viewModel.dismiss, this, ModalStateLambda(activity = this))

        // Slide in from the bottom when opened, slide out to the bottom when closed
        ActivityLauncherUtil.overrideTransition(this, TransitionType.OPEN, R.anim.slide_in_bottom, R.anim.none)
        ActivityLauncherUtil.overrideTransition(this, TransitionType.CLOSE, R.anim.none, R.anim.slide_out_bottom)

    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the close animation set in onCreate is applied to this exit.
        ActivityLauncherUtil.finishWithTransition(this)
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the camera preview while the screen is not in front; onResume starts it
        // again.
        binding.barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        // A screen view is sent on every resume, so coming back to this screen is counted again.
        Appmaker.getAnalyticsTracker().sendScreenView(viewModel.readerType.screenName)
        binding.barcodeView.resume()
    }

    companion object Launcher {
        /**
         * Every launch from here uses the physical-card Code 128 reader type.
         */
        fun start(activity: FragmentActivity) {
            ActivityLauncherUtil.startActivity(activity, Intent(activity, CodeReaderActivity::class.java).apply {
                putExtra("sc.stamp.appmaker.template.intent_code_reader_type", CodeReaderType.LOAD_PHYSICAL_CARD_CODE_128)
            })
        }
    }
}
