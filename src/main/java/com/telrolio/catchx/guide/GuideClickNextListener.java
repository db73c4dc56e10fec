/*
 * Callback pair for a guide overlay, one for next and one for skip, each handed the guide
 * library's Controller.
 */
package com.telrolio.catchx.guide;

import com.app.hubert.guide.core.Controller;

public interface GuideClickNextListener {

    /**
     * 下一步监听器
     *
     * @param controller {@link Controller}
     */
    void onNextClick(Controller controller);
    void onSkipClick(Controller controller);
}
