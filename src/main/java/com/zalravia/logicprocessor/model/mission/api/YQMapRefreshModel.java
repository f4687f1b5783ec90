/*
 * Has no fields, so nothing in the map refresh answer is kept.
 */
package com.zalravia.logicprocessor.model.mission.api;

public class YQMapRefreshModel {
}
