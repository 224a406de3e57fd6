package cn.m4399.common.controller.dialog;

/**
 * Listener a controller is started with; the SDK's results reach the caller through the validate
 * listener instead.
 */
public interface ClientDialogListener<T> {
}
