// Stand-in for ConvenientBanner 2.0.x (com.bigkoo:convenientbanner), which Maven Central does not serve:
// Holder, under the obfuscated name the code uses.
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

/**
 * Makes one page: a(Context) is createView, then a(Context, position, data) is UpdateUI.
 */
public interface b<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
