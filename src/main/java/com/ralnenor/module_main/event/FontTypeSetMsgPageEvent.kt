/*
 * Declares an empty class with an explicit no-argument constructor and no members.
 */
package com.ralnenor.module_main.event

class FontTypeSetMsgPageEvent()
