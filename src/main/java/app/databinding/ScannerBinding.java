package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import jp.co.amiyakitei_group.amiyakitei.R;

import callback.ScannerCallback;
import app.checkin.CheckinViewModel;
import com.journeyapps.barcodescanner.BarcodeResult;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the barcode view and starts continuous decoding. Bit 0 (0x1) marks a new view model and
 * bit 1 (0x2) marks a full rebind.
 */
public final class ScannerBinding extends BarcodeScannerBinding implements ScannerCallback.ScanListener {

    public final ScannerCallback barcodeCallback;
    public long dirtyFlags = -1L;

    public ScannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootElement) {
        super(bindingComponent, rootElement, (DecoratedBarcodeView) ViewDataBinding.mapBindings(bindingComponent, rootElement, 1, null,
                null)[0]);

        this.barcodeView.setTag(null);
        rootElement.setTag(R.id.dataBinding, this);
        // Created before invalidateAll() so the callback exists when the first refresh starts decoding.
        this.barcodeCallback = new ScannerCallback(this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(CheckinViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0 is never tested in executeBindings(), so setting a view model does not restart decoding.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final DecoratedBarcodeView preBarcodeView = barcodeView;
        final ScannerCallback preBarcodeCallback = barcodeCallback;

        // Only a full rebind starts decoding, and each invalidateAll() call starts it again.
        if ((dirtyFlags & ((0x2L << 0))) != 0) {
            Intrinsics.checkNotNullParameter(preBarcodeView, "<this>");
            Intrinsics.checkNotNullParameter(preBarcodeCallback, "callback");
            // Starts continuous decoding with the callback wrapped by the decorated view
            preBarcodeView.decodeContinuous(preBarcodeCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The decode callback's expression: the read code goes to the view model.
     */
    @Override
    public final void onBarcodeResult(BarcodeResult result) {
        CheckinViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onCodeRead(result.getText());
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
