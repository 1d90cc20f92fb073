// Stand-in for ConvenientBanner 2.0.x (com.bigkoo:convenientbanner), which Maven Central does not serve.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new page holder.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
