package cn.m4399.common.controller;

/**
 * Which page the SDK's activity shows; passed in its intent as "schema".
 */
public enum Schema {
    LOGIN, REGISTER
}
