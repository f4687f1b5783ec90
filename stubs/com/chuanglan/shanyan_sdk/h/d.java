/*
 * Stand-in for the ShanYan one-click login SDK's auth page configuration (ShanYanUIConfig), which
 * no registry serves, under the name its callers use. No auth page is shown, so it holds nothing.
 */
package com.chuanglan.shanyan_sdk.h;

public class d {

    public static class Builder {
        public d build() {
            return new d();
        }
    }
}
