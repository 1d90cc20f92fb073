// Stand-in for ConvenientBanner 2.0.x (com.bigkoo:convenientbanner), which Maven Central does not serve:
// CBViewHolderCreator, under the obfuscated name the code uses.
package com.bigkoo.convenientbanner.b;

/**
 * Makes a new page holder; a() is createHolder.
 */
public interface a<H> {
    H a();
}
