/*
 * Base binding for the code reader screen. It keeps the DecoratedBarcodeView and leaves
 * setViewModel to a subclass, which stores the CheckinViewModel in mViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.checkin.CheckinViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class BarcodeScannerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final DecoratedBarcodeView barcodeView;
    public CheckinViewModel mViewModel;

    public BarcodeScannerBinding(Object obj, View view, DecoratedBarcodeView decoratedBarcodeView) {
        // Zero means this binding observes no local observable fields.
        super(obj, view, 0);
        this.barcodeView = decoratedBarcodeView;
    }

    public abstract void setViewModel(CheckinViewModel checkinViewModel);

    /**
     * Inflates code_reader_activity and binds it through the app's binding mapper.
     */
    public static BarcodeScannerBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back unattached to any view
        // group.
        return DataBindingUtil.inflate(inflater, R.layout.code_reader_activity, null, false);
    }
}
