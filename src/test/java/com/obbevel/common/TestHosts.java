package com.obbevel.common;

import android.content.Context;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A GameHost for tests: it gives the context and the answers set here, and lists the methods
 * called on it.
 */
public class TestHosts {

	public static GameHost host(Context context, int soundResId, List<String> calls) {
		return (GameHost) Proxy.newProxyInstance(GameHost.class.getClassLoader(),
				new Class<?>[] {GameHost.class}, (proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
					switch (method.getName()) {
						case "getContext": return context;
						case "getSoundResId": return soundResId;
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) return false;
					if (type == int.class) return 0;
					return null;
				});
	}

	public static GameHost host(Context context) {
		return host(context, 0, new ArrayList<>());
	}
}
