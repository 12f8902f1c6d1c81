/*
 * Wraps one untyped payload behind several unrelated behaviors; each method casts payload to the
 * class it needs, so it only works on a holder built with a matching payload. With a Context, a()
 * loads hermetic flag overrides from a device-protected text file once and caches them in k4_2.a.
 * With a mutable Int list, offer and poll keep a binary max-heap whose top is index 0. Other
 * methods delegate to a WebView provider factory, an analytics logger, a MeasurementHost or a
 * spreadable list.
 */
package app.core

import analytics.AnalyticsLogger

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView

import boundary.BoundaryProxies

import collection.CompactMap

import com.google.android.gms.internal.measurement.a5_2
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.x4_2
import com.google.android.gms.internal.measurement.y4_2

import events.BundleReceiver

import items.Item

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.HashMap
import java.util.Vector

import measurement.MeasurementHost

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import values.DefaultValue

import webview.ProviderFactory

/**
 * Constructors pair kind with payload: 0 list, 2 HashMap, 3 view overlay, 7 MeasurementHost, 9
 * ArrayList, 10 Vector.
 */
class ValueHolder(
    @JvmField var kind: Int,
    @JvmField val payload: Any
) : ProviderFactory, c5_2, BundleReceiver {
    // Hermetic flag overrides are only read on eng/userdebug builds signed with dev or test keys.
    override fun a(): Any {
        val context = payload as Context
        v4_2.f
        // Locking on k4_2's class makes check-then-set atomic, so the first caller computes the
        // result and later calls return the cached k4_2.a.
        synchronized(k4_2::class.java) {
            var existing = k4_2.a
            if (existing == null) {
                val buildType = Build.TYPE
                val buildTags = Build.TAGS
                existing = if (("eng".equals(buildType) || "userdebug".equals(buildType)) &&
                    (buildTags.contains("dev-keys") || buildTags.contains("test-keys"))
                ) {
                    readOverrides(context)
                } else {
                    x4_2.x
                }
                k4_2.a = existing
            }
            return existing
        }
    }

    private fun readOverrides(context: Context): y4_2 {
        // Device-protected storage is used either way, so the same directory is found whatever
        // context is passed.
        val deviceProtectedContext =
            if (context.isDeviceProtectedStorage) context else context.createDeviceProtectedStorageContext()
        // oldMask predates both relaxations, so the finally block undoes them together, even on
        // exception.
        val oldMask = StrictMode.allowThreadDiskReads()
        try {
            StrictMode.allowThreadDiskWrites()
            val overridesFile = try {
                // A RuntimeException from getDir counts as no file.
                File(deviceProtectedContext.getDir("phenotype_hermetic", 0), "overrides.txt")
            } catch (e: RuntimeException) {
                Log.e("HermeticFileOverrides", "no data dir", e)
                null
            }
            val file: y4_2 = if (overridesFile == null) {
                x4_2.x
            } else if (overridesFile.exists()) {
                a5_2(overridesFile)
            } else {
                x4_2.x
            }
            if (!file.b()) {
                return x4_2.x
            }
            val overridesPath = file.a()
            return try {
                val reader = BufferedReader(InputStreamReader(FileInputStream(overridesPath as File)))
                a5_2(reader.use { bufferedReader ->
                    val packageMap = HashMap<String, Any>()
                    val configMap = CompactMap<String, CompactMap<String, String>?>()
                    while (true) {
                        val line = bufferedReader.readLine() ?: break
                        // limit 3 keeps spaces in the value: "p k%20x a b" gives package p, key
                        // k%20x, raw value "a b"; shorter lines are logged and skipped.
                        val parts = line.split(" ", limit = 3)
                        if (parts.size != 3) {
                            Log.e("HermeticFileOverrides", "Invalid: $line")
                            continue
                        }
                        val packageName = parts[0]
                        val key = Uri.decode(parts[1])
                        // packageMap caches decoded values by raw text, storing only those under
                        // 1024 chars or returned unchanged by decode.
                        var value = packageMap[parts[2]] as? String
                        if (value == null) {
                            value = Uri.decode(parts[2])
                            if (value.length < 1024 || value === parts[2]) {
                                packageMap[parts[2]] = value
                            }
                        }
                        if (!configMap.containsKey(packageName)) {
                            configMap.put(packageName, CompactMap<String, String>())
                        }
                        configMap.getOrDefault(packageName, null)!!.put(key, value)
                    }
                    Log.w(
                        "HermeticFileOverrides",
                        "Parsed " + overridesPath.toString() + " for Android package " + deviceProtectedContext.packageName
                    )
                    // The nested map, package to key to value, is wrapped in h4_2, then a5_2.
                    h4_2(configMap)
                })
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        } finally {
            StrictMode.setThreadPolicy(oldMask)
        }
    }

    override fun getFeatures(): Array<String> = (payload as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    fun addItem(item: Item) {
        (payload as Vector<Item>).addElement(item)
    }

    /**
     * The factory payload's raw result goes through BoundaryProxies.castTo to become the typed
     * provider.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface =
        BoundaryProxies.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        )

    // Adds a value to the max-heap kept in the list, unless it is already at the top or bottom.
    fun offer(value: Int) {
        val list = payload as MutableList<Int>
        // Duplicates are caught only at index 0 and the last index: offering 5 to [9,5,7] still
        // adds a second 5.
        if (list.isEmpty() || (list[0] != value && list[list.size - 1] != value)) {
            var index = list.size
            list.add(value)
            while (index > 0) {
                // (i+1) ushr 1 minus 1 equals (i-1)/2: indices 3 and 4 both have parent 1.
                val parent = ((index + 1) ushr 1) - 1
                val parentValue = list[parent]
                // Stops at a parent greater or equal; offering 8 to [9,5,7] moves 5 to index 3,
                // giving [9,8,7,5].
                if (value <= parentValue) break
                list[index] = parentValue
                index = parent
            }
            list[index] = value
        }
    }

    /**
     * Null is a no-op; types other than array, Iterable or Iterator throw.
     */
    fun addAll2(values: Any?) {
        if (values == null) return
        val list = payload as ArrayList<Any?>
        when (values) {
            is Array<*> -> {
                if (values.isNotEmpty()) {
                    list.ensureCapacity(list.size + values.size)
                    list.addAll(values)
                }
            }
            is Collection<*> -> list.addAll(values)
            is Iterable<*> -> values.forEach { list.add(it) }
            is Iterator<*> -> {
                var iterator = values as Iterator<*>
                while (iterator.hasNext()) {
                    list.add(iterator.next())
                }
            }
            else -> throw UnsupportedOperationException("Don't know how to spread " + values.javaClass.toString())
        }
    }

    // Removes and returns the largest value of the heap, dropping all its duplicates.
    fun poll(): Int {
        val list = payload as MutableList<Int>
        // If RuntimeErrors.fail returns, a NullPointerException is thrown.
        if (list.size <= 0) {
            RuntimeErrors.fail("Set is empty".toString())
            throw NullPointerException()
        }
        val result = list[0]
        // Each pass moves the last element to the root and sifts it down, bringing the next
        // largest to index 0, so the loop removes every copy of result.
        while (list.isNotEmpty() && list[0] == result) {
            list[0] = list.last()
            list.removeAt(list.size - 1)
            val size = list.size
            val halfSize = list.size ushr 1
            var index = 0
            while (index < halfSize) {
                val value = list[index]
                val leftIndex = (index + 1) * 2 - 1
                val leftValue = list[leftIndex]
                // A right child larger than the left is the only one compared: it swaps if it
                // beats value, else sifting ends.
                if ((leftIndex + 1) < size) {
                    val rightValue = list[leftIndex + 1]
                    if (rightValue > leftValue) {
                        if (rightValue > value) {
                            list[index] = rightValue
                            list[leftIndex + 1] = value
                            index = leftIndex + 1
                            continue
                        }
                        break
                    }
                }
                // Otherwise the left child, larger or alone, swaps if it beats value.
                if (leftValue <= value) {
                    break
                }
                list[index] = leftValue
                list[leftIndex] = value
                index = leftIndex
            }
        }
        // Polling [9,9,4,3] removes both 9s, leaves [4,3] and returns 9.
        return result
    }

    /**
     * Sends the bundle unchanged to the AnalyticsLogger payload under two fixed strings.
     */
    override fun logEvent(bundle: Bundle) {
        (payload as AnalyticsLogger).logEvent("clx", "_ae", bundle)
    }

    fun isLoggable(): Boolean {
        val logger = payload as MeasurementHost
        if (!TextUtils.isEmpty(logger.label)) {
            return false
        }
        val log = logger.log
        MeasurementHost.checkInitialized(log)
        // Level 3 is Log.DEBUG; a non-empty label returns false before this.
        return Log.isLoggable(log.logTag(), 3)
    }

    constructor(value: MeasurementHost) : this(7, payload = value)

    constructor(marker: Int) : this(9, payload = ArrayList<Any?>(3))

    constructor(viewGroup: ViewGroup) : this(3, payload = viewGroup.getOverlay())

    /**
     * Any kind other than 2 or 10 gets a DefaultValue payload.
     */
    constructor(kind: Int, marker: Int) : this(kind, payload = if (kind == 2) HashMap<Any, Any>() else if (kind == 10) Vector<Any>() else DefaultValue())

    constructor() : this(0, payload = ArrayList<Any?>())

    /**
     * The list itself becomes payload, so offer and poll change it in place.
     */
    constructor(list: List<*>) : this(0, payload = list)
}
