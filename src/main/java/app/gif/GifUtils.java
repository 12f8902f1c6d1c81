/*
 * Groups unrelated static helpers with the interface methods the class implements. The largest
 * part is carry-less polynomial arithmetic on four-word long arrays. For multiplication, both
 * operands are split into 60-bit limbs, multiplyKaratsuba forms nine limb products with
 * multiplyWindow and repacks them into eight words, and reduce folds those back to four. Squaring
 * spreads bits with splitBits and the spreadBits helpers before the same reduce step. The other
 * members are small Compose, LiveData, image-loader, GIF-file and WebView-state helpers, plus
 * measureWeightedChildren, which sizes a list of children by their weights. The only shared
 * mutable state touched is the loader cached in d5.a_2.b, which is filled under the d5.a_2.a lock.
 */
package app.gif;

import app.gif.a_2;

import af.p_2;
import af.s_2;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.webkit.WebView;

import androidx.compose.ui.platform.o0_2;
import androidx.lifecycle.m_2;

import bf.l_2;

import d0.k2_2;

import app.core.e0_2;
import j0.e0_2$b;
import app.core.n3_2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.amiyakitei_group.amiyakitei.R;

import lf.f0_2;
import lf.f2_2;
import lf.p1_2;
import lf.u0_2;
import lf.x1_2;

import n4.g0_2;

import of.a1_2;

import app.template.e2_2;

import qf.w_2;

import x.l1_2;
import x.o1_2;
import x.q_2;
import x.z0_2;

import app.home.v1_2;
import app.home.w1_2;

import y5.u_2;

import z0.m0_2;
import z0.r_2;

public class GifUtils implements a_2, f9.a_2, wb.j_2, w5.k_2 {
    public static g0_2 sharedInstance;

    /**
     * Each call returns a new empty LinkedHashMap, so no two callers share one.
     */
    @Override
    public Object f() {
        return new LinkedHashMap<>();
    }

    // Carry-less multiply of two 60-bit limbs, accumulated into jArr[i] and jArr[i + 1].
    public static void multiplyWindow(long j, long j2, long[] jArr, int i)
    {
        // jArr2[k] holds the carry-less product of j2 with the 3-bit polynomial k, built only from
        // shifts and XORs; for example jArr2[3] is j2 XOR (j2 << 1), and jArr2[7] is (j2 << 2) XOR
        // (j2 << 1) XOR j2.
        long[] jArr2 = new long[8];
        jArr2[1] = j2;
        long j4 = j2 << 1;
        jArr2[2] = j4;
        long j5 = j4 ^ j2;
        jArr2[3] = j5;
        long j6 = j2 << 2;
        jArr2[4] = j6;
        jArr2[5] = j6 ^ j2;
        long j7 = j5 << 1;
        jArr2[6] = j7;
        jArr2[7] = j7 ^ j2;
        int i2 = (int) j;
        long j3 = jArr2[i2 & 7];
        // The low 6 bits of j are handled as two 3-bit lookups, with the upper lookup shifted by
        // 3, and this seeds the low word j9.
        long j9 = (jArr2[(i2 >>> 3) & 7] << 3) ^ j3;
        long j10 = 0L;
        // The remaining windows start at bit 54 and step down by 6 to bit 6, so together with the
        // first window all ten 6-bit groups of a 60-bit limb are covered.
        int i9 = 54;
        do
        {
            int i12 = (int) (j >>> i9);
            long j11 = jArr2[i12 & 7] ^ (jArr2[(i12 >>> 3) & 7] << 3);
            j9 ^= j11 << i9;
            // Java uses only the low six bits of a long shift count, so shifting by -i9 shifts
            // right by 64 - i9 and catches the bits that the left shift above pushed out of j9;
            // for i9 = 54 that is a right shift by 10.
            j10 ^= j11 >>> (-i9);
            i9 -= 6;
        }
        while (i9 > 0);

        // The result stays in 60-bit limb form, with the low 60 bits in jArr[i] and the rest in
        // jArr[i + 1]. Both words are XORed into, so they must start at zero or hold partial sums
        // meant to be combined.
        jArr[i] ^= j9 & 1152921504606846975L;
        int i13 = i + 1;
        // A table entry shifted left by 3 loses its top bit when bit 59 of j2 is set, because that
        // bit lands at position 64. (j2 << 4) >> 63 turns bit 59 into an all-ones or all-zero
        // mask, and the constant picks bit 5 of each 6-bit window of j. After >>> 5, the lost bit
        // returns at the window's offset in the high word, which is then shifted up by 4 and
        // joined with the top 4 bits of j9.
        jArr[i13] = ((((j & 0x820820820820820L & ((j2 << 4) >> 63)) >>> 5) ^ j10) << 4) ^ (j9 >>> 60) ^ jArr[i13];
    }

