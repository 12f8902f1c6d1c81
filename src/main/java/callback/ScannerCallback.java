package callback;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

/**
 * The barcode view's decode callback that hands each decoded result to its binding, as the
 * listeners that data binding generates for callback expressions do.
 */
public final class ScannerCallback implements BarcodeCallback {
    /** The binding that runs the callback expression with a decoded result. */
    public interface ScanListener {
        void onBarcodeResult(BarcodeResult result);
    }

    private final ScanListener listener;

    public ScannerCallback(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        listener.onBarcodeResult(result);
    }
}
