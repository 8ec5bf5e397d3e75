package com.ralnenor.module_main.widget.video

/**
 * One quality of a live stream the player can switch to: its label and its URL.
 */
class SwitchVideoModel(var name: String, var url: String?)
