package com.ralnenor.module_community.model

import java.io.Serializable

/** Row of the latest posts list. */
class LastestPostsModel : Serializable
