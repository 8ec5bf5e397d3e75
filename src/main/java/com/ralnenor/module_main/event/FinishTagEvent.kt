/*
 * Declares an empty class; instances hold no state and define no behavior.
 */
package com.ralnenor.module_main.event

class FinishTagEvent
