// Stand-in for the AgentWeb library (not served here): bridges Java objects into the page's JavaScript.
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
