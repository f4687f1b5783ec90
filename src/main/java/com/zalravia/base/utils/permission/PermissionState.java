package com.zalravia.base.utils.permission;

/** A permission's state: granted, denied, or not declared in the manifest. */
public enum PermissionState {
    GRANTED, DENIED, NOT_FOUND
}
