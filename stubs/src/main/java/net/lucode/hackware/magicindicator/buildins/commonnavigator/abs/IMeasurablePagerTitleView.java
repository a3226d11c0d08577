// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the library is not served here.
// A title that tells where its text sits, in its parent's coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
