/*
 * Orders two objects by an array of key selectors applied in turn, as in a multi-key sort.
 */
package app.sort;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class SelectorComparator implements Comparator {
    public final Function1[] selectors;

    public SelectorComparator(
            Function1[] selectors) {
        this.selectors = selectors;
    }

    @Override
    public final int compare(Object a, Object b) {
        Function1[] selectors = this.selectors;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectors, "$selectors");
        // Example: with selectors by last name and then age, equal last names fall through to age.
        // If every key ties, or the array is empty, the result is 0.
        int result = 0;
        int index = 0;
        int count = selectors.length;

        // The first selector whose values differ decides the order
        while (index < count) {
            Function1 selector = selectors[index];
            // compareValues orders null keys before non-null ones.
            int v = ComparisonsKt.compareValues((Comparable) selector.invoke(a),
                    (Comparable) selector.invoke(b));
            if (v != 0) {
                result = v;
                break;
            }
            ++index;
        }
        return result;
    }
}
