/*
 * A model implements this interface to store and report its own expand or contract state as a
 * StatusType value.
 */
package com.ralnenor.module_main.widget.expandabletextview.model;

import com.ralnenor.module_main.widget.expandabletextview.app.StatusType;

/**
 *
 * describe: 扩展Model，要实现这个接口
 */

public interface ExpandableStatusFix {

    StatusType getStatus() ;

    void setStatus(StatusType statusType);
}
