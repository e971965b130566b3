// Stand-in for com.sunnybear.library (not served by any registry): gives a Holder for each banner page.
package com.sunnybear.library.view.viewpager.banner.holder;

public interface CBViewHolderCreator<H extends Holder> {

    H createHolder();
}
