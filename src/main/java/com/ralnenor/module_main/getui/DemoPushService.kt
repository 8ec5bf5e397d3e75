/*
 * Registers the push SDK's own service under this app's package, unchanged.
 */
package com.ralnenor.module_main.getui

import com.igexin.sdk.PushService

class DemoPushService : PushService()
