package com.zalravia.base.video.live;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Records the calls made on a listener interface, as "name" followed by the arguments. */
class CallRecorder {
    final List<List<Object>> calls = new ArrayList<>();

    <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            if (args != null) call.addAll(Arrays.asList(args));
            calls.add(call);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    /** The arguments of the last call of the named method, or null. */
    List<Object> last(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).get(0).equals(name)) return calls.get(i).subList(1, calls.get(i).size());
        }
        return null;
    }
}
