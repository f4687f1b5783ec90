/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.zalravia.logicprocessor.model.exchange;

public class YQCardLogsModel {
}
