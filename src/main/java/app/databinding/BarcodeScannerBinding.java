package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import checkin.CheckinViewModel;

/**
 * Base for the scanner screen, holding one barcode view and a view model set later.
 */
public abstract class BarcodeScannerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final DecoratedBarcodeView barcodeView;
    public CheckinViewModel mViewModel;

    public BarcodeScannerBinding(Object obj, View view, DecoratedBarcodeView decoratedBarcodeView) {
        super(obj, view, 0);
        this.barcodeView = decoratedBarcodeView;
    }

    public abstract void setViewModel(CheckinViewModel checkinViewModel);
}
