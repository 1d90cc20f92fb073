// Stand-in for ConvenientBanner 2.0.x (com.bigkoo:convenientbanner), which Maven Central does not serve.
package com.bigkoo.convenientbanner.listener;

/**
 * Told the position of a tapped page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
