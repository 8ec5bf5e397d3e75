/*
 * Declares three link kinds as plain enum constants, with no fields or behaviour.
 */
package com.ralnenor.module_main.widget.expandabletextview.app;

public enum  LinkType {
    LINK_TYPE,
    MENTION_TYPE,
    SELF
}
