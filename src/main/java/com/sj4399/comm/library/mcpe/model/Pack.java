package com.sj4399.comm.library.mcpe.model;

/**
 * 当前生效的贴图资料包
 */
public abstract class Pack {
}
