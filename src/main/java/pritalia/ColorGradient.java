/*
 * Expands a list of packed RGB colours by inserting linearly blended colours between each pair of
 * differing neighbours. A patch hook can return a result before any blending happens.
 */
package pritalia;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class ColorGradient {
    public static ChangeQuickRedirect patchRedirect;

    public static List<Integer> interpolateColors(List<Integer> list, int numHiddenMarkers) {
        // If an installed patch returns a result, that result replaces the whole computation.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, new Integer(numHiddenMarkers)}, null, patchRedirect, true, "5a51a4e501a0ebc5c46e275a1067a476");
        if (proxy != null) {
            return (List) proxy.result;
        }
        // A zero or negative count returns the input list itself, not a copy.
        if (numHiddenMarkers <= 0) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 >= list.size()) {
                return arrayList;
            }
            int intValue = list.get(i2).intValue();
            // The last element, and any element equal to its successor, is added once and not
            // expanded.
            if (i2 != list.size() - 1 && intValue != list.get(i2 + 1).intValue()) {
                int intValue2 = list.get(i2 + 1).intValue();
                // Each differing pair yields numHiddenMarkers + 1 entries. With 2 hidden markers,
                // f runs 0, 1/3, 2/3, so [A, B] becomes A, two blends, then B from the
                // last-element branch: four entries in all.
                int i3 = numHiddenMarkers + 1;
                for (int i4 = 0; i4 < i3; i4++) {
                    float f = ((float) i4) / ((float) i3);
                    // Each channel is blended separately and truncated by the int cast, and
                    // Color.rgb makes the result opaque, so any input alpha is dropped.
                    int rgb = intValue == intValue2 ? intValue : Color.rgb((int) ((((float) Color.red(intValue)) * (1.0f - f)) + (((float) Color.red(intValue2)) * f)), (int) ((((float) Color.green(intValue)) * (1.0f - f)) + (((float) Color.green(intValue2)) * f)), (int) (((1.0f - f) * ((float) Color.blue(intValue))) + (((float) Color.blue(intValue2)) * f)));
                    arrayList.add(Integer.valueOf(rgb));
                }
            } else {
                arrayList.add(Integer.valueOf(intValue));
            }
            i = i2 + 1;
        }
    }
}
