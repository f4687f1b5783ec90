/*
 * Stand-in for MobSDK (Mob's SDK core), which no registry serves. There is no Mob service here to
 * report the user's privacy choice to.
 */
package com.mob;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted) {
    }
}
