package cn.m4399.common.controller;

/**
 * The activity that shows the SDK's fragments.
 */
public interface FragmentHost {
    void close();
}
