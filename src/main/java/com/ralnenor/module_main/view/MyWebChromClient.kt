/*
 * AgentWeb Chrome-client middleware wrapping the given client, adding no behavior.
 */
package com.ralnenor.module_main.view

import android.webkit.WebChromeClient

import com.just.agentweb.MiddlewareWebChromeBase

class MyWebChromClient(webChromeClient: WebChromeClient) : MiddlewareWebChromeBase(webChromeClient)
