// Stand-in for handmark pull-to-refresh's ILoadingLayout: the labels a pull indicator shows.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    /** Label shown while the user pulls but has not yet passed the refresh distance. */
    void setPullLabel(CharSequence pullLabel);

    /** Label shown while the refresh runs. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Label shown once the pull has passed the refresh distance. */
    void setReleaseLabel(CharSequence releaseLabel);
}
