package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import jp.co.amiyakitei_group.amiyakitei.R;

import callback.ScannerCallback;
import checkin.CheckinViewModel;
import checks.NullChecks;

/**
 * Binds the barcode view and starts continuous decoding. Bit 0 (0x1) marks a new view model and
 * bit 1 (0x2) marks a full rebind.
 */
public final class ScannerBinding extends BarcodeScannerBinding implements ScannerCallback.ScanListener {

    public final ScannerCallback barcodeCallback;
    public long dirtyFlags = -1L;

    public ScannerBinding(androidx.databinding.d_2 bindingComponent, View rootElement) {
        super(bindingComponent, rootElement, (DecoratedBarcodeView) ViewDataBinding.v(bindingComponent, rootElement, 1, null,
                null)[0]);

        this.barcodeView.setTag(null);
        rootElement.setTag(R.id.dataBinding, this);
        // Created before r() so the callback exists when the first refresh starts decoding.
        this.barcodeCallback = new ScannerCallback(this);
        r();
    }

    @Override
    public final void setViewModel(checkin.CheckinViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 is never tested in m(), so setting a view model does not restart decoding.
            dirtyFlags |= 0x1L;
        }
        h(19);
        y();
    }

    @Override
    public final void m() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final DecoratedBarcodeView preBarcodeView = barcodeView;
        final ScannerCallback preBarcodeCallback = barcodeCallback;

        // Only a full rebind starts decoding, and each r() call starts it again.
        if ((dirtyFlags & ((0x2L << 0))) != 0) {
            NullChecks.checkParameterNotNull(preBarcodeView, "<this>");
            NullChecks.checkParameterNotNull(preBarcodeCallback, "callback");
            // Starts continuous decoding with the callback wrapped by the decorated view
            BarcodeView barcode = preBarcodeView.x;
            DecoratedBarcodeView.b_2 wrappedCallback = preBarcodeView.new b_2(preBarcodeCallback);
            barcode.z0 = BarcodeView.b_2.CONTINUOUS;
            barcode.A0 = wrappedCallback;
            barcode.i();
        }
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void r() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        y();
    }

    @Override
    public final boolean w(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
