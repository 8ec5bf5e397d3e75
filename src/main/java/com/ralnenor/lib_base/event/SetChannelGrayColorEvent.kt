/*
 * Holds no fields; an instance carries nothing beyond its own type.
 */
package com.ralnenor.lib_base.event

class SetChannelGrayColorEvent
