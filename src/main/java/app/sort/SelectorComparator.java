package app.sort;

import a9.z_2;

import af.l_2;

import java.util.Comparator;

/**
 * Compares two objects by the values each selector returns for them, trying selectors in array
 * order.
 */
public final class SelectorComparator implements Comparator {
    public final l_2[] selectors;

    public SelectorComparator(
            l_2[] selectors) {
        this.selectors = selectors;
    }

    @Override
    public final int compare(Object a, Object b) {
        l_2[] selectors = this.selectors;
        bf.l_2.f(selectors, "$selectors");
        int result = 0;
        int index = 0;
        int count = selectors.length;

        // The first selector whose values differ decides the order
        while (index < count) {
            l_2 selector = selectors[index];
            int v = z_2.m((Comparable) selector.invoke(a),
                    (Comparable) selector.invoke(b));
            if (v != 0) {
                result = v;
                break;
            }
            ++index;
        }
        // Stays 0 when there are no selectors or every selector ties.
        return result;
    }
}
