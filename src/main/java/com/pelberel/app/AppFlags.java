package com.pelberel.app;

/**
 * 应用标志常量列表
 * 
 * 
 */
public interface AppFlags {

	/** 应用内部调试模块 */
	static final boolean enableDebug = false;

	/** 追踪调试 */
	static final boolean enableTrace = false;

	/** 应用模式 */
	static final int defaultMode = 1;
}
