/*
 * Holds static helpers for Compose color longs, argument and permission checks, and turning errors
 * into user-facing messages and dialogs. The color functions all funnel into color(float, float,
 * float, float, ColorSpace), which blendColors and lerp use to repack their results, and toArgb
 * reverses the sRGB packing. For errors, showFragmentError and showActivityError first ask
 * isAuthError and send auth failures to showAuthErrorDialog. Location errors get a settings dialog
 * and other errors an optional alert, all worded by getErrorMessage. The class also acts as a
 * Tasks continuation that yields TRUE and as a Gson object constructor that builds a
 * LinkedHashSet.
 */
package app.common;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.util.MathHelpersKt;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionLocalMapKt;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import jp.co.amiyakitei_group.amiyakitei.R;

import kotlinx.coroutines.CoroutineScope;

import app.util.DialogUtilsKt;

import app.template.MessageDialogFragment;

import sc.stamp.appmaker.AppmakerApiException;
import sc.stamp.appmaker.AppmakerCheckinException;
import sc.stamp.appmaker.data.ErrorData;
import sc.stamp.appmaker.template.TemplateNetworkException;

import com.google.gson.internal.ObjectConstructor;

import androidx.compose.ui.graphics.Float16Kt;
import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public class AppHelpers implements com.google.android.gms.tasks.SuccessContinuation, ObjectConstructor {

    /**
     * Static, so one value is shared process-wide by every caller; it starts as null.
     */
    public static Object deepLink = null;

    /**
     * Writes the map as a flat JSON object whose values are quoted strings or null, for example
     * {"a":"1","b":null}. Entry order is the HashMap's iteration order, not insertion order. An
     * empty map gives {}. Keys and values must be Strings (or null values), or the casts throw
     * ClassCastException.
     */
    public static void writeJsonMap(StringBuilder sb, HashMap map) {
        String entryValue;
        boolean isFirst = true;

        sb.append("{");
        for (String entryKey : (Set<String>) map.keySet()) {
            // The flag puts a comma before every entry except the first, so no leading or trailing
            // comma appears.
            if (isFirst != true) {
                sb.append(",");
            }
            isFirst = false;

            entryValue = (String) map.get(entryKey);
            sb.append("\"");
            sb.append(entryKey);
            sb.append("\":");
            if (entryValue == null) {
                sb.append("null");
            } else {
                sb.append("\"");
                sb.append(entryValue);
                sb.append("\"");
            }
        }

        sb.append("}");
    }

    /**
     * Reference equality covers the case where both are null. A null s1 with a non-null s2 gives
     * false. Otherwise String.equals decides, which is false for any s2 that is not a String.
     */
    public static boolean nullSafeEquals(String s1, Object s2) {
        if (s1 != s2) {
            if (s1 != null) {
                return s1.equals(s2);
            }

            return false;
        }

        return true;
    }

    /**
     * Every component is checked against the color space's range for its index, and alpha against
     * [0, 1]. Any miss throws IllegalArgumentException listing all four values. sRGB is packed as
     * 8-bit ARGB, and other spaces as half floats plus a space id.
     */
    public static final long color(float red, float green, float blue, float alpha, ColorSpace colorSpace) {
        Intrinsics.checkNotNullParameter(colorSpace, "colorSpace");
        if (!((red >= colorSpace.getMinValue(0)) && (red <= colorSpace.getMaxValue(0)))) {
            StringBuilder stringBuilder = new StringBuilder("red = ");
            stringBuilder.append(red);
            stringBuilder.append(", green = ");
            stringBuilder.append(green);
            stringBuilder.append(", blue = ");
            stringBuilder.append(blue);
            stringBuilder.append(", alpha = ");
            stringBuilder.append(alpha);
            stringBuilder.append(" outside the range for ");
            stringBuilder.append(colorSpace);
            throw new IllegalArgumentException(stringBuilder.toString().toString());
        } else {
            if (!((green >= colorSpace.getMinValue(1)) && (green <= colorSpace.getMaxValue(1)))) {
                StringBuilder stringBuilder2 = new StringBuilder("red = ");
                stringBuilder2.append(red);
                stringBuilder2.append(", green = ");
                stringBuilder2.append(green);
                stringBuilder2.append(", blue = ");
                stringBuilder2.append(blue);
                stringBuilder2.append(", alpha = ");
                stringBuilder2.append(alpha);
                stringBuilder2.append(" outside the range for ");
                stringBuilder2.append(colorSpace);
                throw new IllegalArgumentException(stringBuilder2.toString().toString());
            } else if (!((blue >= colorSpace.getMinValue(2)) && (blue <= colorSpace.getMaxValue(2)))) {
                StringBuilder stringBuilder3 = new StringBuilder("red = ");
                stringBuilder3.append(red);
                stringBuilder3.append(", green = ");
                stringBuilder3.append(green);
                stringBuilder3.append(", blue = ");
                stringBuilder3.append(blue);
                stringBuilder3.append(", alpha = ");
                stringBuilder3.append(alpha);
                stringBuilder3.append(" outside the range for ");
                stringBuilder3.append(colorSpace);
                throw new IllegalArgumentException(stringBuilder3.toString().toString());
            } else if (!((alpha >= 0.0F) && (alpha <= 1.0F))) {
                StringBuilder stringBuilder4 = new StringBuilder("red = ");
                stringBuilder4.append(red);
                stringBuilder4.append(", green = ");
                stringBuilder4.append(green);
                stringBuilder4.append(", blue = ");
                stringBuilder4.append(blue);
                stringBuilder4.append(", alpha = ");
                stringBuilder4.append(alpha);
                stringBuilder4.append(" outside the range for ");
                stringBuilder4.append(colorSpace);
                throw new IllegalArgumentException(stringBuilder4.toString().toString());
            } else {
                // Example: red 1, green 0.5, blue 0, alpha 1 gives red 255, green (int)(127.5 +
                // 0.5) = 128, blue 0 and alpha 255, so the ARGB int is 0xFFFF8000.
                if (colorSpace.isSrgb()) {
                    // 8-bit ARGB kept in the upper 32 bits
                    int cRed = (int) (red * 255.0F + 0.5F) << 16;
                    int cAlpha = (int) (alpha * 255.0F + 0.5F) << 24;
                    int cGreen = (int) (green * 255.0F + 0.5F) << 8;
                    int cBlue = (int) (blue * 255.0F + 0.5F);
                    // cAlpha can make the int negative, so masking with 0xffffffffL stops sign
                    // extension before the shift. The example above becomes 0xFFFF800000000000,
                    // with the low 32 bits zero.
                    return ((cRed | cAlpha | cGreen | cBlue) & 0xffffffffL) << 32;
                }

                // The half-float layout has exactly three color slots, so spaces with any other
                // component count are rejected.
                if (colorSpace.getComponentCount() != 3) {
                    throw new IllegalArgumentException("Color only works with ColorSpaces with 3 components"
                        .toString());
                }
                // An id of -1 cannot be stored in the 6-bit id field, so such spaces are refused.
                int id = colorSpace.getId$ui_graphics_release();
                if (id == -1) {
                    throw new IllegalArgumentException("Unknown color space, please use a color space in ColorSpaces"
                        .toString());
                }

                // Half-float components, 10-bit alpha and 6-bit color space id
                short halfRed = Float16Kt.floatToHalf(red);
                // Layout from the top: red half in bits 48-63, green in 32-47, blue in 16-31,
                // alpha in 6-15 and the id in 0-5. Each half is masked to 16 bits so a negative
                // short does not smear its sign. Alpha 0.5 becomes (int)(511.5 + 0.5) = 512.
                return (Float16Kt.floatToHalf(green) & 0xffffL) << 32 | (halfRed & 0xffffL) << 48 | (Float16Kt.floatToHalf(blue) & 0xffffL) << 16
                    | ((int) (Math.max(0.0F, Math.min(alpha, 1.0F)) * 1023.0F + 0.5F) & 0x3ffL) << 6 | id & 0x3fL;
            }

        }
    }

    /**
     * Widening the int sign-extends it, but the 32-bit left shift discards those upper bits. The
     * ARGB int therefore sits in bits 32-63 with zeros below, the same form as the sRGB branch
     * above.
     */
    public static final long color(int i) {
        long unsigned = i;
        return unsigned << 32;
    }

    /**
     * Each component is masked to 8 bits, so out-of-range values wrap (256 becomes 0). Red 255,
     * green 0, blue 0, alpha 255 gives 0xFFFF0000 and then 0xFFFF000000000000.
     */
    public static final long color(int red, int green, int blue, int alpha) {
        return color((red & 0xff) << 16 | (alpha & 0xff) << 24 | (green & 0xff) << 8 | blue & 0xff);
    }

    /**
     * Only the low 32 bits of j are kept as the ARGB value; anything above them is dropped.
     */
    public static final long colorFromLong(long j) {
        return (j & 0xFFFFFFFFL) << 32;
    }

    /**
     * If defaults has bit 2 set, the given weight is replaced by FontWeight.Normal. If it has bit 4 set,
     * style is forced to 0.
     */
    public static Font font(int resId, FontWeight weight, int style, int defaults) {
        if ((defaults & 2) != 0) {
            weight = FontWeight.Companion.getNormal();
        }

        // defaults is reused to hold only bit 4; bit 2 has already been applied above.
        defaults = (defaults & 4);
        if (defaults != 0) {
            style = 0;
        }

        // The null check runs after the substitution, so a null weight is accepted whenever bit 2
        // of defaults replaces it.
        Intrinsics.checkNotNullParameter(weight, "weight");
        return ComposeInterop.font(resId, weight, style);
    }

    // First value in the upper 32 bits, second in the lower 32 bits.
    public static final long packFloats(float first, float second) {
        // Raw IEEE bits are used. The low word is masked so a negative second value's sign
        // extension cannot overwrite the first. Example: packFloats(1f, 2f) gives 0x3F800000 high
        // and 0x40000000 low, which is 0x3F80000040000000.
        long high = Float.floatToIntBits(first);
        return Float.floatToIntBits(second) & 0xffffffffL | high << 32;
    }

    /**
     * The message comes first, so it is built even when the condition holds.
     */
    public static void checkArgument(String msg, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Zero passes; only negative values throw, and the exception carries no message.
     */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Throws NullPointerException with the given text as its message; any non-null value passes
     * untouched.
     */
    public static void checkNotNull(Object checkNull, String exc) {
        if (checkNull == null) {
            throw new NullPointerException(exc);
        }
    }

    /**
     * Returns 0 when granted. Returns -1 when the permission is denied or no package is found for
     * the uid. Returns -2 when the matching op is not MODE_ALLOWED. If AppOpsManager.permissionToOp yields no op, the
     * permission check alone decides.
     */
    public static int checkAppOpPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();

        // The permission is checked for this process's own pid and uid. A denial (-1,
        // PERMISSION_DENIED) returns before any app-op lookup.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String op = androidx.core.app.AppOpsManagerCompat.permissionToOp(permission);
        if (op != null) {
            // Without a package name from the context, the first package registered for the uid is
            // used, and a uid with no packages counts as denied.
            if (packageName == null) {
                String[] packages = context.getPackageManager().getPackagesForUid(uid);
                if (packages == null || packages.length <= 0) {
                    return -1;
                }
                packageName = packages[0];
            }

            int result;
            // When the package is this context's own, both the calling uid (our own uid outside an
            // IPC call) and our uid with the op package name must be MODE_ALLOWED. The second
            // check runs only if the first passes.
            if (android.os.Process.myUid() == uid && java.util.Objects.equals(context.getPackageName(), packageName)) {
                final AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                result = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                if (result == AppOpsManager.MODE_ALLOWED) {
                    result = appOpsManager.checkOpNoThrow(op, uid, context.getOpPackageName());
                }
            } else {
                // For any other package, the op is noted as a proxy for that package instead of
                // only being checked.
                result = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
            }

            if (result != AppOpsManager.MODE_ALLOWED) {
                return -2;
            }
        }
        return 0;
    }

    /**
     * min <= max is not checked. With min 10 and max 0, an input of 5 returns 10, because the
     * lower bound is tested first.
     */
    public static int clamp(int i, int min, int max) {
        return (i < min) ? min : (i > max) ? max : i;
    }

    // Rounds away from zero, then negates.
    public static final int roundNegate(float f) {
        // Examples: 2.3 gives ceil 3, then -3. -2.3 gives floor -3, then 3. 0 gives 0.
        return (int)(float)(f >= 0.0F ? Math.ceil((double)f) : Math.floor((double)f)) * -1;
    }

    // Composites foreground over background in the background's color space.
    public static final long blendColors(long foreground, long background) {
        // Uses source-over compositing. The foreground is converted into the background's space
        // first so components are comparable. With foreground alpha 0.5 over an opaque background,
        // inverse is 0.5 and alpha is 1, so each channel is the plain average.
        long converted = ComposeInterop.convert(foreground, ComposeInterop.colorSpace(background));

        float backgroundAlpha = ComposeInterop.alpha(background);
        float foregroundAlpha = ComposeInterop.alpha(converted);
        float inverse = 1.0F - foregroundAlpha;
        float alpha = backgroundAlpha * inverse + foregroundAlpha;

        // Dividing by alpha un-premultiplies the sum. When both colors are fully transparent,
        // alpha is 0 and the channels are set to 0 instead of dividing by zero.
        float red = alpha == 0.0F ? 0.0F
            : (ComposeInterop.red(background) * backgroundAlpha * inverse + ComposeInterop.red(converted) * foregroundAlpha) / alpha;
        float green = alpha == 0.0F ? 0.0F
            : (ComposeInterop.green(background) * backgroundAlpha * inverse + ComposeInterop.green(converted) * foregroundAlpha) / alpha;
        float blue = alpha == 0.0F ? 0.0F
            : (ComposeInterop.blue(background) * backgroundAlpha * inverse + ComposeInterop.blue(converted) * foregroundAlpha) / alpha;
        // Repacking goes through color(), which throws if a blended channel falls outside the
        // background space's range.
        return color(red, green, blue, alpha, ComposeInterop.colorSpace(background));
    }

    /**
     * Checks run in this order. An API error with data builds a message from its title and detail,
     * or from its code; with no data it uses the default text. A check-in error asks to confirm
     * the QR code. A template network error picks the QR-reader or plain offline text. Any other
     * Throwable gets the plain offline text.
     */
    public static final String getErrorMessage(Context context, Throwable e) {
        String msg;
        StringBuilder builder;
        Intrinsics.checkNotNullParameter(e, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        if (e instanceof AppmakerApiException) {
            ErrorData errorData = ((AppmakerApiException) e).errorData;
            if (errorData == null) {
                msg = context.getString(R.string.appmaker_error_default);
                Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
            } else {
                builder = new StringBuilder();
                String title = errorData.getTitle();
                if (title != null && title.length() != 0) {
                    builder.append(errorData.getTitle());
                }

                String detail = errorData.getDetail();
                if (detail != null && detail.length() != 0) {
                    // A newline is added only when earlier text exists, so there is never a
                    // leading blank line.
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }

                    builder.append(errorData.getDetail());
                } else {
                    ErrorData.ErrorCode errorCode = errorData.getCode();
                    // Adding 1 to the ordinal maps a null code to -1 and the first enum constant
                    // to 1. Values 1, 2 and 3 pick the need-location, confirm-location and network
                    // texts; any other value adds nothing.
                    int i = (errorCode == null) ? -1 : errorCode.ordinal() + 1;
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 3) {
                                if (builder.length() > 0) {
                                    builder.append("\n");
                                }

                                builder.append(context.getString(R.string.appmaker_error_network));
                            }
                        } else {
                            if (builder.length() > 0) {
                                builder.append("\n");
                            }

                            builder.append(context.getString(R.string.appmaker_error_confirm_location));
                        }
                    } else {
                        if (builder.length() > 0) {
                            builder.append("\n");
                        }

                        builder.append(context.getString(R.string.appmaker_error_need_location));
                    }
                }

                // The builder is empty only when there is no title, no detail and no recognised
                // code. The auth flag then picks the auth text over the default.
                if (builder.length() == 0) {
                    String auth = errorData.isAuth() ? context.getString(R.string.appmaker_error_auth) : context.getString(R.string.appmaker_error_default);
                    Intrinsics.checkNotNull(auth);
                    return auth;
                }

                msg = builder.toString();
                Intrinsics.checkNotNull(msg);
                return msg;
            }
        } else if (e instanceof AppmakerCheckinException) {
            msg = context.getString(R.string.message_confirm_correct_qrcode);
            Intrinsics.checkNotNull(msg);
        } else if (e instanceof TemplateNetworkException) {
            msg = ((TemplateNetworkException) e).qrCodeReader
                ? context.getString(R.string.network_error_offline_qrcode_reader)
                : context.getString(R.string.network_error_offline);
            Intrinsics.checkNotNull(msg);
        } else {
            msg = context.getString(R.string.network_error_offline);
            Intrinsics.checkNotNull(msg);
        }

        return msg;
    }

    public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<this>");
        // The scope is kept on the view model under its job key, so later calls reuse it.
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /**
     * True only for an AppmakerApiException whose errorData is non-null and reports isAuth.
     */
    public static final boolean isAuthError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "<this>");
        if (e instanceof AppmakerApiException) {
            ErrorData errorData = ((AppmakerApiException)e).errorData;
            if (errorData != null && errorData.isAuth()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Interpolates all four channels in Oklab, where a fraction of 0 yields the first color and 1
     * the second. The result is converted into backgroundColor's space.
     */
    public static final long lerp(long forgroundColor, long backgroundColor,
        float backgroundAlpha) {
        ColorSpace colorSpace = ColorSpaces.INSTANCE.getOklab();
        long f1 = ComposeInterop.convert(forgroundColor, colorSpace);
        long f2 = ComposeInterop.convert(backgroundColor, colorSpace);

        float a1 = ComposeInterop.alpha(f1);
        float r1 = ComposeInterop.red(f1);
        float g1 = ComposeInterop.green(f1);
        float b1 = ComposeInterop.blue(f1);
        float a2 = ComposeInterop.alpha(f2);
        float r2 = ComposeInterop.red(f2);
        float g2 = ComposeInterop.green(f2);
        float b2 = ComposeInterop.blue(f2);

        // lerp(a, b, t) is a + (b - a) * t; for example, a1 1, a2 0 and t 0.25 give 0.75.
        float a = MathHelpersKt.lerp(a1, a2, backgroundAlpha);
        float r = MathHelpersKt.lerp(r1, r2, backgroundAlpha);
        float g = MathHelpersKt.lerp(g1, g2, backgroundAlpha);
        float b = MathHelpersKt.lerp(b1, b2, backgroundAlpha);
        return ComposeInterop.convert(color(r, g, b, a, colorSpace), ComposeInterop.colorSpace(backgroundColor));
    }

    /**
     * Relative luminance: each channel is linearised with the space's EOTF and weighted by the
     * Rec. 709 coefficients. Opaque sRGB white gives 0.2126 + 0.7152 + 0.0722 = 1.0.
     */
    public static final float luminance(long color) {
        ColorSpace colorSpace = ComposeInterop.colorSpace(color);
        // Anything failing this check throws before the cast to Rgb below.
        if (!ComposeInterop.isRgb(colorSpace)) {
            StringBuilder sb = new StringBuilder();
            sb.append("The specified color must be encoded in an RGB color space. The ");
            sb.append("supplied color space is ");
            sb.append(ComposeInterop.modelName(colorSpace));
            throw new IllegalArgumentException(sb.toString().toString());
        }

        Rgb rgb = (Rgb)colorSpace;
        double r = ComposeInterop.red(color);
        DoubleFunction eotfFun = rgb.getEotfFunc$ui_graphics_release();
        r = eotfFun.invoke(r);
        double g = eotfFun.invoke(ComposeInterop.green(color));

        float luminance = (float) (eotfFun.invoke(ComposeInterop.blue(color)) * 0.0722D + (g * 0.7152D + r * 0.2126D));
        // Rounding or extended-range spaces can push the sum outside [0, 1], so it is clamped to
        // that range.
        if (luminance <= 0.0F) {
            return 0.0F;
        }
        if (luminance >= 1.0F) {
            return 1.0F;
        }
        return luminance;
    }

    public static final Object readCompositionLocal(androidx.compose.runtime.PersistentCompositionLocalMap map, CompositionLocal key) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // A key that is present but holds null returns null. Only an absent key falls back to
        // the key's default.
        return CompositionLocalMapKt.read(map, key);
    }

    /**
     * Every call must close the group it opens before returning, or the composer's group structure
     * goes out of step. The transform and content scale are fixed, and 0 is passed as the changed
     * mask rather than the caller's value.
     */
    public static final coil.compose.AsyncImagePainter rememberImage(Object model,
        androidx.compose.runtime.Composer composer, int changed) {
        composer.startReplaceableGroup(-1494234083);
        kotlin.jvm.functions.Function1 transform = coil.compose.AsyncImagePainter.Companion.getDefaultTransform();
        androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getFit();
        coil.compose.AsyncImagePainter async1 = ComposeInterop.rememberImage(model,
            transform,
            contentScale, composer, 0);
        composer.endReplaceableGroup();
        return async1;
    }

    /**
     * Auth errors open the single auth dialog on the child fragment manager and stop. Location
     * errors always get the settings dialog. Any other error shows an alert only when activity is
     * true.
     */
    public static void showFragmentError(Fragment e, Throwable dialog, boolean activity) {
        Intrinsics.checkNotNullParameter(e, "<this>");
        Intrinsics.checkNotNullParameter(dialog, "error");
        if (isAuthError(dialog)) {
            FragmentManager fragment = e.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragment, "getChildFragmentManager(...)");
            Context value = e.requireContext();
            showAuthErrorDialog(fragment, value, dialog);
            return;
        }

        boolean flag = false;

        if (dialog instanceof AppmakerApiException) {
            ErrorData errorData = ((AppmakerApiException) dialog).errorData;
            if (errorData != null && errorData.isLocation()) {
                flag = true;
            }
        }

        if (flag) {
            Context context = e.requireContext();
            DialogUtilsKt.showSettingsDialog(context, null, getErrorMessage(context, dialog), null, null);
        } else if (activity) {
            Context context = e.requireContext();
            DialogUtilsKt.showAlertDialog(context, null, getErrorMessage(context, dialog), null);
        }
    }

    /**
     * i is a flag mask: bit 2 enables the alert, and bit 4 drops the callback. For example, i = 6
     * shows the alert with no callback, and i = 0 shows nothing but keeps the callback for the
     * location path. The location settings dialog ignores bit 2.
     */
    public static void showActivityError(androidx.appcompat.app.AppCompatActivity activity, Throwable e, kotlin.jvm.functions.Function0 dialog, int i) {
        boolean showErrorDialog = (i & 2) != 0;
        kotlin.jvm.functions.Function0 onClicked = (i & 4) != 0 ? null : dialog;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(e, "error");
        if (isAuthError(e)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
            showAuthErrorDialog(fragmentManager, activity, e);
            return;
        }

        boolean hasLocation = false;

        if (e instanceof AppmakerApiException) {
            ErrorData errorData = ((AppmakerApiException) e).errorData;
            if (errorData != null && errorData.isLocation()) {
                hasLocation = true;
            }
        }

        if (hasLocation) {
            DialogUtilsKt.showSettingsDialog(activity, null,
                getErrorMessage(activity, e), null, onClicked);
            return;
        }

        if (showErrorDialog) {
            DialogUtilsKt.showAlertDialog(activity, null,
                getErrorMessage(activity, e), onClicked);
        }

    }

    public static final void showAuthErrorDialog(FragmentManager fragmentManager,
        Context context, Throwable throwable) {
        // getErrorMessage never returns null, so the fallback text applies only when throwable is
        // null.
        String message = (throwable != null) ? getErrorMessage(context, throwable) : null;
        if (message == null) {
            message = context.getString(R.string.appmaker_error_auth);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        }

        String tag = "auth_error_dialog";
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Any MessageDialogFragment already registered under the tag blocks a new one, so repeated
        // auth failures show one dialog.
        if (((fragment instanceof MessageDialogFragment) ? (MessageDialogFragment) fragment : null)
            == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Bundle args = new Bundle();
            args.putString("param_message", message);
            MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
            messageDialogFragment.setArguments(args);
            // The fragment-level flag is what carries over when its dialog is created later; the
            // dialog check covers only a dialog that already exists.
            messageDialogFragment.setCancelable(false);
            Dialog dialog = messageDialogFragment.getDialog();
            if (dialog != null) {
                dialog.setCancelable(false);
            }

            fragmentTransaction.add(messageDialogFragment, tag);
            // Allowing state loss lets this run after the host has saved its state, but the added
            // dialog may then be missing after a restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * In sRGB the ARGB int sits in the upper 32 bits, so the unsigned shift brings it down. This
     * reverses color(int).
     */
    public static final int toArgb(long color) {
        return (int) (ComposeInterop.convert(color, ColorSpaces.INSTANCE.getSrgb()) >>> 32);
    }

    @Override
    public com.google.android.gms.tasks.Task then(Object it) {
        // The input is ignored; the cast succeeds only for null, and the returned Task is already
        // completed with TRUE.
        Void unit = (Void)it;
        Boolean t = Boolean.TRUE;
        return com.google.android.gms.tasks.Tasks.forResult(t);
    }

    @Override
    public Object construct() {
        return new LinkedHashSet();
    }
}
