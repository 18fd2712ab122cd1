/*
 * Common serializable base for bean classes; it adds only a fixed serial version.
 */
package com.pelberel.bean;

import java.io.Serializable;

/**
 * bean基类，可序列化
 *
 */
public class BaseBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

}
