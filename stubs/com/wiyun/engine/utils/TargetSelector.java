package com.wiyun.engine.utils;

import java.lang.reflect.Method;

/** Stand-in for the WiEngine selector: calls the method that its signature names on its target. */
public class TargetSelector {
	private final Object target;
	private final String selector;
	private final Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.selector = selector;
		this.args = args;
	}

	public void invoke() {
		String name = selector.substring(0, selector.indexOf('('));
		for (Method m : target.getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				try {
					m.invoke(target, args);
				} catch (Exception e) {
					throw new RuntimeException(selector, e);
				}
				return;
			}
		throw new IllegalArgumentException(selector);
	}
}
