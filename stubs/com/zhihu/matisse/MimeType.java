// Stand-in for Matisse (com.zhihu.android:matisse), which Maven Central does not serve.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Image types the picker may offer.
 */
public enum MimeType {
    JPEG, PNG;

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }
}
