/*
 * Empty order type, with no fields or methods.
 */
package com.zalravia.logicprocessor.model.order;

public class YQOrder {
}
