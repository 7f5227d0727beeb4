package com.wiyun.engine.nodes;

/** Stand-in for the WiEngine callbacks that a node hands its Java side. */
public interface INodeVirtualMethods {
	void jOnEnter();
	void jOnEnterTransitionDidFinish();
	void jOnExit();
	void jDraw();
}
