/*
 * Declares two display states, expanded or contracted, as plain constants.
 */
package com.ralnenor.module_main.widget.expandabletextview.app;

public enum  StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
