// Stand-in for Matisse (com.zhihu.android:matisse): CaptureStrategy, under the obfuscated name
// the code uses.
package com.zhihu.matisse.internal.entity;

/**
 * Where camera shots go: a public or private folder, shared through the given FileProvider
 * authority.
 */
public class a_2 {
    final boolean isPublic;
    final String authority;

    public a_2(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
