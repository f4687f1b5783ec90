package com.zalravia.base.manager;

import com.zalravia.logicprocessor.model.mission.api.YQComments;
import com.zalravia.base.rxbus.RxBus;
import com.zalravia.logicprocessor.model.user.YQLoginBackBean;

/**
 * Screen-to-screen hand-overs. A string event (such as "MAP_FINISH_ONE_EXERCISE") is posted sticky
 * on the app's bus, so a screen that subscribes later still gets it until it is removed through
 * StickyEventManager.
 */
public class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** The comments of the exam as its comment page was left, for the exam's page to show. */
    private YQComments examComments;

    public void setExamComments(YQComments examComments) {
        this.examComments = examComments;
    }

    public YQComments getExamComments() {
        return examComments;
    }

    public void postEvent(String event) {
        RxBus.getInstance().postSticky(event);
    }

    public void addEvent(String event) {
        postEvent(event);
    }

    public void sendEvent(String event) {
        postEvent(event);
    }

    /** Drops the login dialog that show() left waiting (a forced logout ends it). */
    public void dismissAll() {
        RxBus.getInstance().removeStickyEvent(YQLoginBackBean.class);
    }

    /** A login's way back (where the user came from), posted sticky for the home screen to show. */
    public void show(YQLoginBackBean loginBackBean) {
        RxBus.getInstance().postSticky(loginBackBean);
    }
}
