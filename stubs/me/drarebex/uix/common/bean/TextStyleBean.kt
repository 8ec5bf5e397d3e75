// Stand-in for the drarebex uix library (not served here): how a dialog text is styled; null keeps the default.
package me.drarebex.uix.common.bean

class TextStyleBean {
    var textColor: Int? = null
}
