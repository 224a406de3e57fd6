package com.sj4399.comm.library.rx;

/**
 * Stages that RxTransformers.untilEvent compares by equality. Declaration order is not used
 * there.
 */
public enum RxLifeCycleEvent {
    CREATE,
    START,
    RESUME,
    POST_RESUME,
    RESUME_FRAGMENTS,
    PAUSE,
    STOP,
    DESTROY
}
