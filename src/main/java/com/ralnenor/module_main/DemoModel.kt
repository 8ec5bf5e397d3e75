/*
 * Pairs a nullable title with a nullable value as a plain data holder.
 */
package com.ralnenor.module_main

data class DemoModel(var title: String?, var value: String?)
