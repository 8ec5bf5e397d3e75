/*
 * Declares a plain class with no properties, methods or constructor arguments.
 */
package com.ralnenor.module_main.event

class FinishWriteLeaderMsgPageEvent
