package app.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import sc.stamp.appmaker.data.type.BarcodeType;

/**
 * Image adapters for the bindings: images loaded from a URL, and a member code drawn as a barcode.
 */
public final class ImageBindingAdapters {
    /** Size of a drawn barcode when the view has not been laid out yet. */
    private static final int BARCODE_WIDTH = 600;
    private static final int BARCODE_HEIGHT = 150;

    private ImageBindingAdapters() {
    }

    /** Loads the image at url into the view; a null url clears it. */
    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, null, Boolean.FALSE);
    }

    /**
     * Loads the image at url into the view, showing placeholder until it is there; centerCrop
     * crops the image to fill the view.
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder, Boolean centerCrop) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url).placeholder(placeholder);
        if (Boolean.TRUE.equals(centerCrop)) {
            request = request.centerCrop();
        }
        request.into(view);
    }

    /** Draws code as a barcode of the given type; no code, or the type NONE, clears the view. */
    public static void setBarcodeImage(ImageView view, String code, BarcodeType type) {
        if (code == null || code.isEmpty() || type == null || type == BarcodeType.NONE) {
            view.setImageDrawable(null);
            return;
        }
        int width = view.getWidth() > 0 ? view.getWidth() : BARCODE_WIDTH;
        int height = view.getHeight() > 0 ? view.getHeight() : BARCODE_HEIGHT;
        try {
            view.setImageBitmap(new BarcodeEncoder().encodeBitmap(code, BarcodeFormat.CODE_128, width, height));
        } catch (WriterException | IllegalArgumentException e) {
            view.setImageDrawable(null);
        }
    }
}
