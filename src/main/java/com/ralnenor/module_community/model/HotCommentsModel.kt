package com.ralnenor.module_community.model

import java.io.Serializable

/** Row of the hot comments list. */
class HotCommentsModel : Serializable