    @Override
    public Object h(f9.g_2 task)
    {
        // When task.m() returns false, the exception from task.h() is logged; either way the
        // method returns null.
        if (!task.m())
        {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.h());
        }
        return null;
    }

    @Override
    public File b(w5.e_2 key) {
        return null;
    }

    @Override
    public void c(w5.e_2 key, y5.g_2 result) {
    }

    @Override
    public w5.c_2 a(w5.h_2 options) {
        // Returns w5.c_2.SOURCE whatever options are passed.
        return w5.c_2.SOURCE;
    }

    @Override
    public boolean e(Object resource, File file, w5.h_2 options) {
        // The resource is unwrapped with get() and cast to j6.c_2; any other resource type throws
        // ClassCastException before the try block is reached.
        j6.c_2 drawable = (j6.c_2) ((u_2) resource).get();
        boolean success;
        try {
            // asReadOnlyBuffer gives a view with its own position and limit, so writing the file
            // does not move the drawable's buffer position and cannot change its bytes through
            // this view.
            s6.a_2.b(drawable.x.a.a.getData().asReadOnlyBuffer(), file);
            success = true;
        } catch (IOException e) {
            // An IOException becomes a false return, and the warning is logged only when the tag
            // is loggable at WARN.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            success = false;
        }
        return success;
    }

    /**
     * The eight-word scratch holds the unreduced square between the two steps, so jArr2 only ever
     * receives the four reduced words.
     */
    public static void squareReduce(long[] jArr, long[] jArr2) {
        long[] jArr3 = new long[8];
        square(jArr, jArr3);
        reduce(jArr3, jArr2);
    }

    /**
     * Squares i times in all: i = 1 squares once and i = 3 squares three times, while i of 0 or
     * less still squares once because the first square runs before the count is checked.
     */
    public static void squareNTimes(long[] jArr, int i, long[] jArr2) {
        long[] jArr3 = new long[8];
        square(jArr, jArr3);
        reduce(jArr3, jArr2);
        int i2 = i;
        while (true) {
            i2--;
            if (i2 <= 0) {
                return;
            }
            // jArr2 is both the output and the next input. The scratch needs no clearing, because
            // square writes all eight of its words.
            square(jArr2, jArr3);
            reduce(jArr3, jArr2);
        }
    }

    // Unreduced square: every input bit moves to twice its position.
    public static void square(long[] jArr, long[] jArr2) {
        long[] jArr3 = jArr;
        long[] jArr4 = jArr2;
        // Words 0 to 2 each expand into two words. Of word 3, only bits 0 to 47 are read: the low
        // 32 fill word 6 and the next 16 fill word 7.
        splitBits(0, jArr3[0], jArr4);
        splitBits(2, jArr3[1], jArr4);
        splitBits(4, jArr3[2], jArr4);
        long j = jArr3[3];
        jArr4[6] = spreadBits32((int) j);
        jArr4[7] = 4294967295L & spreadBits16((int) (j >>> 32));
    }

    /**
     * Delta swaps with shifts of 16, 8, 4, 2 and 1 interleave the two 32-bit halves of j, so bit k
     * of the low half lands at 2k and bit k of the high half at 2k + 1. The even-bit mask then
     * puts the spread low half in jArr[i] and the spread high half in jArr[i + 1]. For example, j
     * = 2 gives jArr[i] = 4, and j = 1L << 32 gives jArr[i + 1] = 1.
     */
    public static void splitBits(int i, long j, long[] jArr) {
        long j2 = j;
        long[] jArr2 = jArr;
        long j3 = (j2 ^ (j2 >>> 16)) & 0xffff0000L;
        long j4 = j2 ^ (j3 ^ (j3 << 16));
        long j5 = (j4 ^ (j4 >>> 8)) & 0xff000000ff00L;
        long j6 = j4 ^ (j5 ^ (j5 << 8));
        long j7 = (j6 ^ (j6 >>> 4)) & 0xf000f000f000f0L;
        long j8 = j6 ^ (j7 ^ (j7 << 4));
        long j9 = (j8 ^ (j8 >>> 2)) & 0xc0c0c0c0c0c0c0cL;
        long j10 = j8 ^ (j9 ^ (j9 << 2));
        long j11 = (j10 ^ (j10 >>> 1)) & 0x2222222222222222L;
        long j12 = j10 ^ (j11 ^ (j11 << 1));
        jArr2[i] = j12 & 6148914691236517205L;
        jArr2[i + 1] = (j12 >>> 1) & 6148914691236517205L;
    }

    /**
     * Performs the same interleaving on 32 bits with swaps of 8, 4, 2 and 1. The even bits form
     * the result's low half and the odd bits its high half, so the whole int is spread over 64
     * bits; for example, 3 gives 5.
     */
    public static long spreadBits32(int i) {
        int i2 = (i ^ (i >>> 8)) & 65280;
        int i3 = i ^ (i2 ^ (i2 << 8));
        int i4 = (i3 ^ (i3 >>> 4)) & 15728880;
        int i5 = i3 ^ (i4 ^ (i4 << 4));
        int i6 = (i5 ^ (i5 >>> 2)) & 202116108;
        int i7 = i5 ^ (i6 ^ (i6 << 2));
        int i8 = (i7 ^ (i7 >>> 1)) & 572662306;
        int i9 = i7 ^ (i8 ^ (i8 << 1));
        return (4294967295L & ((long) (i9 & 1431655765))) | (((long) ((i9 >>> 1) & 1431655765)) << 32);
    }

    /**
     * Spreads the low 16 bits of i with OR-and-mask steps of 8, 4, 2 and 1, so each bit k moves to
     * 2k; for example, 3 (binary 11) becomes 5 (binary 101).
     */
    public static int spreadBits16(int i) {
        int i2 = i & 65535;
        int i3 = (i2 | (i2 << 8)) & 16711935;
        int i4 = (i3 | (i3 << 4)) & 252645135;
        int i5 = (i4 | (i4 << 2)) & 858993459;
        return (i5 | (i5 << 1)) & 1431655765;
    }

    /**
     * The 8-bit form of the same spreading: 255 becomes 21845, which is every even bit of a 16-bit
     * value set.
     */
    public static int spreadBits8(int i) {
        int i2 = i & 255;
        int i3 = (i2 | (i2 << 4)) & 3855;
        int i4 = (i3 | (i3 << 2)) & 13107;
        return (i4 | (i4 << 1)) & 21845;
    }

    /**
     * Indexes 0 to 6 each select one string resource, tested in order with k2_2.n; index 3, for
     * instance, gives default_error_message. Any other index yields an empty string. Every branch
     * falls through to the single composer.D call, which matches the composer.g call at the start.
     */
    public static final String getNavigationString(int index, j0.j_2 composer) {
        String msg;
        composer.g(-726638443);
        e0_2$b marker = e0_2.a_5;
        composer.c(o0_2.a_5);
        Resources resources = ((Context) composer.c(o0_2.b_4)).getResources();
        if (k2_2.n(index, 0)) {
            msg = resources.getString(R.string.navigation_menu);
            l_2.e(msg, "resources.getString(R.string.navigation_menu)");
        } else if (k2_2.n(index, 1)) {
            msg = resources.getString(R.string.close_drawer);
            l_2.e(msg, "resources.getString(R.string.close_drawer)");
        } else if (k2_2.n(index, 2)) {
            msg = resources.getString(R.string.close_sheet);
            l_2.e(msg, "resources.getString(R.string.close_sheet)");
        } else if (k2_2.n(index, 3)) {
            msg = resources.getString(R.string.default_error_message);
            l_2.e(msg, "resources.getString(R.st\u2026ng.default_error_message)");
        } else if (k2_2.n(index, 4)) {
            msg = resources.getString(R.string.dropdown_menu);
            l_2.e(msg, "resources.getString(R.string.dropdown_menu)");
        } else if (k2_2.n(index, 5)) {
            msg = resources.getString(R.string.range_start);
            l_2.e(msg, "resources.getString(R.string.range_start)");
        } else if (k2_2.n(index, 6)) {
            msg = resources.getString(R.string.range_end);
            l_2.e(msg, "resources.getString(R.string.range_end)");
        } else {
            msg = "";
        }
        composer.D();
        return msg;
    }

    // Remembers the elevation object, recreating it when any of its four values changes.
    public static g0.a1_2 rememberFabElevation(j0.j_2 composer) {
        composer.g(380403812);
        Object[] keys = new Object[4];
        float defaultElevation = 6;
        float pressedElevation = 12;
        float hoveredElevation = 8;
        float focusedElevation = 8;
        e0_2$b marker = e0_2.a_5;
        keys[0] = new j2.e_2(defaultElevation);
        keys[1] = new j2.e_2(pressedElevation);
        keys[2] = new j2.e_2(hoveredElevation);
        keys[3] = new j2.e_2(focusedElevation);
        composer.g(-568225417);
        boolean changed = false;
        // The keys are combined with |= rather than ||, so composer.G is called for all four keys
        // even after one has reported a change.
        for (int i = 0; i < 4; i++) {
            changed |= composer.G(keys[i]);
        }
        Object remembered = composer.j();
        // A new object is built only when a key check reported a change or the stored value is the
        // j0.j_2.a_2.a marker; otherwise the instance returned by composer.j is reused.
        if (changed || remembered == j0.j_2.a_2.a) {
            remembered = new g0.a1_2(defaultElevation, pressedElevation, hoveredElevation, focusedElevation);
            composer.y(remembered);
        }
        composer.D();
        g0.a1_2 elevation = (g0.a1_2) remembered;
        e0_2$b endMarker = e0_2.a_5;
        // This second composer.D matches the composer.g call at the top of the method, just as the
        // first one matched the inner group.
        composer.D();
        return elevation;
    }

    // Falls back to the application-wide image loader, created once under a lock.
    public static final d5.g_2 currentImageLoader(n3_2 local, j0.j_2 composer) {
        e0_2$b marker = e0_2.a_5;
        // A loader supplied through local takes priority, and the shared loader is used only when
        // local yields null.
        d5.g_2 loader = (d5.g_2) composer.c(local);
        if (loader == null) {
            Context context = (Context) composer.c(o0_2.b_4);
            loader = d5.a_2.b;
            if (loader == null) {
                // d5.a_2.b is read again inside the lock, so two threads that both saw null above
                // still create only one loader.
                synchronized (d5.a_2.a) {
                    loader = d5.a_2.b;
                    if (loader == null) {
                        Context applicationContext = context.getApplicationContext();
                        d5.h_2 factory;
                        if (applicationContext instanceof d5.h_2) {
                            factory = (d5.h_2) applicationContext;
                        } else {
                            factory = null;
                        }
                        // The application context supplies the loader through its a() only when it
                        // implements d5.h_2; otherwise a default is built from context with
                        // d5.g_2.a_2.
                        loader = factory != null ? factory.a() : new d5.g_2.a_2(context).a();
                        d5.a_2.b = loader;
                    }
                }
            }
        }
        return loader;
    }

    public static androidx.lifecycle.j_2 asLiveData(of.f_2 s, final x1_2 context)
    {
        l_2.f(s, "<this>");
        l_2.f(context, "context");
        m_2 block = new m_2(s, null);
        androidx.lifecycle.j_2 liveData = new androidx.lifecycle.j_2<>();
        // The job is taken from context and wrapped in f2_2. The scope then combines the main
        // dispatcher, context and that wrapper, so the block runs in a scope tied to the caller's
        // job.
        p1_2 job = context.Q(p1_2.b_2.x);
        f2_2 supervisor = new f2_2(job);
        sf.c_2 defaultDispatcher = u0_2.a;
        x1_2 mainDispatcher = qf.q_2.a.z0();
        qf.f_2 scope = f0_2.a(re.f_2.a_2.a(mainDispatcher, context).U(supervisor));
        // The block, the constant 5000L, the scope and a callback tied to liveData are handed to
        // androidx.lifecycle.e_2, which is stored in liveData.m.
        liveData.m = new androidx.lifecycle.e_2<>(liveData, block, 5000L, scope, new androidx.lifecycle.h_2(liveData));
        // Publish the current value right away: set directly on the main thread, post otherwise.
        if (s instanceof a1_2) {
            if (k.b_2.R1().S1()) {
                liveData.j(((a1_2) s).getValue());
            } else {
                liveData.k(((a1_2) s).getValue());
            }
        }
        return liveData;
    }

    public static final o1_2 getWeightData(m1.l_2 measurable)
    {
        l_2.f(measurable, "<this>");
        Object c = measurable.c();
        o1_2 weightW;
        // Returns measurable.c() only when it is an o1_2; any other value, including null, gives
        // null.
        if (c instanceof o1_2)
             weightW = (o1_2) c;
        else
             weightW = null;
        return weightW;
    }

    /**
     * Adds by XOR across all eight words, since carry-less addition has no carries. Each output
     * word depends only on the same index, so jArr3 may be either input array.
     */
    public static void add(long[] jArr, long[] jArr2, long[] jArr3) {
        jArr3[0] = jArr[0] ^ jArr2[0];
        jArr3[1] = jArr[1] ^ jArr2[1];
        jArr3[2] = jArr[2] ^ jArr2[2];
        jArr3[3] = jArr[3] ^ jArr2[3];
        jArr3[4] = jArr[4] ^ jArr2[4];
        jArr3[5] = jArr[5] ^ jArr2[5];
        jArr3[6] = jArr[6] ^ jArr2[6];
        jArr3[7] = jArr[7] ^ jArr2[7];
    }

    public static final boolean areIntsEqual(int i, int i2) {
        return i == i2;
    }

    public static final boolean intEquals(int i, int i2) {
        return i == i2;
    }

    public static final void putExtraClassName(yd.a_2 item, w1_2 value) {
        l_2.f(item, "item");
        HashMap map = item.b;
        l_2.e(map, "getExtras(...)");
        // The key is the class name of v1_2.a_2 and the value is the runtime class name of value;
        // a second call replaces the earlier entry.
        map.put(v1_2.a_2.class.getName(), value.getClass().getName());
    }

    public static final boolean isSentinel(Object obj) {
        return obj == qf.d_2.a;
    }

    /**
     * Throws IllegalStateException only for the qf.d_2.a marker. Any other object is cast to w_2,
     * and a non-w_2 object throws ClassCastException.
     */
    public static final w_2 requireSegment(Object obj) {
        if (obj != qf.d_2.a) {
            return (w_2) obj;
        }
        throw new IllegalStateException("Does not contain segment".toString());
    }

    public static void placeAtOrigin(n2.g_2 placeable, n2.i_2.a_2 scope) {
        placeable.a(scope, 0, 0);
    }

    /**
     * The fresh zeroed eight-word scratch is required, because multiplyKaratsuba builds its
     * product by XORing into the output.
     */
    public static void multiply(long[] jArr, long[] jArr2, long[] jArr3) {
        long[] jArr4 = new long[8];
        multiplyKaratsuba(jArr, jArr2, jArr4);
        reduce(jArr4, jArr3);
    }

    // Folds the eight-word product back into four words, the top one 47 bits wide.
    public static void reduce(long[] jArr, long[] jArr2) {
        // All eight words are read into locals before any write, so jArr and jArr2 may be the same
        // array.
        long j = jArr[0];
        long j2 = jArr[1];
        long j3 = jArr[2];
        long j4 = jArr[3];
        long j5 = jArr[4];
        long j6 = jArr[5];
        long j7 = jArr[6];
        long j8 = jArr[7];
        // Folding runs from the top word down. Folding word 7 changes word 6 (j9), whose new value
        // then feeds words 5 and 4, and so on, so these steps cannot be reordered.
        long j9 = j7 ^ (j8 >>> 17);
        long j10 = j6 ^ ((j8 << 47) ^ (j9 >>> 17));
        long j11 = j5 ^ ((j8 >>> 47) ^ (j9 << 47) ^ (j10 >>> 17));
        long j12 = j4 ^ (j8 << 17) ^ (j9 >>> 47) ^ (j10 << 47) ^ (j11 >>> 17);
        // j13 holds the bits of the folded word 3 above bit 47. They are folded once more into
        // word 0 and, shifted by 30, into word 2, which leaves word 3 unchanged so the mask
        // finishes the reduction.
        long j13 = j12 >>> 47;
        jArr2[0] = j ^ (j11 << 17) ^ j13;
        jArr2[1] = j2 ^ (j10 << 17) ^ (j11 >>> 47);
        jArr2[2] = (j13 << 30) ^ (j3 ^ (j9 << 17) ^ (j10 >>> 47) ^ (j11 << 47));
        jArr2[3] = 140737488355327L & j12;
    }

    public static androidx.compose.ui.e_2 backgroundWithShape(
            androidx.compose.ui.e_2 modifier, r_2 border, m0_2 shape) {
        l_2.f(modifier, "$this$background");
        l_2.f(shape, "shape");
        // A null border returns modifier unchanged; otherwise border.a and shape are passed to
        // androidx.compose.foundation.c_2.a.
        return border != null ? androidx.compose.foundation.c_2.a(modifier, border.a, shape) : modifier;
    }

    /**
     * Builds the product from nine limb multiplications instead of sixteen. There are four
     * diagonal products, then two for the XORed limb pairs (0,1) and (2,3), then three for the
     * XORed halves. jArr3 must arrive zeroed, because every product is XORed in.
     */
    public static void multiplyKaratsuba(long[] jArr, long[] jArr2, long[] jArr3) {
        long[] jArr4 = new long[4];
        long[] jArr5 = new long[4];
        splitLimbs(jArr, jArr4);
        splitLimbs(jArr2, jArr5);
        multiplyWindow(jArr4[0], jArr5[0], jArr3, 0);
        multiplyWindow(jArr4[1], jArr5[1], jArr3, 1);
        multiplyWindow(jArr4[2], jArr5[2], jArr3, 2);
        multiplyWindow(jArr4[3], jArr5[3], jArr3, 3);
        // Running from index 5 down to 1, each word gains the original value of the word below it.
        // This adds a copy of the diagonal products shifted up one limb, as the pairwise middle
        // terms need.
        int i = 5;
        while (true) {
            int i2 = i - 1;
            if (i2 < 0) {
                break;
            }
            jArr3[i] = jArr3[i] ^ jArr3[i2];
            i = i2;
        }
        multiplyWindow(jArr4[0] ^ jArr4[1], jArr5[0] ^ jArr5[1], jArr3, 1);
        multiplyWindow(jArr4[2] ^ jArr4[3], jArr5[2] ^ jArr5[3], jArr3, 3);
        // The same shift trick at a distance of two limbs serves the top level, where the two
        // halves of each operand are combined.
        for (int i3 = 7; i3 > 1; i3--) {
            jArr3[i3] = jArr3[i3] ^ jArr3[i3 - 2];
        }
        long j = jArr4[0] ^ jArr4[2];
        long j2 = jArr4[1] ^ jArr4[3];
        long j3 = jArr5[0] ^ jArr5[2];
        long j4 = jArr5[1] ^ jArr5[3];
        // j ^ j2 and j3 ^ j4 are the XOR of all four limbs of each operand. Their product goes
        // straight to limb 3, while the two half products go to jArr6 and are added at limbs 2 to
        // 5.
        multiplyWindow(j ^ j2, j3 ^ j4, jArr3, 3);
        long[] jArr6 = new long[3];
        multiplyWindow(j, j3, jArr6, 0);
        multiplyWindow(j2, j4, jArr6, 1);
        long j5 = jArr6[0];
        long j6 = jArr6[1];
        long j7 = jArr6[2];
        jArr3[2] = jArr3[2] ^ j5;
        jArr3[3] = jArr3[3] ^ (j5 ^ j6);
        jArr3[4] = jArr3[4] ^ (j7 ^ j6);
        jArr3[5] = jArr3[5] ^ j7;
        // Repacks the 60-bit limbs into 64-bit words, with limb k starting at bit 60k; for
        // example, word 1 takes limb 1 above its low 4 bits plus limb 2 shifted up by 56.
        long j8 = jArr3[0];
        long j9 = jArr3[1];
        long j10 = jArr3[3];
        long j11 = jArr3[2];
        long j12 = jArr3[4];
        long j13 = jArr3[6];
        long j14 = jArr3[5];
        long j15 = jArr3[7];
        jArr3[0] = j8 ^ (j9 << 60);
        jArr3[1] = (j9 >>> 4) ^ (j11 << 56);
        jArr3[2] = (j11 >>> 8) ^ (j10 << 52);
        jArr3[3] = (j10 >>> 12) ^ (j12 << 48);
        jArr3[4] = (j12 >>> 16) ^ (j14 << 44);
        jArr3[5] = (j14 >>> 20) ^ (j13 << 40);
        jArr3[6] = (j13 >>> 24) ^ (j15 << 36);
        jArr3[7] = j15 >>> 28;
    }

    /**
     * Applies the swaps of splitBits in reverse order (1, 2, 4, 8, 16), which undoes that
     * interleaving. Even-position bits gather in the low 32 bits and odd-position bits in the high
     * 32; for example, 4 (bit 2) becomes 2 (bit 1).
     */
    public static long spreadBits64(long j) {
        long j2 = (j ^ (j >>> 1)) & 0x2222222222222222L;
        long j3 = j ^ (j2 ^ (j2 << 1));
        long j4 = (j3 ^ (j3 >>> 2)) & 868082074056920076L;
        long j5 = j3 ^ (j4 ^ (j4 << 2));
        long j6 = (j5 ^ (j5 >>> 4)) & 0xf000f000f000f0L;
        long j7 = j5 ^ (j6 ^ (j6 << 4));
        long j8 = (j7 ^ (j7 >>> 8)) & 0xff000000ff00L;
        long j9 = j7 ^ (j8 ^ (j8 << 8));
        long j10 = (j9 ^ (j9 >>> 16)) & 0xffff0000L;
        return j9 ^ (j10 ^ (j10 << 16));
    }

    // Splits four 64-bit words into four 60-bit limbs.
    public static void splitLimbs(long[] jArr, long[] jArr2) {
        long j = jArr[0];
        long j2 = jArr[1];
        long j3 = jArr[2];
        long j4 = jArr[3];
        jArr2[0] = j & 1152921504606846975L;
        jArr2[1] = ((j >>> 60) ^ (j2 << 4)) & 1152921504606846975L;
        jArr2[2] = ((j2 >>> 56) ^ (j3 << 8)) & 1152921504606846975L;
        // The last limb is not masked. With a word 3 of at most 47 bits, as reduce produces, it
        // spans 59 bits, which keeps it within the 60 bits multiplyWindow expects.
        jArr2[3] = (j3 >>> 52) ^ (j4 << 12);
    }

    public static final float weightOrZero(o1_2 data) {
        return data != null ? data.a : 0.0F;
    }

    /**
     * Only weights above zero count as weighted, and a weight of exactly zero counts as fixed.
     * Negative weights fall into neither branch, so those children add nothing.
     */
    public static final int measureWeightedChildren(List list, p_2 function2, p_2 function3, int i, int i2, z0_2 layoutOrientation, z0_2 intrinsicOrientation)
    {
        int l;
        // On the same axis, the result is the fixed children's sizes from function2, plus the
        // largest size-per-weight ratio times the total weight, plus one gap of i2 between
        // neighbours. For example, children of fixed size 10, weight 1 with size 30 and weight 2
        // with size 40, with i2 = 4, give ratios of 30 and 20; the largest is 30, times weight 3
        // gives 90, plus 10, plus 8 for the gaps, for a total of 108.
        if (layoutOrientation == intrinsicOrientation) {
            float totalWeight = 0;
            int maxSizePerWeight = 0;
            int fixedSpace = 0;
            for (int i6 = 0; i6 < list.size(); i6++) {
                m1.l_2 mVar2 = (m1.l_2) list.get(i6);
                float weightOrZero = weightOrZero(getWeightData(mVar2));
                int l3 = ((Number) function2.invoke(mVar2, Integer.valueOf(i))).intValue();
                if (weightOrZero == 0.0f) {
                    fixedSpace += l3;
                } else if (weightOrZero > 0.0f) {
                    totalWeight += weightOrZero;
                    maxSizePerWeight = Math.max(maxSizePerWeight, a.b_2.v(l3 / weightOrZero));
                }
            }

            l = a.b_2.v(maxSizePerWeight * totalWeight) + fixedSpace;
            return l + (list.size() - 1) * i2;
        }
        // On the cross axis, gaps are charged first, capped at i. Each fixed child then takes its
        // function3 size capped by what is left of i, and function2 measures it at that size.
        int min = Math.min((list.size() - 1) * i2, i);
        float weightSum = 0;
        int maxOfInt2 = 0;
        for (int l5 = 0; l5 < list.size(); l5++) {
            m1.l_2 mVar3 = (m1.l_2) list.get(l5);
            float weightOrZero2 = weightOrZero(getWeightData(mVar3));
            if (weightOrZero2 == 0.0f) {
                int l6 = Math.min(((Number) function3.invoke(mVar3, Integer.valueOf(Integer.MAX_VALUE))).intValue(), i - min);
                min += l6;
                maxOfInt2 = Math.max(maxOfInt2, ((Number) function2.invoke(mVar3, Integer.valueOf(l6))).intValue());
            } else if (weightOrZero2 > 0.0f) {
                weightSum += weightOrZero2;
            }
        }
        int sizePerWeight;
        // With no positive weights the share is 0. An unbounded i passes Integer.MAX_VALUE on
        // unchanged instead of dividing it. Otherwise whatever is left of i is split per unit of
        // weight; an empty list returns 0.
        if (weightSum == 0.0f) {
            sizePerWeight = 0;
        } else {
            if (i == Integer.MAX_VALUE) sizePerWeight = Integer.MAX_VALUE;
            else {
                 sizePerWeight = a.b_2.v(Math.max(i - min, 0) / weightSum);
            }
        }

        for (int l7 = 0; l7 < list.size(); l7++) {
            m1.l_2 mVar4 = (m1.l_2) list.get(l7);
            float weightOrZero3 = weightOrZero(getWeightData(mVar4));
            if (weightOrZero3 > 0.0f) {
                // Each weighted child is measured by function2 at its weight times the per-unit
                // share, and the method returns the largest cross size seen among all children.
                maxOfInt2 = Math.max(maxOfInt2, ((Number) function2.invoke(mVar4, Integer.valueOf(sizePerWeight != Integer.MAX_VALUE ? a.b_2.v(sizePerWeight * weightOrZero3) : Integer.MAX_VALUE))).intValue());
            }
        }
        return maxOfInt2;
    }

    public static final l1_2 createArrangement(z0_2 orientation, s_2 arrangement, float spacing, q_2 alignment) {
        l_2.f(arrangement, "arrangement");
        return new l1_2(orientation, arrangement, spacing, alignment);
    }

    /**
     * Nothing happens when state.b() yields no WebView.
     */
    public static final void restoreWebViewState(e2_2 state) {
        l_2.f(state, "<this>");
        WebView webview = state.b();
        if (webview != null) {
            webview.restoreState(state.f());
        }
    }

    public static final void saveWebViewState(e2_2 state) {
        l_2.f(state, "<this>");
        WebView webview = state.b();
        if (webview != null) {
            // The bundle is cleared first, so entries from an earlier save do not survive
            // alongside the new state.
            state.f().clear();
            webview.saveState(state.f());
        }
    }
}
