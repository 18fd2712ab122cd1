/*
 * Abstract type whose subclasses each supply their chart data as one string.
 */
package com.pelberel.bean;

public abstract class ChartInf {

	abstract public String getData();
}
