// Stand-in for Matisse (com.zhihu.android:matisse): CaptureStrategy.
package com.zhihu.matisse.internal.entity;

/**
 * Where camera shots go: a public or private folder, shared through the given FileProvider
 * authority.
 */
public class CaptureStrategy {
    final boolean isPublic;
    final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
